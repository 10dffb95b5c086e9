/*
 * Screen that sets its top bar title to the login string and supplies the login layout to its base
 * class.
 */
package com.hyphenate.chatuidemo.ui;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;

/**
 * 登录（登录服务不在本程序内）
 */
public class LoginActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.login));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}
