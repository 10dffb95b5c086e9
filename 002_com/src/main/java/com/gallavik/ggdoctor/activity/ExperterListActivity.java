/*
 * Shows a pull-to-refresh list of experts fetched from a web API. On start, initView calls
 * refresh, which turns on the spinner and sends message 0 to the handler after 1500 ms; the
 * handler then runs onRefresh. Pulling down later also calls onRefresh directly. onRefresh clears
 * the list and sends a GET request through the shared ZDataTask, and the response comes back in
 * onRequestResult. That method stops the spinner, parses the JSON text into Experter objects and
 * binds them to a new ExperterAdapter.
 */
package com.gallavik.ggdoctor.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.adapter.ExperterAdapter;
import com.gallavik.ggdoctor.base.BaseLoadingTitleActivity;
import com.gallavik.ggdoctor.domain.Experter;
import com.gallavik.zyl.data.ZDataTask;
import com.gallavik.zyl.util.CommonUtils;
import com.gallavik.zyl.util.ZToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**********************
 * 专家列表
 ********************/
public class ExperterListActivity extends BaseLoadingTitleActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshlayout;
    private int index=0,lastItem;
    private ListView mlistview;
    private View footerview;
    private ZDataTask zDataTask;
    /**
     * Created on the UI thread while the activity is built, so handleMessage runs there; only what
     * == 0 starts a reload, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onRefresh();
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Holds the last page that was parsed; each result replaces the list object rather than adding
     * to it.
     */
    private List<Experter> experterList=new ArrayList<>();
    @Override
    protected void initView() {
        application.addActivity(this);
        initTopbar(this, "问专家");
        zDataTask = application.getZDataTask();
        mlistview=(ListView) findViewById(R.id.listview_expert);
        footerview= LayoutInflater.from(this).inflate(R.layout.layout_foot,null);
        refreshlayout=(SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshlayout.setOnRefreshListener(this);
        refresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_experter;
    }
    /**
     * Posting to the layout makes setRefreshing run once the view is attached, so the spinner
     * shows on first entry before the delayed reload starts.
     */
    public void refresh() {
        //设置在首次进来的时候显示加载中动画
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                refreshlayout.setRefreshing(true);
                handler.sendEmptyMessageDelayed(0, 1500);// 延迟1500后刷新一次
            }
        });
    }

    @Override
    public void onRefresh() {
        // Detaching the adapter before clearing the list keeps the screen from drawing stale rows
        // while the new request is in flight.
        mlistview.setAdapter(null);
        if(experterList.size()>0){
           experterList.clear();
        }
        if (CommonUtils.isNetWorkConnected(this)) {
            // Always asks for page 0 with 10 items, so a refresh never loads more than the first
            // ten experts.
            String path = "http://api.example/app_api/getWdexpert.php?act=expert&page=0&pagesize=10";
            zDataTask.get(path, null, null, this);
            Log.e("Expert-104", "url------------>" + path);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onRequestResult(String result) {
        System.out.println("string112---------->"+result);
        //请求返回，刷新控件马上停止
        if (refreshlayout.isRefreshing()) {
            refreshlayout.setRefreshing(false);
        }
        // A null or empty response leaves the list view with no adapter, because onRefresh already
        // detached it.
        if(!TextUtils.isEmpty(result)){
            try {
                // Building a JSONArray only checks that the text is a JSON array; if it is not,
                // the JSONException jumps to the catch and shows param_error, and Gson then maps
                // the same text to the Experter list.
                JSONArray js=new JSONArray(result);
                    Gson gson = new Gson();
                    experterList = gson.fromJson(result, new TypeToken<List<Experter>>() {
                    }.getType());
                    mlistview.setAdapter(new ExperterAdapter(this, experterList));
            } catch (JSONException e) {
                e.printStackTrace();
                ZToastUtils.showShort(this, R.string.param_error);
            }
        }

        super.onRequestResult(result);
    }
}
