package com.zt.xique.personal;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.cart.PayActivity;
import com.zt.xique.view.personal.LogisticDetailsActivity;
import com.zt.xique.view.personal.MyOrderActivity;
import com.zt.xique.view.personal.MyOrderDetailsActivity;
import com.zt.xique.view.personal.OrderEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.personal.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final Store store = server();

    @Test
    public void orderListPaysConfirmsAndEvaluates() {
        Store.User u = newUser("13920300001");
        // order() statuses: 1 stays unpaid, 2 is paid, 3 is paid and shipped; the store reaches 4
        // when receipt is confirmed.
        Store.Order unpaid = order(u, 1);
        order(u, 2);
        Store.Order shipped = order(u, 3);
        MyOrderActivity act = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // The fragment whose "type" argument is "0" lists all three orders.
        ListView list = tab(act, "0");
        waitFor(() -> count(list) == 3);
        // Row 0 is the shipped order and row 2 the unpaid one, the reverse of the order they were
        // created in.
        assertEquals("待收货", text(row(list, 0), R.id.tv_my_order_state));
        // the unpaid order shown in a row the list recycles from the to-ship order (which has no button)
        View pay = unwrap(list).getView(2, row(list, 1), list);
        assertEquals("共1件商品  合计￥176.00", text(pay, R.id.tv_my_order_goods_all_details));
        // The button must be visible again, although the row view it reuses had no button showing.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_my_order_goods_evaluate).getVisibility());
        pay.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        // Pay starts PayActivity with the order's id and its total written with two decimals.
        Intent payment = shadowOf(act).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(unpaid.id, payment.getStringExtra("order_id"));
        assertEquals("176.00", payment.getStringExtra("total_price"));

        // On the shipped order the same button confirms receipt after the dialog; the store then
        // sets status 4.
        row(list, 0).findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        confirmDialog();
        waitFor(() -> "已完成".equals(text(row(list, 0), R.id.tv_my_order_state)));
        assertEquals(4, shipped.status);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());

        // On a completed order the button opens the evaluation form, which is built from the
        // started intent.
        row(list, 0).findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        OrderEvaluateActivity eval = Robolectric.buildActivity(OrderEvaluateActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        View item = row(eval.findViewById(R.id.evaluate_listView), 0);
        ((RatingBar) item.findViewById(R.id.rtb_score)).setRating(4);
        ((EditText) item.findViewById(R.id.content)).setText("包装精美");
        eval.findViewById(R.id.write).performClick();
        waitFor(eval::isFinishing);
        assertTrue(shipped.appraised);
        // The newest appraise is the one just sent; its target is 301, the order's only goods.
        Store.Appraise last = store.appraises.get(store.appraises.size() - 1);
        assertEquals("301", last.targetId);
        assertEquals(4, last.score);
        assertEquals("包装精美", last.content);
    }

    @Test
    public void orderDetailsConfirmLogisticsEvaluateDeleteAndPay() {
        Store.User u = newUser("13920300002");
        Store.Order o = order(u, 3);
        MyOrderDetailsActivity act = details(o);
        waitFor(() -> "待收货".equals(text(act, R.id.tv_my_order_details_state)));
        assertEquals("物流单号：" + o.expressNumber, text(act, R.id.tv_my_order_details_logistics));
        assertEquals("收件人：张三", text(act, R.id.tv_my_order_details_addressee));

        act.findViewById(R.id.logistics_order).performClick();
        LogisticDetailsActivity logistic = Robolectric.buildActivity(LogisticDetailsActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        ListView steps = logistic.findViewById(R.id.logistic_listview);
        // shipOrder gave the order three logistics steps, and the newest is listed first.
        waitFor(() -> count(steps) == 3);
        assertEquals("甜蜜喜事铺已发货，顺丰速运 运单号：" + o.expressNumber, text(row(steps, 0), R.id.tv_trace_info));
        // a row first drawn for the newest step, rebound to an older one, loses the newest step's look
        View older = unwrap(steps).getView(1, row(steps, 0), steps);
        assertEquals(View.VISIBLE, older.findViewById(R.id.v_up_line).getVisibility());
        assertEquals(0xff999999, ((TextView) older.findViewById(R.id.tv_trace_info)).getCurrentTextColor());

        assertEquals("确认收货", text(act, R.id.tv_my_order_goods_evaluate));
        act.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        confirmDialog();
        // Confirming receipt from the details screen closes it.
        waitFor(act::isFinishing);
        assertEquals(4, o.status);

        // A fresh details screen loads the order again, now at status 4.
        MyOrderDetailsActivity done = details(o);
        waitFor(() -> "已完成".equals(text(done, R.id.tv_my_order_details_state)));
        done.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        Intent eval = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), eval.getComponent().getClassName());
        // Evaluation started from the details screen carries type "1".
        assertEquals("1", eval.getStringExtra("type"));
        done.findViewById(R.id.delete_order).performClick();
        confirmDialog();
        waitFor(done::isFinishing);
        // Deleting only flags the order in the store.
        assertTrue(o.deleted);

        Store.Order unpaid = order(u, 1);
        MyOrderDetailsActivity pay = details(unpaid);
        // An unpaid order's button reads as pay and opens PayActivity with flag 1.
        waitFor(() -> "支付".equals(text(pay, R.id.tv_my_order_goods_evaluate)));
        pay.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("flag", 0));
    }

    @Test
    public void evaluationNeedsScoreAndTextForEveryGoods() {
        Store.User u = newUser("13920300003");
        Store.Order o = order(u, 3);
        synchronized (store) {
            // Set to 4 directly, skipping the confirm flow, under the lock the server thread also
            // takes.
            o.status = 4;
        }
        MyOrderDetailsActivity act = details(o);
        waitFor(() -> "已完成".equals(text(act, R.id.tv_my_order_details_state)));
        act.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        OrderEvaluateActivity eval = Robolectric.buildActivity(OrderEvaluateActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        View item = row(eval.findViewById(R.id.evaluate_listView), 0);
        ((RatingBar) item.findViewById(R.id.rtb_score)).setRating(5);
        eval.findViewById(R.id.write).performClick();
        // A score with no text is refused with a toast, and the form stays open.
        assertEquals("还有商品未评价哦！", ShadowToast.getTextOfLatestToast());

        ((EditText) item.findViewById(R.id.content)).setText("好");
        ((EditText) item.findViewById(R.id.content)).setText("  ");
        // Text of only spaces gets past the first check but is still refused with a different
        // toast; the order stays unappraised.
        eval.findViewById(R.id.write).performClick();
        waitFor(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(eval.isFinishing());
        assertFalse(o.appraised);
    }

    @Test
    public void orderListPagesAgainFromTheTopAfterRefreshConfirmAndReturn() {
        Store.User u = newUser("13920300004");
        // 22 orders make pages of 10, 10 and 2.
        for (int i = 0; i < 22; i++) {
            order(u, 3);
        }
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 4)).setup();
        ListView list = tab(c.get(), "3");
        waitFor(() -> count(list) == 10);
        // Each footer click loads the next page onto the list.
        footer(list).performClick();
        waitFor(() -> count(list) == 20);
        footer(list).performClick();
        waitFor(() -> count(list) == 22);
        // After the short last page the footer hides itself.
        assertEquals(View.GONE, footer(list).getVisibility());

        // a pull to refresh on the last page: the first page again, and more can be loaded
        pullDown(list);
        waitFor(() -> count(list) == 10);
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        // confirming an order on the second page shows the first page again, with no row twice
        footer(list).performClick();
        waitFor(() -> count(list) == 20);
        // Confirming an order sends it to the completed state, so it leaves this tab.
        row(list, 0).findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        confirmDialog();
        waitFor(() -> count(list) != 20);
        // Exactly 10: the list went back to page one rather than keeping 20 rows, some of them
        // repeated.
        assertEquals(10, count(list));

        // leaving on the last page and coming back starts again from the first
        footer(list).performClick();
        waitFor(() -> count(list) == 20);
        footer(list).performClick();
        // One of the 22 orders left this tab when it was confirmed, so the last page now ends at
        // 21.
        waitFor(() -> count(list) == 21);
        // A full stop and restart must bring the list back to its first page.
        c.pause().stop().restart().resume();
        waitFor(() -> count(list) > 0);
        assertEquals(10, count(list));
    }

    @Test
    public void aRecycledEvaluationRowTakesOnlyItsOwnGoodsText() {
        Store.User u = newUser("13920300005");
        Store.Order fromDetails = twoGoodsDone(u);
        MyOrderDetailsActivity act = details(fromDetails);
        waitFor(() -> "已完成".equals(text(act, R.id.tv_my_order_details_state)));
        act.findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        evaluateInARecycledRow(Robolectric.buildActivity(OrderEvaluateActivity.class, shadowOf(act).getNextStartedActivity()).setup().get(), fromDetails);

        Store.Order fromList = twoGoodsDone(u);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 5)).setup().get();
        ListView list = tab(orders, "4");
        // Both orders built by twoGoodsDone are listed here.
        waitFor(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.tv_my_order_goods_evaluate).performClick();
        evaluateInARecycledRow(Robolectric.buildActivity(OrderEvaluateActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get(), fromList);
    }

    /** Rates and describes the first goods, lets its row view show the second goods, and does the same there. */
    private void evaluateInARecycledRow(OrderEvaluateActivity eval, Store.Order o) {
        ListView list = eval.findViewById(R.id.evaluate_listView);
        // One row view is filled for the first goods, then reused for the second.
        View box = row(list, 0);
        ((RatingBar) box.findViewById(R.id.rtb_score)).setRating(5);
        ((EditText) box.findViewById(R.id.content)).setText("喜糖很甜");
        // Rebinding the same view to position 1 must clear the text typed for position 0.
        unwrap(list).getView(1, box, list);
        assertEquals("", text(box, R.id.content));
        ((RatingBar) box.findViewById(R.id.rtb_score)).setRating(4);
        ((EditText) box.findViewById(R.id.content)).setText("请柬精美");
        eval.findViewById(R.id.write).performClick();
        waitFor(eval::isFinishing);
        synchronized (store) {
            // Each appraise of this order must keep its own goods' text: 301 the first, 302 the
            // second.
            for (Store.Appraise a : store.appraises) {
                if (o.id.equals(a.orderId)) {
                    assertEquals(a.targetId.equals("301") ? "喜糖很甜" : "请柬精美", a.content);
                }
            }
        }
    }

    /** A received order of goods 301 and 302, waiting for its evaluation. */
    private Store.Order twoGoodsDone(Store.User u) {
        // A shipped order of goods 301; goods 302 is added and the status set to 4 under the lock.
        Store.Order o = order(u, 3);
        synchronized (store) {
            o.items.add(item(store.goods.get("302"), 1));
            o.status = 4;
        }
        return o;
    }

    /** Drags the list down from its top, as a finger does, and lets go. */
    private static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: the finger goes down near the top, moves to 41, 42 and
        // then 800, and lifts at 800, in the list's middle column.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 41},
                {MotionEvent.ACTION_MOVE, 42}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], list.getWidth() / 2f, e[1], 0);
            list.dispatchTouchEvent(ev);
            // Each event is recycled once dispatched, because obtain() hands out pooled objects.
            ev.recycle();
        }
    }

    /** The list's "load more" footer. */
    private static View footer(ListView list) {
        // The footer is the wrapper's last position, after every row; its content view is what the
        // tests click and read.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.widget_pull_footer_content);
    }

    /** Presses the dialog's OK button once the dialog is on screen (the button ignores clicks before that). */
    static void confirmDialog() {
        // Runs the pending main-thread work so the dialog is showing before its OK button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
    }

    /** An order line of count pieces of the goods, at its price. */
    private static Store.OrderItem item(Store.Goods g, int count) {
        Store.OrderItem it = new Store.OrderItem();
        it.goodsId = g.id;
        it.name = g.name;
        it.thumb = g.thumb;
        it.price = g.price;
        it.count = count;
        return it;
    }

    /** An order of two boxes of goods 301, taken to the status through the merchant side. */
    static Store.Order order(Store.User u, int status) {
        Store store = server();
        Store.Order o = new Store.Order();
        // Locked because the server thread reads the same maps while answering the app's requests.
        synchronized (store) {
            Store.Goods g = store.goods.get("301");
            o.id = store.nextId();
            // The order number and unique key are built from the new id, so each order gets its
            // own.
            o.orderNo = "XQ" + o.id;
            o.unique = "U" + o.id;
            o.userId = u.id;
            o.shopId = g.shopId;
            o.shopName = "甜蜜喜事铺";
            o.addressName = "张三";
            o.addressPhone = u.phone;
            o.addressText = "北京市东城区和平路1号";
            o.createTime = System.currentTimeMillis();
            o.items.add(item(g, 2));
            // 176 is the total the list and pay screens are checked against.
            o.goodsMoney = o.totalMoney = 176;
            store.orders.put(o.id, o);
        }
        // Paying and shipping run in sequence: status 3 passes both steps, and status 1 passes
        // neither.
        if (status >= 2) {
            store.payOrder(o.id);
        }
        if (status >= 3) {
            store.shipOrder(o.id);
        }
        return o;
    }

    private static MyOrderDetailsActivity details(Store.Order o) {
        // The details screen reads the order id from the "OrderId" extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailsActivity.class).putExtra("OrderId", o.id);
        return Robolectric.buildActivity(MyOrderDetailsActivity.class, i).setup().get();
    }

    private static ListView tab(MyOrderActivity act, String status) {
        // Finds the tab fragment whose "type" argument equals the status; a missing tab fails the
        // test.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.xlistview_my_order);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    static int count(ListView list) {
        // The list has no adapter before its first reply, so count is 0 and waitFor keeps polling.
        return list.getAdapter() == null ? 0 : unwrap(list).getCount();
    }

    static View row(ListView list, int i) {
        // Asks the adapter for the row with no view to reuse.
        return unwrap(list).getView(i, null, list);
    }

    private static android.widget.ListAdapter unwrap(ListView list) {
        // Unwraps the header and footer wrapper, so positions and counts refer to the app's own
        // rows.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }
}
