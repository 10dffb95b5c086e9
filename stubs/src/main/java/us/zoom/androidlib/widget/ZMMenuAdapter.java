/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Lists its menu items' labels. */
public class ZMMenuAdapter<T extends ZMSimpleMenuItem> extends BaseAdapter {
	private final Context mContext;
	private final List<T> mItems = new ArrayList<T>();

	/** showSelectedStatus: rows mark a selected item; this stand-in has no selection. */
	public ZMMenuAdapter(Context context, boolean showSelectedStatus) {
		mContext = context;
	}

	public void addItem(T item) {
		mItems.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(mItems.get(position).getLabel());
		return view;
	}
}
