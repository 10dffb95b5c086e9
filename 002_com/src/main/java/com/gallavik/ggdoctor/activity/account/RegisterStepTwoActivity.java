/*
 * Second registration step: shows the phone number passed from the previous step and, on Next,
 * forwards the phone and the boolean type unchanged to step three.
 */
package com.gallavik.ggdoctor.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;

/**
 * 首创的注册：第二步：验证手机号（短信服务不在本程序内），把手机号和类型交给第三步
 */
public class RegisterStepTwoActivity extends BaseTitleActivity {
    private String phone;
    private boolean type;

    @Override
    protected void initView() {
        // Registers this page in the application's activity list.
        application.addActivity(this);
        initTopbar(this, getString(R.string.check_phone));
        phone = getIntent().getStringExtra("phone");
        // type is false when the previous step did not send it.
        type = getIntent().getBooleanExtra("type", false);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register_step_two;
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on btn_next, because the back arrow gets its own listener in
        // initTopbar, so no id check is needed.
        startActivity(new Intent(this, RegisterStepThreeActivity.class).putExtra("phone", phone).putExtra("type", type));
        super.onClick(v);
    }
}
