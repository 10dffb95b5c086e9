/*
 * Shows the login method choices and sets this activity as the click listener for the cancel,
 * WeChat, QQ and mobile icons. Only the cancel icon is handled, and it acts like the back key.
 */
package com.gallavik.ggdoctor.activity.account;

import android.view.View;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseActivity;

import java.io.UnsupportedEncodingException;

/**
 * 登录方式选择
 */
public class LoginChooseActivity extends BaseActivity{

    @Override
    protected void initView() throws UnsupportedEncodingException {
        findViewById(R.id.iv_nav_cancel).setOnClickListener(this);
        findViewById(R.id.iv_item_wechat).setOnClickListener(this);
        findViewById(R.id.iv_item_qq).setOnClickListener(this);
        findViewById(R.id.iv_item_mobile).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_choose;
    }

    @Override
    public void onClick(View v) {
        // Only iv_nav_cancel has a case; taps on the other three icons match nothing and do
        // nothing here.
        switch (v.getId()) {
            case R.id.iv_nav_cancel:
                onBackPressed();
                break;
        }
    }
}
