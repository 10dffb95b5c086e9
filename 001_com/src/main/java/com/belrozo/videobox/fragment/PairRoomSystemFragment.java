/*
 * Pairs a room system with a meeting from a form holding a meeting number, prefilled from the
 * meeting_id argument, and a pairing code. Connect stays disabled until the number text has at
 * least 11 characters and the code at least 5. Connecting, from the button or the keyboard's Go
 * action, checks the network and sends both values through MeetingHelper. It then shows a
 * WaitingDialog tagged "ConnectingDialog", whose presence in the FragmentManager is the only
 * record of the connecting state. The outcome arrives later through onParingCodeEvent, which is
 * registered with PTUI in onCreateView and removed in onDestroyView. The fragment can run as a
 * dialog or inside SimpleActivity, and both dismiss paths branch on getShowsDialog.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.WaitingDialog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class PairRoomSystemFragment extends ZMDialogFragment implements View.OnClickListener,
														TextView.OnEditorActionListener, PTUI.IParingCodeListener {
	private static final String TAG = PairRoomSystemFragment.class.getSimpleName();
	/**
	 * Bundle key of the long used to prefill the meeting number field.
	 */
	private static final String ARG_MEETING_ID = "meeting_id";
	private AutoCompleteTextView mAutoCompleteConfNumber;
	private EditText mEdtPairingCode;
	private Button mBtnConnect;
	private Button mBtnCancel;
	
	/**
	 * Opens this fragment inside SimpleActivity for a result with a slide animation. A null parent
	 * does nothing.
	 */
	public static void showAsActivity(ZMActivity parentActivity, long meetingId, int requestCode) {
		if (parentActivity != null) {
			Bundle args = new Bundle();
			args.putLong(ARG_MEETING_ID, meetingId);
			SimpleActivity.show(parentActivity, PairRoomSystemFragment.class.getName(),
                    args, requestCode,true, 
					SimpleActivity.ANIM_SLIDE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.zm_pair_room_system, container, false);
		// Asks for the keyboard to be visible on open, since focus goes to the pairing code field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mAutoCompleteConfNumber = (AutoCompleteTextView) rootView.findViewById(R.id.edtMeetingNumber);
		mEdtPairingCode = (EditText) rootView.findViewById(R.id.edtPairingCode);
		mBtnConnect = (Button) rootView.findViewById(R.id.btnConnect);
		mBtnCancel = (Button) rootView.findViewById(R.id.btnCancel);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			mAutoCompleteConfNumber.setGravity(Gravity.LEFT);
			
			mEdtPairingCode.setGravity(Gravity.LEFT);
		}
		
		Bundle args = getArguments();
		// A missing key reads as 0, so the field shows "0". That is shorter than 11 characters, so
		// Connect stays disabled.
		if (args != null) {
			long meetingId = args.getLong(ARG_MEETING_ID);
			mAutoCompleteConfNumber.setText(String.valueOf(meetingId));
			
		}
		
		// Go on the pairing code field reaches onClickConnect through onEditorAction.
		mEdtPairingCode.setImeOptions(EditorInfo.IME_ACTION_GO);
		mEdtPairingCode.setOnEditorActionListener(this);
		mEdtPairingCode.requestFocus();
		
		// Starts disabled; validateInput enables it once both fields pass.
		mBtnConnect.setEnabled(false);
		mBtnConnect.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		
		// One watcher is shared by both fields, so any edit re-evaluates the whole form.
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				validateInput();
			}
		};
		mAutoCompleteConfNumber.addTextChangedListener(textWatcher);
		mEdtPairingCode.addTextChangedListener(textWatcher);
		
		// Paired with the removal in onDestroyView so events stop once the views are gone.
		PTUI.getInstance().addParingCodeListener(this);
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnConnect:
				onClickConnect();
				break;
			
			case R.id.btnCancel:
				dismissCancel();
				break;
		}
	}
	
	/**
	 * Reached from both the button and the Go action. Go ignores the button's enabled state, so
	 * the code length is checked again here and a code under 5 characters shows an explanatory
	 * alert.
	 */
	private void onClickConnect() {
		UIUtil.closeSoftKeyboard(getActivity(), getView());
		// Without a data network nothing is sent and the failure dialog appears.
		if (!NetworkUtil.hasDataNetwork(getActivity())) {
			showPairingFailedDialog(getString(R.string.zm_alert_network_disconnected));
			return;
		}
		
		if (mEdtPairingCode.getText().length() < 5) {
			ZMAlertDialog alertDialog = new ZMAlertDialog.Builder(getActivity())
					.setTitle(R.string.zm_msg_pair_invalid_code).setMessage(R.string.zm_msg_pair_code_description)
					.setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			alertDialog.show();
		} else {
			// ret stays false when there is no MeetingHelper, so a missing helper and a rejected
			// send both show the "meeting not exist" message.
			boolean ret = false;
			MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
			if (meetingHelper != null) {
				String pairingCode = getPairingCode();
				long meetingNumber = getConfNumber();
				ret = meetingHelper.sendMeetingParingCode(meetingNumber,
						pairingCode, false);
			}
			if (ret) {
				// A true result only means the request was sent; success or failure is reported
				// later to onParingCodeEvent.
				showConnecting(true);
			} else {
				showPairingFailedDialog(getString(R.string.zm_msg_pair_error_meeting_not_exist));
			}
		}
	}
	
	/**
	 * The sent code is trimmed, while validation counts the raw text, surrounding spaces included.
	 */
	public String getPairingCode() {
		String paringCode = "";
		paringCode = mEdtPairingCode.getText().toString();
		paringCode = paringCode.trim();
		return paringCode;
	}
	
	/**
	 * Removes every whitespace character before parsing, so "123 456 7890" becomes 1234567890.
	 * Empty text gives 0.
	 */
	public long getConfNumber() {
		String confNumber = "";
		confNumber = mAutoCompleteConfNumber.getText().toString();
		confNumber = confNumber.replaceAll("\\s", "");
		long number = 0;
		if (confNumber.length() > 0)
			number = Long.parseLong(confNumber);
		return number;
	}
	
	private void validateInput() {
		boolean isConfIDValid = validateConfNumber();
		// More than 4 characters means at least 5, the same limit onClickConnect enforces.
		boolean isPairingCodeValid = mEdtPairingCode.getText().length() > 4;
		mBtnConnect.setEnabled(isConfIDValid && isPairingCodeValid);
	}
	
	private boolean validateConfNumber() {
		// Counts raw characters, spaces included. "123 456 789" is 11 characters and passes,
		// although getConfNumber parses only its 9 digits.
		int minLength = 11;
		if (mAutoCompleteConfNumber.getText().length() < minLength)
			return false;
		return true;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Go is consumed; any other action returns false so default handling proceeds.
		switch (actionId) {
			case EditorInfo.IME_ACTION_GO:
				onClickConnect();
				return true;
		}
		return false;
	}
	
	@Override
	public void onDestroyView() {
		PTUI.getInstance().removeParingCodeListener(this);
		super.onDestroyView();
	}
	
	/**
	 * In dialog mode the fragment is dismissed. Otherwise the host activity finishes without
	 * setting a result, so the caller receives RESULT_CANCELED.
	 */
	public void dismissCancel() {
		Activity activity = getActivity();
		if(activity != null)
			UIUtil.closeSoftKeyboard(getActivity(), getView());
		if (getShowsDialog())
			super.dismiss();
		else if (activity != null) {
			activity.finish();
		}
	}
	
	/**
	 * Same as dismissCancel, except the hosting activity reports RESULT_OK to its caller.
	 */
	public void dismissPairSuccess() {
		Activity activity = getActivity();
		if(activity != null)
			UIUtil.closeSoftKeyboard(getActivity(), getView());
		if (getShowsDialog())
			super.dismiss();
		else if (activity != null) {
			activity.setResult(Activity.RESULT_OK, null);
			activity.finish();
		}
	}
	
	private void showConnecting(boolean isConnect) {
		// Returns early when the requested state already matches the presence of the tagged
		// dialog, so repeated calls add no second dialog.
		if (isConnecting() == isConnect)
			return;
		ZMActivity activity = (ZMActivity) getActivity();
		// Nothing happens while the activity is missing or isActive() is false.
		if(activity == null || !activity.isActive()){
			return;
		}
		FragmentManager fm = activity.getSupportFragmentManager();
		if (fm == null)
			return;
		
		// Turning connecting on disables Connect and adds the tagged dialog; turning it off
		// re-enables Connect and dismisses the dialog if found.
		if (isConnect) {
			mBtnConnect.setEnabled(false);
			WaitingDialog connectingDialog = new WaitingDialog(R.string.zm_msg_connecting,false);
			connectingDialog.show(fm, "ConnectingDialog");
		} else {
			WaitingDialog connectingDialog = (WaitingDialog) fm.findFragmentByTag("ConnectingDialog");
			mBtnConnect.setEnabled(true);
			if (connectingDialog != null) {
				connectingDialog.dismiss();
			}
		}
	}
	
	/**
	 * Reports true exactly when a fragment tagged "ConnectingDialog" exists in the host's
	 * FragmentManager.
	 */
	public boolean isConnecting() {
		ZMActivity activity = (ZMActivity) getActivity();
		if(activity != null){
			FragmentManager fm = activity.getSupportFragmentManager();
			if (fm != null) {
				WaitingDialog connectingDialog = (WaitingDialog) fm.findFragmentByTag("ConnectingDialog");
				return connectingDialog != null;
			}
		}
		return false;
	}
	
	/**
	 * The OK button has no action of its own; pressing it only closes the alert.
	 */
	private void showPairingFailedDialog(String msg) {
		ZMAlertDialog alertDialog = new ZMAlertDialog.Builder(getActivity())
				.setTitle(R.string.zm_msg_pair_room_system_failed).setMessage(msg)
				.setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}
	
	@Override
	public void onParingCodeEvent(long meetingID, long errorCode, boolean isMyMeeting) {
		// Events with isMyMeeting true are ignored entirely.
		if (!isMyMeeting) {
			showConnecting(false);
			// The generic text embeds the error code. Codes 3001, 3021 and 3022 replace it with
			// their own strings; for example, 1234 keeps the generic text showing 1234.
			String msg = getResources().getString(R.string.zm_msg_pair_room_system_failed_description, errorCode);
			// Code 0 is the only success and closes the form with RESULT_OK.
			if (errorCode == 0) {
				dismissPairSuccess();
			}else {
				if (errorCode == 3001) {
					msg = getString(R.string.zm_msg_pair_error_meeting_not_exist);
				} else if (errorCode == 3021) {
					msg = getString(R.string.zm_msg_pair_error_pairing_code_not_exist);
				}else if (errorCode == 3022) {
					msg = getString(R.string.zm_msg_pair_error_pairing_no_privilege);
				}
				showPairingFailedDialog(msg);
			}
		}
	}
}
