/*
 * Shows a short message as a red, full-width text bar appended to a container view, then removes
 * it two seconds later. build only records the activity, text and container id. Nothing appears
 * until show is called, and each show call adds a new bar as the container's last child.
 */
package com.gallavik.zyl.ui.notification;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 在页面的容器内短暂显示一条通知
 */
public class NiftyNotificationView {
    private static final long DURATION = 2000;
    private final Activity activity;
    private final CharSequence message;
    private final int containerId;

    private NiftyNotificationView(Activity activity, CharSequence message, int containerId) {
        this.activity = activity;
        this.message = message;
        this.containerId = containerId;
    }

    public static NiftyNotificationView build(Activity activity, CharSequence message, Effects effects, int containerId) {
        return new NiftyNotificationView(activity, message, containerId);
    }

    public void show() {
        // The activity's current layout must hold a ViewGroup with this id, or the cast or addView
        // fails.
        final ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        final TextView view = new TextView(activity);
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(Color.parseColor("#E53935"));
        view.setTextColor(Color.WHITE);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
            }
        }, DURATION);
    }
}
