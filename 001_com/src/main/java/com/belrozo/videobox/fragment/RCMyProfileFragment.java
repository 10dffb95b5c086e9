/*
 * Shows the signed-in user's profile screen with a host key, a personal meeting ID (PMI) and a
 * toggle for always using it. onCreateView binds the views and sets the toggle from the meeting
 * helper. onResume registers a meeting-manager listener and refreshes the PMI and host key, and
 * onPause unregisters it, so list-meeting results only update the screen while it is resumed.
 * Clicks go through onClick to finish the activity, flip the PMI setting or open the PMI editor.
 * Settings are read from and written to the PTApp singleton's meeting helper rather than kept in
 * the fragment.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PTUserProfile;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ResourcesUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

public class RCMyProfileFragment extends ZMDialogFragment implements View.OnClickListener {
	
	private static final String TAG = RCMyProfileFragment.class.getSimpleName();
	
	private Button mBtnBack;
	private TextView mTxtHostKey;
	
	/** PMI */
	private CheckedTextView mChkUsePMI;
	private View mBtnPMI;
	private TextView mTxtPMI;
	
	private PTUI.IMeetingMgrListener mMeetingMgrListener  = null;
	
	public RCMyProfileFragment() {
		
	}
	
	/**
	 * Opens this fragment in a SimpleActivity with empty arguments and no animations. The last
	 * flag comes from a boolean resource that defaults to false. A null parent does nothing.
	 */
	public static void showAsActivity(Fragment parentFragment) {
		if (parentFragment != null) {
			Bundle args = new Bundle();
			SimpleActivity.show(parentFragment, RCMyProfileFragment.class.getName(),
					args, 0, SimpleActivity.ANIM_NONE, SimpleActivity.ANIM_NONE, ResourcesUtil.getBoolean(parentFragment.getActivity(), R.bool.zm_config_enable_protect_sensitive_windows, false));
		}
	}
	
	/**
	 * Looks the fragment up by the class name used as its tag and returns null when none is
	 * attached.
	 */
	public static RCMyProfileFragment findMyProfileFragment(FragmentManager fm) {
		return (RCMyProfileFragment)fm.findFragmentByTag(RCMyProfileFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters from the container are not applied to the
		// root view.
		View v = inflater.inflate(R.layout.zm_rc_my_profile, null);
		mBtnBack = (Button)v.findViewById(R.id.btnBack);
		mTxtHostKey = (TextView)v.findViewById(R.id.txtUserHostKey);
		
		mChkUsePMI = (CheckedTextView)v.findViewById(R.id.chkSettingUsePMI);
		mBtnPMI = v.findViewById(R.id.btnSettingPMI);
		mTxtPMI = (TextView)v.findViewById(R.id.txtSettingPMI);

		mBtnBack.setOnClickListener(this);
		// Only the PMI views are null-checked, here and in updatePMI, so the screen still works if
		// they are missing from the layout.
		if (mChkUsePMI != null) {
			mChkUsePMI.setOnClickListener(this);
			mChkUsePMI.setChecked(getEnableUsePMI());
		}
		if (mBtnPMI != null) {
			mBtnPMI.setOnClickListener(this);
		}
		
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();

		PTUI.getInstance().removeMeetingMgrListener(mMeetingMgrListener);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The listener is created once and reused, so the object removed in onPause is the same
		// one added here.
		if (mMeetingMgrListener == null) {
			mMeetingMgrListener = new PTUI.SimpleMeetingMgrListener() {

				@Override
				public void onListMeetingResult(final int ret) {
					// Every list-meeting result, whatever its code, refreshes the PMI text and
					// button.
					updatePMI();
				}

			};
		}
		PTUI.getInstance().addMeetingMgrListener(mMeetingMgrListener);

		updatePMI();
		updateHostKey();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			onClickBtnBack();
		} else if (id == R.id.chkSettingUsePMI) {
			onClickChkUsePMI();
		} else if (id == R.id.btnSettingPMI) {
			onClickBtnPMI();
		}		
	}

	private void onClickBtnBack() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	private void onClickChkUsePMI() {
		// The requested value is the opposite of the current check state. saveEnableUsePMI then
		// re-reads the stored value, so with no helper the box ends up unchecked.
		saveEnableUsePMI(!mChkUsePMI.isChecked());
	}
	
	private void onClickBtnPMI() {
		// An empty PMI text means updatePMI found no helper or no PMI item, so there is nothing to
		// edit. A missing text view does not block the editor.
		if (mTxtPMI != null && mTxtPMI.getText().length() == 0) {
			return;
		}
		SimpleActivity.show(this, PMIEditFragment.class.getName(), null, 0, true);
	}

	private void updatePMI() {
		if (mTxtPMI == null || mBtnPMI == null) {
			return;
		}

		PTApp ptApp = PTApp.getInstance();
		MeetingHelper helper = ptApp.getMeetingHelper();
		if (helper == null) {
			mTxtPMI.setText("");
			return;
		}
		
		MeetingInfoProtos.MeetingInfoProto meetingItem = helper.getPmiMeetingItem();
		if (meetingItem == null) {
			mTxtPMI.setText("");
			return;
		}
		
		long meetingNo = meetingItem.getMeetingNumber();
		String sMeetingId = String.valueOf(meetingNo);
		int longMeetingIdFmt = 0;
		// A number longer than ten digits, e.g. 12345678901 (11 digits), uses the format type from
		// a resource (default 0). Shorter numbers always use type 0.
		if (sMeetingId.length() > 10) {
			longMeetingIdFmt = ResourcesUtil.getInteger(getActivity(), R.integer.zm_config_long_meeting_id_format_type, 0);
		}
		mTxtPMI.setText(StringUtil.formatConfNumber(meetingNo, longMeetingIdFmt));
		
		// the PMI button is only shown for these login types
		int login_type = getLoginType();
		// For example, type 100 with no saved account becomes 102 in getLoginType, which falls to
		// the default branch and hides the button.
		switch(login_type){
			case 0:
			case 2:
			case 98:
			case 100:
			case 101:
				mBtnPMI.setVisibility(View.VISIBLE);
				break;
			default:
				mBtnPMI.setVisibility(View.GONE);
				break;
		}
		
	}
	
	private int getLoginType(){
		
		int current_type = PTApp.getInstance().getPTLoginType();
		// type 100 without a saved account is reported as 102
		if ( current_type == 100) {
			PTAppProtos.ZoomAccount saved_account = PTApp.getInstance().getSavedZoomAccount();
			if(saved_account == null){
				current_type = 102;
			}
		}
		return current_type;
	}
	
	private void updateHostKey() {
		// With no profile, the host key text keeps whatever it showed before.
		PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
		if (profile == null) {
			return;
		}

		if (mTxtHostKey != null) {
			mTxtHostKey.setText(profile.getUserHostKey());
		}
	}
	
	
	/** PMI 相关的方法*/
	private boolean getEnableUsePMI() {
		// Returns false when the helper is unavailable, so the checkbox then starts unchecked.
		PTApp ptApp = PTApp.getInstance();
		MeetingHelper helper = ptApp.getMeetingHelper();
		if (helper != null) {
			return helper.alwaysUsePMI();
		}
		return false;
	}

	private void saveEnableUsePMI(boolean bOn) {
		PTApp ptApp = PTApp.getInstance();
		MeetingHelper helper = ptApp.getMeetingHelper();
		if (helper != null) {
			helper.setAlwaysUsePMI(bOn);
		}
		// Re-reading keeps the checkbox matching what the helper actually stores rather than the
		// value that was requested.
		mChkUsePMI.setChecked(getEnableUsePMI());
	}
}
