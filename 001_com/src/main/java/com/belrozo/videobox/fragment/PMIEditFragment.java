/*
 * Loads the PMI meeting number into an edit box. On Save it parses the number and gives it to the
 * meeting helper, then closes the hosting activity. Back and Save share one onClick. Only a number
 * that fails to parse keeps the page open. If there is no helper or no PMI item, the field starts
 * empty.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Edits the number of the personal meeting (PMI), opened from RCMyProfileFragment through
 * SimpleActivity.
 */
public class PMIEditFragment extends ZMDialogFragment implements View.OnClickListener {

	private EditText mEdtPMI;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.zm_pmi_edit, container, false);
		mEdtPMI = (EditText) v.findViewById(R.id.edtPMI);
		v.findViewById(R.id.btnSave).setOnClickListener(this);
		v.findViewById(R.id.btnBack).setOnClickListener(this);

		MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
		// A null helper and a missing PMI item both leave the field empty.
		MeetingInfoProtos.MeetingInfoProto meetingItem = helper == null ? null : helper.getPmiMeetingItem();
		if (meetingItem != null) {
			mEdtPMI.setText(String.valueOf(meetingItem.getMeetingNumber()));
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		// Any click that is not Save, such as Back, goes straight to finish without saving.
		if (v.getId() == R.id.btnSave && !savePMI()) {
			return;
		}
		Activity activity = getActivity();
		// getActivity() is null once the fragment is detached, and then there is nothing to
		// finish.
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Spaces are ignored; a number that does not parse is not saved and the page stays.
	 */
	private boolean savePMI() {
		long number;
		try {
			// All whitespace is removed before parsing: "987 6543 2101" becomes 98765432101. Text
			// such as "98x", an empty field, or a value beyond the long range throws
			// NumberFormatException.
			number = Long.parseLong(mEdtPMI.getText().toString().replaceAll("\\s", ""));
		} catch (NumberFormatException e) {
			return false;
		}
		MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
		// Without a helper the number is not stored, yet true is still returned and the page
		// closes.
		if (helper != null) {
			helper.editPmiMeetingNumber(number);
		}
		return true;
	}
}
