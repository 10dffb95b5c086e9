package com.gallavik.ggdoctor.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gallavik.ggdoctor.MyApplication;
import com.gallavik.ggdoctor.R;
import com.gallavik.zyl.util.ZPreferenceUtils;

/**
 * 带标题栏的基类
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected MyApplication application = MyApplication.getInstance();

    /**
     * 标题栏：标题、返回键，背景为所选皮肤颜色
     */
    protected void initTopbar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        activity.findViewById(R.id.rl_topbar).setBackgroundColor(
                ZPreferenceUtils.getPrefInt("skin_color", getResources().getColor(R.color.title_color)));
    }

    @Override
    public void onClick(View v) {
    }
}
