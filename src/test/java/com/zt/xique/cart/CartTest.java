/*
 * Robolectric tests for the cart, checkout and payment screens against the shared test server.
 * Each test gives a fresh user its own cart lines and addresses with line() and address(). It then
 * opens a screen, clicks views found by id through TestSupport.views, and waits for replies.
 * Figures on screen are checked right after a click. The server's copy is polled with held()
 * inside waitFor, because local changes reach the store only later. Orders are read back with
 * lastOrder.
 */
package com.zt.xique.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.cart.CartActivity;
import com.zt.xique.view.cart.CheckoutActivity;
import com.zt.xique.view.cart.PayActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.personal.AddressManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

import static com.zt.xique.TestSupport.logIn;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.settle;
import static com.zt.xique.TestSupport.views;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Getting the server per test instance also re-arms click debouncing before the clicks below.
     */
    private final Store store = server();

    @Test
    public void cartToCheckoutToUnpaidPayment() {
        // A fresh, logged-in user, so the cart holds only the lines added here.
        Store.User u = newUser("13910100001");
        Store.CartLine cards = line(u, "302", 1);
        Store.CartLine rings = line(u, "402", 1);
        address(u, "张三", "和平路1号", true);
        address(u, "李四", "长安街2号", false);

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View list = cart.findViewById(R.id.exListView);
        // Two child rows mean the cart reply has arrived and both lines are shown.
        waitFor(() -> views(list, R.id.shopcart_child_name).size() == 2);
        // Added lines start unchecked, so the pay button counts zero.
        assertEquals("结算(0)", text(cart, R.id.tv_go_to_pay));
        // Lets any pending replies arrive before the clicks below.
        settle();

        // Select-all checks both lines; the button count updates locally at once.
        cart.findViewById(R.id.all_chekbox).performClick();
        assertEquals("结算(2)", text(cart, R.id.tv_go_to_pay));
        waitFor(() -> held(() -> cards.checked && rings.checked));
        // Unchecking the second group leaves one line: total 88.0, count 1, and select-all
        // cleared.
        views(list, R.id.shopcart_group_check).get(1).performClick();
        assertEquals("￥88.0", text(cart, R.id.tv_total_price));
        assertEquals("结算(1)", text(cart, R.id.tv_go_to_pay));
        assertFalse(((CheckBox) cart.findViewById(R.id.all_chekbox)).isChecked());
        waitFor(() -> held(() -> cards.checked && !rings.checked));

        // Edit mode on the second group brings up its delete button, which the wait below checks.
        views(list, R.id.shopcart_group_edit).get(1).performClick();
        waitFor(() -> views(list, R.id.shopcart_child_delete).get(1).getVisibility() == View.VISIBLE);
        // A delete reply installs a new list adapter, so a changed adapter instance shows the
        // reply was applied.
        Object before = ((ExpandableListView) list).getExpandableListAdapter();
        views(list, R.id.shopcart_child_delete).get(1).performClick();
        waitFor(() -> ((ExpandableListView) list).getExpandableListAdapter() != before);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, views(list, R.id.shopcart_child_name).size());
        // Settle before checking that the server removed the deleted line.
        settle();
        assertFalse(held(() -> store.cart.contains(rings)));

        // The add raises the shown count to 2 at once; with the line checked, the total becomes 2
        // × 88.0 = 176.0.
        views(list, R.id.shopcart_child_add).get(0).performClick();
        assertEquals("2", ((TextView) views(list, R.id.shopcart_child_count).get(0)).getText().toString());
        views(list, R.id.shopcart_child_check).get(0).performClick();
        assertEquals("￥176.0", text(cart, R.id.tv_total_price));
        assertEquals("结算(1)", text(cart, R.id.tv_go_to_pay));
        // The server ends with count 2 and the line checked.
        waitFor(() -> held(() -> cards.count == 2 && cards.checked));

        cart.findViewById(R.id.tv_go_to_pay).performClick();
        // The pay button starts checkout by intent, and the test builds checkout from that intent.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();
        // Checkout's total comes from its own request, so the test waits for the server's figure
        // instead of reusing the cart's 176.0.
        waitFor(() -> "184.00".equals(text(checkout, R.id.checkout_total_price)));
        // The default address is preselected, and the no-address layout stays hidden.
        assertEquals("张三", text(checkout, R.id.checkout_user_name));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.checkout_address_layout).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.checkout_no_address_layout).getVisibility());

        // Tapping the address opens address management for a result, which the test hands back by
        // hand with receiveResult.
        checkout.findViewById(R.id.checkout_address_layout).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        Activity addresses = Robolectric.buildActivity(AddressManagementActivity.class, pick).setup().get();
        ListView rows = addresses.findViewById(R.id.address_management_xlistview);
        waitFor(() -> rows.getOnItemClickListener() != null);
        // Clicking position 2 picks the other address and finishes the picker, as the name check
        // below confirms.
        rows.performItemClick(null, 2, 0);
        assertTrue(addresses.isFinishing());
        shadowOf(checkout).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(checkout, R.id.checkout_user_name));

        View items = checkout.findViewById(R.id.checkout_exListView);
        ((EditText) views(items, R.id.checkout_child_remark).get(0)).setText("请周末送达");
        // Submitting places the order, finishes checkout and starts payment.
        checkout.findViewById(R.id.checkout_button_sure).performClick();
        waitFor(checkout::isFinishing);
        Store.Order order = lastOrder(u);
        assertEquals("请周末送达", order.remark);
        // The same status is expected again after both payment attempts, so neither attempt
        // changes the order.
        assertEquals(1, order.status);
        assertTrue(order.addressText.endsWith("长安街2号"));
        // Lines that were ordered leave the server cart.
        assertFalse(held(() -> store.cart.contains(cards)));

        // Payment is built from the last intent checkout started.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        assertEquals("合计：￥184.00", text(pay, R.id.pay_total_price));
        pay.findViewById(R.id.pay_goto_pay).performClick();
        // Paying with the preselected method fails with a toast.
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Switching to the method behind wetpay_layout and paying again leaves the screen open and
        // the order unchanged.
        pay.findViewById(R.id.wetpay_layout).performClick();
        pay.findViewById(R.id.pay_goto_pay).performClick();
        settle();
        assertFalse(pay.isFinishing());
        assertEquals(1, lastOrder(u).status);

        // the back key asks first, also once it is released
        View screen = pay.getWindow().getDecorView();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Neither key event finishes payment; a confirm dialog is shown instead.
        assertFalse(pay.isFinishing());
        assertEquals("确认放弃本次支付？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    /**
     * The same scenario runs on two tabs, each with its own fresh user.
     */
    @Test
    public void afterAFailedDeleteAChangeGoesToTheItemShown() {
        // the appointments tab, then the goods tab, each with two lines of one shop
        failedDeleteThenAdd(newUser("13910100005"), "103", "102", R.id.cart_appoint);
        failedDeleteThenAdd(newUser("13910100007"), "302", "301", R.id.cart_buy_goods);
    }

    /**
     * Adds two lines and removes the first from the store behind the screen, so deleting it is
     * refused. The list still drops to one row. Adding on that row must then raise the count of
     * the shown line.
     */
    private void failedDeleteThenAdd(Store.User u, String deleted, String shown, int tabId) {
        Store.CartLine portrait = line(u, deleted, 1);
        Store.CartLine travel = line(u, shown, 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(tabId).performClick();
        View tab = cart.findViewById(R.id.cart_fragment_layout);
        // Rows are counted under the tab's fragment layout after the tab switch.
        waitFor(() -> views(tab, R.id.shopcart_child_name).size() == 2);
        View list = cart.findViewById(R.id.exListView);
        settle();
        synchronized (store) {
            store.cart.remove(portrait); // gone meanwhile (another device), so deleting it here fails
        }
        views(list, R.id.shopcart_group_edit).get(0).performClick();
        waitFor(() -> views(list, R.id.shopcart_child_delete).get(0).getVisibility() == View.VISIBLE);
        views(list, R.id.shopcart_child_delete).get(0).performClick();
        waitFor(() -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
        // Although the server refused the delete, the list ends with one row.
        waitFor(() -> views(list, R.id.shopcart_child_name).size() == 1);

        views(list, R.id.shopcart_child_add).get(0).performClick();
        // The add reached the line whose row is shown, not the removed one.
        waitFor(() -> held(() -> travel.count == 2));
    }

    /**
     * Each shop becomes its own order. A remark typed on the second shop's row must reach only
     * that shop's order, and the other order's remark stays empty.
     */
    @Test
    public void aRemarkForTheSecondShopOnlyStaysWithThatShopsOrder() {
        Store.User u = newUser("13910100004");
        address(u, "赵六", "中山路4号", true);
        Store.CartLine cards = line(u, "302", 1);
        Store.CartLine rings = line(u, "402", 1);
        synchronized (store) {
            // Both lines are checked in the store directly; the checkout opened below with type
            // "3" shows both, as the wait for two remark rows confirms.
            cards.checked = rings.checked = true;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("type", "3").putExtra("goods_type", "0");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        View items = checkout.findViewById(R.id.checkout_exListView);
        waitFor(() -> views(items, R.id.checkout_child_remark).size() == 2);
        ((EditText) views(items, R.id.checkout_child_remark).get(1)).setText("请刻字");
        checkout.findViewById(R.id.checkout_button_sure).performClick();
        waitFor(checkout::isFinishing);
        synchronized (store) {
            for (Store.Order o : store.orders.values()) {
                if (o.userId.equals(u.id)) {
                    // Only the order for shop "4" may carry the remark; every other order of this
                    // user must have an empty one.
                    assertEquals(o.shopId.equals("4") ? "请刻字" : "", o.remark);
                }
            }
        }
    }

    /**
     * Asks for more than the stock: the count rises locally, the server refuses, a toast names the
     * goods, and the shown count falls back.
     */
    @Test
    public void aRejectedQuantityLeavesTheCheckoutCountAsItWas() {
        Store.User u = newUser("13910100006");
        address(u, "孙七", "解放路5号", true);
        Store.CartLine ring = line(u, "401", 1);
        int stock;
        synchronized (store) {
            // The cart count equals the full stock, so one add asks for stock + 1.
            stock = ring.count = store.goods.get("401").stock;
            ring.checked = true;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("type", "3").putExtra("goods_type", "0");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        View items = checkout.findViewById(R.id.checkout_exListView);
        waitFor(() -> views(items, R.id.checkout_child_add).size() == 1);
        views(items, R.id.checkout_child_add).get(0).performClick();
        // The count rises on screen before the server answers.
        assertEquals("" + (stock + 1), ((TextView) views(items, R.id.checkout_child_count).get(0)).getText().toString());
        waitFor(() -> ShadowToast.showedToast("18K金钻戒 30分库存不足"));
        waitFor(() -> ("" + stock).equals(((TextView) views(items, R.id.checkout_child_count).get(0)).getText().toString()));

        // buy now: the refused count comes back as a failed checkout page
        ShadowToast.reset();
        // The buy-now path starts at the stock of goods 302; the refused add must restore that
        // count.
        int invitations;
        synchronized (store) {
            invitations = store.goods.get("302").stock;
        }
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("type", "buy_now").putExtra("goodsId", "302").putExtra("goodsCount", "" + invitations).putExtra("goods_type", "0");
        View buyItems = Robolectric.buildActivity(CheckoutActivity.class, buy).setup().get().findViewById(R.id.checkout_exListView);
        waitFor(() -> views(buyItems, R.id.checkout_child_add).size() == 1);
        views(buyItems, R.id.checkout_child_add).get(0).performClick();
        waitFor(() -> ShadowToast.showedToast("烫金请柬(50张)库存不足"));
        waitFor(() -> ("" + invitations).equals(((TextView) views(buyItems, R.id.checkout_child_count).get(0)).getText().toString()));
    }

    @Test
    public void loggedOutCartAsksToLogIn() {
        synchronized (store) {
            // Drops lines owned by this device that other tests left behind, so exactly one row
            // shows.
            store.cart.removeIf(x -> x.owner.equals("d" + GlobalVar.MD5));
        }
        // A null user makes the line owned by the device, using the "d" prefix plus GlobalVar.MD5.
        Store.CartLine l = line(null, "302", 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View list = cart.findViewById(R.id.exListView);
        waitFor(() -> views(list, R.id.shopcart_child_name).size() == 1);
        // While logged out, the cart shows its login view.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.money_cart_login).getVisibility());

        cart.findViewById(R.id.tv_go_to_pay).performClick();
        // With nothing checked, paying is refused locally first.
        assertEquals("请选择要支付的商品！", ShadowToast.getTextOfLatestToast());
        views(list, R.id.shopcart_child_check).get(0).performClick();
        waitFor(() -> held(() -> l.checked));
        cart.findViewById(R.id.tv_go_to_pay).performClick();
        // Settle so the checked state and the dialog are in place before it is read.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还没有登录哦!", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.action_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // Confirming opened login once; the null shows that no second screen was started.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /**
     * Buy-now checkout prices one piece of goods 302, updates after one add, and refuses to order
     * without an address.
     */
    @Test
    public void buyNowCheckoutNeedsAnAddress() {
        Store.User u = newUser("13910100002");
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("type", "buy_now").putExtra("goodsId", "302").putExtra("goodsCount", "1").putExtra("goods_type", "0");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, buy).setup().get();
        waitFor(() -> "96.00".equals(text(checkout, R.id.checkout_total_price)));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.checkout_no_address_layout).getVisibility());
        View items = checkout.findViewById(R.id.checkout_exListView);
        views(items, R.id.checkout_child_add).get(0).performClick();
        waitFor(() -> "184.00".equals(text(checkout, R.id.checkout_total_price)));

        checkout.findViewById(R.id.checkout_button_sure).performClick();
        // The address check is local, so the toast is there at once. After settling, no order
        // exists and the screen stays open.
        assertEquals("请添加收货地址！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(lastOrder(u));
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void packageCheckoutOrdersThePackage() {
        Store.User u = newUser("13910100003");
        address(u, "王五", "人民路3号", true);
        // A line with no goods id but package id 901 and the buyNow flag; checkout opened with
        // type "2" shows it.
        Store.CartLine basket = line(u, null, 1);
        synchronized (store) {
            basket.packageId = "901";
            basket.buyNow = true;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("type", "2").putExtra("goods_type", "0");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        waitFor(() -> "499.00".equals(text(checkout, R.id.checkout_total_price)));
        View items = checkout.findViewById(R.id.checkout_exListView);
        views(items, R.id.checkout_child_add).get(0).performClick();
        // One add doubles the package: 2 × 499.00 = 998.00. The order keeps the package id, count
        // 2 and that total.
        waitFor(() -> "998.00".equals(text(checkout, R.id.checkout_total_price)));

        checkout.findViewById(R.id.checkout_button_sure).performClick();
        waitFor(checkout::isFinishing);
        Store.Order order = lastOrder(u);
        assertEquals("901", order.items.get(0).packageId);
        assertEquals(2, order.items.get(0).count);
        assertEquals(998.0, order.totalMoney, 0.001);
    }

    /**
     * Evaluates the condition while holding the store's monitor, for polling the server's copy
     * inside waitFor.
     */
    private boolean held(BooleanSupplier condition) {
        synchronized (store) {
            return condition.getAsBoolean();
        }
    }

    /**
     * Adds a cart line owned by "u" plus the user id, or by "d" plus GlobalVar.MD5 when u is null.
     * It returns the store's own object, so tests read its later changes directly.
     */
    private Store.CartLine line(Store.User u, String goodsId, int count) {
        synchronized (store) {
            Store.CartLine l = new Store.CartLine();
            l.id = store.nextId();
            l.owner = u == null ? "d" + GlobalVar.MD5 : "u" + u.id;
            l.goodsId = goodsId;
            l.count = count;
            store.cart.add(l);
            return l;
        }
    }

    /**
     * Adds an address for the user with the user's phone and fixed area ids; isDefault marks the
     * one checkout preselects.
     */
    private void address(Store.User u, String name, String street, boolean isDefault) {
        synchronized (store) {
            Store.Address a = new Store.Address();
            a.id = store.nextId();
            a.userId = u.id;
            a.userName = name;
            a.userPhone = u.phone;
            a.areaId1 = "110000";
            a.areaId2 = "110100";
            a.areaId3 = "110101";
            a.address = street;
            a.isDefault = isDefault;
            store.addresses.put(a.id, a);
        }
    }

    private Store.Order lastOrder(Store.User u) {
        synchronized (store) {
            // The last matching order in the map's iteration order, or null when the user has
            // none.
            return store.orders.values().stream().filter(o -> o.userId.equals(u.id)).reduce((a, b) -> b).orElse(null);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
