/*
 * Robolectric tests that go from the home screen into the meeting chat and the attendee list,
 * using the ConfMgr singleton as the meeting engine. ConfMgr is reset before each test. The
 * helpers click controls, advance the main looper, and read the latest AlertDialog or toast, so
 * each check sees the UI after queued work has run. Order matters: the looper must be idled after
 * menu choices and confirmations before dialogs, toasts or list counts are read.
 */
package com.belrozo.videobox;

import static com.belrozo.videobox.PairAndProfileTest.clickToPage;
import static com.gallavik.ggdoctor.DoctorAppTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.mainboard.Mainboard;
import com.hyphenate.chatuidemo.ui.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ChatAndAttendeesTest {
	/**
	 * These control ids come from the host app's R class, not from the meeting library's R.
	 */
	private static final int HOME_CHAT = com.gallavik.ggdoctor.R.id.btn_chat;
	private static final int HOME_ATTENDEES = com.gallavik.ggdoctor.R.id.btn_attendees;

	@Before
	public void newMeeting() {
		// ConfMgr is a singleton, so without this reset the attendees, roles and messages of one
		// test would reach the next.
		ConfMgr.getInstance().reset();
	}

	/** Sends a message (and an empty one) and gives the chat list's last row. */
	static String send(Activity chat, String message) {
		ListView list = (ListView) chat.findViewById(R.id.chatListView);
		((EditText) chat.findViewById(R.id.edtMessage)).setText("  ");
		chat.findViewById(R.id.btnSend).performClick();
		((EditText) chat.findViewById(R.id.edtMessage)).setText(message);
		chat.findViewById(R.id.btnSend).performClick();
		// getView with a null convertView builds a fresh row for the last position, which is the
		// newest message.
		return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
	}

	static void idle() {
		// One second of looper time runs the delayed replies the engine posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void meetingChatFromTheHome() {
		MainActivity home = open(MainActivity.class);
		home.findViewById(HOME_CHAT).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The page is built from the captured Intent, so it gets exactly the extras the home
		// screen set.
		Activity chat = Robolectric.buildActivity(ConfChatActivity.class, intent).setup().get();
		assertEquals("hello everyone", send(chat, "hello everyone"));
		// One message under "0", the everyone key, shows that the blank send was not stored.
		assertEquals(1, ConfMgr.getInstance().getChatMessages("0").size());

		Mainboard.getMainboard().release();
		// After the engine is released, a chat page built from the same Intent finishes during
		// setup.
		assertTrue(Robolectric.buildActivity(ConfChatActivity.class, intent).setup().get().isFinishing());
	}

	static ListView attendees() {
		// clickToPage also asserts that the attendee button opened SimpleActivity.
		Activity page = clickToPage(open(MainActivity.class), HOME_ATTENDEES).get();
		return (ListView) page.findViewById(R.id.attendeeListView);
	}

	/** Clicks the attendee and gives the menu dialog that follows, or null. */
	static AlertDialog clickAttendee(ListView list, int position) {
		// Reset first, so a dialog from an earlier click is not returned when no menu opens.
		ShadowAlertDialog.reset();
		// The position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void choose(AlertDialog menu, int item) {
		shadowOf(menu).clickOnItem(item);
		// Idle so that work posted by the chosen item runs before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String latestTitle() {
		// String.valueOf turns a missing title into "null" instead of throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void hostsMenuOnAnAttendee() {
		ConfMgr engine = ConfMgr.getInstance();
		// Three attendees, of whom only the first has a raised hand.
		engine.addAttendee("a1", "John Smith", true);
		engine.addAttendee("a2", "欧阳 王小明", false);
		engine.addAttendee("a3", "Ann", false);
		ListView list = attendees();
		// With the engine's default role for the local user, clicking an attendee opens no menu.
		assertNull(clickAttendee(list, 0));

		engine.setMyself(true, false);
		// The list is opened again so the page is built under the role just set.
		list = attendees();
		AlertDialog menu = clickAttendee(list, 0);
		View title = shadowOf(menu).getCustomTitleView();
		assertEquals("John Smith", ((TextView) title.findViewById(R.id.txtName)).getText().toString());
		assertEquals("JS", ((TextView) title.findViewById(R.id.txtAvatarInitials)).getText().toString());
		// The raised-hand attendee gets four items and the others three (checked below), so item 3
		// appears only for a raised hand and lowers it.
		assertEquals(4, shadowOf(menu).getAdapter().getCount());
		choose(menu, 3);
		assertFalse(engine.getAttendees().get(0).isHandRaised());
		// Item 2 opens a chat whose receiver, in the fragmentArgs bundle, is the attendee's jid.
		choose(clickAttendee(list, 0), 2);
		Intent chat = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals("a1", chat.getBundleExtra("fragmentArgs").getString("receiver"));

		assertEquals(3, shadowOf(clickAttendee(list, 1)).getAdapter().getCount());
		engine.setConfLocked(true);
		// With the meeting locked, item 0 on the second attendee first asks for confirmation.
		choose(clickAttendee(list, 1), 0);
		assertEquals(list.getContext().getString(R.string.zm_webinar_msg_change_role_on_meeting_locked), latestTitle());
		confirm();
		// the unlock event comes a round trip later; the promotion's result another one after it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The waiting dialog is checked by its fragment tag while the promotion is still pending.
		assertNotNull(((SimpleActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("FreshWaitingDialog"));
		idle();
		// The promoted attendee leaves the list, going from 3 rows to 2, and the toast names that
		// attendee.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(list.getContext().getString(R.string.zm_webinar_msg_user_will_rejoin_as_panelist, "欧阳 王小明"),
				ShadowToast.getTextOfLatestToast());

		engine.setParticipantLimit(1);
		// With a limit of 1, promotion fails with a dialog that quotes the limit, and the list
		// keeps both rows.
		choose(clickAttendee(list, 1), 0);
		idle();
		assertEquals(list.getContext().getString(R.string.zm_webinar_msg_failed_to_promote_max_panelists, 1), latestTitle());
		assertEquals(2, list.getAdapter().getCount());

		// Position 1 now holds the third attendee because the second was removed; item 1 plus
		// confirmation removes it from the engine.
		choose(clickAttendee(list, 1), 1);
		confirm();
		for (CmmUser attendee : engine.getAttendees()) {
			assertFalse("a3".equals(attendee.getJid()));
		}
	}

	@Test
	public void webinarChatWithAnAttendee() {
		// With this role the menu still offers item 2, the chat.
		ConfMgr.getInstance().setMyself(false, true);
		ConfMgr.getInstance().addAttendee("a1", "John Smith", false);
		ListView list = attendees();
		choose(clickAttendee(list, 0), 2);
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		// The Intent opens SimpleActivity hosting the attendee chat fragment.
		Activity chat = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
		assertEquals("hello John", send(chat, "hello John"));
		// Exactly one message under the jid "a1", so the blank send was dropped here too.
		assertEquals("[hello John]", ConfMgr.getInstance().getChatMessages("a1").toString());
	}
}
