package com.zt.xique;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server, waiting for replies, a logged-in user. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the stand-in server (once per JVM) behind the proxy properties and returns its state.
     * Also re-arms ButterKnife's click debouncing, whose static switch stays off when an earlier
     * test ended right after a click (its re-enabling post is dropped with that test's looper).
     */
    public static Store server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer.startInProcess();
        return StubServer.store();
    }

    /** Runs the main looper until the condition holds (requests answered and delivered), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive when there is nothing visible to wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The views with this id under root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A user of its own (the server state is shared), password 123456, logged in. */
    public static Store.User newUser(String phone) {
        Store store = server();
        Store.User u = new Store.User();
        synchronized (store) {
            u.id = store.nextId();
            u.phone = phone;
            u.password = "123456";
            u.name = "喜鹊" + phone.substring(7);
            store.users.put(u.id, u);
        }
        logIn(phone);
        return u;
    }

    /** Logs the seed user with this phone in, as the login screen would, and returns the token. */
    public static String logIn(String phone) {
        Store store = server();
        String token;
        Store.User user;
        synchronized (store) {
            user = store.userByPhone(phone);
            token = store.newToken(user);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("xique_info", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("user_id", user.id).commit();
        return token;
    }
}
