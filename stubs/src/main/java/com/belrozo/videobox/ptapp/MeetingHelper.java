/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

/** The signed-in user's meetings. */
public class MeetingHelper {
	/** The service's answers come back after a network round trip, not within the request. */
	static final long ROUND_TRIP_MS = 200;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mPmiNumber;
	private boolean mAlwaysUsePMI;

	MeetingHelper(long pmiNumber) {
		mPmiNumber = pmiNumber;
	}

	/**
	 * Sends the pairing code; the result comes through PTUI.onParingCodeEvent: 0 when the code
	 * matches, 3001 for no such meeting, 3022 when the meeting takes no pairing, 3021 for a wrong code.
	 */
	public boolean sendMeetingParingCode(final long meetingNumber, String pairingCode, final boolean isMyMeeting) {
		PTApp ptApp = PTApp.getInstance();
		String code = ptApp.mPairingCodes.get(meetingNumber);
		final long error = code == null ? 3001
				: ptApp.mNoPairingMeetings.contains(meetingNumber) ? 3022
				: code.equals(pairingCode) ? 0 : 3021;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				PTUI.getInstance().dispatchParingCodeEvent(meetingNumber, error, isMyMeeting);
			}
		}, ROUND_TRIP_MS);
		return true;
	}

	/** The PMI meeting, or null when the user has none. */
	public MeetingInfoProtos.MeetingInfoProto getPmiMeetingItem() {
		return mPmiNumber == 0 ? null : new MeetingInfoProtos.MeetingInfoProto(mPmiNumber);
	}

	/** Gives the PMI meeting a new number; the meeting list is reported again through PTUI. */
	public void editPmiMeetingNumber(long pmiNumber) {
		mPmiNumber = pmiNumber;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				PTUI.getInstance().dispatchListMeetingResult(0);
			}
		}, ROUND_TRIP_MS);
	}

	public boolean alwaysUsePMI() {
		return mAlwaysUsePMI;
	}

	public void setAlwaysUsePMI(boolean alwaysUsePMI) {
		mAlwaysUsePMI = alwaysUsePMI;
	}
}
