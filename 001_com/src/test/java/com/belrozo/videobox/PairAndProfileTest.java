/*
 * Robolectric tests for the pairing page and the personal profile. Both are SimpleActivity pages
 * reached from host screens, and PTApp is reset before each test as the account engine.
 * clickToPage is shared with ChatAndAttendeesTest: it clicks a control, checks that the started
 * Intent targets SimpleActivity, and builds that page from the Intent. Pairing is driven through
 * the text fields and either the keyboard action or the Connect button; the looper is then idled
 * so the engine's reply and its dialog appear. The profile tests sign in with different account,
 * host key and PMI values and check which controls show and how the PMI is formatted.
 */
package com.belrozo.videobox;

import static com.gallavik.ggdoctor.DoctorAppTest.open;
import static com.gallavik.ggdoctor.DoctorAppTest.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.gallavik.ggdoctor.activity.account.SetActivity;
import com.hyphenate.chatuidemo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class PairAndProfileTest {
	/**
	 * One account object is reused for every sign-in that needs an account.
	 */
	private static final PTAppProtos.ZoomAccount ACCOUNT = new PTAppProtos.ZoomAccount("doctor");

	@Before
	public void resetEngine() {
		PTApp.getInstance().reset();
	}

	/** Clicks the control and opens the SimpleActivity page that it started. */
	public static ActivityController<SimpleActivity> clickToPage(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The Intent is explicit, so getComponent() names the target class.
		assertEquals(SimpleActivity.class.getName(), intent.getComponent().getClassName());
		// setup() drives the page through create, start and resume, so its views are ready to use.
		return Robolectric.buildActivity(SimpleActivity.class, intent).setup();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Fills the pairing page, connects, and gives the message of the dialog that follows. */
	static String pair(Activity page, String number, String code, boolean byKeyboard) {
		((EditText) page.findViewById(R.id.edtMeetingNumber)).setText(number);
		((EditText) page.findViewById(R.id.edtPairingCode)).setText(code);
		if (byKeyboard) {
			((EditText) page.findViewById(R.id.edtPairingCode)).onEditorAction(EditorInfo.IME_ACTION_GO);
		} else {
			page.findViewById(R.id.btnConnect).performClick();
		}
		// One second of looper time lets the simulated pairing reply arrive and show its dialog.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// null means no dialog was shown.
		return dialog == null ? null : String.valueOf(dialog.getMessage());
	}

	@Test
	public void pairingARoomSystem() {
		Activity page = clickToPage(open(MainActivity.class), com.gallavik.ggdoctor.R.id.btn_pair).get();
		View connect = page.findViewById(R.id.btnConnect);
		((EditText) page.findViewById(R.id.edtMeetingNumber)).setText("1234567890");
		((EditText) page.findViewById(R.id.edtPairingCode)).setText("12345");
		// These samples pin the Connect button's rule: a 10-digit number with a 5-character code
		// is disabled, 11 digits enable it, and a 4-character code disables it again.
		assertFalse(connect.isEnabled());
		((EditText) page.findViewById(R.id.edtMeetingNumber)).setText("12345678901");
		assertTrue(connect.isEnabled());
		((EditText) page.findViewById(R.id.edtPairingCode)).setText("1234");
		assertFalse(connect.isEnabled());

		// The keyboard GO action is used even though the button would be disabled for a
		// 3-character code. The result is the invalid-code dialog, read by its title.
		pair(page, "12345678901", "123", true);
		assertEquals(page.getString(R.string.zm_msg_pair_invalid_code),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		setNetwork(false);
		// With the network off, the disconnected alert appears before any meeting lookup.
		assertEquals(page.getString(R.string.zm_alert_network_disconnected), pair(page, "12345678901", "12345", false));
		setNetwork(true);
		// With the network back on but nothing registered, the meeting is reported as not
		// existing.
		assertEquals(page.getString(R.string.zm_msg_pair_error_meeting_not_exist), pair(page, "12345678901", "12345", false));

		PTApp.getInstance().signIn(100, ACCOUNT, "654321", 0);
		// The first meeting is registered with true and the second with false; only the second
		// gives the no-privilege result below.
		PTApp.getInstance().addPairingMeeting(12345678901L, "ABCDE", true);
		PTApp.getInstance().addPairingMeeting(22345678901L, "ABCDE", false);
		assertEquals(page.getString(R.string.zm_msg_pair_error_pairing_code_not_exist), pair(page, "12345678901", "ABCDX", false));
		assertEquals(page.getString(R.string.zm_msg_pair_error_meeting_not_exist), pair(page, "32345678901", "ABCDE", false));
		// The spaced number matches 22345678901, which shows that spaces are ignored when looking
		// up the meeting.
		assertEquals(page.getString(R.string.zm_msg_pair_error_pairing_no_privilege), pair(page, "223 4567 8901", "ABCDE", false));
		// None of the failures close the pairing page.
		assertFalse(page.isFinishing());

		((EditText) page.findViewById(R.id.edtMeetingNumber)).setText("12345678901");
		((EditText) page.findViewById(R.id.edtPairingCode)).setText("ABCDE");
		page.findViewById(R.id.btnConnect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After one idle the connecting dialog is present; after another second the page finishes
		// with RESULT_OK.
		assertNotNull(((SimpleActivity) page).getSupportFragmentManager().findFragmentByTag("ConnectingDialog"));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

		Activity cancelled = clickToPage(open(MainActivity.class), com.gallavik.ggdoctor.R.id.btn_pair).get();
		// Cancel closes the page without pairing.
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void myProfileShowsHostKeyAndPmi() {
		PTApp.getInstance().signIn(100, ACCOUNT, "654321", 12345678901L);
		Activity profile = clickToPage(open(SetActivity.class), com.gallavik.ggdoctor.R.id.tv_profile).get();
		assertEquals("654321", text(profile, R.id.txtUserHostKey));
		// The 11-digit PMI is shown in groups of 3, 4 and 4 digits.
		assertEquals("123 4567 8901", text(profile, R.id.txtSettingPMI));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.btnSettingPMI).getVisibility());

		android.widget.CheckedTextView usePmi = (android.widget.CheckedTextView) profile.findViewById(R.id.chkSettingUsePMI);
		// One click sets the always-use-PMI setting in the helper and checks the box.
		usePmi.performClick();
		assertTrue(PTApp.getInstance().getMeetingHelper().alwaysUsePMI());
		assertTrue(usePmi.isChecked());
		profile.findViewById(R.id.btnBack).performClick();
		assertTrue(profile.isFinishing());

		PTApp.getInstance().signIn(100, null, "654321", 12345678901L);
		Activity noAccount = clickToPage(open(SetActivity.class), com.gallavik.ggdoctor.R.id.tv_profile).get();
		// Without an account the PMI edit button is hidden.
		assertEquals(View.GONE, noAccount.findViewById(R.id.btnSettingPMI).getVisibility());

		PTApp.getInstance().signIn(100, ACCOUNT, "654321", 0);
		Activity noPmi = clickToPage(open(SetActivity.class), com.gallavik.ggdoctor.R.id.tv_profile).get();
		noPmi.findViewById(R.id.btnSettingPMI).performClick();
		// With a PMI of 0 the edit button starts no page.
		assertNull(shadowOf(noPmi).getNextStartedActivity());
	}

	@Test
	public void editedPmiShowsInTheProfileOnReturn() {
		PTApp.getInstance().signIn(0, null, "654321", 12345678901L);
		ActivityController<SimpleActivity> profile = clickToPage(open(SetActivity.class), com.gallavik.ggdoctor.R.id.tv_profile);
		Activity edit = clickToPage(profile.get(), R.id.btnSettingPMI).get();
		EditText pmi = (EditText) edit.findViewById(R.id.edtPMI);
		// The edit page shows the PMI unformatted, as plain digits.
		assertEquals("12345678901", pmi.getText().toString());
		pmi.setText("98x");
		edit.findViewById(R.id.btnSave).performClick();
		// A value that does not parse keeps the edit page open.
		assertFalse(edit.isFinishing());
		pmi.setText("98765432101");
		edit.findViewById(R.id.btnSave).performClick();
		assertTrue(edit.isFinishing());

		// Pausing and resuming the profile makes it show the saved PMI, formatted as on the
		// profile.
		profile.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals("987 6543 2101", text(profile.get(), R.id.txtSettingPMI));
	}
}
