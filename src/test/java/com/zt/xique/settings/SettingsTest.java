/*
 * Runs the message list, push receiver, settings, feedback, location and about screens under
 * Robolectric against the stub Store, with logins done by TestSupport.logIn. Activities are driven
 * with clicks and synthetic touch drags on the message list. waitFor and settle are used while
 * requests finish, and the main looper is idled where a broadcast or a debounced dialog button has
 * to be processed. The shared preferences file xique_info is read and written to check the
 * unread-message count and the stored token. System properties are changed only inside try/finally
 * blocks, so later tests see the values they started with.
 */
package com.zt.xique.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.home.MessageActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.personal.AboutUsActivity;
import com.zt.xique.view.personal.SetAddressActivity;
import com.zt.xique.view.personal.SettingActivity;
import com.zt.xique.view.personal.SuggestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;

import stubserver.Store;

import static com.zt.xique.TestSupport.logIn;
import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.settle;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Store store = server();

    @Test
    public void messagesPageByPageAndBadgeCleared() {
        // Built by hand rather than with newUser, so no login happens yet and the screen first
        // shows its logged-out state.
        Store.User u = new Store.User();
        synchronized (store) {
            u.id = store.nextId();
            u.phone = "13906200001";
            u.password = "abc123";
            store.users.put(u.id, u);
            for (int i = 1; i <= 12; i++) {
                // Odd messages get type 1 and even ones a null type; message 12 is null and is
                // expected to be labelled 系统消息.
                store.message(u.id, i % 2 == 0 ? null : "1", "消息" + i);
            }
        }
        // Starts with a nonzero unread count, so the reset to zero on opening the screen can be
        // seen.
        prefs().edit().putInt("messageCount", 3).commit();
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        Activity act = c.get();
        assertEquals(0, prefs().getInt("messageCount", -1));
        waitFor(() -> act.findViewById(R.id.not_login_layout).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.message_login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        logIn("13906200001");
        // Cycling through stop and restart makes the screen load again now that the user is logged
        // in.
        c.pause().stop().restart().resume();
        // Twelve messages fill a first page of ten, newest first.
        waitFor(() -> rows(act) == 10);
        assertEquals("消息12", content(act, 0));
        assertEquals("系统消息", ((TextView) messages(act).getView(0, null, null).findViewById(R.id.message_type)).getText().toString());
        assertEquals(View.VISIBLE, footer(act).getVisibility());
        footer(act).performClick();
        waitFor(() -> rows(act) == 12);
        // The footer hides once the second page of two ends the list.
        assertEquals(View.GONE, footer(act).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.not_login_layout).getVisibility());
        // A downward drag asks for the first page again.
        pull(act, 300);
        // a row still on screen while the first page is asked for again
        tap(act, 3);
        waitFor(() -> rows(act) == 10);
        // The refresh replaces the two pages with the first one, so the footer is offered again.
        assertEquals(View.VISIBLE, footer(act).getVisibility());

        // New data arrives while the screen is stopped and must show up on restart.
        c.pause().stop();
        synchronized (store) {
            store.message(u.id, null, "消息13");
        }
        c.restart().resume();
        waitFor(() -> "消息13".equals(content(act, 0)));
        // Reloading keeps the page size: the new message tops a list of ten rather than growing
        // it.
        assertEquals(10, rows(act));
    }

    @Test
    public void pullUpAfterAFailedFirstPageAsksForNothing() throws IOException {
        logIn("13800000002");
        String port = System.getProperty("http.proxyPort");
        // The socket is bound and then closed when this block ends, so its port has nothing
        // listening and requests routed through it are expected to fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Activity act;
        try {
            act = Robolectric.buildActivity(MessageActivity.class).setup().get();
            settle();
        } finally {
            // The proxy port is restored at once, so only the first load fails.
            System.setProperty("http.proxyPort", port);
        }
        // An upward drag would load more; with no first page loaded it must not send anything.
        pull(act, -300);
        settle();
        // Minus one means the list still has no adapter, so nothing was loaded by the drag.
        assertEquals(-1, rows(act));
        pull(act, 300);
        // A pull-down refresh retries the first page, and once it loads the list has an adapter.
        waitFor(() -> rows(act) >= 0);
    }

    private static String content(Activity act, int row) {
        // Builds a fresh row view from the unwrapped adapter, so row numbers skip the list's
        // header.
        return ((TextView) messages(act).getView(row, null, null).findViewById(R.id.message_content)).getText().toString();
    }

    @Test
    public void receivedPushCountsAndOpenedPushStartsMessages() {
        Context app = GlobalVar.getInstance();
        // Both broadcasts are limited to the app's own package; idling the main looper delivers
        // each one before its checks.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs().getInt("messageCount", 0));
        // A received notification only raises the count and starts nothing.
        assertEquals(null, shadowOf(GlobalVar.getInstance()).peekNextStartedActivity());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs().getInt("messageCount", 0));
        Intent started = shadowOf(GlobalVar.getInstance()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from the application context, not an activity, which on Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void settingsCacheUpdateCallAndLogout() throws IOException {
        logIn("13800000001");
        File cached = new File(GlobalVar.getInstance().getCacheDir(), "pic.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes show as 2.00KB, the size divided by 1024 to two places.
            out.write(new byte[2048]);
        }
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0", text(act, R.id.tv_version));
        assertEquals("2.00KB", text(act, R.id.tv_clear_cache));
        act.findViewById(R.id.ll_clear_cache).performClick();
        assertEquals("0.00KB", text(act, R.id.tv_clear_cache));
        assertFalse(cached.exists());

        act.findViewById(R.id.check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：1.1", ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        ok(update);
        // The download id is read back from the downloadplato prefs under key plato, so the queued
        // request can be looked up.
        long id = act.getSharedPreferences("downloadplato", 0).getLong("plato", -1);
        DownloadManager dm = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://shop.example/download/xique_1.1.apk",
                shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

        act.findViewById(R.id.setting_call).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:40012341234", dial.getDataString());

        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_setting_logout).getVisibility());
        act.findViewById(R.id.tv_setting_logout).performClick();
        ok(ShadowDialog.getLatestDialog());
        assertTrue(act.isFinishing());
        // Logging out removes the stored token as well as finishing the screen.
        assertFalse(prefs().contains("token"));
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackLocationAndAbout() {
        logIn("13800000002");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_suggestions).performClick();
        Activity suggest = Robolectric.buildActivity(SuggestionsActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        suggest.findViewById(R.id.write).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix makes the text unique, so the last stored feedback entry can be
        // matched to this run.
        String content = "希望增加婚礼策划 " + System.nanoTime();
        ((EditText) suggest.findViewById(R.id.suggestion_content)).setText(content);
        suggest.findViewById(R.id.write).performClick();
        waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            assertEquals(content, store.feedback.get(store.feedback.size() - 1).content);
        }

        setting.findViewById(R.id.ll_setting_address).performClick();
        Activity address = Robolectric.buildActivity(SetAddressActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The stub location provider reports these values; they are cleared in finally so later
        // tests do not see them.
        System.setProperty("stub.location.province", "广东省");
        System.setProperty("stub.location.city", "深圳市");
        try {
            address.findViewById(R.id.tv_set_address_location).performClick();
            // The address field shows province and city joined by a space.
            waitFor(() -> "广东省 深圳市".equals(text(address, R.id.et_get_address)));
        } finally {
            System.clearProperty("stub.location.province");
            System.clearProperty("stub.location.city");
        }

        IntentUtils.startAboutUsActivity(setting);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", text(about, R.id.page_title_view));
        assertEquals("V1.0", text(about, R.id.about_version));
    }

    @Test
    public void loggedOutSettingsOfferLogin() {
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout entry is hidden while nobody is logged in.
        assertEquals(View.GONE, act.findViewById(R.id.tv_setting_logout).getVisibility());
        act.findViewById(R.id.setting_suggestions).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还没有登录哦!", ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        ok(ask);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Dialog buttons debounce until the main looper runs: let it run before and after the click. */
    private static void ok(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.action_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(Activity act) {
        // Returns minus one while the list has no adapter, which is distinct from an empty list.
        return messages(act) == null ? -1 : messages(act).getCount();
    }

    private static ListAdapter messages(Activity act) {
        ListAdapter a = ((ListView) act.findViewById(R.id.message_listview)).getAdapter();
        // Unwraps the header and footer wrapper so counts and positions cover messages only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Drags the message list by dy as a finger does (down to refresh, up to load more) and lets go. */
    private static void pull(Activity act, float dy) {
        ListView list = act.findViewById(R.id.message_listview);
        long t = SystemClock.uptimeMillis();
        // A downward drag starts near the top and an upward one lower down, so both stay over the
        // list.
        float y = dy > 0 ? 10 : 400;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves of a fifth of dy each, so the list tracks the drag the way it would a
            // finger.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Taps the message list's child view i where it was last laid out. */
    private static void tap(Activity act, int i) {
        ListView list = act.findViewById(R.id.message_listview);
        // One pixel below the child's top lands inside that row.
        float y = list.getChildAt(i).getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The list's "load more" footer. */
    private static View footer(Activity act) {
        ListView list = (ListView) act.findViewById(R.id.message_listview);
        // Uses the wrapped adapter, whose last item is the footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content);
    }

    private static SharedPreferences prefs() {
        return GlobalVar.getInstance().getSharedPreferences("xique_info", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
