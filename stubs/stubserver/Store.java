/*
 * Stand-in for the app server's database: everything the stand-in server holds, in memory, seeded from
 * /stubserver/seed.json. Tests read it through StubServer.store() (synchronize on it while the app runs).
 */
package stubserver;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps all of the server's state in memory, filled once by the constructor from seed.json, which
 * fastjson reads into a Seed. Seeded categories, shop categories and areas are walked recursively,
 * so each node gets its parent id (and shop id) and is indexed by id in an insertion-ordered map;
 * seeded day offsets become absolute millisecond times counted from the moment of construction.
 * Each goods' option groups are expanded into every combination as a PriceAttr, whose ids are
 * joined with "_", values with spaces and price summed from the base price plus each option's
 * extra. One counter, nextId, numbers options, price combinations and seeded posts and replies
 * alike, starting from 1001. Only payOrder and shipOrder lock the store themselves: they move an
 * order one status step (1 to 2, 2 to 3) only from the expected status and record a message for
 * its user, while all other reads and writes rely on callers synchronizing on the instance.
 */
public class Store {

    public static final long DAY = 24L * 3600 * 1000;

    public static class User {
        public String id, phone, password, name = "", sex = "", photo = "", wedDate = "", wedAddress = "";
        public int score;
        /** Third-party accounts bound to this user, as "userFrom:openId". */
        public List<String> binds = new ArrayList<>();
    }

    public static class Sms {
        public String phone, type, code;
        public long time;
        public boolean used;
    }

    public static class Category {
        /** shopId is set for a shop's own categories. */
        public String id, name, img, parentId, shopId;
        public List<Category> child = new ArrayList<>();
    }

    public static class Shop {
        public String id, name, img, areaName, desc, shipping;
        public List<String> tags = new ArrayList<>(), pics = new ArrayList<>();
        public double delivery, freeAbove;
        /** The shop's own categories, each with its children. */
        public List<Category> cats = new ArrayList<>();
    }

    public static class Goods {
        public String id, shopId, catId, shopCat, name, spec, thumb, desc, type = "0";
        public List<String> gallery = new ArrayList<>();
        public double price, marketPrice, days;
        public int stock, sales, views;
        public LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
        /** Option group -> (option value -> extra price). Every combination is one PriceAttr. */
        public LinkedHashMap<String, LinkedHashMap<String, Double>> options = new LinkedHashMap<>();
        public List<List<Option>> optionGroups = new ArrayList<>();
        public List<PriceAttr> priceAttrs = new ArrayList<>();
        public long addTime;
    }

    public static class Option {
        public String attrId, val;
        public double add;
    }

    public static class PriceAttr {
        public String id, goodsId, attrId, attrVal;
        public double price;
    }

    public static class Pack {
        public String id, shopId, name, img, desc, tags;
        public double price, days;
        public List<String> goodsIds = new ArrayList<>();
        public int sales, views;
        public boolean rec;
        public long addTime;
    }

    public static class Ad {
        public String adFile, adType, linkId;
    }

    public static class Rec {
        public String id, keyword, subtitle, img;
    }

    public static class Area {
        public String id, name, parentId;
        public List<Area> child = new ArrayList<>();
    }

    public static class Coupon {
        public String id, shopId;
        public double limit, discount, startDays, endDays;
        public int totalNum, received;
        public long start, end;
    }

    public static class UserCoupon {
        public String userId, couponId;
        public boolean used;
    }

    public static class Promotion {
        public String id, title, content, cover, address;
        public int maxPeople;
        public double deadlineDays, startDays;
        public long deadline, startDate;
        public List<String> joined = new ArrayList<>();
    }

    public static class Discussion {
        public String id, userId, content, images;
        public boolean suggest, deleted;
        public int browserCount;
        public double days;
        public long createDate;
        public List<String> likes = new ArrayList<>();
        public List<Post> posts = new ArrayList<>();
    }

    public static class Post {
        public String id, discussionId, userId, content;
        public double days;
        public long createDate;
        /** The one reply to this post (by the note's author), or null. */
        public Post reply;
    }

    public static class Appraise {
        public String targetId, userId, content, orderId;
        public int score;
        public double days;
        public long time;
    }

    /** A cart line of a user ("u"+id) or of a device ("d"+device); buyNow lines are the buy-now / package basket. */
    public static class CartLine {
        public String id, owner, goodsId, attrId, packageId;
        public List<String> attrIds = new ArrayList<>();
        public int count;
        public boolean checked, buyNow;
    }

    public static class Order {
        public String id, orderNo, unique, userId, shopId, shopName, shippingMethod, remark = "";
        public String addressName, addressPhone, addressText, couponId, expressCompany, expressNumber;
        /** -1 cancelled, 1 unpaid, 2 to ship, 3 to receive, 4 done. */
        public int status = 1;
        public boolean appraised, deleted;
        public double goodsMoney, deliveryMoney, discount, totalMoney;
        public long createTime, payTime, shipTime, receiveTime;
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public String goodsId, packageId, name, thumb, attrVal;
        public double price;
        public int count;
    }

    public static class Address {
        public String id, userId, userName, userPhone, areaId1, areaId2, areaId3, address;
        public boolean isDefault;
    }

    public static class Message {
        public String userId, orderId, content;
        public long time;
    }

    public static class Score {
        public String userId, remarks, type;
        public int score;
        public long time;
    }

    public static class Sign {
        public String userId, day;
        public int points;
        public long time;
    }

    public static class Feedback {
        public String userId, content;
        public long time;
    }

    /** A collection (type "0" goods, "1" package) or a followed shop (type "shop"). */
    public static class Mark {
        public String userId, type, targetId;
        public long time;
    }

    public static class Version {
        public String platform, version, url;
    }

    /** The shape of seed.json. */
    public static class Seed {
        public List<User> users;
        public List<Category> categories;
        public List<Shop> shops;
        public List<Goods> goods;
        public List<Pack> packages;
        public List<Ad> ads1, ads2, ads3;
        public List<Rec> recs;
        public List<String> guide;
        public List<Area> areas;
        public List<Coupon> coupons;
        public List<Promotion> promotions;
        public List<Discussion> discussions;
        public List<Appraise> appraises;
        public List<Version> versions;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    public final List<Sms> sms = new ArrayList<>();
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final List<Category> topCategories;
    public final Map<String, Category> shopCategories = new LinkedHashMap<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, PriceAttr> priceAttrs = new HashMap<>();
    public final Map<String, Pack> packages = new LinkedHashMap<>();
    public final List<Ad> ads1, ads2, ads3;
    public final List<Rec> recs;
    public final List<String> guide;
    public final Map<String, Area> areas = new LinkedHashMap<>();
    public final List<Area> provinces;
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final List<UserCoupon> userCoupons = new ArrayList<>();
    public final Map<String, Promotion> promotions = new LinkedHashMap<>();
    public final Map<String, Discussion> discussions = new LinkedHashMap<>();
    public final List<Appraise> appraises;
    public final List<CartLine> cart = new ArrayList<>();
    /** Owners whose last checkout page was a buy-now one (create_order then orders the buy-now basket). */
    public final Map<String, Boolean> buyNowCheckout = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final List<Mark> marks = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Score> scores = new ArrayList<>();
    public final List<Sign> signs = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Version> versions;
    /** Uploaded pictures by the name they are served under. */
    public final Map<String, byte[]> pictures = new HashMap<>();
    private int seq = 1000;

    Store() {
        Seed s;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            s = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stubserver/seed.json not on the class path", e);
        }
        long now = System.currentTimeMillis();
        for (User u : s.users) {
            users.put(u.id, u);
        }
        topCategories = s.categories;
        for (Category c : s.categories) {
            addCategory(categories, c, null, null);
        }
        for (Shop sh : s.shops) {
            shops.put(sh.id, sh);
            for (Category c : sh.cats) {
                addCategory(shopCategories, c, null, sh.id);
            }
        }
        for (Goods g : s.goods) {
            g.addTime = now + (long) (g.days * DAY);
            goods.put(g.id, g);
            buildPriceAttrs(g);
        }
        for (Pack p : s.packages) {
            p.addTime = now + (long) (p.days * DAY);
            packages.put(p.id, p);
        }
        ads1 = s.ads1;
        ads2 = s.ads2;
        ads3 = s.ads3;
        recs = s.recs;
        guide = s.guide;
        provinces = s.areas;
        for (Area a : s.areas) {
            addArea(a, null);
        }
        for (Coupon c : s.coupons) {
            c.start = now + (long) (c.startDays * DAY);
            c.end = now + (long) (c.endDays * DAY);
            coupons.put(c.id, c);
        }
        for (Promotion p : s.promotions) {
            p.deadline = now + (long) (p.deadlineDays * DAY);
            p.startDate = now + (long) (p.startDays * DAY);
            promotions.put(p.id, p);
        }
        for (Discussion d : s.discussions) {
            d.createDate = now + (long) (d.days * DAY);
            for (Post p : d.posts) {
                p.id = nextId();
                p.discussionId = d.id;
                p.createDate = now + (long) (p.days * DAY);
                if (p.reply != null) {
                    p.reply.id = nextId();
                    p.reply.discussionId = d.id;
                    p.reply.createDate = p.createDate + 3600 * 1000;
                }
            }
            discussions.put(d.id, d);
        }
        appraises = s.appraises;
        for (Appraise a : appraises) {
            a.time = now + (long) (a.days * DAY);
        }
        versions = s.versions;
    }

    private void addCategory(Map<String, Category> tree, Category c, String parentId, String shopId) {
        c.parentId = parentId;
        c.shopId = shopId;
        tree.put(c.id, c);
        for (Category child : c.child) {
            addCategory(tree, child, c.id, shopId);
        }
    }

    private void addArea(Area a, String parentId) {
        a.parentId = parentId;
        areas.put(a.id, a);
        for (Area child : a.child) {
            addArea(child, a.id);
        }
    }

    /** Gives every option an attrId and makes one PriceAttr per combination ("12_34", "白色 M", price + extras). */
    private void buildPriceAttrs(Goods g) {
        List<PriceAttr> combos = new ArrayList<>();
        PriceAttr none = new PriceAttr();
        none.attrId = "";
        none.attrVal = "";
        none.price = g.price;
        combos.add(none);
        for (Map.Entry<String, LinkedHashMap<String, Double>> group : g.options.entrySet()) {
            List<Option> opts = new ArrayList<>();
            List<PriceAttr> next = new ArrayList<>();
            for (Map.Entry<String, Double> v : group.getValue().entrySet()) {
                Option o = new Option();
                o.attrId = nextId();
                o.val = v.getKey();
                o.add = v.getValue();
                opts.add(o);
                for (PriceAttr c : combos) {
                    PriceAttr pa = new PriceAttr();
                    pa.attrId = c.attrId.isEmpty() ? o.attrId : c.attrId + "_" + o.attrId;
                    pa.attrVal = c.attrVal.isEmpty() ? o.val : c.attrVal + " " + o.val;
                    pa.price = c.price + o.add;
                    next.add(pa);
                }
            }
            g.optionGroups.add(opts);
            combos = next;
        }
        if (g.options.isEmpty()) {
            return;
        }
        for (PriceAttr pa : combos) {
            pa.id = nextId();
            pa.goodsId = g.id;
            g.priceAttrs.add(pa);
            priceAttrs.put(pa.id, pa);
        }
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User userByToken(String token) {
        String id = token == null || StubServer.GUEST_TOKENS.contains(token) ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public Sms lastSms(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).phone.equals(phone)) {
                return sms.get(i);
            }
        }
        return null;
    }

    public Mark mark(String userId, String type, String targetId) {
        for (Mark m : marks) {
            if (m.userId.equals(userId) && m.type.equals(type) && m.targetId.equals(targetId)) {
                return m;
            }
        }
        return null;
    }

    public void message(String userId, String orderId, String content) {
        Message m = new Message();
        m.userId = userId;
        m.orderId = orderId;
        m.content = content;
        m.time = System.currentTimeMillis();
        messages.add(m);
    }

    public void addScore(User u, int points, String remarks) {
        Score s = new Score();
        s.userId = u.id;
        s.score = Math.abs(points);
        s.type = points >= 0 ? "1" : "2";
        s.remarks = remarks;
        s.time = System.currentTimeMillis();
        scores.add(s);
        u.score += points;
    }

    /** Merchant side: the order is paid (1 -> 2). Paying in the app stays with the billing stand-ins. */
    public synchronized void payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o != null && o.status == 1) {
            o.status = 2;
            o.payTime = System.currentTimeMillis();
            message(o.userId, o.id, "您的订单" + o.orderNo + "已付款，商家正在备货。");
        }
    }

    /** Merchant side: the order is shipped (2 -> 3) with a tracking number. */
    public synchronized void shipOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o != null && o.status == 2) {
            o.status = 3;
            o.shipTime = System.currentTimeMillis();
            o.expressCompany = "顺丰速运";
            o.expressNumber = "SF" + (100000000L + Long.parseLong(o.id) * 7919);
            message(o.userId, o.id, "您的订单" + o.orderNo + "已发货，" + o.expressCompany + " " + o.expressNumber + "。");
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String seconds(long ms) {
        return String.valueOf(ms / 1000);
    }
}
