/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through ConfUI on the main thread.
 */
package com.belrozo.videobox.confapp;

public class ZoomRaiseHandInWebinar {
	/** Lowers the attendee's hand; false when there is no such attendee. */
	public boolean lowerHand(String jid) {
		CmmUser attendee = ConfMgr.getInstance().mAttendees.get(jid);
		if (attendee == null)
			return false;
		attendee.mHandRaised = false;
		return true;
	}
}
