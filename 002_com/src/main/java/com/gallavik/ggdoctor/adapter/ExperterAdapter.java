/*
 * List adapter that shows one expert per row: the name on one line, and the title and hospital
 * joined by two spaces on another. Recycled rows are reused.
 */
package com.gallavik.ggdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.ggdoctor.R;
import com.gallavik.ggdoctor.domain.Experter;
import com.gallavik.zyl.ui.adapter.ZBaseAdapter;

import java.util.List;

/**
 * 专家列表：姓名、职称和医院
 */
public class ExperterAdapter extends ZBaseAdapter<Experter> {

    public ExperterAdapter(Context context, List<Experter> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view. Passing the parent with
            // attachToRoot false applies the layout params without adding the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert, parent, false);
        }
        Experter experter = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_expert_name)).setText(experter.name);
        ((TextView) convertView.findViewById(R.id.tv_expert_info)).setText(experter.title + "  " + experter.hospital);
        return convertView;
    }
}
