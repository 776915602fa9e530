/*
 * Robolectric tests drive the goods details, package list and package details, review, share and
 * chat screens against the Store returned by server(), then check its cart lines, marks and
 * packages. Each test builds activities, clicks views, polls with waitFor until the screens or
 * toasts show the awaited state, and reads or seeds the store inside synchronized(store). The
 * goods helper opens a goods page, choose picks spec options in the latest dialog, and next takes
 * and checks the activity started last. The texts, names, tags and reviews helpers turn views or
 * adapter rows into string lists so whole screens can be compared with one assertEquals. Some
 * tests add store entries and remove them again in finally blocks.
 */
package com.zt.xique.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.cart.CartActivity;
import com.zt.xique.view.cart.CheckoutActivity;
import com.zt.xique.view.classify.GoodsDetailsActivity;
import com.zt.xique.view.classify.GoodsEvaluateActivity;
import com.zt.xique.view.classify.MerchantHomepageActivity;
import com.zt.xique.view.classify.ShopCouponActivity;
import com.zt.xique.view.home.ChatActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.xiquequan.PreferredPackageActivity;
import com.zt.xique.view.xiquequan.PreferredPackageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import stubserver.Store;

import static com.zt.xique.TestSupport.logIn;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.settle;
import static com.zt.xique.TestSupport.views;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * The one Store these tests read and change; its collections are touched inside
     * synchronized(store) blocks.
     */
    private final Store store = server();

    @Test
    public void goodsDetailsCartCollectReviewsAndBuyNow() {
        Store.User u = newUser("13920800001");
        GoodsDetailsActivity details = goods("201").get();
        // Before any spec is chosen the price row shows only the base price of goods 201.
        assertEquals("[¥2680.00]", texts(details, R.id.tv_count_one).toString());
        details.findViewById(R.id.tv_goods_parameter).performClick();
        // Let queued work run so the parameter page's attribute values are laid out before they
        // are read.
        settle();
        assertEquals("[蕾丝, 1.5米]", texts(details, R.id.attriVal_val).toString());
        assertTrue(shadowOf((WebView) details.findViewById(R.id.details_webView)).getLastLoadedUrl().endsWith("goodsId=201"));

        details.findViewById(R.id.tv_add_shopcar).performClick();
        // Option 1 of the first spec row and option 2 of the second; the dialog then shows the
        // price of that combination (¥2780.00), not the base ¥2680.00.
        Dialog dialog = choose(1, 2);
        assertEquals("¥2780.00", ((TextView) dialog.findViewById(R.id.tv_goods_count)).getText().toString());
        // One tap on tv_add is why the new cart line below holds a count of 2.
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_buy_now).performClick();
        waitFor(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            // The newest cart line is the last one; its owner is "u" plus the user id, and its
            // attrId is the key of the chosen combination in store.priceAttrs.
            Store.CartLine line = store.cart.get(store.cart.size() - 1);
            assertEquals("u" + u.id, line.owner);
            assertEquals("纯白 L", store.priceAttrs.get(line.attrId).attrVal);
            assertEquals(2, line.count);
        }

        // The first tap adds a type "0" mark for goods 201 and the second removes it, so mark
        // returns non-null and then null.
        details.findViewById(R.id.tv_shoucang).performClick();
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(mark(u, "0", "201"));
        details.findViewById(R.id.tv_shoucang).performClick();
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(mark(u, "0", "201"));

        // Eleven reviewers and reviews are added; expected then walks every review of goods 201
        // and inserts each at the front, so it holds all of them newest first.
        List<String> expected = new ArrayList<>();
        synchronized (store) {
            for (int i = 1; i <= 11; i++) {
                Store.User reviewer = new Store.User();
                reviewer.id = store.nextId();
                reviewer.phone = reviewer.id;
                reviewer.name = "评价人" + i;
                store.users.put(reviewer.id, reviewer);
                Store.Appraise a = new Store.Appraise();
                a.targetId = "201";
                a.userId = reviewer.id;
                a.content = "评价" + i;
                store.appraises.add(a);
            }
            for (Store.Appraise a : store.appraises) {
                if (a.targetId.equals("201")) {
                    expected.add(0, store.users.get(a.userId).name + " " + a.content);
                }
            }
        }
        details.findViewById(R.id.rl_pinglun).performClick();
        Activity reviews = Robolectric.buildActivity(GoodsEvaluateActivity.class, next(details, GoodsEvaluateActivity.class)).setup().get();
        AdapterView<?> list = reviews.findViewById(R.id.xlv_goods_evaluate);
        // The first page shows 10 reviews; the footer, the last position of the wrapped adapter,
        // loads the rest until all of expected are shown.
        waitFor(() -> reviews(list).size() == 10);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content).performClick();
        waitFor(() -> reviews(list).size() == expected.size());
        assertEquals(expected, reviews(list));

        details.findViewById(R.id.rl_shop_coupon).performClick();
        // Coupons, the shop home and the cart each start from their own view, and the shop screens
        // get shop id "2".
        assertEquals("2", next(details, ShopCouponActivity.class).getStringExtra("shopId"));
        details.findViewById(R.id.tv_dianpu).performClick();
        assertEquals("2", next(details, MerchantHomepageActivity.class).getStringExtra("shop_id"));
        details.findViewById(R.id.good_concern).performClick();
        next(details, CartActivity.class);

        details.findViewById(R.id.tv_buy_now).performClick();
        // Options 0 and 0 cost the base price, so checkout opened with type "buy_now" totals
        // 2680.00.
        choose(0, 0).findViewById(R.id.tv_buy_now).performClick();
        Intent buy = next(details, CheckoutActivity.class);
        assertEquals("buy_now", buy.getStringExtra("type"));
        Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, buy).setup().get();
        waitFor(() -> texts(checkout, R.id.checkout_total_price).toString().equals("[2680.00]"));
    }

    @Test
    public void goodsDetailsPriceFollowsOptionIdsOfAnyLength() {
        Store.User u = newUser("13920800005");
        Store.Goods g = new Store.Goods();
        synchronized (store) {
            g.id = store.nextId();
            g.shopId = "2";
            g.name = "拼色头纱";
            g.stock = 9;
            // "5" + "51" and "55" + "1" read the same when joined without a separator
            String[][] ids = {{"5", "55"}, {"51", "1"}};
            // Each group becomes a spec row named 规格0 or 规格1 with options whose attrId and val are
            // both the id.
            for (String[] group : ids) {
                g.options.put("规格" + g.options.size(), new LinkedHashMap<>());
                List<Store.Option> options = new ArrayList<>();
                for (String id : group) {
                    Store.Option o = new Store.Option();
                    o.attrId = o.val = id;
                    options.add(o);
                }
                g.optionGroups.add(options);
            }
            // Four price combinations get attrId "a_b" and prices 100 to 103 in loop order: 5_51 =
            // 100, 5_1 = 101, 55_51 = 102, 55_1 = 103.
            for (String a : ids[0]) {
                for (String b : ids[1]) {
                    Store.PriceAttr pa = new Store.PriceAttr();
                    pa.id = store.nextId();
                    pa.goodsId = g.id;
                    pa.attrId = a + "_" + b;
                    pa.attrVal = a + " " + b;
                    pa.price = 100 + g.priceAttrs.size();
                    g.priceAttrs.add(pa);
                    store.priceAttrs.put(pa.id, pa);
                }
            }
            store.goods.put(g.id, g);
        }
        try {
            GoodsDetailsActivity details = goods(g.id).get();
            details.findViewById(R.id.tv_add_shopcar).performClick();
            // Picks "5" and "51"; the expected ¥100.00 and "5 51" only match when the ids are kept
            // apart, because "551" would also fit 55 with 1 (¥103).
            Dialog dialog = choose(0, 0);
            assertEquals("¥100.00", ((TextView) dialog.findViewById(R.id.tv_goods_count)).getText().toString());
            dialog.findViewById(R.id.tv_buy_now).performClick();
            waitFor(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
            synchronized (store) {
                Store.CartLine line = store.cart.get(store.cart.size() - 1);
                assertEquals("u" + u.id, line.owner);
                assertEquals("5 51", store.priceAttrs.get(line.attrId).attrVal);
            }
        } finally {
            synchronized (store) {
                store.goods.remove(g.id);
            }
        }
    }

    @Test
    public void goodsDetailsComeBackAfterTheActivityIsRecreated() {
        ActivityController<GoodsDetailsActivity> c = goods("201");
        // a return loads the page again: its new pager shows the pictures and parameters pages
        View pager = c.get().findViewById(R.id.viewPager);
        // A full stop and restart cycle on the same activity instance.
        c.pause().stop().restart().start().resume();
        waitFor(() -> c.get().findViewById(R.id.viewPager) != pager);
        assertEquals(2, ((ViewGroup) c.get().findViewById(R.id.viewPager)).getChildCount());
        // recreate makes a new activity instance; c.get() returns it, so the wait is for its title
        // before the price is read.
        c.recreate();
        waitFor(() -> c.get().findViewById(R.id.tv_goods_title) != null);
        assertEquals("[¥2680.00]", texts(c.get(), R.id.tv_count_one).toString());
    }

    @Test
    public void packageListSortsAndDetailsBuyNowInPackageMode() {
        Store.User u = newUser("13920800002");
        PreferredPackageActivity packages = Robolectric.buildActivity(PreferredPackageActivity.class).setup().get();
        // Tabs 1 and 3 list the same two packages in opposite orders.
        List<Fragment> tabs = packages.getSupportFragmentManager().getFragments();
        waitFor(() -> names(tabs.get(3)).size() == 2);
        assertEquals("[新人礼服套装, 喜事全套礼包]", names(tabs.get(3)).toString());
        assertEquals("[喜事全套礼包, 新人礼服套装]", names(tabs.get(1)).toString());
        // Two taps on the price header reverse tab 3's order.
        packages.findViewById(R.id.tv_preferred_package_jiage).performClick();
        packages.findViewById(R.id.tv_preferred_package_jiage).performClick();
        waitFor(() -> names(tabs.get(3)).get(0).equals("喜事全套礼包"));

        AdapterView<?> rows = (AdapterView<?>) tabs.get(0).getView().findViewById(R.id.xlv_preferred_package_fragment);
        // The offset of one allows for a single row ahead of the package rows in the list's
        // positions.
        int row = names(tabs.get(0)).indexOf("喜事全套礼包") + 1;
        rows.performItemClick(rows.getChildAt(row), row, row);
        PreferredPackageDetailsActivity details = Robolectric.buildActivity(PreferredPackageDetailsActivity.class,
                next(packages, PreferredPackageDetailsActivity.class)).setup().get();
        waitFor(() -> texts(details, R.id.tv_count_one).toString().equals("[¥499.00]"));

        details.findViewById(R.id.tv_shoucang).performClick();
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Type "1" marks a package; 901 is the package shown.
        assertNotNull(mark(u, "1", "901"));

        details.findViewById(R.id.tv_buy_now).performClick();
        // Buying a package sends checkout type "2" and stores one cart line for package 901
        // carrying two attrIds.
        choose(1, 0).findViewById(R.id.tv_buy_now).performClick();
        Intent buy = next(details, CheckoutActivity.class);
        assertEquals("2", buy.getStringExtra("type"));
        synchronized (store) {
            Store.CartLine basket = store.cart.get(store.cart.size() - 1);
            assertEquals("901", basket.packageId);
            assertEquals(2, basket.attrIds.size());
        }
        Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, buy).setup().get();
        waitFor(() -> texts(checkout, R.id.checkout_total_price).toString().equals("[499.00]"));

        details.findViewById(R.id.rl_pinglun).performClick();
        Activity reviews = Robolectric.buildActivity(GoodsEvaluateActivity.class, next(details, GoodsEvaluateActivity.class)).setup().get();
        // The package's own review is listed on the review screen.
        waitFor(() -> texts(reviews, R.id.tv_goods_evaluate_content).toString().equals("[礼包很划算]"));
    }

    @Test
    public void packageRowsShowTheirOwnTagsWhileScrolling() {
        Store.Pack bare = new Store.Pack();
        bare.id = "t905";
        bare.shopId = "3";
        bare.name = "无标签套餐";
        bare.tags = "";
        synchronized (store) {
            store.packages.put(bare.id, bare);
        }
        // the row pictures are as tall as the screen is wide, as the main screen publishes it
        XqStatic.WINDOWS_WIDTH = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        try {
            PreferredPackageActivity packages = Robolectric.buildActivity(PreferredPackageActivity.class).setup().get();
            Fragment all = packages.getSupportFragmentManager().getFragments().get(0);
            // Waits for the fragment's view and at least two laid out rows, so the scrolls below
            // have rows to move.
            waitFor(() -> all.getView() != null && rows(all).getChildCount() > 1);
            AbsListView rows = rows(all);
            // rows are taller than the list: the second comes in while the first still shows
            rows.scrollListBy(rows.getHeight());
            // Expected tags of the row 喜事全套礼包.
            assertEquals("[喜糖, 请柬, 布置]", tags(rows, "喜事全套礼包").toString());
            // the first leaves, and the third is shown in its view
            rows.scrollListBy(rows.getHeight() / 2);
            rows.scrollListBy(rows.getHeight() / 2);
            // The empty-tag package reuses a row view that held tags, so this checks that old tags
            // are not left showing.
            assertEquals("[]", tags(rows, bare.name).toString());
        } finally {
            // The added package is removed again whatever the outcome.
            synchronized (store) {
                store.packages.remove(bare.id);
            }
        }
    }

    @Test
    public void shareReportsItsOutcomeAndCustomerServiceKeepsTheChat() {
        newUser("13920800003");
        GoodsDetailsActivity details = goods("301").get();
        details.findViewById(R.id.good_more).performClick();
        // The share item sits in the latest popup window opened from the more button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_share).performClick();
        waitFor(() -> "QQ 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(R.id.tv_kefu).performClick();
        Intent open = next(details, ChatActivity.class);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // Sending with an empty input adds no message, so only the typed text is listed below.
        chat.findViewById(R.id.tv_chat_send).performClick();
        ((TextView) chat.findViewById(R.id.et_chat)).setText("婚纱有现货吗");
        chat.findViewById(R.id.tv_chat_send).performClick();
        waitFor(() -> texts(chat, android.R.id.text1).toString().equals("[婚纱有现货吗]"));
        // A second chat screen built from the same intent still lists the message.
        Activity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitFor(() -> texts(again, android.R.id.text1).toString().equals("[婚纱有现货吗]"));
    }

    @Test
    public void goodsDetailsRefusesOverStockAndChecksSpecAndLogin() {
        Store.User u = newUser("13920800004");
        Store.Goods rings = store.goods.get("402");
        synchronized (store) {
            // A cart line already holding the whole stock of goods 402 makes any further add
            // exceed stock.
            Store.CartLine l = new Store.CartLine();
            l.id = store.nextId();
            l.owner = "u" + u.id;
            l.goodsId = rings.id;
            l.count = rings.stock;
            store.cart.add(l);
        }
        GoodsDetailsActivity details = goods(rings.id).get();
        details.findViewById(R.id.tv_add_shopcar).performClick();
        // No options are picked here.
        Dialog dialog = choose();
        dialog.findViewById(R.id.tv_buy_now).performClick();
        waitFor(() -> (rings.name + "库存不足").equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open after the stock refusal.
        assertTrue(dialog.isShowing());

        // Clearing the "xique_info" preferences leaves the app with no logged-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("xique_info", 0).edit().clear().commit();
        ActivityController<GoodsDetailsActivity> controller = goods("201");
        GoodsDetailsActivity guest = controller.get();
        guest.findViewById(R.id.tv_add_shopcar).performClick();
        // Only the first spec row is chosen, so adding is refused with 请选择商品属性！.
        choose(0).findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请选择商品属性！", ShadowToast.getTextOfLatestToast());
        guest.findViewById(R.id.tv_buy_now).performClick();
        // With all specs chosen but no login, a dialog asks to log in, and its OK button opens
        // LoginActivity.
        choose(0, 0).findViewById(R.id.tv_buy_now).performClick();
        assertEquals("[还没有登录哦!]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message).toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        next(guest, LoginActivity.class);

        logIn(u.phone);
        // After logging in, a restart cycle on the same activity lets collecting succeed for that
        // user.
        controller.pause().stop().restart().start().resume();
        settle();
        guest.findViewById(R.id.tv_shoucang).performClick();
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(mark(u, "0", "201"));
    }

    @Test
    public void packageDetailsNeedLoginForServiceAndBuying() {
        PreferredPackageDetailsActivity details = Robolectric.buildActivity(PreferredPackageDetailsActivity.class,
                new Intent().putExtra("packageId", "902")).setup().get();
        waitFor(() -> texts(details, R.id.tv_goods_title).toString().equals("[新人礼服套装]"));
        details.findViewById(R.id.tv_kefu).performClick();
        // Customer service needs a login and shows only a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_buy_now).performClick();
        choose(0, 0).findViewById(R.id.tv_buy_now).performClick();
        assertEquals("[还没有登录哦!]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message).toString());
        // The login dialog is left unconfirmed, so nothing is started.
        settle();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void packageBuyNowSendsTheSpecChosenForALaterGoods() {
        newUser("13920800053");
        Store.Pack p = new Store.Pack();
        synchronized (store) {
            p.id = store.nextId();
            p.shopId = "3";
            p.name = "请柬喜糖组合";
            p.img = "package/901.jpg";
            p.price = 199;
            // the first goods has no specs to choose, the second has
            p.goodsIds.addAll(Arrays.asList("302", "301"));
            store.packages.put(p.id, p);
        }
        try {
            PreferredPackageDetailsActivity details = Robolectric.buildActivity(PreferredPackageDetailsActivity.class,
                    new Intent().putExtra("packageId", p.id)).setup().get();
            waitFor(() -> texts(details, R.id.tv_goods_title).toString().equals("[请柬喜糖组合]"));
            details.findViewById(R.id.tv_buy_now).performClick();
            // choose() picks nothing; option 0 is then clicked in the second spec grid of the
            // dialog only.
            Dialog dialog = choose();
            AdapterView<?> sweets = (AdapterView<?>) views(dialog.getWindow().getDecorView(), R.id.gv_guige).get(1);
            sweets.performItemClick(sweets.getChildAt(0), 0, 0);
            dialog.findViewById(R.id.tv_buy_now).performClick();
            next(details, CheckoutActivity.class);
            synchronized (store) {
                Store.CartLine basket = store.cart.get(store.cart.size() - 1);
                assertEquals(p.id, basket.packageId);
                // Only the one chosen spec is sent with the package's cart line.
                assertEquals(1, basket.attrIds.size());
            }
        } finally {
            synchronized (store) {
                store.packages.remove(p.id);
            }
        }
    }

    /**
     * Opens a goods page from its id and waits until the title view exists; the controller is
     * returned so tests can drive the lifecycle.
     */
    private ActivityController<GoodsDetailsActivity> goods(String id) {
        ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("good_id", id)).setup();
        waitFor(() -> c.get().findViewById(R.id.tv_goods_title) != null);
        return c;
    }

    /** Picks an option in each spec row of the open dialog, in row order. */
    private static Dialog choose(int... options) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Settles first so the grids and their children exist; more options than rows makes
        // grids.get throw.
        settle();
        List<View> grids = views(dialog.getWindow().getDecorView(), R.id.gv_guige);
        for (int i = 0; i < options.length; i++) {
            AdapterView<?> g = (AdapterView<?>) grids.get(i);
            g.performItemClick(g.getChildAt(options[i]), options[i], options[i]);
        }
        return dialog;
    }

    /**
     * Peeking waits without taking the intent; getNextStartedActivity then takes it, so a later
     * call sees the next one.
     */
    private static Intent next(Activity from, Class<?> to) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The mark of this user for a target of the given type and id, or null after it was cancelled.
     */
    private Store.Mark mark(Store.User u, String type, String id) {
        synchronized (store) {
            return store.mark(u.id, type, id);
        }
    }

    /** Every row's package name, from the list's adapter (rows are as tall as the screen is wide). */
    private static List<String> names(Fragment tab) {
        AdapterView<?> list = (AdapterView<?>) tab.getView().findViewById(R.id.xlv_preferred_package_fragment);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows come from the adapter rather than laid out children, so rows off screen count
            // too; views without package_name add nothing.
            out.addAll(texts(((Adapter) list.getAdapter()).getView(i, null, (ViewGroup) list), R.id.package_name));
        }
        return out;
    }

    private static AbsListView rows(Fragment tab) {
        return (AbsListView) tab.getView().findViewById(R.id.xlv_preferred_package_fragment);
    }

    /** The tags in the tag grid of the shown row with this package name. */
    private static List<String> tags(AdapterView<?> list, String name) {
        // Only laid out children are searched, so the row must be on screen; none found fails the
        // test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, R.id.package_name).contains(name)) {
                AdapterView<?> grid = row.findViewById(R.id.gridview);
                List<String> out = new ArrayList<>();
                // A grid without an adapter yields an empty list.
                for (int j = 0; grid.getAdapter() != null && j < grid.getAdapter().getCount(); j++) {
                    out.addAll(texts(((Adapter) grid.getAdapter()).getView(j, null, grid), R.id.text));
                }
                return out;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    /** Each review row's reviewer name and content. */
    private static List<String> reviews(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // Returns an empty list while no adapter is set, so waitFor keeps polling.
        if (list.getAdapter() == null) {
            return out;
        }
        // The header and footer wrapper is skipped; each row must hold both a name and a content
        // view.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            out.add(texts(row, R.id.tv_goods_evaluate_name).get(0) + " " + texts(row, R.id.tv_goods_evaluate_content).get(0));
        }
        return out;
    }

    private static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    /** The texts of the views with this id, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
