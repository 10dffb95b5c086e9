/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

public class PTUserProfile {
	private final String mHostKey;

	PTUserProfile(String hostKey) {
		mHostKey = hostKey;
	}

	public String getUserHostKey() {
		return mHostKey;
	}
}
