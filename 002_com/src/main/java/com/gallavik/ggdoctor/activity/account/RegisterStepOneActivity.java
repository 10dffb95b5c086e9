/*
 * First step of sign-up, also used for password reset: the user enters a phone number, it is
 * checked locally, and the server is asked whether it is already registered. The "type" extra
 * chooses the mode. The reply arrives in onRequestResult, is converted from GBK to UTF-8 and
 * parsed into Response, and its code decides whether to go on to RegisterStepTwoActivity or to
 * show a message.
 */
package com.gallavik.ggdoctor.activity.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;
import com.gallavik.zyl.ui.notification.Effects;
import com.gallavik.zyl.ui.notification.NiftyNotificationView;
import com.gallavik.zyl.util.CommonUtils;
import com.gallavik.zyl.util.ZToastUtils;

import java.io.UnsupportedEncodingException;

/**
 * 首创的注册：第一步：写手机号
 */
public class RegisterStepOneActivity extends BaseTitleActivity {
    private EditText phoneet;
    private Effects effects = Effects.standard;
    private AlertDialog registerDialog;
    /**
     * True when this screen was opened for password reset; it decides which response code counts
     * as success.
     */
    private boolean isforgetpwd=false;

    @Override
    protected void initView() {
        application.addActivity(this);
        initTopbar(this,getString(R.string.write_phone));
        findViewById(R.id.btn_next).setOnClickListener(this);
        phoneet = (EditText) findViewById(R.id.et_phone);
        isforgetpwd=getIntent().getBooleanExtra("type",false);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_register_step_one;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty first, then the phone format, and only a valid number reaches
        // the network request.
        if (TextUtils.isEmpty(phoneet.getText())) {
            NiftyNotificationView.build(this, getString(R.string.phone_isnot_null), effects, R.id.mLyout).show();
        }else  if (!CommonUtils.isMobileNO(phoneet.getText().toString())) {
            NiftyNotificationView.build(this, getString(R.string.please_write_rightphone), effects, R.id.mLyout).show();
        }else{
            invalidphone();
            super.onClick(v);
        }
    }

    private void invalidphone() {
        if (CommonUtils.isNetWorkConnected(this)) {
            showloading();
            // The %s is replaced by the trimmed phone text before the GET is sent.
            String result = "http://api.example/app_api/getUsername.php?act=mobile&mobile=%s";
            zDataTask.get(String.format(result, phoneet.getText().toString().trim()), null, null, this);
            Log.e("One-93", "result------------>" +String.format(result, phoneet.getText().toString().trim()));
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * The empty body turns off the back key on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Turns the text into GBK bytes and reads them back as UTF-8; it returns null if the charset
     * is unsupported, which onRequestResult treats as a failed request.
     */
    private String encodeResult(String result) {
        String result1 = null;
        try {
            result1 = new String(result.getBytes("gbk"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result1;
    }

    @Override
    public void onRequestResult(String result) {
        // A null response skips conversion and falls through to the param_error toast.
        String result1 = result == null ? null : encodeResult(result);
        Log.e("One-93", "result------------>" +result1);
        dismissloading();
        if (result1!=null) {
            Response response=new Gson().fromJson(result1, new TypeToken<Response>() {
            }.getType());
            // In reset mode, code "200012" (number exists) moves on; in sign-up mode, "2000013"
            // moves on. For example, sign-up mode with "200012" fails the first test, matches the
            // second and shows phone_is_registered. Any other code shows the server's msg.
            if(TextUtils.equals(response.code,isforgetpwd?"200012":"2000013")){
                // Step two gets the raw phone text and the same mode flag.
                startActivity(new Intent(this, RegisterStepTwoActivity.class).putExtra("phone", phoneet.getText().toString()).putExtra("type",isforgetpwd));
            }else  if(TextUtils.equals(response.code,"200012")){
                NiftyNotificationView.build(this, getString(R.string.phone_is_registered), effects, R.id.mLyout).show();
            }else{
                ZToastUtils.showShort(this,response.msg);
            }
        }else{
            ZToastUtils.showShort(this, R.string.param_error);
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
}
