/*
 * Stand-in for the meeting engine (a native client library and its meeting service), which cannot
 * run here. It keeps the state that a run or a test puts in through plain setters (the service's
 * side), answers from that state and the input, and sends its events through ConfUI on the main thread.
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The current meeting: my role, its lock, its attendees and panelists, and its chats. */
public class ConfMgr {
	public static final int CONF_EVENT_LOCK_STATUS_CHANGED = 3;
	public static final int CONF_EVENT_PROMOTE_PANELIST_RESULT = 81;
	public static final int CONF_CMD_UNLOCK = 45;
	public static final int ERROR_MAX_PANELISTS = 3035;
	/** The service's answers come back after a network round trip, not within the request. */
	static final long ROUND_TRIP_MS = 200;

	private static final ConfMgr instance = new ConfMgr();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final CmmConfContext mConfContext = new CmmConfContext();
	private final CmmConfStatus mConfStatus = new CmmConfStatus();
	private final ZoomRaiseHandInWebinar mRaiseHand = new ZoomRaiseHandInWebinar();
	final Map<String, CmmUser> mAttendees = new LinkedHashMap<String, CmmUser>();
	private final Map<String, List<String>> mChats = new HashMap<String, List<String>>();
	private CmmUser mMyself;
	private int mPanelistCount;

	private ConfMgr() {
		reset();
	}

	public static ConfMgr getInstance() {
		return instance;
	}

	public CmmConfContext getConfContext() {
		return mConfContext;
	}

	public CmmConfStatus getConfStatusObj() {
		return mConfStatus;
	}

	public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
		return mRaiseHand;
	}

	public CmmUser getMyself() {
		return mMyself;
	}

	public List<CmmUser> getAttendees() {
		return new ArrayList<CmmUser>(mAttendees.values());
	}

	/**
	 * False for an attendee who is not there. Otherwise the result follows as event 81: 0 when the
	 * attendee became a panelist (and left the attendees), 3035 when the panelists are at the limit.
	 */
	public boolean promotePanelist(String jid) {
		if (!mAttendees.containsKey(jid))
			return false;
		int result = mPanelistCount >= mConfContext.mParticipantLimit ? ERROR_MAX_PANELISTS : 0;
		if (result == 0) {
			mAttendees.remove(jid);
			mPanelistCount++;
		}
		sendConfStatusChanged(CONF_EVENT_PROMOTE_PANELIST_RESULT, result);
		return true;
	}

	/** Command 45 unlocks the meeting, reported as event 3. */
	public boolean handleConfCmd(int cmd) {
		if (cmd != CONF_CMD_UNLOCK)
			return false;
		mConfStatus.mLocked = false;
		sendConfStatusChanged(CONF_EVENT_LOCK_STATUS_CHANGED, 0);
		return true;
	}

	public boolean expelAttendee(String jid) {
		return mAttendees.remove(jid) != null;
	}

	/** Sends a chat message to a receiver ("0" for everyone, or an attendee's jid). */
	public boolean sendChatMessageTo(String receiver, String content) {
		getChatMessages(receiver).add(content);
		return true;
	}

	/** The messages of the chat with that receiver, oldest first. */
	public List<String> getChatMessages(String receiver) {
		List<String> messages = mChats.get(receiver);
		if (messages == null) {
			messages = new ArrayList<String>();
			mChats.put(receiver, messages);
		}
		return messages;
	}

	private void sendConfStatusChanged(final int event, final long data) {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				ConfUI.getInstance().dispatchConfStatusChanged(event, data);
			}
		}, ROUND_TRIP_MS);
	}

	// ---- the service's side ----

	public void setMyself(boolean host, boolean coHost) {
		mMyself = new CmmUser("myself", "myself", host, coHost, false);
	}

	public void setConfLocked(boolean locked) {
		mConfStatus.mLocked = locked;
	}

	public void setParticipantLimit(int limit) {
		mConfContext.mParticipantLimit = limit;
	}

	public void addAttendee(String jid, String name, boolean handRaised) {
		mAttendees.put(jid, new CmmUser(jid, name, false, false, handRaised));
	}

	/** A new meeting: a plain attendee myself, unlocked, a limit of 100 panelists, no one else, no chats. */
	public void reset() {
		setMyself(false, false);
		setConfLocked(false);
		setParticipantLimit(100);
		mPanelistCount = 0;
		mAttendees.clear();
		mChats.clear();
		ConfUI.getInstance().clear();
	}
}
