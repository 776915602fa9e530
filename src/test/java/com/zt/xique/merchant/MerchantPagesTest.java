/*
 * Robolectric tests cover the merchant homepage against the Store from server(): following a shop,
 * the goods tabs and the price order, page loading by pulling up, claiming coupons, and the
 * category, details and picture screens it opens. Tests open screens through open, which points
 * any intent at the wanted class, or through shop, which also waits until the shop name is shown.
 * pullUp scrolls a pull-to-refresh list to its end and sends a finger drag to ask for the next
 * page; prices, text and claimFirst read or act on the rows. The store is changed inside
 * synchronized(store) blocks, and follows reads shop marks from it.
 */
package com.zt.xique.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.classify.GoodsDetailsActivity;
import com.zt.xique.view.classify.GoodsListActivity;
import com.zt.xique.view.classify.MerchantHomeFootActivity;
import com.zt.xique.view.classify.MerchantHomepageActivity;
import com.zt.xique.view.classify.ShopClassifyActivity;
import com.zt.xique.view.classify.ShopCouponActivity;
import com.zt.xique.view.classify.ShopDetailsActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.widget.MyGridView;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshBase;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshGridView;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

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
public class MerchantPagesTest {
    private final Store store = server();

    /**
     * setClass points the intent at cls, so a bare intent or one taken from a started activity
     * opens that class.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static Activity shop(String shopId) {
        Activity home = open(MerchantHomepageActivity.class, new Intent().putExtra("shop_id", shopId));
        // Waits until the shop name shows, meaning the shop's data has arrived.
        waitFor(() -> text(home, R.id.tv_merchant_name).length() > 0);
        return home;
    }

    /** The price of each row of a goods grid. */
    private static List<String> prices(AdapterView<?> grid) {
        List<String> out = new ArrayList<>();
        // Reads through the adapter so rows off screen count; a missing adapter gives an empty
        // list.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            out.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_goods_list_count));
        }
        return out;
    }

    /** Scrolls the list to its end, then drags it up past the bottom, as a finger does (on past its short top), and lets go. */
    private static void pullUp(PullToRefreshBase<? extends AbsListView> v) {
        AbsListView list = v.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() - 1;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40},
                {MotionEvent.ACTION_MOVE, y - 41}, {MotionEvent.ACTION_MOVE, y - 400}, {MotionEvent.ACTION_UP, y - 400}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], v.getWidth() / 2f, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private boolean follows(String userId, String shopId) {
        synchronized (store) {
            // A follow is a mark of type "shop" for that user and shop.
            return store.marks.stream().anyMatch(m -> m.userId.equals(userId) && m.type.equals("shop") && m.targetId.equals(shopId));
        }
    }

    /** Claims row 0 of a coupon list (header rows skipped) and waits for the reply. */
    private static void claimFirst(ListView list) {
        // Waits for a row beyond the header rows, then taps its claim button on the first coupon
        // row.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.tv_merchant_home_three_fragment_use).performClick();
        settle();
    }

    @Test
    public void followAndUnfollowAShopFromItsHomepage() {
        logIn("13800000002");
        synchronized (store) {
            // Removes any follow of shop 4 by user 2 so the button starts at 关注.
            store.marks.removeIf(m -> m.userId.equals("2") && m.type.equals("shop") && m.targetId.equals("4"));
        }
        Activity home = shop("4");
        assertEquals("恒久珠宝", text(home, R.id.tv_merchant_name));
        assertEquals("关注", text(home, R.id.tv_merchant_follow));

        home.findViewById(R.id.tv_merchant_follow).performClick();
        waitFor(() -> text(home, R.id.tv_merchant_follow).equals("已关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows("2", "4"));

        home.findViewById(R.id.tv_merchant_follow).performClick();
        waitFor(() -> text(home, R.id.tv_merchant_follow).equals("关注"));
        assertFalse(follows("2", "4"));
    }

    @Test
    public void shopGoodsTabListsTheShopsGoodsAndTogglesThePriceOrder() {
        Activity home = shop("4");
        PullToRefreshGridView all = home.findViewById(R.id.mgv_good_list);
        waitFor(() -> all.getRefreshableView().getAdapter() != null);
        // Shop 4 has two goods; the goods clicked at position 0 belongs to shop 4.
        assertEquals(2, all.getRefreshableView().getAdapter().getCount());
        all.getRefreshableView().performItemClick(null, 0, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(store.goods.get(details.getStringExtra("good_id")).shopId.equals("4"));

        // the second tap on 价格 flips the order of the price tab's list
        home.findViewById(R.id.tv_merchant_jiage).performClick();
        home.findViewById(R.id.tv_merchant_jiage).performClick();
        settle();
        // The price page is the child fragment whose "type" argument is "3".
        Fragment two = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        View pricePage = null;
        for (Fragment f : two.getChildFragmentManager().getFragments()) {
            pricePage = f.getArguments().getString("type").equals("3") ? f.getView() : pricePage;
        }
        AdapterView<?> byPrice = ((PullToRefreshGridView) pricePage.findViewById(R.id.mgv_good_list)).getRefreshableView();
        String first = text(byPrice.getChildAt(0), R.id.tv_goods_list_count);
        String second = text(byPrice.getChildAt(1), R.id.tv_goods_list_count);
        // substring(1) drops the currency sign before comparing; after two taps the first price is
        // lower.
        assertTrue(Double.parseDouble(first.substring(1)) < Double.parseDouble(second.substring(1)));
    }

    @Test
    public void shopPriceTabStartsAgainFromPageOneOnEachToggleAndReturn() {
        synchronized (store) {
            // Ten goods for shop 1 priced 1 to 10; with the shop's other goods a pull up brings
            // the list from 10 to 13.
            for (int i = 1; i <= 10; i++) {
                Store.Goods g = new Store.Goods();
                g.id = "m" + i;
                g.shopId = "1";
                g.name = "婚礼相册" + i;
                g.spec = "";
                g.price = i;
                store.goods.put(g.id, g);
            }
        }
        ActivityController<MerchantHomepageActivity> c = Robolectric.buildActivity(MerchantHomepageActivity.class,
                new Intent().putExtra("shop_id", "1")).setup();
        Activity home = c.get();
        home.findViewById(R.id.tv_merchant_jiage).performClick();
        PullToRefreshGridView pull = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            pull = f.getArguments().getString("type").equals("3") ? f.getView().findViewById(R.id.mgv_good_list) : pull;
        }
        AdapterView<?> byPrice = pull.getRefreshableView();
        waitFor(() -> prices(byPrice).size() == 10);
        pullUp(pull);
        waitFor(() -> prices(byPrice).size() == 13);

        // a second tap re-sorts from the first page, and its further page can still be pulled in
        home.findViewById(R.id.tv_merchant_jiage).performClick();
        // The second tap shows the first page again, lowest price first, and pulling still loads
        // more.
        waitFor(() -> prices(byPrice).get(0).equals("¥1.00"));
        assertEquals(10, prices(byPrice).size());
        pullUp(pull);
        waitFor(() -> prices(byPrice).size() == 13);

        // leaving and coming back starts again from the first page
        Object before = byPrice.getAdapter();
        // Leaving and returning replaces the adapter; ten distinct prices means the first page
        // without repeats.
        c.pause().stop().restart().resume();
        waitFor(() -> byPrice.getAdapter() != before);
        assertEquals(10, new HashSet<>(prices(byPrice)).size());
        synchronized (store) {
            // Removes the added goods again.
            store.goods.keySet().removeIf(id -> id.startsWith("m"));
        }
    }

    @Test
    public void refusedCouponPageEndsThePull() {
        synchronized (store) {
            // Ten coupons for shop 3, valid for one day (86400000 ms).
            for (int i = 1; i <= 10; i++) {
                Store.Coupon coupon = new Store.Coupon();
                coupon.id = "m" + i;
                coupon.shopId = "3";
                coupon.totalNum = 10;
                coupon.start = System.currentTimeMillis();
                coupon.end = coupon.start + 86400000L;
                store.coupons.put(coupon.id, coupon);
            }
        }
        Activity home = shop("3");
        home.findViewById(R.id.tv_merchant_tab_coupon).performClick();
        PullToRefreshListView pull = home.findViewById(R.id.page_tab_listview);
        waitFor(() -> pull.getRefreshableView().getCount() - pull.getRefreshableView().getHeaderViewsCount() == 10);
        Store.Shop shop;
        synchronized (store) {
            // Storing null for shop 3 keeps the old value to put back, so the next page request is
            // refused with 店铺不存在.
            shop = store.shops.put("3", null);
        }
        pullUp(pull);
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            store.shops.put("3", shop);
            store.coupons.keySet().removeIf(id -> id.startsWith("m"));
        }
        // The refused page must end the pull.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void shopCouponsAreReceivedFromTheTabAndTheCouponScreen() {
        logIn("13800000002");
        synchronized (store) {
            // Drops user 2's claims of coupons 3 and 1 so both can be claimed again.
            store.userCoupons.removeIf(uc -> uc.userId.equals("2") && (uc.couponId.equals("3") || uc.couponId.equals("1")));
        }
        Activity home = shop("4");
        home.findViewById(R.id.tv_merchant_tab_coupon).performClick();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.page_tab_listview)).getRefreshableView();
        claimFirst(list);
        assertEquals("已领取", text(list.getChildAt(list.getHeaderViewsCount()), R.id.tv_merchant_home_three_fragment_use));

        ShopCouponActivity screen = open(ShopCouponActivity.class, new Intent().putExtra("shopId", "2"));
        ListView coupons = screen.findViewById(R.id.xlistview_shop_coupon);
        claimFirst(coupons);
        assertEquals("已领取", text(coupons.getChildAt(coupons.getHeaderViewsCount()), R.id.tv_merchant_home_three_fragment_use));
        synchronized (store) {
            // Both claims, from the tab and from the coupon screen, are stored for user 2.
            assertTrue(store.userCoupons.stream().anyMatch(uc -> uc.userId.equals("2") && uc.couponId.equals("3")));
            assertTrue(store.userCoupons.stream().anyMatch(uc -> uc.userId.equals("2") && uc.couponId.equals("1")));
        }
    }

    @Test
    public void shopCategoriesDetailsAndPicturesOpenFromTheHomepage() {
        Activity home = shop("4");
        home.findViewById(R.id.tv_merchant_classify).performClick();
        ShopClassifyActivity classify = open(ShopClassifyActivity.class, shadowOf(home).getNextStartedActivity());
        ListView cats = classify.findViewById(R.id.shop_classify_listview);
        waitFor(() -> cats.getChildCount() > cats.getHeaderViewsCount());
        MyGridView children = cats.getChildAt(cats.getHeaderViewsCount()).findViewById(R.id.item_gridview);
        // The second child category of the first category opens the goods list with shop 4 and
        // category 4112.
        children.getChildAt(1).findViewById(R.id.text).performClick();
        Intent goods = shadowOf(classify).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4", goods.getStringExtra("shop_id"));
        assertEquals("4112", goods.getStringExtra("shop_cat"));

        home.findViewById(R.id.tv_merchant_details).performClick();
        ShopDetailsActivity details = open(ShopDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("http://api.example/api/goods/shop_desc?x-token=Xique123&shopId=4",
                shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());

        home.findViewById(R.id.tv_merchant_pics).performClick();
        MerchantHomeFootActivity pics = open(MerchantHomeFootActivity.class, shadowOf(home).getNextStartedActivity());
        // The picture screen shows its counter as 1/1.
        assertEquals("1/1", text(pics, R.id.tv_nums));
    }

    @Test
    public void loggedOutFollowGoesToLoginAndRefusedClaimsShowTheReason() {
        RuntimeEnvironment.getApplication().getSharedPreferences("xique_info", Context.MODE_PRIVATE).edit().clear().commit();
        Activity home = shop("4");
        home.findViewById(R.id.tv_merchant_follow).performClick();
        // A follow without login shows a toast and opens LoginActivity.
        assertEquals("还没有登录哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ShopCouponActivity guest = open(ShopCouponActivity.class, new Intent().putExtra("shopId", "1"));
        claimFirst(guest.findViewById(R.id.xlistview_shop_coupon));
        assertEquals("还没有登录哦！", ShadowToast.getTextOfLatestToast());

        logIn("13800000002");
        synchronized (store) {
            store.userCoupons.removeIf(uc -> uc.userId.equals("2") && uc.couponId.equals("4"));
            // Setting received to totalNum makes coupon 4 used up.
            store.coupons.get("4").received = store.coupons.get("4").totalNum;
        }
        ShopCouponActivity screen = open(ShopCouponActivity.class, new Intent().putExtra("shopId", "1"));
        ListView coupons = screen.findViewById(R.id.xlistview_shop_coupon);
        claimFirst(coupons);
        assertEquals("优惠券已领完", ShadowToast.getTextOfLatestToast());
        // A refused claim keeps the button at 领取.
        assertEquals("领取", text(coupons.getChildAt(coupons.getHeaderViewsCount()), R.id.tv_merchant_home_three_fragment_use));
    }
}
