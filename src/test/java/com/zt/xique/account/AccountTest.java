/*
 * Robolectric tests that drive the account screens against the shared test server. They cover
 * SMS-code registration, third-party sign-in that either registers a phone or binds one, password
 * reset and change, and input checks and server refusals. Each flow clicks real views and follows
 * each started intent with next() to build the next screen. SMS codes are read from the server's
 * log, and replies are awaited with waitFor. Results are checked on screen (titles, toasts,
 * finishing) and in the server store and the xique_info preferences; store reads hold the store's
 * monitor.
 */
package com.zt.xique.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.login.AlterPasswordActivity;
import com.zt.xique.view.login.BundleActivity;
import com.zt.xique.view.login.ForgetPasswordActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.login.LoginBundleActivity;
import com.zt.xique.view.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.zt.xique.TestSupport.logIn;
import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Getting the server per test instance also re-arms click debouncing, so the first click in
     * each test is delivered.
     */
    private final Store store = server();

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register);
        Activity reg = next(login, RegisterActivity.class);
        assertEquals("注册", text(reg, R.id.login_title));
        // A number no other test here uses, since the store keeps its state across tests.
        String phone = "13906100001";
        type(reg, R.id.register_tel, phone);
        // Asking for the code also starts the countdown on the button, which is checked next.
        String code = sms(reg, R.id.register_code_button, phone);
        assertTrue(text(reg, R.id.register_code_button).endsWith("秒"));
        fill(reg, "abc123", code);
        // A successful registration finishes the form and logs the new account in.
        waitFor(reg::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertLoggedIn(phone);

        // Clearing the preferences logs out, so the second half proves the new password works on
        // the login form.
        prefs().edit().clear().commit();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertLoggedIn(phone);
    }

    @Test
    public void thirdPartyRegisterInBindMode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_qq);
        // The third-party sign-in answers asynchronously, so the test waits until it has started
        // the next screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bundle = next(login, BundleActivity.class);
        String openId = openId(bundle, "openid");
        assertEquals("亲爱的QQ用户：", text(bundle, R.id.bundle_user_type));
        // Registering from the bundle screen opens the register form in bind mode, with its own
        // title.
        click(bundle, R.id.bundle_register);
        Activity reg = next(bundle, RegisterActivity.class);
        assertEquals("绑定手机号", text(reg, R.id.login_title));
        String phone = "13906100003";
        type(reg, R.id.register_tel, phone);
        fill(reg, "abc123", sms(reg, R.id.register_code_button, phone));
        waitFor(reg::isFinishing);
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            // The binding is stored as platform prefix plus id, and the new account is named after
            // the platform.
            assertTrue(u.binds.contains("qq:" + openId));
            assertTrue(u.name.startsWith("QQ用户"));
        }

        // the next QQ login finds the account that registration bound
        prefs().edit().clear().commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.ll_qq);
        // This time no bundle screen appears; the sign-in finishes the login screen directly.
        waitFor(again::isFinishing);
        assertLoggedIn(phone);
    }

    @Test
    public void thirdPartyBindExistingPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_WX);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bundle = next(login, BundleActivity.class);
        // This platform hands over a unionid rather than an openid, and the binding is recorded
        // under it.
        String unionId = openId(bundle, "unionid");
        click(bundle, R.id.bundle_login);
        Activity bind = next(bundle, LoginBundleActivity.class);
        // No test here creates this account, so it must already exist in the store; the flow binds
        // it rather than registering.
        String phone = "13800000002";
        type(bind, R.id.edit_phone_number, phone);
        type(bind, R.id.edit_code, sms(bind, R.id.get_code, phone));
        click(bind, R.id.bundle_now);
        waitFor(bind::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        synchronized (store) {
            assertTrue(store.userByPhone(phone).binds.contains("weixin:" + unionId));
        }
        assertLoggedIn(phone);
    }

    @Test
    public void forgottenPassword() {
        // This is the class's own newUser: the account gets password oldpass1 and no token.
        String phone = newUser("13906100004");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget_password);
        Activity reset = next(login, ForgetPasswordActivity.class);
        type(reset, R.id.register_tel, phone);
        fill(reset, "newpass1", sms(reset, R.id.register_code_button, phone));
        waitFor(reset::isFinishing);
        // A successful reset also logs the account in, which is checked below.
        assertTrue(ShadowToast.showedToast("密码已重置"));
        synchronized (store) {
            assertEquals("newpass1", store.userByPhone(phone).password);
        }
        assertLoggedIn(phone);
    }

    @Test
    public void changePassword() {
        String phone = newUser("13906100005");
        // The account from newUser exists only in the store; logging in saves a token for the
        // change request.
        logIn(phone);
        Activity alter = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        type(alter, R.id.alter_tel, phone);
        type(alter, R.id.alter_old_password, "oldpass1");
        type(alter, R.id.alter_new_password, "newpass2");
        type(alter, R.id.alter_code, sms(alter, R.id.alter_code_button, phone));
        click(alter, R.id.alter_button);
        waitFor(alter::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        synchronized (store) {
            assertEquals("newpass2", store.userByPhone(phone).password);
        }
    }

    /**
     * Checks that fail on the device before any request, and server refusals that must leave each
     * form usable.
     */
    @Test
    public void inputChecksAndServerRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields fail locally, so the toast exists right after the click without waiting.
        click(login, R.id.login_button);
        assertEquals("请输入用户名或密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_password, "wrong99");
        click(login, R.id.login_button);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused login the button is enabled again and the screen stays open.
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertFalse(login.isFinishing());

        // Opened directly rather than from the login screen, with a flag extra of "0".
        Activity reg = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("flag", "0")).setup().get();
        click(reg, R.id.register_code_button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_tel, "13906100006");
        // A code that was never sent, so the server refuses it.
        fill(reg, "abc123", "000000");
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reg.findViewById(R.id.register_button).isEnabled());

        Activity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(reset, R.id.register_tel, "13906100007");
        // Resetting an unregistered number is refused already at the code request.
        click(reset, R.id.register_code_button);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen LoginActivity opens on 2015, with the extras it passes. */
    /** The platform identity the sign-in handed to the bundle screen. */
    private static String openId(Activity bundle, String key) {
        // The bundle screen receives a list of maps under "list"; the first map holds the identity
        // under the given key.
        return (String) ((Map<?, ?>) bundle.getIntent().getParcelableArrayListExtra("list").get(0)).get(key);
    }

    /**
     * Puts an account straight into the store with password oldpass1 and no token, unlike
     * TestSupport.newUser, which also logs in.
     */
    private String newUser(String phone) {
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.nextId();
            u.phone = phone;
            u.password = "oldpass1";
            store.users.put(u.id, u);
        }
        return phone;
    }

    /**
     * Logged in means the saved token maps to this user's id in the store and the saved user_id is
     * that id too.
     */
    private void assertLoggedIn(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            assertEquals(u.id, store.tokens.get(prefs().getString("token", "")));
            assertEquals(u.id, prefs().getString("user_id", ""));
        }
    }

    private static SharedPreferences prefs() {
        return GlobalVar.getInstance().getSharedPreferences("xique_info", Context.MODE_PRIVATE);
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // Consumes the intent, so a later call sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Asks for a code and reads it, as a user reads the SMS, from the stand-in's log. */
    private static String sms(Activity a, int button, String phone) {
        // Cleared so that an earlier sent-toast cannot satisfy the wait below.
        ShadowToast.reset();
        click(a, button);
        waitFor(() -> "短信已发送！".equals(ShadowToast.getTextOfLatestToast()));
        // Read only after the sent toast, by which time the server has logged the code.
        return StubServer.lastSmsCode(phone);
    }

    /** Both passwords and the code on the register / reset form, then submit. */
    private static void fill(Activity a, String password, String code) {
        // The register and reset forms share these ids, so one helper serves both.
        type(a, R.id.register_password, password);
        type(a, R.id.register_password_make_sure, password);
        type(a, R.id.register_code, code);
        click(a, R.id.register_button);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
