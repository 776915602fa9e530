/*
 * Stand-in for the app server's catalogue: home page, categories, goods, shops, packages, search, reviews,
 * collections and followed shops, and the goods_desc / shop_desc web pages.
 */
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.html;
import static stubserver.StubServer.map;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageResult;
import static stubserver.StubServer.rows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Goods;
import stubserver.Store.Pack;
import stubserver.Store.Shop;
import stubserver.Store.User;

class GoodsApi {

    static void register(Map<String, Handler> routes) {
        routes.put("goods/index", GoodsApi::index);
        routes.put("goods/cat_list", r -> ok("获取成功", cats(store().topCategories)));
        routes.put("goods/goods_list", GoodsApi::goodsList);
        routes.put("goods/shop_list", GoodsApi::shopList);
        routes.put("goods/search", GoodsApi::search);
        routes.put("goods/goods_detail", GoodsApi::goodsDetail);
        routes.put("goods/goods_desc", GoodsApi::goodsDesc);
        routes.put("goods/shop_detail", GoodsApi::shopDetail);
        routes.put("goods/shop_desc", GoodsApi::shopDesc);
        routes.put("goods/shop_cat", r -> ok("获取成功", cats(shop(r.p("shopId")).cats)));
        routes.put("goods/package_list", GoodsApi::packageList);
        routes.put("goods/package_detail", GoodsApi::packageDetail);
        routes.put("goods/appraises_list", GoodsApi::appraises);
        routes.put("goods/collect", GoodsApi::collect);
        routes.put("goods/cancel_collect", r -> unmark(r, r.p("type"), "已取消收藏", "还没有收藏"));
        routes.put("goods/collect_list", GoodsApi::collectList);
        routes.put("goods/follow", GoodsApi::follow);
        routes.put("goods/cancel_follow", r -> unmark(r, "shop", "已取消关注", "还没有关注该店铺"));
        routes.put("goods/follow_list", GoodsApi::followList);
    }

    private static Store store() {
        return StubServer.store();
    }

    static Goods goods(String id) {
        Goods g = store().goods.get(id);
        check(g != null, "商品不存在");
        return g;
    }

    static Shop shop(String id) {
        Shop s = store().shops.get(id);
        check(s != null, "店铺不存在");
        return s;
    }

    static Pack pack(String id) {
        Pack p = store().packages.get(id);
        check(p != null, "套餐不存在");
        return p;
    }

    static String catName(Goods g) {
        Store.Category c = store().categories.get(g.catId);
        return c == null ? "" : c.name;
    }

    /** What the goods of a package cost one by one. */
    static double goodsPrice(Pack p) {
        double sum = 0;
        for (String id : p.goodsIds) {
            sum += goods(id).price;
        }
        return sum;
    }

    private static boolean marked(User u, String type, String id) {
        return u != null && store().mark(u.id, type, id) != null;
    }

    /** Sorts by mark: 0 as listed, 1 sales, 2 newest, 3 price; msort 1 is high to low, 0 low to high. */
    private static <T> void sort(List<T> list, Req r, Comparator<T> sales, Comparator<T> added, Comparator<T> price) {
        String mark = r.p("mark");
        Comparator<T> c = mark.equals("1") ? sales : mark.equals("2") ? added : mark.equals("3") ? price : null;
        if (c != null) {
            list.sort(r.p("msort").equals("0") ? c : c.reversed());
        }
    }

    private static List<Object> cats(List<Store.Category> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : list) {
            Map<String, Object> m = map("catId", c.id, "catName", c.name, "catImg", c.img);
            if (!c.child.isEmpty()) {
                m.put("child", cats(c.child));
            }
            out.add(m);
        }
        return out;
    }

    private static boolean inCategory(String catId, String wanted, Map<String, Store.Category> tree) {
        for (String id = catId; id != null; id = tree.containsKey(id) ? tree.get(id).parentId : null) {
            if (id.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> goodsRow(Goods g, User u) {
        return map("goodsId", g.id, "goodsName", g.name, "goodsThums", g.thumb, "shopPrice", money(g.price),
                "marketPrice", money(g.marketPrice), "saleCount", String.valueOf(g.sales),
                "isFollow", marked(u, "0", g.id) ? 1 : 0);
    }

    private static int shopSales(Shop s) {
        int n = 0;
        for (Goods g : store().goods.values()) {
            n += g.shopId.equals(s.id) ? g.sales : 0;
        }
        return n;
    }

    private static double shopPrice(Shop s) {
        double min = 0;
        for (Goods g : store().goods.values()) {
            if (g.shopId.equals(s.id) && (min == 0 || g.price < min)) {
                min = g.price;
            }
        }
        return min;
    }

    private static long shopNewest(Shop s) {
        long t = 0;
        for (Goods g : store().goods.values()) {
            t = g.shopId.equals(s.id) ? Math.max(t, g.addTime) : t;
        }
        return t;
    }

    private static int followers(Shop s) {
        int n = 0;
        for (Store.Mark m : store().marks) {
            n += m.type.equals("shop") && m.targetId.equals(s.id) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> shopRow(Shop s) {
        return map("shopId", s.id, "shopName", s.name, "shopImg", s.img, "areaName", s.areaName,
                "saleCount", String.valueOf(shopSales(s)), "shopPrice", money(shopPrice(s)), "shopTags", s.tags,
                "followCount", String.valueOf(followers(s)));
    }

    private static Map<String, Object> packRow(Pack p) {
        return map("packageId", p.id, "packageName", p.name, "packageImg", p.img, "packageDesc", p.desc,
                "packagePrice", money(p.price), "goodsPrice", money(goodsPrice(p)), "packageTags", p.tags,
                "saleCount", String.valueOf(p.sales));
    }

    private static Object index(Req r) {
        List<Object> cats = new ArrayList<>();
        for (Store.Category c : store().topCategories) {
            cats.add(map("catId", c.id, "catName", c.name, "catImg", c.img));
        }
        List<Pack> recs = new ArrayList<>();
        for (Pack p : store().packages.values()) {
            if (p.rec) {
                recs.add(p);
            }
        }
        recs.sort(Comparator.comparingInt((Pack p) -> p.sales).reversed());
        List<Object> packs = new ArrayList<>();
        for (Pack p : recs.subList(0, Math.min(5, recs.size()))) {
            packs.add(packRow(p));
        }
        return ok("获取成功", map("ads1", store().ads1, "ads2", store().ads2, "ads3", store().ads3, "goodsCat", cats,
                "rec", store().recs, "packageRec", packs));
    }

    private static Object goodsList(Req r) {
        String catId = r.p("catId"), shopId = r.p("shopId"), shopCat = r.p("shopCat");
        List<Goods> list = new ArrayList<>();
        for (Goods g : store().goods.values()) {
            if (!shopId.isEmpty() ? g.shopId.equals(shopId) && (shopCat.isEmpty()
                    || inCategory(g.shopCat, shopCat, store().shopCategories))
                    : catId.isEmpty() || inCategory(g.catId, catId, store().categories)) {
                list.add(g);
            }
        }
        sort(list, r, Comparator.comparingInt(g -> g.sales), Comparator.comparingLong(g -> g.addTime),
                Comparator.comparingDouble(g -> g.price));
        return ok("获取成功", pageResult(rows(list, g -> goodsRow(g, r.user)), r.page(), 10));
    }

    /** A shop matches a keyword by its name, tags or categories, or by the names of its goods. */
    private static boolean shopMatches(Shop s, String kw) {
        if (s.name.contains(kw) || String.join(",", s.tags).contains(kw)) {
            return true;
        }
        for (Store.Category c : store().shopCategories.values()) {
            if (c.shopId.equals(s.id) && c.name.contains(kw)) {
                return true;
            }
        }
        for (Goods g : store().goods.values()) {
            if (g.shopId.equals(s.id) && goodsMatches(g, kw)) {
                return true;
            }
        }
        return false;
    }

    private static boolean goodsMatches(Goods g, String kw) {
        return g.name.contains(kw) || g.spec.contains(kw) || catName(g).contains(kw);
    }

    /** keyword may be a theme tile's id (the home page sends that), which stands for the tile's keyword. */
    private static Object shopList(Req r) {
        String kw = r.p("keyword");
        for (Store.Rec rec : store().recs) {
            kw = rec.id.equals(kw) ? rec.keyword : kw;
        }
        List<Shop> list = new ArrayList<>();
        for (Shop s : store().shops.values()) {
            if (kw.isEmpty() || shopMatches(s, kw)) {
                list.add(s);
            }
        }
        sort(list, r, Comparator.comparingInt(GoodsApi::shopSales), Comparator.comparingLong(GoodsApi::shopNewest),
                Comparator.comparingDouble(GoodsApi::shopPrice));
        return ok("获取成功", pageResult(rows(list, GoodsApi::shopRow), r.page(), 10));
    }

    private static Object search(Req r) {
        String kw = r.p("keyword");
        List<Object> goods = new ArrayList<>(), shops = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (Goods g : store().goods.values()) {
                if (goodsMatches(g, kw)) {
                    goods.add(goodsRow(g, r.user));
                }
            }
            for (Shop s : store().shops.values()) {
                if (shopMatches(s, kw)) {
                    shops.add(shopRow(s));
                }
            }
        }
        return ok(goods.isEmpty() && shops.isEmpty() ? "没有找到相关结果" : "获取成功",
                map("goodsList", goods, "shopList", shops));
    }

    private static Object goodsDetail(Req r) {
        Goods g = goods(r.p("goodsId"));
        g.views++;
        List<Object> gallery = new ArrayList<>(), attrs = new ArrayList<>(), priceAttr = new ArrayList<>(),
                options = new ArrayList<>();
        for (String img : g.gallery) {
            gallery.add(map("goodsImg", img));
        }
        for (Map.Entry<String, String> a : g.attrs.entrySet()) {
            attrs.add(map("attrName", a.getKey(), "attrVal", a.getValue()));
        }
        for (Store.PriceAttr pa : g.priceAttrs) {
            priceAttr.add(map("id", pa.id, "attrId", pa.attrId, "attrPrice", money(pa.price), "attrVal", pa.attrVal));
        }
        int i = 0;
        for (String group : g.options.keySet()) {
            List<Object> opts = new ArrayList<>();
            for (Store.Option o : g.optionGroups.get(i++)) {
                opts.add(map("attrId", o.attrId, "attrVal", o.val));
            }
            options.add(map("attrName", group, "options", opts));
        }
        Map<String, Object> m = goodsRow(g, r.user);
        m.putAll(map("shopId", g.shopId, "shopName", shop(g.shopId).name, "goodsSpec", g.spec, "catName", catName(g),
                "viewCount", String.valueOf(g.views), "goodsStock", String.valueOf(g.stock), "goodsType", g.type,
                "isCollect", marked(r.user, "0", g.id) ? 1 : 0, "gallerys", gallery, "attrs", attrs,
                "priceAttr", priceAttr, "priceOptions", options));
        return ok("获取成功", m);
    }

    private static Object goodsDesc(Req r) {
        Goods g = goods(r.p("goodsId"));
        StringBuilder b = new StringBuilder("<h3>" + g.name + "</h3><p>" + g.spec + "</p><p>" + g.desc + "</p><table>");
        for (Map.Entry<String, String> a : g.attrs.entrySet()) {
            b.append("<tr><td>").append(a.getKey()).append("</td><td>").append(a.getValue()).append("</td></tr>");
        }
        b.append("</table>");
        for (String img : g.gallery) {
            b.append("<img style=\"width:100%\" src=\"http://img.example/").append(img).append("\">");
        }
        return html(g.name, b.toString());
    }

    private static Object shopDetail(Req r) {
        Shop s = shop(r.p("shopId"));
        List<Goods> top = new ArrayList<>();
        for (Goods g : store().goods.values()) {
            if (g.shopId.equals(s.id)) {
                top.add(g);
            }
        }
        int count = top.size();
        top.sort(Comparator.comparingInt((Goods g) -> g.sales).reversed());
        List<Object> rec = new ArrayList<>();
        for (Goods g : top.subList(0, Math.min(4, top.size()))) {
            rec.add(goodsRow(g, r.user));
        }
        Map<String, Object> m = shopRow(s);
        m.putAll(map("shopDesc", s.desc, "shopPics", s.pics, "shippingMethod", s.shipping, "goodsCount", String.valueOf(count),
                "isFollow", marked(r.user, "shop", s.id) ? 1 : 0, "goodsList", rec));
        return ok("获取成功", m);
    }

    private static Object shopDesc(Req r) {
        Shop s = shop(r.p("shopId"));
        StringBuilder b = new StringBuilder("<h3>" + s.name + "</h3><p>所在地：" + s.areaName + "</p><p>"
                + s.desc + "</p><p>配送：" + s.shipping + "</p>");
        for (String img : s.pics) {
            b.append("<img style=\"width:100%\" src=\"http://images.example/").append(img).append("\">");
        }
        return html(s.name, b.toString());
    }

    private static Object packageList(Req r) {
        List<Pack> list = new ArrayList<>(store().packages.values());
        sort(list, r, Comparator.comparingInt(p -> p.sales), Comparator.comparingLong(p -> p.addTime),
                Comparator.comparingDouble(p -> p.price));
        return ok("获取成功", pageResult(rows(list, GoodsApi::packRow), r.page(), 10));
    }

    private static Object packageDetail(Req r) {
        Pack p = pack(r.p("packageId"));
        p.views++;
        List<Object> goods = new ArrayList<>();
        for (String id : p.goodsIds) {
            Goods g = goods(id);
            List<Object> attrs = new ArrayList<>();
            for (Store.PriceAttr pa : g.priceAttrs) {
                attrs.add(map("id", pa.id, "attrVal", pa.attrVal, "attrPrice", money(pa.price)));
            }
            Map<String, Object> m = goodsRow(g, r.user);
            m.put("priceAttr", attrs);
            goods.add(m);
        }
        Map<String, Object> m = packRow(p);
        m.putAll(map("shopId", p.shopId, "shopName", shop(p.shopId).name, "viewCount", String.valueOf(p.views),
                "isCollect", marked(r.user, "1", p.id) ? 1 : 0, "goodsList", goods));
        return ok("获取成功", m);
    }

    private static Object appraises(Req r) {
        String id = r.p("goodsId").isEmpty() ? r.p("packageId") : r.p("goodsId");
        check(store().goods.containsKey(id) || store().packages.containsKey(id), "商品不存在");
        List<Object> list = new ArrayList<>();
        for (Store.Appraise a : store().appraises) {
            if (a.targetId.equals(id)) {
                User u = store().users.get(a.userId);
                list.add(map("userName", u.name, "userPhoto", u.photo.isEmpty() ? null : u.photo, "content", a.content, "score", String.valueOf(a.score),
                        "createTime", Store.time(a.time)));
            }
        }
        Collections.reverse(list);
        return ok("获取成功", pageResult(list, r.page(), 10));
    }

    private static void addMark(User u, String type, String id) {
        check(store().mark(u.id, type, id) == null, type.equals("shop") ? "已经关注过了" : "已经收藏过了");
        Store.Mark m = new Store.Mark();
        m.userId = u.id;
        m.type = type;
        m.targetId = id;
        m.time = System.currentTimeMillis();
        store().marks.add(m);
    }

    private static Object unmark(Req r, String type, String done, String missing) {
        Store.Mark m = store().mark(r.need().id, type, r.p("id"));
        check(m != null, missing);
        store().marks.remove(m);
        return ok(done);
    }

    private static Object collect(Req r) {
        User u = r.need();
        String type = r.p("type");
        check(type.equals("0") || type.equals("1"), "收藏类型错误");
        if (type.equals("0")) {
            goods(r.p("id"));
        } else {
            pack(r.p("id"));
        }
        addMark(u, type, r.p("id"));
        return ok("收藏成功");
    }

    private static Object collectList(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Mark m : store().marks) {
            if (m.userId.equals(u.id) && m.type.equals("0")) {
                Goods g = goods(m.targetId);
                list.add(map("goodsId", g.id, "favoriteType", "0", "goodsName", g.name, "goodsThums", g.thumb,
                        "shopPrice", money(g.price)));
            } else if (m.userId.equals(u.id) && m.type.equals("1")) {
                Pack p = pack(m.targetId);
                list.add(map("goodsId", p.id, "favoriteType", "1", "goodsName", p.name, "goodsThums", p.img,
                        "shopPrice", money(p.price)));
            }
        }
        Collections.reverse(list);
        return ok("获取成功", pageResult(list, r.page(), 10));
    }

    private static Object follow(Req r) {
        User u = r.need();
        addMark(u, "shop", shop(r.p("id")).id);
        return ok("关注成功");
    }

    private static Object followList(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Mark m : store().marks) {
            if (m.userId.equals(u.id) && m.type.equals("shop")) {
                list.add(shopRow(shop(m.targetId)));
            }
        }
        Collections.reverse(list);
        return ok("获取成功", pageResult(list, r.page(), 10));
    }
}
