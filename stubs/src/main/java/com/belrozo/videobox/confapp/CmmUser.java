/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through ConfUI on the main thread.
 */
package com.belrozo.videobox.confapp;

/** A user in the meeting: myself or an attendee. */
public class CmmUser {
	private final String mJid;
	private final String mScreenName;
	private final boolean mHost;
	private final boolean mCoHost;
	boolean mHandRaised;

	CmmUser(String jid, String screenName, boolean host, boolean coHost, boolean handRaised) {
		mJid = jid;
		mScreenName = screenName;
		mHost = host;
		mCoHost = coHost;
		mHandRaised = handRaised;
	}

	public String getJid() {
		return mJid;
	}

	public String getScreenName() {
		return mScreenName;
	}

	public boolean isHost() {
		return mHost;
	}

	public boolean isCoHost() {
		return mCoHost;
	}

	public boolean isHandRaised() {
		return mHandRaised;
	}
}
