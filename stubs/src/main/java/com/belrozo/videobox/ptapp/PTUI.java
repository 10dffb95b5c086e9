/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through PTUI on the main thread.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

/** The engine's events, handed to the registered listeners on the main thread. */
public class PTUI {
	private static final PTUI instance = new PTUI();
	private final List<IParingCodeListener> mParingCodeListeners = new ArrayList<IParingCodeListener>();
	private final List<IMeetingMgrListener> mMeetingMgrListeners = new ArrayList<IMeetingMgrListener>();

	public interface IParingCodeListener {
		void onParingCodeEvent(long meetingID, long errorCode, boolean isMyMeeting);
	}

	public interface IMeetingMgrListener {
		void onListMeetingResult(int result);
	}

	public static class SimpleMeetingMgrListener implements IMeetingMgrListener {
		public void onListMeetingResult(int result) {
		}
	}

	public static PTUI getInstance() {
		return instance;
	}

	public void addParingCodeListener(IParingCodeListener listener) {
		mParingCodeListeners.add(listener);
	}

	public void removeParingCodeListener(IParingCodeListener listener) {
		mParingCodeListeners.remove(listener);
	}

	public void addMeetingMgrListener(IMeetingMgrListener listener) {
		mMeetingMgrListeners.add(listener);
	}

	public void removeMeetingMgrListener(IMeetingMgrListener listener) {
		mMeetingMgrListeners.remove(listener);
	}

	void dispatchParingCodeEvent(long meetingID, long errorCode, boolean isMyMeeting) {
		for (IParingCodeListener listener : new ArrayList<IParingCodeListener>(mParingCodeListeners))
			listener.onParingCodeEvent(meetingID, errorCode, isMyMeeting);
	}

	void dispatchListMeetingResult(int result) {
		for (IMeetingMgrListener listener : new ArrayList<IMeetingMgrListener>(mMeetingMgrListeners))
			listener.onListMeetingResult(result);
	}

	void clear() {
		mParingCodeListeners.clear();
		mMeetingMgrListeners.clear();
	}
}
