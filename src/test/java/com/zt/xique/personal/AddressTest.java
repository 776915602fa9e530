/*
 * Tests the address screens against the test server's Store: the address list, the add and edit
 * form with its province, city and area wheel dialog, the form's checks, and picking an address at
 * checkout. Each test creates a user, builds activities with Robolectric, and drives them with
 * clicks and synthetic touch drags on the wheels. The results are then read straight from the
 * store's records, under the store's lock. Row lookup, counting, dialog confirmation and text
 * reading come from OrdersTest and PersonalTest.
 */
package com.zt.xique.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.xique.R;
import com.zt.xique.model.AddressManagementModel;
import com.zt.xique.third.widget.WheelView;
import com.zt.xique.view.personal.AddAddressActivity;
import com.zt.xique.view.personal.AddressManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.settle;
import static com.zt.xique.TestSupport.waitFor;
import static com.zt.xique.personal.OrdersTest.confirmDialog;
import static com.zt.xique.personal.OrdersTest.count;
import static com.zt.xique.personal.OrdersTest.row;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.personal.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The data the activities' requests read and change; tests edit and read its maps directly,
     * holding its monitor.
     */
    private final Store store = server();

    @Test
    public void addEditSetDefaultDeleteAndPickForCheckout() {
        Store.User u = newUser("13920300021");
        ActivityController<AddressManagementActivity> screen = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        AddressManagementActivity act = screen.get();
        ListView list = act.findViewById(R.id.address_management_xlistview);
        // The adapter is only set once the list request has returned, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);

        act.findViewById(R.id.write).performClick();
        // The intent the list screen started is replayed into a real AddAddressActivity.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        // Lets work queued during the form's setup run before the fields are typed into.
        settle();
        type(add, "张三", "13920300021", "深南大道1号");
        add.findViewById(R.id.tv_add_address_choose).performClick();
        // The choose field opens the wheel dialog; each drag below moves one wheel to its last
        // entry, province first, because the later wheels depend on the earlier choice.
        Dialog wheels = ShadowDialog.getLatestDialog();
        drag(wheels.findViewById(R.id.id_province));
        drag(wheels.findViewById(R.id.id_city));
        drag(wheels.findViewById(R.id.id_area));
        wheels.findViewById(R.id.tv_address_sure).performClick();
        // The field shows the three chosen names joined by single spaces.
        assertEquals("广东省 深圳市 南山区", text(add, R.id.tv_add_address_choose));
        add.findViewById(R.id.write).performClick();
        waitFor(add::isFinishing);
        // The saved address is checked in the store, not on screen; 440305 is the area id expected
        // for the chosen area.
        Store.Address first = only(u);
        assertEquals("440305", first.areaId3);
        // The user had no other address, and the new one is stored as default.
        assertTrue(first.isDefault);

        // Pausing and resuming the list screen makes it load the addresses again, which picks up
        // the new one.
        screen.pause().resume();
        waitFor(() -> count(list) == 1);
        assertEquals("广东省 深圳市 南山区 深南大道1号", text(row(list, 0), R.id.tv_address_managment_address));
        row(list, 0).findViewById(R.id.tv_address_managment_editor).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("张三", text(edit, R.id.et_consignee));
        type(edit, "李四", "13920300022", "深南大道2号");
        edit.findViewById(R.id.write).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Editing changes the same store record in place; the area stays at 440305 because the
        // wheels were not touched.
        assertEquals("李四", first.userName);
        assertEquals("440305", first.areaId3);

        Store.Address second = new Store.Address();
        // The second address goes straight into the store, under its lock, because the server
        // thread reads the same map.
        synchronized (store) {
            second.id = store.nextId();
            second.userId = u.id;
            second.userName = "王五";
            second.userPhone = u.phone;
            second.areaId1 = "110000";
            second.areaId2 = "110100";
            second.areaId3 = "110101";
            second.address = "长安街2号";
            store.addresses.put(second.id, second);
        }
        screen.pause().resume();
        waitFor(() -> count(list) == 2);
        // Making row 1 default must also clear the first address's flag, so only one default
        // remains.
        row(list, 1).findViewById(R.id.tv_address_managment_set_default).performClick();
        waitFor(() -> "默认地址".equals(text(row(list, 1), R.id.tv_address_managment_set_default)));
        assertTrue(second.isDefault);
        assertFalse(first.isDefault);

        row(list, 0).findViewById(R.id.tv_address_managment_delete).performClick();
        // Deletion only goes ahead after the confirmation dialog's OK.
        confirmDialog();
        waitFor(() -> count(list) == 1);
        assertNull(store.addresses.get(first.id));

        // With is_checkout the list acts as a picker: a row click finishes with result code 101
        // and the address as the select_address parcelable.
        Intent checkout = new Intent().putExtra("is_checkout", true);
        Activity pick = Robolectric.buildActivity(AddressManagementActivity.class, checkout).setup().get();
        ListView choices = pick.findViewById(R.id.address_management_xlistview);
        waitFor(() -> count(choices) == 1);
        // Position 1, not 0: a header view takes the list's first position, and the only address
        // follows it.
        choices.performItemClick(null, 1, 0);
        assertEquals(101, shadowOf(pick).getResultCode());
        AddressManagementModel.ResultBean chosen = shadowOf(pick).getResultIntent().getParcelableExtra("select_address");
        assertEquals(second.id, chosen.getAddressId());
    }

    @Test
    public void incompleteOrBadAddressIsNotSent() {
        Store.User u = newUser("13920300023");
        Intent intent = new Intent().putExtra("type", "0");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        settle();
        type(add, "张三", "13920300023", "深南大道1号");
        // No area has been chosen yet, so saving only shows the incomplete-info toast.
        add.findViewById(R.id.write).performClick();
        assertEquals("请完善信息！", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_add_address_choose).performClick();
        // Confirming without dragging keeps each wheel on its first entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_address_sure).performClick();
        assertEquals("北京市 北京市 东城区", text(add, R.id.tv_add_address_choose));
        // A phone number starting with 2 fails the phone check.
        type(add, "张三", "23920300023", "深南大道1号");
        add.findViewById(R.id.write).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        // Lets any pending request finish before checking that nothing reached the store.
        settle();
        assertNull(only(u));
    }

    @Test
    public void cityWheelReopensOnThePickAfterTheProvinceChanged() {
        newUser("13920300024");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, new Intent().putExtra("type", "0")).setup().get();
        settle();
        add.findViewById(R.id.tv_add_address_choose).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        // Province and city go to their last entries, then the province is dragged down towards
        // its first entry and back up to its last. The new province must put the city and area
        // back on their first entries.
        drag(wheels.findViewById(R.id.id_province));
        drag(wheels.findViewById(R.id.id_city));
        drag(wheels.findViewById(R.id.id_province), 7000);
        drag(wheels.findViewById(R.id.id_province));
        wheels.findViewById(R.id.tv_address_sure).performClick();
        assertEquals("广东省 广州市 越秀区", text(add, R.id.tv_add_address_choose));
        add.findViewById(R.id.tv_add_address_choose).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The reopened city wheel sits on the confirmed city, index 0, not on the entry dragged to
        // before the province changed.
        assertEquals(0, ((WheelView) again.findViewById(R.id.id_city)).getCurrentItem());

        // the area wheel too reopens on the confirmed pick
        drag(again.findViewById(R.id.id_area));
        again.findViewById(R.id.tv_address_sure).performClick();
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_add_address_choose));
        add.findViewById(R.id.tv_add_address_choose).performClick();
        // The reopened area wheel sits on the area just confirmed.
        assertEquals(1, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.id_area)).getCurrentItem());
    }

    /**
     * Fills only the three text fields; the area is chosen separately through the wheels.
     */
    private static void type(Activity a, String name, String phone, String street) {
        ((EditText) a.findViewById(R.id.et_consignee)).setText(name);
        ((EditText) a.findViewById(R.id.et_add_address_tel)).setText(phone);
        ((EditText) a.findViewById(R.id.et_add_address_detailed_address)).setText(street);
    }

    /** Drags the wheel up to its last entry and lets the choice (and what it loads) settle. */
    private static void drag(WheelView wheel) {
        // A target above the start of 1000 drags the wheel up, towards its last entry.
        drag(wheel, -5000);
    }

    /** Drags the wheel from y 1000 to toY (above it: towards the last entry; below: the first). */
    private static void drag(WheelView wheel, int toY) {
        // Every event shares one down time; the move and the up are stamped one and two seconds
        // after it.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
        // Moves the main looper's clock on a second so the wheel's scroll can finish before
        // settle() runs what it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /**
     * Returns the first address of this user found in the store, or null when there is none.
     */
    private Store.Address only(Store.User u) {
        synchronized (store) {
            for (Store.Address a : store.addresses.values()) {
                if (a.userId.equals(u.id)) {
                    return a;
                }
            }
            return null;
        }
    }
}
