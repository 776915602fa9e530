/*
 * Runs the shop screens under Robolectric (home page, category tree, goods list, theme list and
 * search) against the Store object returned by server(), and checks that the rows shown match that
 * store's data and that taps start the expected activity with the expected extras. All tests share
 * that one Store, read or change it inside synchronized(store), and undo their changes in finally
 * blocks. seedSecondPages adds its extra data only once. waitFor polls until asynchronous loads
 * land. The helpers read rows past any HeaderViewListAdapter headers, and next() takes started
 * intents in order, so each tap must be checked with next() before the next tap.
 */
package com.zt.xique.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.MainActivity;
import com.zt.xique.view.adapter.SearchStoreAdapter;
import com.zt.xique.view.classify.GoodsDetailsActivity;
import com.zt.xique.view.classify.GoodsListActivity;
import com.zt.xique.view.classify.GoodsListThemeActivity;
import com.zt.xique.view.classify.MerchantHomepageActivity;
import com.zt.xique.view.home.MessageActivity;
import com.zt.xique.view.home.SearchActivity;
import com.zt.xique.view.widget.BadgeView;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshGridView;
import com.zt.xique.view.xiquequan.PreferredPackageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Every test uses this same instance. Each read or write of its collections is wrapped in
     * synchronized(store) while the app may be loading from it.
     */
    private final Store store = server();

    @Test
    public void homePageShowsTheCatalogueAndLoadsMoreShops() {
        // The total shop count after seeding is the row count expected once the footer has loaded
        // the second page.
        int shops = seedSecondPages();
        // commit() writes at once, before MainActivity is built, so the badge checked below starts
        // at 3.
        RuntimeEnvironment.getApplication().getSharedPreferences("xique_info", Context.MODE_PRIVATE).edit()
                .putInt("messageCount", 3).commit();
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> list = main.findViewById(R.id.home_xlistview);
        // rows() counts only the wrapped adapter's items. The first page gives ten of them.
        waitFor(() -> rows(list) == 10);
        // Position 1 of the full adapter, headers included, holds the category grid, the theme
        // tiles and the package list that are checked next.
        View top = list.getAdapter().getView(1, null, list);
        AdapterView<?> grid = top.findViewById(R.id.my_gridview);
        AdapterView<?> packages = top.findViewById(R.id.mylistview);
        Store.Rec rec;
        Store.Pack pack;
        synchronized (store) {
            rec = store.recs.get(0);
            // The expected first package is the recommended one with the highest sales. get()
            // fails the test if the store has no recommended package.
            pack = store.packages.values().stream().filter(p -> p.rec).max(Comparator.comparingInt(p -> p.sales)).get();
            // This reads topCategories, so it stays inside the lock.
            assertEquals(store.topCategories.get(1).name, names(grid, R.id.grid_text).get(1));
        }
        assertEquals(rec.keyword, text(top, R.id.tv_left_one));
        assertEquals(pack.name, text(packages.getAdapter().getView(0, null, packages), R.id.home_package_title));
        // Position 2 of the full adapter is the first shop row.
        assertEquals("爱尚婚纱摄影", text(list.getAdapter().getView(2, null, list), R.id.tv_shop_name));

        // The last position of the full adapter is the load-more footer. Tapping its content asks
        // for the next page.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.findViewById(R.id.widget_pull_footer_content).performClick();
        // Once the page arrives, the rows match the total from seedSecondPages, and the footer
        // content is hidden.
        waitFor(() -> rows(list) == shops);
        assertEquals(View.GONE, footer.findViewById(R.id.widget_pull_footer_content).getVisibility());

        ViewGroup icon = (ViewGroup) main.findViewById(R.id.home_message_textview).getParent();
        // The badge is the second child of the message icon's parent and shows the count stored in
        // the preferences above.
        BadgeView badge = (BadgeView) icon.getChildAt(1);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Tapping the icon hides the badge and starts MessageActivity. That intent must be taken
        // with next() before the later taps are checked.
        main.findViewById(R.id.iv_home_message).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        next(main, MessageActivity.class);
        // Tapping the first child of the first banner page opens shop "1".
        ViewGroup banner = (ViewGroup) ((ViewGroup) top.findViewById(R.id.viewPager_menu)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("1", next(main, MerchantHomepageActivity.class).getStringExtra("shop_id"));
        // Grid item 0 opens the goods list of category 0.
        grid.performItemClick(null, 0, 0);
        assertEquals(store.topCategories.get(0).id, next(main, GoodsListActivity.class).getStringExtra("cat_id"));
        // The left theme tile passes the rec's id as key_word and its keyword as the title.
        top.findViewById(R.id.ll_left_theme).performClick();
        Intent theme = next(main, GoodsListThemeActivity.class);
        assertEquals(rec.id, theme.getStringExtra("key_word"));
        assertEquals(rec.keyword, theme.getStringExtra("title"));
        packages.performItemClick(null, 0, 0);
        assertEquals(pack.id, next(main, PreferredPackageDetailsActivity.class).getStringExtra("packageId"));
        // Position 2 is the same shop row checked above, so it also opens shop "1".
        list.performItemClick(null, 2, 0);
        assertEquals("1", next(main, MerchantHomepageActivity.class).getStringExtra("shop_id"));
    }

    @Test
    public void homePagePackageTagsAndAShopPageThatFails() {
        seedSecondPages();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> list = main.findViewById(R.id.home_xlistview);
        // The package rows checked next only exist after the first page has loaded.
        waitFor(() -> rows(list) == 10);
        // each package row's tag grid shows that package's own tags
        AdapterView<?> packages = list.getAdapter().getView(1, null, list).findViewById(R.id.mylistview);
        // getChildAt reads the package rows already laid out, so row 0 and row 1 must each be on
        // screen.
        assertEquals(Arrays.asList("喜糖", "请柬", "布置"), names(packages.getChildAt(0).findViewById(R.id.gridview), R.id.text));
        assertEquals(Arrays.asList("婚纱", "西装"), names(packages.getChildAt(1).findViewById(R.id.gridview), R.id.text));

        // the next page can't arrive (nothing listens where the proxy points): the footer stops loading
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The old port is saved so the finally block can point requests back at the server for
        // later tests.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            footer.findViewById(R.id.widget_pull_footer_content).performClick();
            // The progress view going GONE is the sign that the failed load has been handled.
            waitFor(() -> footer.findViewById(R.id.widget_pull_footer_progress).getVisibility() == View.GONE);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void categoryTreeOpensTheGoodsOfAChildCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The category tab builds its fragment and list asynchronously, so the wait checks both
        // that the list exists and that it has rows.
        main.findViewById(R.id.home_classify_title).performClick();
        waitFor(() -> main.findViewById(R.id.listview) != null && rows(main.findViewById(R.id.listview)) > 0);
        AdapterView<?> list = main.findViewById(R.id.listview);
        Store.Category cat;
        synchronized (store) {
            // The tree has one row per top category.
            assertEquals(store.topCategories.size(), rows(list));
            cat = store.topCategories.get(1);
        }
        // Row 1 is compared with topCategories.get(1), and its grid item 2 with that category's
        // third child.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(cat.name, text(row, R.id.tv_classify_title_one));
        AdapterView<?> grid = row.findViewById(R.id.mgv_classify_one);
        assertEquals(cat.child.get(2).name, names(grid, R.id.grid_text).get(2));
        // Tapping that grid item passes the child's id and name as cat_id and cat_name.
        grid.performItemClick(null, 2, 0);
        Intent goods = next(main, GoodsListActivity.class);
        assertEquals(cat.child.get(2).id, goods.getStringExtra("cat_id"));
        assertEquals(cat.child.get(2).name, goods.getStringExtra("cat_name"));
    }

    @Test
    public void categoryRowsKeepTheirLayoutWhileScrolling() {
        // The four extra top categories reuse category 0's children, so each new row has a full
        // grid and the list is long enough to scroll and recycle rows.
        List<Store.Category> more = new ArrayList<>();
        synchronized (store) {
            for (int i = 0; i < 4; i++) {
                Store.Category c = new Store.Category();
                c.id = "tc" + i;
                c.name = "更多类目" + i;
                c.child = store.topCategories.get(0).child;
                more.add(c);
            }
            store.topCategories.addAll(more);
        }
        // The finally block removes exactly these four objects, so later tests see the original
        // tree.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.home_classify_title).performClick();
            waitFor(() -> main.findViewById(R.id.listview) != null && ((ViewGroup) main.findViewById(R.id.listview)).getChildCount() > 0);
            AbsListView list = main.findViewById(R.id.listview);
            for (int k = 0; k < 2; k++) {
                // Each pass scrolls half a screen and then runs the main looper so the list lays
                // out and rebinds its recycled rows.
                list.scrollListBy(list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // only row 1 has the four-column grid
            for (int i = 0; i < list.getChildCount(); i++) {
                GridView grid = list.getChildAt(i).findViewById(R.id.mgv_classify_one);
                // The adapter position of child i is getFirstVisiblePosition() + i. For example,
                // with first visible 0, child 1 must have 4 columns and every other row 3.
                assertEquals(list.getFirstVisiblePosition() + i == 1 ? 4 : 3, grid.getNumColumns());
            }
        } finally {
            synchronized (store) {
                store.topCategories.removeAll(more);
            }
        }
    }

    @Test
    public void goodsListSortsTogglesThePriceOrderAndPages() {
        seedSecondPages();
        // cat_id "4" selects the category, and cat_name becomes the page title checked next.
        ActivityController<GoodsListActivity> c = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("cat_id", "4").putExtra("cat_name", "珠宝首饰")).setup();
        GoodsListActivity a = c.get();
        assertEquals("珠宝首饰", text(a.getWindow().getDecorView(), R.id.page_title_view));
        // Page 0 of the pager is the default sort. Its grid sits inside the pull-to-refresh
        // wrapper.
        PullToRefreshGridView pull = page(a, R.id.viewPager, 0).findViewById(R.id.mgv_good_list);
        AdapterView<?> all = pull.getRefreshableView();
        waitFor(() -> rows(all) == 10);
        // Pulling up from the last row loads the second page, which brings the grid from 10 to 12
        // rows.
        pullUp(pull);
        waitFor(() -> rows(all) == 12);

        // The price tab shows pager page 3. Its first load is sorted by descending price, as the
        // first three prices show.
        a.findViewById(R.id.tv_goods_jiage).performClick();
        PullToRefreshGridView pricePull = page(a, R.id.viewPager, 3).findViewById(R.id.mgv_good_list);
        AdapterView<?> price = pricePull.getRefreshableView();
        waitFor(() -> rows(price) == 10);
        assertEquals(Arrays.asList("¥6800.00", "¥3600.00", "¥1000.00"), names(price, R.id.tv_goods_list_count).subList(0, 3));
        pullUp(pricePull);
        waitFor(() -> rows(price) == 12);
        // A second tap reverses the price order. The list reloads from page one, so there are 10
        // rows again and the first price is 100, the cheapest seeded goods t1 (100 × 1).
        a.findViewById(R.id.tv_goods_jiage).performClick();
        waitFor(() -> names(price, R.id.tv_goods_list_count).get(0).equals("¥100.00"));
        assertEquals(10, rows(price));
        assertEquals(Arrays.asList("¥100.00", "¥200.00"), names(price, R.id.tv_goods_list_count).subList(0, 2));
        // Paging works again in the new order.
        pullUp(pricePull);
        waitFor(() -> rows(price) == 12);

        // leaving and coming back starts again from the first page
        Object before = price.getAdapter();
        // A full stop and restart has to replace the adapter object. The identity check tells the
        // new load apart from the old rows.
        c.pause().stop().restart().resume();
        waitFor(() -> price.getAdapter() != before);
        assertEquals(10, rows(price));
        // Ten distinct goods names mean the reload did not append to or duplicate the old rows.
        assertEquals(10, new HashSet<>(names(price, R.id.tv_goods_name)).size());
        price.performItemClick(null, 0, 0);
        // The first row is still the cheapest goods, t1, so the ascending order outlives the
        // restart.
        assertEquals("t1", next(a, GoodsDetailsActivity.class).getStringExtra("good_id"));
    }

    @Test
    public void themeTileListsTheShopsOfItsKeyword() {
        Store.Rec rec;
        synchronized (store) {
            rec = store.recs.get(0);
        }
        // The rec's id and keyword are passed the same way the home page's theme tile passes them.
        GoodsListThemeActivity a = Robolectric.buildActivity(GoodsListThemeActivity.class,
                new Intent().putExtra("key_word", rec.id).putExtra("title", rec.keyword)).setup().get();
        assertEquals("婚纱", text(a.getWindow().getDecorView(), R.id.page_title_view));
        AdapterView<?> all = page(a, R.id.viewPager_goods_list_theme, 0).findViewById(R.id.xlistview_goods_list_theme);
        // The all-shops page lists the two shops that match this keyword.
        waitFor(() -> rows(all) == 2);
        assertEquals(Arrays.asList("爱尚婚纱摄影", "花嫁礼服馆"), names(all, R.id.tv_goods_list_name));

        // The price tab shows pager page 3. A second tap reverses its order, which the wait
        // detects by the first name changing.
        a.findViewById(R.id.tv_goods_list_theme_jiage).performClick();
        AdapterView<?> price = page(a, R.id.viewPager_goods_list_theme, 3).findViewById(R.id.xlistview_goods_list_theme);
        waitFor(() -> rows(price) == 2);
        a.findViewById(R.id.tv_goods_list_theme_jiage).performClick();
        waitFor(() -> names(price, R.id.tv_goods_list_name).get(0).equals("花嫁礼服馆"));
        // In the reversed order, position 1 opens shop "2".
        price.performItemClick(null, 1, 0);
        assertEquals("2", next(a, MerchantHomepageActivity.class).getStringExtra("shop_id"));
    }

    @Test
    public void searchFindsGoodsAndStoresByAChineseKeyword() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AdapterView<?> list = a.findViewById(R.id.search_listview);
        TextView empty = a.findViewById(R.id.search_empty);
        ((EditText) a.findViewById(R.id.search_edittext)).setText("蕾丝");
        waitFor(() -> rows(list) == 1);
        assertEquals(Arrays.asList("蕾丝拖尾婚纱"), names(list, R.id.grid_text));
        assertEquals(View.GONE, empty.getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals("201", next(a, GoodsDetailsActivity.class).getStringExtra("good_id"));

        // Switching to store search clears the field, so the next text searches stores.
        a.findViewById(R.id.search_store).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.search_edittext)).getText().toString());
        ((EditText) a.findViewById(R.id.search_edittext)).setText("喜糖");
        // The adapter is swapped for a SearchStoreAdapter. Waiting for that type keeps the goods
        // rows from being read as store rows.
        waitFor(() -> list.getAdapter() instanceof SearchStoreAdapter);
        assertEquals(Arrays.asList("甜蜜喜事铺"), names(list, R.id.search_store_name));
        list.performItemClick(null, 0, 0);
        assertEquals("3", next(a, MerchantHomepageActivity.class).getStringExtra("shop_id"));

        ((EditText) a.findViewById(R.id.search_edittext)).setText("火星婚礼");
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有找到相关店铺", empty.getText().toString());
    }

    /** Ten more shops, and ten goods in category 4 (priced 100..1000), for a second page; added once per JVM. */
    private int seedSecondPages() {
        synchronized (store) {
            // Shop "t10" is the last one put, so once it exists the loop body never runs again. A
            // second call then only returns the count.
            for (int i = 1; i <= 10 && !store.shops.containsKey("t10"); i++) {
                Store.Shop s = new Store.Shop();
                Store.Goods g = new Store.Goods();
                // Each seeded goods item shares its id with the shop that sells it, for example
                // goods t3 belongs to shop t3.
                s.id = g.id = g.shopId = "t" + i;
                s.name = "新开小店" + i;
                g.name = "足金对戒" + i;
                g.spec = "";
                g.catId = "42";
                // Prices run 100, 200, … 1000, which the ascending price checks depend on.
                g.price = 100 * i;
                store.shops.put(s.id, s);
                store.goods.put(g.id, g);
            }
            // The count includes every shop the store already held, not just the seeded ones.
            return store.shops.size();
        }
    }

    /**
     * A null adapter counts as 0. A HeaderViewListAdapter is unwrapped so headers and footers are
     * not counted.
     */
    private static int rows(View list) {
        ListAdapter adapter = ((AdapterView<ListAdapter>) list).getAdapter();
        return adapter == null ? 0 : adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    private static List<String> names(AdapterView<?> list, int id) {
        ListAdapter adapter = ((AdapterView<ListAdapter>) list).getAdapter();
        // names() skips the header count, so index 0 is the first data row. Each row is a freshly
        // inflated view, as convertView is null.
        int first = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getHeadersCount() : 0;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            out.add(text(adapter.getView(first + i, null, list), id));
        }
        return out;
    }

    /** The view of page i of a FragmentPagerAdapter. */
    private static View page(FragmentActivity a, int pager, int i) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The
        // assert fails if that page has not been created or has no view yet.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
        assertTrue(f != null && f.getView() != null);
        return f.getView();
    }

    /** Drags the content up past the bottom, as a finger does, and lets go. */
    private static void pullUp(PullToRefreshGridView v) {
        // Selecting the last row brings the grid to its bottom, and the 100 ms idle lets that
        // scroll settle before the drag starts.
        v.getRefreshableView().setSelection(rows(v.getRefreshableView()) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag starts one pixel above the bottom edge in the horizontal middle. It moves up
        // 40, then 41 pixels, then to the top, and lifts there. All events carry the same time t.
        float y = v.getHeight() - 1;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40},
                {MotionEvent.ACTION_MOVE, y - 41}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], v.getWidth() / 2f, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static String text(View root, int id) {
        // This throws if the id is missing under root or if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // Robolectric hands back started intents oldest first and removes each one it returns. If
        // nothing was started, getComponent() throws a NullPointerException and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
