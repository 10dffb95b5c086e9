/*
 * Reuses the meeting chat screen for a chat with one webinar attendee. The attendee's jid is the
 * receiver key, and the page opens in SimpleActivity with a slide. Nothing is opened when the
 * activity or the attendee is null.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.WebinarAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The chat with one webinar attendee, on the meeting chat's screen.
 */
public class WebinarChatFragment extends ConfChatFragment {

	public static void showAsActivity(ZMActivity parentActivity, int requestCode, WebinarAttendeeItem attendee) {
		if (parentActivity != null && attendee != null) {
			Bundle args = new Bundle();
			// Messages sent here are stored under the jid, which is the key that
			// ConfMgr.getChatMessages must be given to read them back.
			args.putString(ARG_RECEIVER, attendee.jid);
			SimpleActivity.show(parentActivity, WebinarChatFragment.class.getName(), args, requestCode, false,
					SimpleActivity.ANIM_SLIDE);
		}
	}
}
