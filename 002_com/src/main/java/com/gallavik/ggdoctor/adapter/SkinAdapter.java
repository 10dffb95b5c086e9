/*
 * Rows pair a colored swatch with a skin name. The names are the adapter's data and the colors a
 * parallel list read at the same position, so both lists must have the same length and order.
 */
package com.gallavik.ggdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.ggdoctor.R;
import com.gallavik.zyl.ui.adapter.ZBaseAdapter;

import java.util.List;

/**
 * 皮肤列表：颜色和名称
 */
public class SkinAdapter extends ZBaseAdapter<String> {
    private List<Integer> colorList;

    public SkinAdapter(Context context, List<String> nameList, List<Integer> colorList) {
        super(context, nameList);
        this.colorList = colorList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false);
        }
        // A color list shorter than the name list throws IndexOutOfBoundsException for the rows it
        // lacks.
        convertView.findViewById(R.id.view_skin_color).setBackgroundColor(colorList.get(position));
        ((TextView) convertView.findViewById(R.id.tv_skin_name)).setText(getItem(position));
        return convertView;
    }
}
