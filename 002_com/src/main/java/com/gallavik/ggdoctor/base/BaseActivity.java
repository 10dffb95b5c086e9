/*
 * Sets the content view from getLayout before calling initView, so subclasses can find their views
 * there. An UnsupportedEncodingException from initView is printed and the activity goes on with
 * whatever was set up before it.
 */
package com.gallavik.ggdoctor.base;

import android.os.Bundle;
import android.view.View;

import java.io.UnsupportedEncodingException;

import us.zoom.androidlib.app.ZMActivity;

/**
 * 基类：设置布局并初始化控件
 */
public abstract class BaseActivity extends ZMActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, because findViewById returns null before a content view
        // is set.
        setContentView(getLayout());
        try {
            initView();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    protected abstract void initView() throws UnsupportedEncodingException;

    protected abstract int getLayout();
}
