/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMDialogFragment;

/** A progress dialog showing a message. */
public class WaitingDialog extends ZMDialogFragment {
	private static final String ARG_MESSAGE_RES = "messageRes";

	public WaitingDialog(int messageRes) {
		this(messageRes, true);
	}

	public WaitingDialog(int messageRes, boolean cancelable) {
		Bundle args = new Bundle();
		args.putInt(ARG_MESSAGE_RES, messageRes);
		setArguments(args);
		setCancelable(cancelable);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(getArguments().getInt(ARG_MESSAGE_RES)));
		return dialog;
	}
}
