/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PTApp {
	private static final PTApp instance = new PTApp();

	private MeetingHelper mMeetingHelper;
	private int mLoginType;
	private PTAppProtos.ZoomAccount mSavedAccount;
	private PTUserProfile mProfile;
	/** meeting number -> its pairing code */
	final Map<Long, String> mPairingCodes = new HashMap<Long, String>();
	/** the meetings among them that take no pairing */
	final Set<Long> mNoPairingMeetings = new HashSet<Long>();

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
		mPairingCodes.put(meetingNumber, pairingCode);
		if (!pairingAllowed)
			mNoPairingMeetings.add(meetingNumber);
	}

	/** Forgets the user, the meetings and the UI listeners, as a restarted service would. */
	public void reset() {
		mLoginType = 0;
		mSavedAccount = null;
		mProfile = null;
		mMeetingHelper = null;
		mPairingCodes.clear();
		mNoPairingMeetings.clear();
		PTUI.getInstance().clear();
	}
}
