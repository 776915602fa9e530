/*
 * Stand-in for the app server's community side: the forum (notes, posts, replies, likes), promotions with
 * sign-up, and coupons (centre, receive, mine, per shop).
 */
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.limitPage;
import static stubserver.StubServer.map;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.slice;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Coupon;
import stubserver.Store.Discussion;
import stubserver.Store.Post;
import stubserver.Store.Promotion;
import stubserver.Store.User;

class CommunityApi {

    static void register(Map<String, Handler> routes) {
        routes.put("forum/search", CommunityApi::forumSearch);
        routes.put("forum/detail", CommunityApi::forumDetail);
        routes.put("forum/like", CommunityApi::like);
        routes.put("forum/reply", CommunityApi::reply);
        routes.put("forum/post", CommunityApi::post);
        routes.put("forum/delete", CommunityApi::deleteNote);
        routes.put("promotion/search", CommunityApi::promotions);
        routes.put("promotion/detail", r -> ok("获取成功", promotionRow(promotion(r), r.userOrId())));
        routes.put("promotion/join", CommunityApi::join);
        routes.put("coupon/search", CommunityApi::coupons);
        routes.put("coupon/receive", CommunityApi::receive);
        routes.put("coupon/deleteUserCoupon", CommunityApi::deleteCoupon);
    }

    private static Store store() {
        return StubServer.store();
    }

    // ---- forum

    private static Map<String, Object> userRow(String id) {
        User u = store().users.get(id);
        return map("username", u.name, "user_photo", u.photo.isEmpty() ? null : u.photo);
    }

    private static Discussion note(Req r) {
        Discussion d = store().discussions.get(r.p("discussion_id"));
        check(d != null && !d.deleted, "帖子不存在");
        return d;
    }

    private static Map<String, Object> noteRow(Discussion d) {
        return map("id", d.id, "start_user_id", d.userId, "start_user", userRow(d.userId), "create_date",
                Store.seconds(d.createDate), "content", d.content, "images", d.images == null || d.images.isEmpty() ? null : d.images,
                "browser_count", String.valueOf(d.browserCount), "like_count", String.valueOf(d.likes.size()),
                "post_count", String.valueOf(d.posts.size()));
    }

    /** is_suggest=1: recommended notes only; start_user_id: one user's notes; order=browser_count: most read first, else newest. */
    private static Object forumSearch(Req r) {
        List<Discussion> list = new ArrayList<>();
        for (Discussion d : store().discussions.values()) {
            if (!d.deleted && (!r.p("is_suggest").equals("1") || d.suggest)
                    && (r.p("start_user_id").isEmpty() || d.userId.equals(r.p("start_user_id")))) {
                list.add(d);
            }
        }
        list.sort(r.p("order").equals("browser_count") ? Comparator.comparingInt((Discussion d) -> d.browserCount).reversed()
                : Comparator.comparingLong((Discussion d) -> d.createDate).reversed());
        return limitPage("获取成功", rows(list, CommunityApi::noteRow), r.page(), 10);
    }

    private static Object forumDetail(Req r) {
        Discussion d = note(r);
        if (r.page() == 1) {
            d.browserCount++;
        }
        List<Object> posts = new ArrayList<>();
        for (Post p : d.posts) {
            posts.add(map("id", p.id, "discussion_id", d.id, "content", p.content, "create_date", Store.seconds(p.createDate),
                    "user", userRow(p.userId), "sub_posts", p.reply == null ? null
                            : map("id", p.reply.id, "user", userRow(p.reply.userId), "content", p.reply.content,
                                    "create_date", Store.seconds(p.reply.createDate))));
        }
        Map<String, Object> m = ok("获取成功", map("discussion", noteRow(d), "posts", slice(posts, r.page(), 10)));
        m.put("limit", 10);
        m.put("total", String.valueOf(posts.size()));
        return m;
    }

    private static Object like(Req r) {
        User u = r.need();
        Discussion d = note(r);
        check(!d.likes.contains(u.id), "您已经赞过了");
        d.likes.add(u.id);
        return ok("点赞成功");
    }

    /** A comment on the note, or with parent_id the note author's one reply to a comment. */
    private static Object reply(Req r) {
        User u = r.need();
        Discussion d = note(r);
        check(!r.p("content").isEmpty(), "请输入内容");
        Post p = new Post();
        p.id = store().nextId();
        p.discussionId = d.id;
        p.userId = u.id;
        p.content = r.p("content");
        p.createDate = System.currentTimeMillis();
        if (r.p("parent_id").isEmpty()) {
            d.posts.add(p);
            return ok("评论成功");
        }
        Post parent = null;
        for (Post x : d.posts) {
            parent = x.id.equals(r.p("parent_id")) ? x : parent;
        }
        check(parent != null, "评论不存在");
        check(d.userId.equals(u.id), "只有楼主可以回复评论");
        check(parent.reply == null, "已经回复过该评论");
        parent.reply = p;
        return ok("回复成功");
    }

    /** A new note: content, and images as the comma-separated names that upload_pic returned. */
    private static Object post(Req r) {
        User u = r.need();
        check(!r.p("content").isEmpty(), "请输入内容");
        check(r.p("content").length() <= 1000, "内容不能超过1000字");
        String images = r.p("images");
        for (String name : images.isEmpty() ? new String[0] : images.split(",")) {
            check(store().pictures.containsKey(name), "图片不存在，请重新上传");
        }
        Discussion d = new Discussion();
        d.id = store().nextId();
        d.userId = u.id;
        d.content = r.p("content");
        d.images = images;
        d.createDate = System.currentTimeMillis();
        store().discussions.put(d.id, d);
        return ok("发布成功", map("id", d.id));
    }

    private static Object deleteNote(Req r) {
        User u = r.need();
        Discussion d = note(r);
        check(d.userId.equals(u.id), "只能删除自己的帖子");
        d.deleted = true;
        return ok("删除成功");
    }

    // ---- promotions

    private static Promotion promotion(Req r) {
        Promotion p = store().promotions.get(r.p("promotion_id"));
        check(p != null, "活动不存在");
        return p;
    }

    private static Map<String, Object> promotionRow(Promotion p, User u) {
        return map("id", p.id, "title", p.title, "content", p.content, "cover", p.cover, "address", p.address,
                "registration_deadline", Store.seconds(p.deadline), "start_date", Store.seconds(p.startDate),
                "max_people_num", String.valueOf(p.maxPeople), "joined_num", String.valueOf(p.joined.size()),
                "hasJoinedPromotion", u != null && p.joined.contains(u.id) ? "Y" : "N",
                "isfull", p.joined.size() >= p.maxPeople ? "1" : "0");
    }

    private static Object promotions(Req r) {
        User u = r.userOrId();
        boolean mine = r.p("type").equals("mine");
        List<Object> rows = new ArrayList<>();
        for (Promotion p : store().promotions.values()) {
            if (!mine || u != null && p.joined.contains(u.id)) {
                rows.add(promotionRow(p, u));
            }
        }
        return limitPage("获取成功", rows, r.page(), 10);
    }

    private static Object join(Req r) {
        User u = r.need();
        Promotion p = promotion(r);
        check(!p.joined.contains(u.id), "您已经报名了");
        check(System.currentTimeMillis() < p.deadline, "报名已截止");
        check(p.joined.size() < p.maxPeople, "报名人数已满");
        p.joined.add(u.id);
        return ok("报名成功");
    }

    // ---- coupons

    private static Store.UserCoupon owned(User u, String couponId) {
        for (Store.UserCoupon uc : store().userCoupons) {
            if (u != null && uc.userId.equals(u.id) && uc.couponId.equals(couponId)) {
                return uc;
            }
        }
        return null;
    }

    /** type=all: coupons still valid (of shop_id if given); type=mine: the user's unused ones. */
    private static Object coupons(Req r) {
        User u = r.userOrId();
        boolean mine = r.p("type").equals("mine");
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (Coupon c : store().coupons.values()) {
            Store.UserCoupon uc = owned(u, c.id);
            if ((mine ? uc != null && !uc.used : c.end >= now)
                    && (r.p("shop_id").isEmpty() || c.shopId.equals(r.p("shop_id")))) {
                rows.add(map("id", c.id, "shop", map("shop_id", c.shopId, "shop_name", GoodsApi.shop(c.shopId).name),
                        "start_time", Store.seconds(c.start), "end_time", Store.seconds(c.end),
                        "limit_amount", money(c.limit), "discount_amount", money(c.discount),
                        "total_num", String.valueOf(c.totalNum), "useable_num", String.valueOf(c.totalNum - c.received),
                        "hasOwn", uc != null ? "Y" : "N"));
            }
        }
        return limitPage("获取成功", rows, r.page(), 10);
    }

    private static Object receive(Req r) {
        User u = r.need();
        Coupon c = store().coupons.get(r.p("coupon_id"));
        check(c != null, "优惠券不存在");
        check(owned(u, c.id) == null, "您已经领取过了");
        check(c.end >= System.currentTimeMillis(), "优惠券已过期");
        check(c.received < c.totalNum, "优惠券已领完");
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.userId = u.id;
        uc.couponId = c.id;
        store().userCoupons.add(uc);
        c.received++;
        return ok("领取成功");
    }

    private static Object deleteCoupon(Req r) {
        Store.UserCoupon uc = owned(r.need(), r.p("coupon_id"));
        check(uc != null, "优惠券不存在");
        store().userCoupons.remove(uc);
        return ok("删除成功");
    }
}
