/*
 * Base for pages with a title bar. At construction its fields take the application singleton and
 * its shared data task. initTopbar fills in the title, the back arrow and the skin color. A
 * progress dialog, built once, is shown by showloading and closed when a request result arrives.
 * Subclasses override onClick; the default does nothing.
 */
package com.gallavik.ggdoctor.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.gallavik.ggdoctor.MyApplication;
import com.gallavik.ggdoctor.R;
import com.gallavik.zyl.data.ZDataTask;
import com.gallavik.zyl.util.ZPreferenceUtils;

/**
 * 带标题栏的基类
 */
public abstract class BaseTitleActivity extends BaseActivity implements ZDataTask.OnRequestResultListener {
    /**
     * Field initializers run when the activity is constructed, so MyApplication.onCreate must
     * already have run.
     */
    protected MyApplication application = MyApplication.getInstance();
    protected ZDataTask zDataTask = application.getZDataTask();
    private ProgressDialog loadingDialog;

    /**
     * 标题栏：标题、返回键，背景为所选皮肤颜色
     */
    protected void initTopbar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the activity that was passed in, which may differ from this one.
                activity.finish();
            }
        });
        activity.findViewById(R.id.rl_topbar).setBackgroundColor(
                ZPreferenceUtils.getPrefInt("skin_color", getResources().getColor(R.color.title_color)));
    }

    @Override
    public void onClick(View v) {
    }

    protected void showloading() {
        // Built once and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    protected void dismissloading() {
        // The dismiss happens only while the dialog is showing, so repeated calls or a call before
        // showloading do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 请求返回：关闭加载框
     */
    @Override
    public void onRequestResult(String result) {
        // Every result closes the loading dialog. A subclass that overrides this method must call
        // super to keep that.
        dismissloading();
    }
}
