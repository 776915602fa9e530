/*
 * Stand-in for the app server's account side: users and tokens, SMS codes, profile, uploads, guide pictures,
 * messages, points and daily sign-in, version check and feedback.
 */
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.limitPage;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageResult;
import static stubserver.StubServer.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.User;

class UserApi {

    private static final long SMS_VALID = 10 * 60 * 1000;
    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> routes) {
        routes.put("user/send_sms", UserApi::sendSms);
        routes.put("user/regist", UserApi::regist);
        routes.put("user/login", UserApi::login);
        routes.put("user/third_login", UserApi::thirdLogin);
        routes.put("user/third_regist", UserApi::thirdRegist);
        routes.put("user/bind", UserApi::bind);
        routes.put("user/reset_password", UserApi::resetPassword);
        routes.put("user/update_password", UserApi::updatePassword);
        routes.put("user/get_info", UserApi::getInfo);
        routes.put("user/update_name", r -> setProfile(r, "userName"));
        routes.put("user/update_sex", r -> setProfile(r, "sex"));
        routes.put("user/update_wed_date", r -> setProfile(r, "wedDate"));
        routes.put("user/update_wed_Address", r -> setProfile(r, "wedAddress"));
        routes.put("user/upload_pic", r -> upload(r, false));
        routes.put("user/upload_headpic", r -> upload(r, true));
        routes.put("user/guide", UserApi::guide);
        routes.put("user/message_list", UserApi::messages);
        routes.put("user/score_list", UserApi::scores);
        routes.put("user/get_new_version", UserApi::version);
        routes.put("user/feedback", UserApi::feedback);
        routes.put("signIn/signIn", UserApi::signIn);
        routes.put("signIn/search", UserApi::signList);
    }

    private static Store store() {
        return StubServer.store();
    }

    private static String phone(Req r) {
        String phone = r.p("userPhone");
        check(phone.matches("1\\d{10}"), "请输入正确的手机号");
        return phone;
    }

    private static String newPassword(Req r, boolean twice) {
        String pwd = r.p("loginPwd");
        check(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位");
        check(!twice || pwd.equals(r.p("reUserPwd")), "两次输入的密码不一致");
        return pwd;
    }

    /** The code last sent to this phone for this purpose: it must match, be fresh and unused; it is then spent. */
    private static void useSms(Req r, String phone, String type) {
        Store.Sms found = null;
        for (Store.Sms s : store().sms) {
            if (s.phone.equals(phone) && s.type.equals(type)) {
                found = s;
            }
        }
        check(!r.p("smsCode").isEmpty(), "请输入验证码");
        check(found != null && !found.used && found.code.equals(r.p("smsCode"))
                && System.currentTimeMillis() - found.time < SMS_VALID, "验证码错误或已过期");
        found.used = true;
    }

    private static Object sendSms(Req r) {
        String phone = phone(r);
        String type = r.p("smsType");
        check(type.matches("[123]"), "短信类型错误");
        if (!type.equals("1")) {
            check(store().userByPhone(phone) != null, "该手机号未注册");
        }
        Store.Sms s = new Store.Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.time = System.currentTimeMillis();
        store().sms.add(s);
        System.out.println("SMS to " + phone + ": " + s.code);
        return ok("验证码已发送");
    }

    /** A token for the user; the device's guest cart becomes the user's. */
    private static Object loggedIn(Req r, User u, String reason) {
        OrderApi.mergeGuestCart(r.p("device"), u);
        return ok(reason, map("token", store().newToken(u), "userId", u.id));
    }

    private static User newUser(String phone, String pwd) {
        User u = new User();
        u.id = store().nextId();
        u.phone = phone;
        u.password = pwd;
        u.name = "喜鹊" + phone.substring(7);
        store().users.put(u.id, u);
        store().message(u.id, null, "欢迎加入喜鹊网，祝您婚礼圆满！");
        return u;
    }

    private static Object regist(Req r) {
        String phone = phone(r);
        check(store().userByPhone(phone) == null, "该手机号已注册");
        String pwd = newPassword(r, true);
        useSms(r, phone, "1");
        return loggedIn(r, newUser(phone, pwd), "注册成功");
    }

    private static Object login(Req r) {
        User u = store().userByPhone(phone(r));
        check(u != null, "该手机号未注册");
        check(u.password.equals(r.p("loginPwd")), "密码错误");
        return loggedIn(r, u, "登录成功");
    }

    private static String bindKey(Req r) {
        check(!r.p("userFrom").isEmpty() && !r.p("openId").isEmpty(), "第三方账号信息不完整");
        return r.p("userFrom") + ":" + r.p("openId");
    }

    private static User boundUser(String key) {
        for (User u : store().users.values()) {
            if (u.binds.contains(key)) {
                return u;
            }
        }
        return null;
    }

    private static Object thirdLogin(Req r) {
        User u = boundUser(bindKey(r));
        if (u == null) {
            throw new Fail(2015, "该账号还未绑定手机号");
        }
        return loggedIn(r, u, "登录成功");
    }

    private static Object thirdRegist(Req r) {
        String key = bindKey(r);
        check(boundUser(key) == null, "该账号已绑定手机号");
        String phone = phone(r);
        check(store().userByPhone(phone) == null, "该手机号已注册");
        String pwd = newPassword(r, true);
        useSms(r, phone, "1");
        User u = newUser(phone, pwd);
        if (!r.p("userName").isEmpty()) {
            u.name = r.p("userName");
        }
        u.photo = r.p("userPhoto");
        u.sex = r.p("userSex");
        u.binds.add(key);
        return loggedIn(r, u, "注册成功");
    }

    private static Object bind(Req r) {
        String key = bindKey(r);
        check(boundUser(key) == null, "该账号已绑定手机号");
        String phone = phone(r);
        User u = store().userByPhone(phone);
        check(u != null, "该手机号未注册，请先注册");
        useSms(r, phone, "1");
        u.binds.add(key);
        return loggedIn(r, u, "绑定成功");
    }

    private static Object resetPassword(Req r) {
        String phone = phone(r);
        User u = store().userByPhone(phone);
        check(u != null, "该手机号未注册");
        String pwd = newPassword(r, true);
        useSms(r, phone, "2");
        u.password = pwd;
        return loggedIn(r, u, "密码已重置");
    }

    private static Object updatePassword(Req r) {
        String phone = phone(r);
        User u = store().userByPhone(phone);
        check(u != null, "该手机号未注册");
        check(r.user == null || r.user == u, "只能修改当前账号的密码");
        check(u.password.equals(r.p("oldPwd")), "原密码错误");
        String pwd = newPassword(r, false);
        useSms(r, phone, "3");
        u.password = pwd;
        return loggedIn(r, u, "密码修改成功");
    }

    private static int orderCount(User u, int status) {
        int n = 0;
        for (Store.Order o : store().orders.values()) {
            if (o.userId.equals(u.id) && !o.deleted && o.status == status) {
                n++;
            }
        }
        return n;
    }

    private static Object getInfo(Req r) {
        User u = r.need();
        Map<String, Object> m = map("userId", u.id, "userName", u.name, "userPhone", u.phone, "userPhoto", u.photo,
                "userSex", u.sex, "wedDate", u.wedDate, "wedAddress", u.wedAddress, "score", String.valueOf(u.score));
        for (int s = 1; s <= 4; s++) {
            m.put("orderStatus" + s, String.valueOf(orderCount(u, s)));
        }
        return ok("获取成功", m);
    }

    private static Object setProfile(Req r, String key) {
        User u = r.need();
        String v = r.p(key);
        check(!v.isEmpty(), "内容不能为空");
        if (key.equals("userName")) {
            check(v.length() <= 20, "昵称不能超过20个字");
            u.name = v;
        } else if (key.equals("sex")) {
            u.sex = v;
        } else if (key.equals("wedDate")) {
            u.wedDate = v;
        } else {
            u.wedAddress = v;
        }
        return ok("修改成功", map(key, v));
    }

    /** The picture comes Base64-encoded in "image"; it is kept and served back under the returned name. */
    private static Object upload(Req r, boolean head) {
        User u = r.need();
        String data = r.p("image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
        check(!data.isEmpty(), "请选择图片");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "图片格式错误");
        }
        boolean png = bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
        boolean jpg = bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        boolean gif = bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I';
        check(png || jpg || gif, "图片格式错误");
        String name = "upload/" + store().nextId() + (png ? ".png" : jpg ? ".jpg" : ".gif");
        store().pictures.put(name, bytes);
        if (head) {
            u.photo = name;
        }
        return ok("上传成功", map("name", name, "url", "http://images.example/" + name));
    }

    private static Object guide(Req r) {
        return ok("获取成功", rows(store().guide, g -> map("image", g)));
    }

    private static Object messages(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Message m : store().messages) {
            if (m.userId.equals(u.id)) {
                list.add(map("orderId", m.orderId, "createTime", Store.time(m.time), "msgContent", m.content));
            }
        }
        Collections.reverse(list);
        return ok("获取成功", pageResult(list, r.page(), 10));
    }

    private static Object scores(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Score s : store().scores) {
            if (s.userId.equals(u.id)) {
                list.add(map("createTime", Store.time(s.time), "dataRemarks", s.remarks, "score", String.valueOf(s.score),
                        "scoreType", s.type));
            }
        }
        Collections.reverse(list);
        Map<String, Object> m = pageResult(list, r.page(), 10);
        m.put("total", String.valueOf(u.score));
        return ok("获取成功", m);
    }

    private static Object version(Req r) {
        for (Store.Version v : store().versions) {
            if (v.platform.equals(r.p("platform"))) {
                return ok("获取成功", map("version", v.version, "url", v.url));
            }
        }
        throw new Fail(400, "暂无该平台的版本");
    }

    private static Object feedback(Req r) {
        User u = r.need();
        check(!r.p("content").isEmpty(), "请输入反馈内容");
        Store.Feedback f = new Store.Feedback();
        f.userId = u.id;
        f.content = r.p("content");
        f.time = System.currentTimeMillis();
        store().feedback.add(f);
        return ok("感谢您的反馈");
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    private static Store.Sign signOn(User u, String day) {
        for (Store.Sign s : store().signs) {
            if (s.userId.equals(u.id) && s.day.equals(day)) {
                return s;
            }
        }
        return null;
    }

    /** 5 points, one more for each day in a row before today, at most 10. */
    private static Object signIn(Req r) {
        User u = r.need();
        long now = System.currentTimeMillis();
        if (signOn(u, day(now)) != null) {
            throw new Fail(6001, "今天已经签到过了");
        }
        int run = 0;
        while (signOn(u, day(now - (run + 1) * Store.DAY)) != null) {
            run++;
        }
        Store.Sign s = new Store.Sign();
        s.userId = u.id;
        s.day = day(now);
        s.time = now;
        s.points = Math.min(5 + run, 10);
        store().signs.add(s);
        store().addScore(u, s.points, "每日签到");
        return ok("签到成功，获得" + s.points + "积分");
    }

    private static Object signList(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Sign s : store().signs) {
            if (s.userId.equals(u.id)) {
                list.add(map("create_time", Store.time(s.time), "points", String.valueOf(s.points)));
            }
        }
        Collections.reverse(list);
        return limitPage("获取成功", list, r.page(), 10);
    }
}
