/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.Map;

public class PTApp {
	private static final PTApp instance = new PTApp();

	private MeetingHelper mMeetingHelper;
	private int mLoginType;
	private PTAppProtos.ZoomAccount mSavedAccount;
	private PTUserProfile mProfile;
	/** meeting number -> {pairing code, pairing allowed ("true"/"false")} */
	final Map<Long, String[]> mPairingMeetings = new HashMap<Long, String[]>();

	public static PTApp getInstance() {
		return instance;
	}

	/** Null while nobody is signed in. */
	public MeetingHelper getMeetingHelper() {
		return mMeetingHelper;
	}

	public int getPTLoginType() {
		return mLoginType;
	}

	public PTAppProtos.ZoomAccount getSavedZoomAccount() {
		return mSavedAccount;
	}

	public PTUserProfile getCurrentUserProfile() {
		return mProfile;
	}

	// ---- the service's side ----

	/** Signs a user in; a pmiNumber of 0 means the user has no PMI meeting. */
	public void signIn(int loginType, PTAppProtos.ZoomAccount savedAccount, String hostKey, long pmiNumber) {
		mLoginType = loginType;
		mSavedAccount = savedAccount;
		mProfile = new PTUserProfile(hostKey);
		mMeetingHelper = new MeetingHelper(pmiNumber);
	}

	/** A meeting that a room system can be paired with by its code. */
	public void addPairingMeeting(long meetingNumber, String pairingCode, boolean pairingAllowed) {
		mPairingMeetings.put(meetingNumber, new String[] {pairingCode, String.valueOf(pairingAllowed)});
	}

	/** Forgets the user, the meetings and the UI listeners, as a restarted service would. */
	public void reset() {
		mLoginType = 0;
		mSavedAccount = null;
		mProfile = null;
		mMeetingHelper = null;
		mPairingMeetings.clear();
		PTUI.getInstance().clear();
	}
}
