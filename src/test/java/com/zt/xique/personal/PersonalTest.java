/*
 * Runs the personal-area screens under Robolectric against the stub server's Store, seeding it
 * directly and then checking both what the screens show and what the Store holds afterwards. Each
 * test seeds a user with newUser and adds orders, marks, coupons or score entries while holding
 * the Store's lock. It then builds an activity and uses waitFor until asynchronous loads reach the
 * expected text or row count. Screens started for a result are built from the caller's
 * still-queued intent, and their result is handed back with returnResult. List tests page through
 * the list by clicking its footer with loadMore.
 */
package com.zt.xique.personal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.MainActivity;
import com.zt.xique.view.classify.GoodsDetailsActivity;
import com.zt.xique.view.classify.MerchantHomepageActivity;
import com.zt.xique.view.clip.SculptureClipActivity;
import com.zt.xique.view.login.AlterPasswordActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.personal.AboutUsActivity;
import com.zt.xique.view.personal.AlterNameActivity;
import com.zt.xique.view.personal.MyAttentionActivity;
import com.zt.xique.view.personal.MyCollectActivity;
import com.zt.xique.view.personal.MyCouponActivity;
import com.zt.xique.view.personal.MyOrderActivity;
import com.zt.xique.view.personal.MyWalletActivity;
import com.zt.xique.view.personal.PersonalInfoActivity;
import com.zt.xique.view.personal.SetAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.Store;

import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static com.zt.xique.personal.OrdersTest.confirmDialog;
import static com.zt.xique.personal.OrdersTest.count;
import static com.zt.xique.personal.OrdersTest.order;
import static com.zt.xique.personal.OrdersTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Every test in this class reads and seeds this one Store.
     */
    private final Store store = server();

    @Test
    public void personalHomeShowsProfileBadgesAndMenu() {
        // Created before any activity is built, so the screens below show this user's data, as the
        // phone assertions expect.
        Store.User u = newUser("13920300011");
        // Two orders in status 2 and one in status 3; the assertions below expect them to be
        // counted under the tv_daifahuo and tv_daiqianshou badges respectively.
        order(u, 2);
        order(u, 2);
        order(u, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_personal_title).performClick();
        // The profile loads asynchronously, so wait for the phone before reading the other fields.
        waitFor(() -> u.phone.equals(text(main, R.id.personal_tel)));
        assertEquals(u.name, text(main, R.id.personal_name));
        assertEquals("2", badge(main, R.id.tv_daifahuo));
        assertEquals("1", badge(main, R.id.tv_daiqianshou));
        // A hidden badge reads as null in badge(), so this status has no orders to count.
        assertEquals(null, badge(main, R.id.tv_daizhufu));

        main.findViewById(R.id.tv_daiqianshou).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The order list is opened with this status filter passed as the type extra.
        assertEquals(4, orders.getIntExtra("type", 0));
        main.findViewById(R.id.personal_info).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rl_package).performClick();
        assertEquals(MyWalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutPersonalHomeLeadsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_personal_title).performClick();
        // Wait for the logged-out placeholder text before clicking, so the screen has finished
        // loading.
        waitFor(() -> "登录/注册".equals(text(main, R.id.personal_tel)));
        // Collections need a login, so a logged-out click starts LoginActivity instead.
        main.findViewById(R.id.ll_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // From here Robolectric only starts activities some installed app can handle, so the
        // customer-service intent fails and the app's toast is expected instead.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.rl_kefu).performClick();
        confirmDialog();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalInfoSavesEachFieldOnTheServer() throws IOException {
        Store.User u = newUser("13920300012");
        // Built after newUser, so its first load fetches that user's profile.
        PersonalInfoActivity act = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> u.phone.equals(text(act, R.id.info_tel)));

        act.findViewById(R.id.info_name_layout).performClick();
        // The intent is peeked, not taken, so it stays queued for returnResult to pick up later.
        AlterNameActivity alter = Robolectric.buildActivity(AlterNameActivity.class, shadowOf(act).peekNextStartedActivity()).setup().get();
        assertEquals(u.name, ((EditText) alter.findViewById(R.id.name)).getText().toString());
        ((EditText) alter.findViewById(R.id.name)).setText("小鹊");
        alter.findViewById(R.id.write).performClick();
        // The result has to reach PersonalInfoActivity before the new name is sent and shown.
        returnResult(act, alter);
        waitFor(() -> "小鹊".equals(text(act, R.id.info_name)));
        // The Store itself holds the new name, so the change went to the server and not only to
        // the label.
        assertEquals("小鹊", u.name);

        act.findViewById(R.id.info_gender_layout).performClick();
        // Item 1 of the gender list is expected to show as 女 and to be stored as sex code 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "女".equals(text(act, R.id.info_gender)));
        assertEquals("2", u.sex);

        act.findViewById(R.id.info_wedding_day_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 9 shows as 10 in the formatted text.
        date.updateDate(2026, 9, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2026-10-01".equals(text(act, R.id.info_wedding_day)));
        assertEquals("2026-10-01", u.wedDate);

        act.findViewById(R.id.info_wedding_address_layout).performClick();
        SetAddressActivity place = Robolectric.buildActivity(SetAddressActivity.class, shadowOf(act).peekNextStartedActivity()).setup().get();
        ((EditText) place.findViewById(R.id.et_get_address)).setText("上海市 黄浦区");
        place.findViewById(R.id.back).performClick();
        returnResult(act, place);
        waitFor(() -> "上海市 黄浦区".equals(text(act, R.id.info_wedding_address)));
        assertEquals("上海市 黄浦区", u.wedAddress);

        // The head-photo flow is expected to need mounted external storage, so the shadow is set
        // before the click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 80 by 80 PNG gives the pick-and-clip flow a real image to decode.
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        act.findViewById(R.id.info_head_layout).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with the temp file's Uri, which makes the screen start the clip
        // activity peeked below.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        SculptureClipActivity clip = Robolectric.buildActivity(SculptureClipActivity.class, shadowOf(act).peekNextStartedActivity()).setup().get();
        clip.findViewById(R.id.id_action_clip).performClick();
        // Clipping is asynchronous; the clip screen sets its result and finishes only when done.
        waitFor(clip::isFinishing);
        returnResult(act, clip);
        // The upload is done once the Store records a photo path under upload/.
        waitFor(() -> u.photo.startsWith("upload/"));
        byte[] sent = Files.readAllBytes(new File(shadowOf(clip).getResultIntent().getStringExtra("path")).toPath());
        // The clipped file named in the clip result's path extra must match, byte for byte, what
        // the server stored.
        assertArrayEquals(sent, store.pictures.get(u.photo));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        act.findViewById(R.id.info_password_layout).performClick();
        assertEquals(AlterPasswordActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen reads everything back from the server, so these checks prove the edits
        // were saved there.
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> "上海市 黄浦区".equals(text(again, R.id.info_wedding_address)));
        assertEquals("女", text(again, R.id.info_gender));
        assertEquals("2026-10-01", text(again, R.id.info_wedding_day));
    }

    @Test
    public void refusedNameIsShownAndNotApplied() {
        Store.User u = newUser("13920300013");
        PersonalInfoActivity act = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> u.name.equals(text(act, R.id.info_name)));
        act.findViewById(R.id.info_name_layout).performClick();
        AlterNameActivity alter = Robolectric.buildActivity(AlterNameActivity.class, shadowOf(act).peekNextStartedActivity()).setup().get();
        ((EditText) alter.findViewById(R.id.name)).setText("  ");
        alter.findViewById(R.id.write).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) alter.findViewById(R.id.name)).setText("一二三四五六七八九十一二三四五六七八九十一");
        alter.findViewById(R.id.write).performClick();
        // The refusal arrives as a toast after the result is handed back.
        returnResult(act, alter);
        waitFor(() -> "昵称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(u.name, text(act, R.id.info_name));
        // Still the default name newUser gave, so the refused value was never applied.
        assertEquals("喜鹊0013", u.name);
    }

    @Test
    public void collectionsListOpenAndCancel() {
        Store.User u = newUser("13920300014");
        // Type 0 marks a goods item and type 1 marks a package, going by the extras the clicks
        // below start with.
        mark(u, "0", "201");
        mark(u, "1", "901");
        MyCollectActivity act = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView list = act.findViewById(R.id.xlistview_my_collect);
        waitFor(() -> count(list) == 2);
        // Row 0 is the last mark added, the package, so newer marks are listed first.
        assertEquals("喜事全套礼包", text(row(list, 0), R.id.tv_my_collect_name));
        // List positions are one ahead of row(): position 2 is row 1, the goods item, and position
        // 1 below is row 0, the package.
        list.performItemClick(null, 2, 0);
        Intent goods = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("201", goods.getStringExtra("good_id"));
        list.performItemClick(null, 1, 0);
        assertEquals("901", shadowOf(act).getNextStartedActivity().getStringExtra("packageId"));

        row(list, 0).findViewById(R.id.tv_my_collect_guanzhu).performClick();
        // Canceling asks for confirmation first.
        confirmDialog();
        waitFor(() -> count(list) == 1);
        // Store.mark returns null once the mark is gone.
        assertEquals(null, store.mark(u.id, "1", "901"));
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAfterASecondPageListsTheFirstPageAgain() {
        Store.User u = newUser("13920300017");
        // Eleven marks, one more than a page holds, so loadMore has to fetch a second page holding
        // a single row.
        for (String id : new String[]{"101", "102", "103", "202", "203", "301", "302", "303", "401", "402", "201"}) {
            mark(u, "0", id);
        }
        ListView list = Robolectric.buildActivity(MyCollectActivity.class).setup().get().findViewById(R.id.xlistview_my_collect);
        waitFor(() -> count(list) == 10);
        loadMore(list);
        waitFor(() -> count(list) == 11);
        row(list, 0).findViewById(R.id.tv_my_collect_guanzhu).performClick();
        confirmDialog();
        waitFor(() -> count(list) == 10);
        // Row 0 was 201, the last mark added, and the server no longer holds it.
        assertEquals(null, store.mark(u.id, "0", "201"));
    }

    @Test
    public void followedShopsOpenAndUnfollow() {
        Store.User u = newUser("13920300015");
        mark(u, "shop", "2");
        mark(u, "shop", "4");
        MyAttentionActivity act = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ListView list = act.findViewById(R.id.xlistview_my_attention);
        waitFor(() -> count(list) == 2);
        // Row 0 is the shop followed last, shop 4, as the removal checked at the end shows.
        assertEquals("恒久珠宝", text(row(list, 0), R.id.tv_my_attention_name));
        // Position 2 is row 1, shop 2, with positions one ahead of row().
        list.performItemClick(null, 2, 0);
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(MerchantHomepageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shop_id"));

        row(list, 0).findViewById(R.id.tv_my_attention_guanzhu).performClick();
        confirmDialog();
        waitFor(() -> count(list) == 1);
        assertEquals(null, store.mark(u.id, "shop", "4"));
    }

    @Test
    public void unfollowAfterASecondPageListsTheFirstPageAgain() {
        Store.User u = newUser("13920300018");
        // four shops are all there are, so some are followed twice
        for (int i = 0; i < 11; i++) {
            // The shop ids cycle 1, 2, 3, 4, giving eleven marks, one more than a page.
            mark(u, "shop", String.valueOf(1 + i % 4));
        }
        ListView list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get().findViewById(R.id.xlistview_my_attention);
        waitFor(() -> count(list) == 10);
        loadMore(list);
        waitFor(() -> count(list) == 11);
        row(list, 0).findViewById(R.id.tv_my_attention_guanzhu).performClick();
        confirmDialog();
        // After the unfollow the list is expected to hold ten rows again.
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void myCouponsKeepEveryPageLoaded() {
        Store.User u = newUser("13920300019");
        // The Store is locked while its maps are filled, as every direct write to it in these
        // tests is.
        synchronized (store) {
            for (int i = 0; i < 21; i++) {
                Store.Coupon c = new Store.Coupon();
                c.id = store.nextId();
                c.shopId = "1";
                store.coupons.put(c.id, c);
                Store.UserCoupon mine = new Store.UserCoupon();
                mine.userId = u.id;
                mine.couponId = c.id;
                store.userCoupons.add(mine);
            }
        }
        ListView list = Robolectric.buildActivity(MyCouponActivity.class).setup().get().findViewById(R.id.xlistview_my_coupon);
        waitFor(() -> count(list) == 10);
        loadMore(list);
        waitFor(() -> count(list) == 20);
        loadMore(list);
        // Twenty-one coupons take three pages of ten, ten and one, each appended to the rows
        // already loaded.
        waitFor(() -> count(list) == 21);
    }

    @Test
    public void walletShowsPointsPageByPage() {
        Store.User u = newUser("13920300016");
        synchronized (store) {
            for (int i = 1; i <= 11; i++) {
                // Eleven entries of +5 give 55, and the -20 below brings the shown balance to 35.
                store.addScore(u, 5, "签到" + i);
            }
            store.addScore(u, -20, "兑换礼品");
        }
        MyWalletActivity act = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        ListView list = act.findViewById(R.id.xlv_My_wallet);
        waitFor(() -> count(list) == 10);
        assertEquals("35", text(act, R.id.tv_my_wallet_money));
        // Newest first: the deduction added last is row 0 and is shown with a long dash rather
        // than a minus sign.
        assertEquals("—20", text(row(list, 0), R.id.tv_my_wallet_price));
        assertEquals("+5", text(row(list, 1), R.id.tv_my_wallet_price));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content).performClick();
        // The second page appends the remaining two entries, so the oldest, the first check-in,
        // ends up in row 11.
        waitFor(() -> count(list) == 12);
        assertEquals("签到1", text(row(list, 11), R.id.tv_my_wallet_content));
    }

    /** Clicks the list's "load more" footer. */
    private static void loadMore(ListView list) {
        // The footer is the adapter's last item; getView builds it so its content view can be
        // clicked.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content).performClick();
    }

    /**
     * Adds a mark of the given type for the user under the Store's lock; the tests treat type 0 as
     * goods, 1 as a package and shop as a shop.
     */
    private void mark(Store.User u, String type, String id) {
        synchronized (store) {
            Store.Mark m = new Store.Mark();
            m.userId = u.id;
            m.type = type;
            m.targetId = id;
            store.marks.add(m);
        }
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    private static void returnResult(Activity from, Activity started) {
        // Takes the next intent that from started, which the caller left queued by only peeking at
        // it, and delivers the result code and intent the started screen set.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
    }

    /**
     * Reads the badge beside a menu entry, taken as the second child of the entry's parent;
     * returns null when it is not visible, so no count is shown.
     */
    private static String badge(Activity a, int id) {
        View b = ((ViewGroup) a.findViewById(id).getParent()).getChildAt(1);
        return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
