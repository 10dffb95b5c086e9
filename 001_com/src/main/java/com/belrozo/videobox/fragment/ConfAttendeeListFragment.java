/*
 * Shows the attendees that ConfMgr reports when the view is created and hands the ListView to the
 * parent's popup-menu setup. mItems is the adapter's own backing list. Because of this, removing
 * from it and then calling notifyDataSetChanged updates the rows. The overrides give the parent
 * the row at a position and a way to drop a row by jid. showAsActivity opens the list in
 * SimpleActivity with a slide in both directions.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.WebinarAttendeeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The attendees of the current webinar, with the host's menu from WebinarAttendeeListFragment.
 */
public class ConfAttendeeListFragment extends WebinarAttendeeListFragment {

	/**
	 * ArrayAdapter keeps this same list object, so it must not be replaced, only changed in place.
	 */
	private final List<WebinarAttendeeItem> mItems = new ArrayList<WebinarAttendeeItem>();
	private ArrayAdapter<WebinarAttendeeItem> mAdapter;

	public static void showAsActivity(ZMActivity parentActivity, int requestCode) {
		if (parentActivity != null) {
			// The fragment reads no arguments, so an empty Bundle is enough.
			SimpleActivity.show(parentActivity, ConfAttendeeListFragment.class.getName(), new Bundle(), requestCode,
					false, SimpleActivity.ANIM_SLIDE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.zm_webinar_attendee_list, container, false);
		// onCreateView can run again for the same fragment, so the old rows are cleared to prevent
		// duplicates.
		mItems.clear();
		// The list is a snapshot. Later changes in ConfMgr show only when the view is rebuilt or
		// when onRemoveItem removes a row.
		for (CmmUser attendee : ConfMgr.getInstance().getAttendees()) {
			mItems.add(new WebinarAttendeeItem(attendee.getJid(), attendee.getScreenName(), attendee.isHandRaised()));
		}
		mAdapter = new ArrayAdapter<WebinarAttendeeItem>(getActivity(), android.R.layout.simple_list_item_1, mItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 is a single TextView. Without this override the row would
				// show the item's toString() rather than its name.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(getItem(position).name);
				return view;
			}
		};
		ListView listView = (ListView) v.findViewById(R.id.attendeeListView);
		listView.setAdapter(mAdapter);
		enableAttendeeItemPopMenu(listView);
		return v;
	}

	@Override
	public WebinarAttendeeItem getItemAtPosition(int position) {
		// Out-of-range positions give null instead of throwing; for example, position 3 with 3
		// items gives null.
		return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
	}

	@Override
	protected void onRemoveItem(String attendeeJid) {
		for (WebinarAttendeeItem item : mItems) {
			// Only the first matching jid is removed. Returning right away stops the loop from
			// going on over a list it has just changed, which would throw
			// ConcurrentModificationException. An unknown jid leaves the list unchanged.
			if (item.jid.equals(attendeeJid)) {
				mItems.remove(item);
				mAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
}
