/*
 * Hosts the conference chat screen for a single user id. show() starts it for a result with a
 * slide-in animation, and finish() plays the matching slide-out. onCreate closes the screen at
 * once unless the Mainboard is initialized. It then applies optional lock-screen and secure-window
 * flags from boolean resources and, on a first creation only, passes the user id to
 * ConfChatFragment.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.belrozo.videobox.fragment.ConfChatFragment;
import com.belrozo.videobox.mainboard.Mainboard;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ResourcesUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

/**
 * 封装  {@link ConfChatFragment}
 */
public class ConfChatActivity extends ZMActivity {

    public final static String ARG_USERID = "userId";

    /**
     * A null parent makes this a no-op. REORDER_TO_FRONT brings an existing instance forward
     * instead of stacking another, and the result returns under requestCode.
     */
    public static void show(ZMActivity parentActivity, long userId, int requestCode) {
        if (parentActivity != null) {
            Intent intent = new Intent(parentActivity, ConfChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(ARG_USERID, userId);
            parentActivity.startActivityForResult(intent, requestCode);
            parentActivity.overridePendingTransition(R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit slides back to the right, mirroring the entry set
        // in show().
        overridePendingTransition(R.anim.zm_slide_in_left,
                R.anim.zm_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mainboard mainboard = Mainboard.getMainboard();
        // Without an initialized Mainboard no window flags are set and no fragment is shown.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        Window window = getWindow();
        if (window != null) {
            // Both flags are opt-in; each resource defaults to false when it is absent.
            if (ResourcesUtil.getBoolean(this, R.bool.zm_config_enter_meeting_from_lock_screen, false)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            if (ResourcesUtil.getBoolean(this, R.bool.zm_config_enable_protect_sensitive_windows, false)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // Skipped when the activity is recreated from saved state. A missing extra yields user id
        // 0.
        if (null == savedInstanceState) {
            final long userId = getIntent().getLongExtra(ARG_USERID, 0);
            ConfChatFragment.showActivity(this, userId);
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard is closed only when the activity is really leaving, not when it is
        // destroyed for recreation.
        if (isFinishing()) {
            UIUtil.closeSoftKeyboard(this, getWindow().getDecorView());
        }
        super.onDestroy();
    }

}
