/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

public class MeetingInfoProtos {
	public static final class MeetingInfoProto {
		private final long mMeetingNumber;

		MeetingInfoProto(long meetingNumber) {
			mMeetingNumber = meetingNumber;
		}

		public long getMeetingNumber() {
			return mMeetingNumber;
		}
	}
}
