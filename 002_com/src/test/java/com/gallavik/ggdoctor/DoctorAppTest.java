/*
 * Robolectric tests that drive the app's screens and check which activity each click starts, what
 * empty lists show and how a chosen skin colours title bars. The shared helpers build a fully
 * set-up activity, click a view and read the next started activity, poll until background results
 * reach the main thread, and switch the reported network on or off. RegisterAndExpertsTest reuses
 * open, await and setNetwork.
 */
package com.gallavik.ggdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.gallavik.ggdoctor.activity.NotificationActivity;
import com.gallavik.ggdoctor.activity.SkinChangeActivity;
import com.gallavik.ggdoctor.activity.SplashActivity;
import com.gallavik.ggdoctor.activity.account.LoginChooseActivity;
import com.gallavik.ggdoctor.activity.account.SetActivity;
import com.hyphenate.chatuidemo.ui.ContactListFragment;
import com.hyphenate.chatuidemo.ui.EaseContactListActivity;
import com.hyphenate.chatuidemo.ui.MainActivity;
import com.hyphenate.chatuidemo.ui.SettingsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorAppTest {

    /**
     * setup takes the activity through create, start and resume, so its views are ready.
     */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** 点击后启动的下一个界面 */
    static String clickOpens(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Idles the main looper so work posted by the click runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so repeated calls each read the next start;
        // if nothing started it returns null and getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** 等待后台请求的结果回到主线程 */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls 10 ms apart, about five seconds, each idling the main looper so that
        // results posted by ZDataTask's handler are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    public static void setNetwork(boolean connected) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo when true, no active network when false.
        shadowOf(cm).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    static int topbarColor(Activity activity) {
        // Assumes the top bar background is a plain ColorDrawable; any other drawable makes the
        // cast throw.
        return ((ColorDrawable) activity.findViewById(R.id.rl_topbar).getBackground()).getColor();
    }

    @Test
    public void splashOpensHomeAfterThreeSeconds() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        // Waits up to about two seconds for the splash screen to schedule its delayed task; a zero
        // next-task time means nothing is queued yet.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10);
        }
        // 2900 ms on the looper clock is just short of three seconds, so nothing has started yet;
        // the next 100 ms reach 3000 ms and MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensEachScreen() {
        MainActivity home = open(MainActivity.class);
        // clickOpens consumes each intent, so every assert checks only its own click.
        assertEquals(LoginChooseActivity.class.getName(), clickOpens(home, R.id.btn_login));
        assertEquals(NotificationActivity.class.getName(), clickOpens(home, R.id.btn_notification));
        assertEquals(SetActivity.class.getName(), clickOpens(home, R.id.btn_set));
        assertEquals(EaseContactListActivity.class.getName(), clickOpens(home, R.id.btn_contacts));
        assertEquals(com.gallavik.ggdoctor.activity.account.RegisterStepOneActivity.class.getName(), clickOpens(home, R.id.btn_register));
        assertEquals(com.gallavik.ggdoctor.activity.ExperterListActivity.class.getName(), clickOpens(home, R.id.btn_experts));
    }

    @Test
    public void loginChooseCancelGoesBack() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        choose.findViewById(R.id.iv_nav_cancel).performClick();
        assertTrue(choose.isFinishing());
    }

    @Test
    public void notificationsShowTheEmptyView() {
        NotificationActivity activity = open(NotificationActivity.class);
        View empty = activity.findViewById(R.id.emptyview);
        // The empty view is attached to the notification list, and with no notifications it stays
        // visible.
        assertEquals(empty, ((ListView) activity.findViewById(R.id.lv_notification)).getEmptyView());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("通知消息", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenSkinIsSavedAndColoursTitleBars() {
        SkinChangeActivity skins = open(SkinChangeActivity.class);
        int green = skins.getResources().getColor(R.color.title_color);
        int blue = skins.getResources().getColor(R.color.home_shop_blue);
        // Before any choice, the current-skin swatch and the top bar both use the default title
        // colour.
        assertEquals(green, ((ColorDrawable) skins.findViewById(R.id.view_now_skin).getBackground()).getColor());
        assertEquals(green, topbarColor(skins));
        ListView list = (ListView) skins.findViewById(R.id.listview_skin);
        assertEquals(4, list.getAdapter().getCount());
        // Clicks the skin at position 1, which the later asserts expect to be home_shop_blue.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Choosing a skin returns to the home screen and finishes the chooser.
        assertEquals(MainActivity.class.getName(), shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skins.isFinishing());
        // Newly opened screens show the new colour, so the choice outlives the chooser activity.
        assertEquals(blue, topbarColor(open(NotificationActivity.class)));
        assertEquals(blue, ((ColorDrawable) open(SkinChangeActivity.class).findViewById(R.id.view_now_skin).getBackground()).getColor());
    }

    @Test
    public void settingsHostTheFragmentThatOpensSkins() {
        SetActivity set = open(SetActivity.class);
        // SetActivity hosts SettingsFragment in fragment_container, and that fragment's skin row
        // starts SkinChangeActivity.
        assertTrue(set.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        assertEquals(SkinChangeActivity.class.getName(), clickOpens(set, R.id.tv_skin));
    }

    @Test
    public void contactsShowTheFragmentWithItsEmptyView() {
        FragmentActivity contacts = open(EaseContactListActivity.class);
        assertTrue(contacts.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ContactListFragment);
        // With no contacts, the fragment's empty view is visible.
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.contact_emptyview).getVisibility());
    }
}
