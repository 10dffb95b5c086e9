/*
 * Last step of sign-up or password reset: the user enters a name and a password twice, the input
 * is checked, and then one POST is sent. The "type" extra chooses the mode, so register sends the
 * account to postRegister, while in reset mode it sends the new password to postUserinfoEdit. The
 * phone number comes from the previous step and serves as the username. Both requests report back
 * to onRequestResult, where code 100001 or 100003 leads to LoginActivity and any other outcome
 * shows register_fail. A second path builds a GET URL for a separate user center from the same
 * fields.
 */
package com.gallavik.ggdoctor.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chatuidemo.ui.LoginActivity;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;
import com.gallavik.zyl.data.KDataMap;
import com.gallavik.zyl.data.ZDataTask;
import com.gallavik.zyl.ui.notification.Effects;
import com.gallavik.zyl.ui.notification.NiftyNotificationView;
import com.gallavik.zyl.ui.widget.loadingbutton.LoadingButton;
import com.gallavik.zyl.util.CommonUtils;
import com.gallavik.zyl.util.ZToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 首创的注册：第三步：写用户信息
 */
public class RegisterStepThreeActivity extends BaseTitleActivity {
    private EditText pwdet, repwdet;
    private EditText useret;
    private LoadingButton loadingButton;
    private String phone, name;
    private Effects effects = Effects.standard;
    private String title;
    private boolean isforget;
    public WebView mWebView;
    private ZDataTask zDataTask;
    /**
     * Holds the last user-center URL built by setWebViewConfig or syncRegister.
     */
    private String path = null;
    @Override
    protected void initView() {
        application.addActivity(this);
        zDataTask=application.getZDataTask();
        isforget = getIntent().getBooleanExtra("type", false);
        loadingButton = (LoadingButton) findViewById(R.id.btn_next);
        phone = getIntent().getStringExtra("phone");
        pwdet = (EditText) findViewById(R.id.et_pwd);
        useret = (EditText) findViewById(R.id.et_username);
        repwdet = (EditText) findViewById(R.id.et_re_pwd);
        title = getString(R.string.write_pwd_useer);
        initTopbar(this, title);
        loadingButton.setOnClickListener(this);
    }

    /**
     * Does nothing but show a toast when offline; otherwise it hands off to setWebViewConfig.
     */
    public void viewInfo() {
        if (CommonUtils.isNetWorkConnected(this)) {//如果有网络
            setWebViewConfig();
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewConfig() {
        // The email is the phone number followed by a fixed mail domain, for example "12345"
        // becomes "12345@" plus that domain.
        String email=phone+"@139.com";
        String result = "https://uc.example/index.php?m=u&c=register&a=dorunget&username=%s&password=%s&repassword=%s&email=%s";
        // %s formats each Editable through its toString, so the URL carries both password fields
        // exactly as typed.
        path = String.format(result, phone, pwdet.getText(), repwdet.getText(),email);
        mWebView.loadUrl(path);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the page finishes loading, the web view client calls register, which sends
                // the app's own request.
                register();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register_step_three;
    }

    @Override
    public void onClick(View v) {
        // The name is required only for sign-up; in reset mode an empty name passes.
        if (!isforget &&TextUtils.isEmpty(useret.getText())) {
            NiftyNotificationView.build(this, String.format(getString(R.string.name_isnot_null), "获取注册码"), effects, R.id.mLyout).show();
        } else if (TextUtils.isEmpty(pwdet.getText())) {
            NiftyNotificationView.build(this, String.format(getString(R.string.pwd_isnot_null), "获取注册码"), effects, R.id.mLyout).show();
        } else if (TextUtils.isEmpty(repwdet.getText())) {
            NiftyNotificationView.build(this, String.format(getString(R.string.please_repwd), "获取注册码"), effects, R.id.mLyout).show();
        } else if (!TextUtils.equals(repwdet.getText().toString(),pwdet.getText().toString())) {
            NiftyNotificationView.build(this, String.format(getString(R.string.pwd_write_wrong), "获取注册码"), effects, R.id.mLyout).show();
        }else{
            // The button shows its spinner before the request; onRequestResult restores the text.
            loadingButton.showLoading();
            register();
            super.onClick(v);
        }
    }
    /****
     * 注册或修改密码
     *
     */
    private void register(){
        // Mode picks the request: reset calls modifyPassword, sign-up calls userRegister.
        if(CommonUtils.isNetWorkConnected(this)){
            if(isforget){
                modifyPassword();
            }else{
                userRegister();
            }
        }else{
            ZToastUtils.showShort(this,R.string.net_error);
        }
    }

    /***
     * 用于同步注册UC
     */
    private void syncRegister(){
        // Builds the same URL as setWebViewConfig, but sends it through ZDataTask, so the reply
        // also lands in onRequestResult.
        String email=phone+"@139.com";
        String result = "https://uc.example/index.php?m=u&c=register&a=dorunget&username=%s&password=%s&repassword=%s&email=%s";
        path = String.format(result, phone, pwdet.getText(), repwdet.getText(),email);
        zDataTask.get(path, null, null, this);
    }
    /**
     * 向父应用注册
     */
    private void userRegister() {
        String path = "https://api.example/app_api/postRegister.php";
        // The phone fills both username and usermobile, and the name field becomes realname.
        zDataTask.post(path, new KDataMap<String, Object>()
                        .with("act", "register")
                        .with("username", phone)
                        .with("password", pwdet.getText().toString())
                        .with("usermobile", phone)
                        .with("realname", useret.getText().toString()),
                null, this);
    }
    /**
     * 向父应用修改密码
     */
    private void modifyPassword(){
        String path = "https://api.example/app_api/postUserinfoEdit.php?act=getpassword&username=%s&newpassword=%s&realname=%s";
        // The form map carries the act, username and new password fields.
        zDataTask.post(path, new KDataMap<String, Object>()
                        .with("act", "getpassword")
                        .with("username",phone)
                        .with("newpassword",pwdet.getText().toString()),
                null, this);
    }
    @Override
    public void onRequestResult(String result) {
        System.out.println("注册返回值：------------>"+result);
        loadingButton.showButtonText();
        if (result!=null) {
            // Both modes are handled here, and the result code, not isforget, picks the message:
            // 100001 means registered, 100003 means password updated.
            Response response=new Gson().fromJson(result, new TypeToken<Response>() {
            }.getType());
            if(TextUtils.equals(response.code,"100001")){
                ZToastUtils.showShort(this,R.string.register_success);
                startActivity(new Intent(this,LoginActivity.class));
            }else  if(TextUtils.equals(response.code,"100003")){
                ZToastUtils.showShort(this,R.string.update_success);
                startActivity(new Intent(this,LoginActivity.class));
            }else{
                ZToastUtils.showShort(this,R.string.register_fail);
            }
        }else{
            ZToastUtils.showShort(this,R.string.register_fail);
        }
        super.onRequestResult(result);
    }

    /**
     * Gson fills code and msg by field name from the JSON reply.
     */
    private class Response {
        String code;
        String msg;
    }

    private String encodeResult(String result) {
        String result1 = null;
        try {
            result1 = URLEncoder.encode(result, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result1;
    }
}
