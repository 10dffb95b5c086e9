/*
 * Robolectric tests for the three registration steps, the forgot-password path and the expert
 * list, run against a local API server. Before each test the server starts, and the standard JVM
 * proxy properties send plain HTTP to it and HTTPS through its proxy port. The default HTTPS
 * socket factory is also swapped for one built from the server's SSL context, and all of this is
 * undone after each test. Results arrive through ZDataTask's main-thread callbacks, so checks on
 * them go through await.
 */
package com.gallavik.ggdoctor;

import static com.gallavik.ggdoctor.DoctorAppTest.await;
import static com.gallavik.ggdoctor.DoctorAppTest.open;
import static com.gallavik.ggdoctor.DoctorAppTest.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.ggdoctor.activity.ExperterListActivity;
import com.gallavik.ggdoctor.activity.account.RegisterStepOneActivity;
import com.gallavik.ggdoctor.activity.account.RegisterStepThreeActivity;
import com.gallavik.ggdoctor.activity.account.RegisterStepTwoActivity;
import com.hyphenate.chatuidemo.ui.LoginActivity;

import example.api.AppApiServer;

import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndExpertsTest {
    private AppApiServer api;
    /**
     * The default HTTPS socket factory found before the swap, restored in stopApi so later tests
     * see the usual one.
     */
    private SSLSocketFactory appSockets;

    @Before
    public void startApi() throws Exception {
        // The proxy settings below use the port read back through getPort after start, not the 0
        // passed here.
        api = new AppApiServer(0);
        api.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(api.getHttpsProxyPort()));
        appSockets = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(api.getSslContext().getSocketFactory());
    }

    @After
    public void stopApi() {
        // Clearing these keeps later tests from sending traffic to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(appSockets);
        api.stop();
    }

    static String notice(Activity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.mLyout);
        // Reads the newest notice: NiftyNotificationView appends each bar as the last child of its
        // container, here mLyout.
        return ((TextView) container.getChildAt(container.getChildCount() - 1)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void stepOneChecksThePhoneAndAsksTheApi() throws Exception {
        final RegisterStepOneActivity one = open(RegisterStepOneActivity.class);
        one.findViewById(R.id.btn_next).performClick();
        // An empty phone is rejected with a notice, before any request.
        assertEquals(one.getString(R.string.phone_isnot_null), notice(one));
        type(one, R.id.et_phone, "12345678901");
        one.findViewById(R.id.btn_next).performClick();
        // Eleven digits, but the second is 2, so the format check fails.
        assertEquals(one.getString(R.string.please_write_rightphone), notice(one));

        type(one, R.id.et_phone, "13800000000");
        one.findViewById(R.id.btn_next).performClick();
        // A valid, unregistered phone leads to step two once the server answers, with the phone
        // carried as an extra.
        await(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals(RegisterStepTwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals("13800000000", two.getStringExtra("phone"));

        // Once the server knows this phone, step one refuses it with a notice.
        api.addUser("13900000000", "secret", "13900000000", "王医生");
        type(one, R.id.et_phone, "13900000000");
        one.findViewById(R.id.btn_next).performClick();
        await(() -> one.getString(R.string.phone_is_registered).equals(notice(one)));

        System.setProperty("http.proxyPort", "1");
        one.findViewById(R.id.btn_next).performClick();
        await(() -> one.getString(R.string.param_error).equals(toast()));

        // With no network the error toast is checked at once, without await, so this check happens
        // before any request. The toast record is reset first so an earlier toast cannot match.
        setNetwork(false);
        ShadowToast.reset();
        one.findViewById(R.id.btn_next).performClick();
        assertEquals(one.getString(R.string.net_error), toast());
    }

    @Test
    public void stepOneInForgotModeGoesOnOnlyForARegisteredPhone() throws Exception {
        api.addUser("13900000000", "secret", "13900000000", "王医生");
        // type true selects the forgot-password path: only a registered phone may go on, and the
        // flag is passed to step two.
        Intent start = new Intent().putExtra("type", true);
        final RegisterStepOneActivity one = Robolectric.buildActivity(RegisterStepOneActivity.class, start).setup().get();
        type(one, R.id.et_phone, "13900000000");
        one.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals(RegisterStepTwoActivity.class.getName(), two.getComponent().getClassName());
        assertTrue(two.getBooleanExtra("type", false));

        type(one, R.id.et_phone, "13800000000");
        one.findViewById(R.id.btn_next).performClick();
        // This toast is literal text rather than a resource string, and no next screen is started.
        await(() -> "mobile is not registered".equals(toast()));
        assertEquals(null, shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void stepTwoHandsPhoneAndTypeOn() {
        Intent start = new Intent().putExtra("phone", "13800000000").putExtra("type", true);
        RegisterStepTwoActivity two = Robolectric.buildActivity(RegisterStepTwoActivity.class, start).setup().get();
        // Step two needs no server: the click starts step three at once with both extras copied.
        two.findViewById(R.id.btn_next).performClick();
        Intent three = shadowOf(two).getNextStartedActivity();
        assertEquals(RegisterStepThreeActivity.class.getName(), three.getComponent().getClassName());
        assertEquals("13800000000", three.getStringExtra("phone"));
        assertTrue(three.getBooleanExtra("type", false));
    }

    @Test
    public void stepThreeRegistersOrChangesThePassword() throws Exception {
        // the password goes over HTTPS alone: there is no plain HTTP route to the API
        System.clearProperty("http.proxyHost");
        Intent start = new Intent().putExtra("phone", "13700000000");
        final RegisterStepThreeActivity three = Robolectric.buildActivity(RegisterStepThreeActivity.class, start).setup().get();
        // Each row pairs a field with the notice shown while that field is still empty. The loop
        // clicks, checks the notice, then fills the field, so fields are checked in this order.
        int[][] steps = {{R.id.et_username, R.string.name_isnot_null}, {R.id.et_pwd, R.string.pwd_isnot_null},
                {R.id.et_re_pwd, R.string.please_repwd}};
        for (int[] step : steps) {
            three.findViewById(R.id.btn_next).performClick();
            assertEquals(three.getString(step[1]), notice(three));
            type(three, step[0], step[0] == R.id.et_username ? "王医生" : "123456");
        }
        // A repeat that differs from the password is caught before any request.
        type(three, R.id.et_re_pwd, "654321");
        three.findViewById(R.id.btn_next).performClick();
        assertEquals(three.getString(R.string.pwd_write_wrong), notice(three));

        type(three, R.id.et_re_pwd, "123456");
        three.findViewById(R.id.btn_next).performClick();
        await(() -> three.getString(R.string.register_success).equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        // The server stored exactly what was typed, both password and real name.
        assertEquals("123456", api.getUserField("13700000000", "password"));
        assertEquals("王医生", api.getUserField("13700000000", "realname"));

        // The phone is now registered, so a second attempt fails.
        three.findViewById(R.id.btn_next).performClick();
        await(() -> three.getString(R.string.register_fail).equals(toast()));

        // Same phone in forgot mode: no name is typed, and the password is changed instead of a
        // user being created.
        start.putExtra("type", true);
        final RegisterStepThreeActivity forget = Robolectric.buildActivity(RegisterStepThreeActivity.class, start).setup().get();
        type(forget, R.id.et_pwd, "abcdef");
        type(forget, R.id.et_re_pwd, "abcdef");
        forget.findViewById(R.id.btn_next).performClick();
        await(() -> forget.getString(R.string.update_success).equals(toast()));
        assertEquals("abcdef", api.getUserField("13700000000", "password"));
    }

    @Test
    public void expertsLoadOnOpening() throws Exception {
        final ExperterListActivity experts = open(ExperterListActivity.class);
        // Advances the main-looper clock 1.5 s so delayed work on it can run before waiting for
        // three experts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        final ListView list = (ListView) experts.findViewById(R.id.listview_expert);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_expert_name);
        // The first row shows the first expert's name from the server data.
        assertEquals("张建国", name.getText().toString());

        setNetwork(false);
        // A new list screen opened without a network reports net_error as a toast.
        open(ExperterListActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(experts.getString(R.string.net_error), toast());
    }
}
