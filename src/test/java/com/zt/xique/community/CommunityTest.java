/*
 * Robolectric tests that drive the community screens (activity centre, coupon centre, daily
 * sign-in and sign details) against the Store returned by server(), and check both what the screen
 * shows and what the Store holds. Each test creates a user with newUser when it needs one, reaches
 * a screen through the Screens helpers or by building the activity directly, and passes waitFor a
 * condition for each asynchronous result. Store fields are read and seeded inside synchronized
 * (store) blocks. Some tests build a screen and act on it while holding that lock, so the action
 * comes before the screen's first load is answered.
 */
package com.zt.xique.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.MainActivity;
import com.zt.xique.view.personal.MyCouponActivity;
import com.zt.xique.view.personal.SignDetailsActivity;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.xiquequan.ActivityCenterActivity;
import com.zt.xique.view.xiquequan.ActivityDetailsActivity;
import com.zt.xique.view.xiquequan.CouponActivity;
import com.zt.xique.view.xiquequan.SignRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static com.zt.xique.community.Screens.loadMore;
import static com.zt.xique.community.Screens.main;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.community.Screens.open;
import static com.zt.xique.community.Screens.pullDown;
import static com.zt.xique.community.Screens.row;
import static com.zt.xique.community.Screens.rowOf;
import static com.zt.xique.community.Screens.rows;
import static com.zt.xique.community.Screens.text;
import static com.zt.xique.community.Screens.xiquequan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * server() runs once per test, because JUnit creates a fresh instance for every test method.
     */
    private final Store store = server();

    @Test
    public void activityCentreSignUpThenListedAsMine() {
        Store.User u = newUser("13906400001");
        // The activity centre is built from the intent that xiquequan(1) started, not from a bare
        // intent.
        Intent intent = shadowOf(xiquequan(1)).getNextStartedActivity();
        ActivityController<ActivityCenterActivity> ctl = Robolectric.buildActivity(ActivityCenterActivity.class, intent).setup();
        // Page 0 of the centre's pager holds the list of all activities. Page 1, read further
        // down, holds the user's own sign-ups.
        ListView all = list(ctl.get(), 0);
        waitFor(() -> rows(all) >= 3);
        int i = rowOf(all, "婚博会免费门票", R.id.tv_activity_center_name);
        // The click position is one more than the data index from rowOf. For example, a match at i
        // = 2 is clicked as position 3.
        all.performItemClick(row(all, i), i + 1, 0);
        ActivityDetailsActivity details = open(ctl.get(), ActivityDetailsActivity.class);
        TextView button = details.findViewById(R.id.tv_activity_details_baoming);
        // The address text filling in shows that the details have arrived. Only after that is the
        // button's first label worth asserting.
        waitFor(() -> "活动地点：北京国际展览中心".equals(text(button.getRootView(), R.id.tv_activity_details_start_address)));
        assertEquals("报名", button.getText().toString());
        button.performClick();
        waitFor(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已报名", button.getText().toString());
        // The server side is checked too: promotion "1" must now list this user among those
        // joined.
        assertTrue(store.promotions.get("1").joined.contains(u.id));

        // Pausing and resuming the centre comes before switching to the second tab. The test
        // expects the user's list to show the new sign-up after this.
        ctl.pause().resume();
        ctl.get().findViewById(R.id.tv_activity_center_already_registered).performClick();
        ListView mine = list(ctl.get(), 1);
        waitFor(() -> rows(mine) == 1);
        assertEquals("已报名", text(row(mine, 0), R.id.tv_activity_center_sure));
    }

    @Test
    public void activityCentreListsStartAgainFromTheFirstPage() {
        Store.User u = newUser("13906400051");
        // Eight more promotions are added, and the user joins every promotion. Together with the
        // at least three that already exist, both lists then exceed the first page of 10.
        synchronized (store) {
            for (int i = 0; i < 8; i++) {
                Store.Promotion p = new Store.Promotion();
                p.id = store.nextId();
                p.title = "婚礼沙龙" + i;
                p.content = "沙龙";
                p.cover = "promotion/1.jpg";
                p.address = "北京";
                p.maxPeople = 100;
                // The deadline is 86400000 ms, one day, after now, and the start date equals it.
                p.deadline = System.currentTimeMillis() + 86400000L;
                p.startDate = p.deadline;
                store.promotions.put(p.id, p);
            }
            for (Store.Promotion p : store.promotions.values()) {
                p.joined.add(u.id);
            }
        }
        Intent intent = shadowOf(xiquequan(1)).getNextStartedActivity();
        ActivityController<ActivityCenterActivity> ctl = Robolectric.buildActivity(ActivityCenterActivity.class, intent).setup();
        ListView all = list(ctl.get(), 0);
        ListView mine = list(ctl.get(), 1);
        waitFor(() -> rows(all) == 10 && rows(mine) == 10);
        loadMore(all);
        waitFor(() -> rows(all) > 10);
        // A refresh counts as done when the list has a new adapter object. After that only the
        // first page of 10 rows should remain.
        Object paged = all.getAdapter();
        pullDown(all);
        waitFor(() -> all.getAdapter() != paged);
        assertEquals(10, rows(all));

        loadMore(all);
        loadMore(mine);
        // One more page brings the user's list to exactly 11 rows, so the store holds 11
        // promotions in all.
        waitFor(() -> rows(all) > 10 && rows(mine) == 11);
        Object allPaged = all.getAdapter();
        Object minePaged = mine.getAdapter();
        // A resume must reset both lists to their first page, not keep the loaded second pages.
        ctl.pause().resume();
        waitFor(() -> all.getAdapter() != allPaged && mine.getAdapter() != minePaged);
        assertEquals(10, rows(all));
        assertEquals(10, rows(mine));
    }

    @Test
    public void couponCentreReceiveThenMyCouponsDelete() {
        Store.User u = newUser("13906400003");
        // main(...) returns a MainActivity for the given title id; this one holds the coupon
        // entry.
        MainActivity main = main(R.id.home_xiquequan_title);
        main.findViewById(R.id.rl_xiqueqquan_coupon).performClick();
        ListView list = open(main, CouponActivity.class).findViewById(R.id.xlistview_coupon);
        waitFor(() -> rows(list) > 0);
        int i = rowOf(list, "甜蜜喜事铺", R.id.tv_coupon_shop_name);
        int left;
        synchronized (store) {
            // The expected count is read under the lock as totalNum minus received. For example,
            // 50 total with 3 received shows 剩余47张, and after this user receives one it shows
            // 剩余46张.
            left = store.coupons.get("2").totalNum - store.coupons.get("2").received;
        }
        assertEquals("剩余" + left + "张", text(row(list, i), R.id.tv_coupon_list));
        row(list, i).findViewById(R.id.tv_coupon_receive).performClick();
        waitFor(() -> "领取成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The same row is re-read, so the label and the remaining count must update in place.
        assertEquals("已领取", text(row(list, i), R.id.tv_coupon_receive));
        assertEquals("剩余" + (left - 1) + "张", text(row(list, i), R.id.tv_coupon_list));
        assertTrue(owns(u, "2"));

        MainActivity personal = main(R.id.home_personal_title);
        personal.findViewById(R.id.rl_youhuiquan).performClick();
        ListView mine = open(personal, MyCouponActivity.class).findViewById(R.id.xlistview_my_coupon);
        // A new user should own only the coupon just received.
        waitFor(() -> rows(mine) == 1);
        assertEquals("订单满199.00使用", text(row(mine, 0), R.id.tv_my_coupon_use_can_use));
        row(mine, 0).findViewById(R.id.tv_my_coupon_delete).performClick();
        // Deleting needs confirming in the dialog that appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        // The toast alone is not enough; the row must also leave the list.
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && rows(mine) == 0);
        assertFalse(owns(u, "2"));
    }

    @Test
    public void couponCentrePullToRefreshBeforeTheListArrives() {
        ListView list;
        // the stand-in server answers only once the store is released
        synchronized (store) {
            list = Robolectric.buildActivity(CouponActivity.class).setup().get().findViewById(R.id.xlistview_coupon);
            // The pull-down is issued before the first list load can complete. The list must still
            // fill once the lock is released.
            pullDown(list);
        }
        waitFor(() -> rows(list) > 0);
    }

    @Test
    public void dailySignInOnceThenAlreadySignedAndRules() {
        Store.User u = newUser("13906400004");
        // Opening with 2 signs the user in for the day straight away, which shows a
        // MessageInfoDialog with 签到成功！.
        MainActivity main = xiquequan(2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageInfoDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("签到成功！", text(first.getWindow().getDecorView(), R.id.dialog_message));
        // One sign-in leaves the new user's score at 5, and the repeat below must not change it.
        assertEquals(5, u.score);
        first.findViewById(R.id.action_cancel).performClick();

        GridView grid = main.findViewById(R.id.mgv_xiquequan);
        // Grid cell 2 is tapped with a null view to trigger sign-in a second time.
        grid.performItemClick(null, 2, 2);
        // The wait must skip the first dialog, which is still the latest until the new one is
        // shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageInfoDialog && ShadowDialog.getLatestDialog() != first);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("今天已经签到过了", text(again.getWindow().getDecorView(), R.id.dialog_message));
        assertEquals(5, u.score);
        // OK on the already-signed dialog leads to the rules screen.
        again.findViewById(R.id.action_ok).performClick();
        SignRuleActivity rules = open(main, SignRuleActivity.class);
        assertEquals("签到规则", text(rules.getWindow().getDecorView(), R.id.page_title_view));
    }

    @Test
    public void signInLoggedOutShowsServerReason() {
        // No newUser call here, so the sign-in is refused. The server's reason appears as a toast
        // and no MessageInfoDialog is shown.
        xiquequan(2);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageInfoDialog);
    }

    @Test
    public void signDetailsListsPointsOfThisUser() {
        Store.User u = newUser("13906400005");
        synchronized (store) {
            // Two sign records worth 5 and 6 points, each placed (7 - points) days before now. The
            // 5-point record is 2 days old and the 6-point record 1 day old, so the 6-point one is
            // the newer.
            for (int points = 5; points <= 6; points++) {
                Store.Sign s = new Store.Sign();
                s.userId = u.id;
                s.day = "2024-01-0" + points;
                s.points = points;
                s.time = System.currentTimeMillis() - (7 - points) * 86400000L;
                store.signs.add(s);
            }
        }
        MainActivity personal = main(R.id.home_personal_title);
        personal.findViewById(R.id.ll_qiandao).performClick();
        SignDetailsActivity act = open(personal, SignDetailsActivity.class);
        ListView list = act.findViewById(R.id.xlistview_sign_details);
        waitFor(() -> rows(list) == 2);
        assertEquals("已签到2天", text(act.getWindow().getDecorView(), R.id.tv_sign_days));
        // Row 0 is the newer 6-point record and row 1 the older 5-point one, so the list is newest
        // first.
        assertEquals("+6", text(row(list, 0), R.id.tv_sign_details_gold));
        assertEquals("签到送5个金币", text(row(list, 1), R.id.tv_sign_details_content));
    }

    @Test
    public void signDetailsCountEveryDayAndAReturnListsEachOnce() {
        Store.User u = newUser("13906400006");
        synchronized (store) {
            // Twelve 5-point records, with day d placed (13 - d) days ago. Day 1 is 12 days back
            // and day 12 one day back.
            for (int day = 1; day <= 12; day++) {
                Store.Sign s = new Store.Sign();
                s.userId = u.id;
                s.day = "2024-02-" + day;
                s.points = 5;
                s.time = System.currentTimeMillis() - (13 - day) * 86400000L;
                store.signs.add(s);
            }
        }
        ActivityController<SignDetailsActivity> ctl = Robolectric.buildActivity(SignDetailsActivity.class).setup();
        ListView list = ctl.get().findViewById(R.id.xlistview_sign_details);
        waitFor(() -> rows(list) == 10);
        // Only 10 rows are listed, yet the header counts all 12 days.
        assertEquals("已签到12天", text(ctl.get().getWindow().getDecorView(), R.id.tv_sign_days));
        // The footer is taken from the adapter's last position through getView and clicked, which
        // loads the second page of 2.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.widget_pull_footer_content).performClick();
        waitFor(() -> rows(list) == 12);
        ctl.pause().stop().restart().resume();
        // A full stop and restart must reload only the first 10 rows, with none listed twice.
        waitFor(() -> rows(list) == 10);
    }

    /**
     * Looks up the pager page's fragment through the adapter and finds its list. getItem must
     * return a fragment whose view already exists, or getView() returns null.
     */
    private static ListView list(ActivityCenterActivity centre, int page) {
        ViewPager pager = centre.findViewById(R.id.viewPager_activity_center);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.xlv_activity_center);
    }

    /**
     * Returns true when any UserCoupon links this user to the coupon id. The list is scanned under
     * the store lock.
     */
    private boolean owns(Store.User u, String couponId) {
        synchronized (store) {
            for (Store.UserCoupon uc : store.userCoupons) {
                if (uc.userId.equals(u.id) && uc.couponId.equals(couponId)) {
                    return true;
                }
            }
            return false;
        }
    }
}
