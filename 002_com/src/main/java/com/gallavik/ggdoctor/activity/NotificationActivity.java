/*
 * Shows a screen titled with a notification heading that holds a list of notification strings. The
 * list view is bound to an adapter over notificationList, and the layout's empty view is shown
 * whenever the adapter reports no items. Nothing in this class adds entries, so the empty view is
 * what appears here.
 */
package com.gallavik.ggdoctor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.base.BaseTitleActivity;
import com.gallavik.zyl.ui.adapter.ZBaseAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息
 */
public class NotificationActivity extends BaseTitleActivity {
    private NotificationAdapter notificationAdapter;
    private List<String> notificationList = new ArrayList<>();
    private ListView listView;
    private View emptyView;

    @Override
    protected void initView() throws UnsupportedEncodingException {
        initTopbar(this, "通知消息");
        listView = (ListView) findViewById(R.id.lv_notification);
        emptyView = findViewById(R.id.emptyview);
        // setEmptyView makes the ListView hide itself and show emptyView whenever the adapter
        // count is zero.
        listView.setEmptyView(emptyView);
        // The adapter gets the notificationList field itself, not a fresh list.
        notificationAdapter = new NotificationAdapter(this, notificationList);
        listView.setAdapter(notificationAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notifiction;
    }

    /**
     * Inner adapter for plain String items, built on ZBaseAdapter with the activity's context and
     * list.
     */
    public class NotificationAdapter extends ZBaseAdapter<String> {

        public NotificationAdapter(Context context, List<String> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }
}
