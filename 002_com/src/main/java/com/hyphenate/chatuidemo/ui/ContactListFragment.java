/*
 * Inflates a contact list whose adapter wraps an in-memory list of strings, and shows a separate
 * empty view while that list has no items.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.gallavik.ggdoctor.R;

/**
 * 联系人列表，为空时显示空视图
 */
public class ContactListFragment extends Fragment {
    /**
     * Starts empty and is handed to the adapter by reference, so its contents are exactly what the
     * list shows.
     */
    private List<String> contactList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_contact);
        listView.setEmptyView(view.findViewById(R.id.contact_emptyview));
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, contactList));
        return view;
    }
}
