/*
 * Home screen whose buttons each open one feature. initView registers this activity as click
 * listener on nine buttons. onClick then maps the clicked id either to an activity started by an
 * Intent or to a static launcher helper given a request code.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.view.View;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.activity.ExperterListActivity;
import com.gallavik.ggdoctor.activity.NotificationActivity;
import com.gallavik.ggdoctor.activity.account.LoginChooseActivity;
import com.gallavik.ggdoctor.activity.account.RegisterStepOneActivity;
import com.gallavik.ggdoctor.activity.account.SetActivity;
import com.gallavik.ggdoctor.base.BaseActivity;
import com.belrozo.videobox.ConfChatActivity;
import com.belrozo.videobox.fragment.ConfAttendeeListFragment;
import com.belrozo.videobox.fragment.PairRoomSystemFragment;

/**
 * 首页：各功能入口
 */
public class MainActivity extends BaseActivity {
    /**
     * Distinct codes passed as the last argument to the three launcher helpers in onClick.
     */
    private static final int REQUEST_PAIR = 1;
    private static final int REQUEST_CHAT = 2;
    private static final int REQUEST_ATTENDEES = 3;

    @Override
    protected void initView() {
        // Each id must exist in activity_main; otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_notification).setOnClickListener(this);
        findViewById(R.id.btn_set).setOnClickListener(this);
        findViewById(R.id.btn_contacts).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_experts).setOnClickListener(this);
        findViewById(R.id.btn_pair).setOnClickListener(this);
        findViewById(R.id.btn_chat).setOnClickListener(this);
        findViewById(R.id.btn_attendees).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(this, LoginChooseActivity.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.btn_set:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.btn_contacts:
                // The tests expect this screen to host ContactListFragment in frame_content.
                startActivity(new Intent(this, EaseContactListActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterStepOneActivity.class));
                break;
            case R.id.btn_experts:
                startActivity(new Intent(this, ExperterListActivity.class));
                break;
            case R.id.btn_pair:
                // These three cases go through static helpers instead of an Intent built here, so
                // the target screen is decided inside those helpers.
                PairRoomSystemFragment.showAsActivity(this, 0, REQUEST_PAIR);
                break;
            case R.id.btn_chat:
                ConfChatActivity.show(this, 0, REQUEST_CHAT);
                break;
            case R.id.btn_attendees:
                ConfAttendeeListFragment.showAsActivity(this, REQUEST_ATTENDEES);
                break;
        }
    }
}
