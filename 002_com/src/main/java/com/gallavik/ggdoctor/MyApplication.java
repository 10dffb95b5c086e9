/*
 * Runs as the process-wide Application. It stores itself as a static singleton, starts the meeting
 * engine at launch, and holds one shared data task and a list of the activities that register
 * themselves.
 */
package com.gallavik.ggdoctor;

import android.app.Activity;
import android.app.Application;

import com.belrozo.videobox.mainboard.Mainboard;
import com.gallavik.zyl.data.ZDataTask;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance() returns null before that.
     */
    private static MyApplication instance;
    private List<Activity> activityList = new LinkedList<>();
    /**
     * The single ZDataTask shared by every page that reads it through getZDataTask.
     */
    private ZDataTask zDataTask = new ZDataTask();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any BaseTitleActivity is built, because their field initializers
        // call getInstance(). Android creates the Application before any activity.
        instance = this;
        // 启动会议引擎
        Mainboard.getMainboard().initialize();
    }

    public ZDataTask getZDataTask() {
        return zDataTask;
    }

    /**
     * 记录打开的Activity
     */
    public void addActivity(Activity activity) {
        // Activities are added in the order they register; nothing in this class removes them.
        activityList.add(activity);
    }
}
