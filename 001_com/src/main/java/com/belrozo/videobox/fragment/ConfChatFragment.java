/*
 * Shows the chat messages for one receiver and sends new ones to it. The receiver string from the
 * arguments is the key for both getChatMessages and sendChatMessageTo in ConfMgr. The adapter
 * wraps the list the manager returns and is refreshed only after a send the manager accepts.
 * Subclasses reuse ARG_RECEIVER to address other receivers.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting chat with one receiver: its messages and an input with a send control.
 */
public class ConfChatFragment extends ZMDialogFragment implements View.OnClickListener {

	/** "0" for everyone, a user id, or an attendee's jid. */
	protected static final String ARG_RECEIVER = "receiver";

	/**
	 * Kept as a String so that numeric user ids and attendee jids share one kind of key.
	 */
	private String mReceiver;
	private EditText mEdtMessage;
	private ArrayAdapter<String> mAdapter;

	/**
	 * Puts the chat with that user (0: everyone) into the activity.
	 */
	public static void showActivity(ZMActivity activity, long userId) {
		// The fragment is added straight into the activity's content view, tagged with its class
		// name, with no back stack entry.
		ConfChatFragment fragment = new ConfChatFragment();
		Bundle args = new Bundle();
		// A userId of 0 becomes "0", the key for everyone.
		args.putString(ARG_RECEIVER, String.valueOf(userId));
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment, ConfChatFragment.class.getName()).commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.zm_conf_chat, container, false);
		// The arguments must hold ARG_RECEIVER; every way of showing this fragment in the program
		// sets it.
		mReceiver = getArguments().getString(ARG_RECEIVER);
		mEdtMessage = (EditText) v.findViewById(R.id.edtMessage);
		mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				ConfMgr.getInstance().getChatMessages(mReceiver));
		((ListView) v.findViewById(R.id.chatListView)).setAdapter(mAdapter);
		v.findViewById(R.id.btnSend).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so an input of only spaces becomes "" and is dropped below.
		String message = mEdtMessage.getText().toString().trim();
		// An empty input sends nothing.
		if (message.length() == 0)
			return;
		// A rejected send keeps the typed text so it can be sent again.
		if (ConfMgr.getInstance().sendChatMessageTo(mReceiver, message)) {
			mEdtMessage.setText("");
			mAdapter.notifyDataSetChanged();
		}
	}
}
