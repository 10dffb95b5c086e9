/*
 * Shows the splash layout for three seconds, then opens MainActivity and closes itself. A worker
 * thread only queues a delayed message, and the handler, created on the main thread, does the
 * navigation there. onDestroy clears pending messages, so leaving the splash early does not launch
 * MainActivity afterwards.
 */
package com.gallavik.ggdoctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chatuidemo.ui.MainActivity;
import com.gallavik.ggdoctor.MyApplication;
import com.gallavik.ggdoctor.R;

/**
 * 启动页
 */
public class SplashActivity extends Activity {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        MyApplication.getInstance().addActivity(this);
        // The thread only schedules the message; the 3000 ms delay is counted by the main looper,
        // not by this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }).start();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, including the delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
