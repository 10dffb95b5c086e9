/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through ConfUI on the main thread.
 */
package com.belrozo.videobox.mainboard;

/** The engine's core; the meeting screens work only while it is initialized. */
public class Mainboard {
	private static final Mainboard instance = new Mainboard();
	private boolean mInitialized;

	public static Mainboard getMainboard() {
		return instance;
	}

	public void initialize() {
		mInitialized = true;
	}

	public void release() {
		mInitialized = false;
	}

	public boolean isInitialized() {
		return mInitialized;
	}
}
