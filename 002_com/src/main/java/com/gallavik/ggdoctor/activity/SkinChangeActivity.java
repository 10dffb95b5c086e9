/*
 * Lets the user pick a title-bar color from a list of named skins. Names come from the skin_list
 * string array, and colors sit in a parallel list filled in the same order, so row i pairs name i
 * with color i. The current color is read from the "skin_color" preference. Tapping a row saves
 * that color under the same key, then opens MainActivity and closes this screen.
 */
package com.gallavik.ggdoctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chatuidemo.ui.MainActivity;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.adapter.SkinAdapter;
import com.gallavik.ggdoctor.base.BaseTitleActivity;
import com.gallavik.zyl.util.ZPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 换肤
 */
public class SkinChangeActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    private ListView skinlistview;
    private View nowskinview;
    private List<String> skinnamelist;
    private List<Integer> skincolorlist = new ArrayList<>();


    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.skin));
        nowskinview=findViewById(R.id.view_now_skin);
        // Falls back to title_color when no skin has been saved yet.
        nowskinview.setBackgroundColor(ZPreferenceUtils.getPrefInt("skin_color",getResources().getColor(R.color.title_color)));
        skinlistview = (ListView) findViewById(R.id.listview_skin);
        skinlistview.setOnItemClickListener(this);
        // Arrays.asList gives a fixed-size list backed by the resource array.
        skinnamelist= Arrays.asList(getResources().getStringArray(R.array.skin_list));
        // Order matters: onItemClick looks up skincolorlist by row position, so skin_list must not
        // have more than these four entries or a tap past index 3 throws
        // IndexOutOfBoundsException.
        skincolorlist.add(getResources().getColor(R.color.title_color));
        skincolorlist.add(getResources().getColor(R.color.home_shop_blue));
        skincolorlist.add(getResources().getColor(android.R.color.holo_red_light));
        skincolorlist.add(getResources().getColor(R.color.home_agriculture_net_brown));
        skinlistview.setAdapter(new SkinAdapter(this,skinnamelist,skincolorlist));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_skin_change;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the raw color int; for example, tapping row 2 saves holo_red_light.
        ZPreferenceUtils.setPrefInt("skin_color",skincolorlist.get(position));
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so going back from MainActivity does not return here.
        finish();
    }
}
