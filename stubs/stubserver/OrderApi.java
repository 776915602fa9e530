/*
 * Stand-in for the app server's shopping side: cart per user or device, checkout totals (delivery money and
 * the shop's coupon), buy now, orders and their statuses, logistics, reviews, addresses and areas, and the
 * Alipay / WeChat Pay order strings.
 */
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.map;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageResult;
import static stubserver.StubServer.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Address;
import stubserver.Store.CartLine;
import stubserver.Store.Goods;
import stubserver.Store.Order;
import stubserver.Store.Pack;
import stubserver.Store.User;

class OrderApi {

    static void register(Map<String, Handler> routes) {
        routes.put("goods/add_cart", OrderApi::addCart);
        routes.put("goods/cart_list", OrderApi::cartList);
        routes.put("goods/change_num", OrderApi::changeNum);
        routes.put("goods/change_check_status", OrderApi::changeCheck);
        routes.put("goods/del_cart", OrderApi::delCart);
        routes.put("goods/confirm_cart", OrderApi::confirmCart);
        routes.put("goods/buy_now", OrderApi::buyNow);
        routes.put("goods/create_order", OrderApi::createOrder);
        routes.put("goods/order_list", OrderApi::orderList);
        routes.put("goods/order_detail", OrderApi::orderDetail);
        routes.put("goods/del_order", OrderApi::delOrder);
        routes.put("goods/order_confirm", OrderApi::confirmOrder);
        routes.put("goods/order_express", OrderApi::express);
        routes.put("goods/appraises", OrderApi::appraise);
        routes.put("goods/address_list", OrderApi::addressList);
        routes.put("goods/add_address", r -> saveAddress(r, new Address()));
        routes.put("goods/edit_address", r -> saveAddress(r, address(r)));
        routes.put("goods/del_address", OrderApi::delAddress);
        routes.put("goods/set_default_address", OrderApi::setDefault);
        routes.put("goods/get_province", r -> areas(store().provinces));
        routes.put("goods/get_city", r -> areas(area(r.p("provinceId")).child));
        routes.put("goods/get_area", r -> areas(area(r.p("cityId")).child));
        routes.put("pay/alipay", OrderApi::alipay);
        routes.put("pay/wxpay", OrderApi::wxpay);
    }

    private static Store store() {
        return StubServer.store();
    }

    // ---- cart

    /** The cart owner: the logged-in user, else the device. */
    private static String owner(Req r) {
        if (r.user != null) {
            return "u" + r.user.id;
        }
        if (r.p("device").isEmpty()) {
            throw new StubServer.Fail(2002, "请先登录");
        }
        return "d" + r.p("device");
    }

    /** At login the device's guest cart joins the user's cart. */
    static void mergeGuestCart(String device, User u) {
        for (CartLine l : new ArrayList<>(store().cart)) {
            if (!device.isEmpty() && l.owner.equals("d" + device)) {
                CartLine same = l.buyNow ? null : sameLine("u" + u.id, l.goodsId, l.attrId);
                if (same != null) {
                    same.count += l.count;
                    store().cart.remove(l);
                } else {
                    l.owner = "u" + u.id;
                }
            }
        }
    }

    private static CartLine sameLine(String owner, String goodsId, String attrId) {
        for (CartLine l : store().cart) {
            if (l.owner.equals(owner) && !l.buyNow && goodsId.equals(l.goodsId) && String.valueOf(attrId).equals(String.valueOf(l.attrId))) {
                return l;
            }
        }
        return null;
    }

    private static List<CartLine> lines(String owner, boolean buyNow, String goodsType, boolean checkedOnly) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : store().cart) {
            if (l.owner.equals(owner) && l.buyNow == buyNow && (goodsType.isEmpty() || goodsType(l).equals(goodsType))
                    && (l.checked || !checkedOnly)) {
                out.add(l);
            }
        }
        return out;
    }

    private static CartLine line(Req r) {
        String owner = owner(r);
        for (CartLine l : store().cart) {
            if (l.id.equals(r.p("id")) && l.owner.equals(owner)) {
                return l;
            }
        }
        throw new StubServer.Fail(400, "购物车中没有该商品");
    }

    /** The chosen price attribute of a goods: required when the goods has options, else none. */
    private static Store.PriceAttr attr(Goods g, List<String> ids) {
        for (String id : ids) {
            Store.PriceAttr pa = store().priceAttrs.get(id);
            if (pa != null && pa.goodsId.equals(g.id)) {
                return pa;
            }
        }
        check(g.priceAttrs.isEmpty(), "请选择" + g.name + "的商品属性");
        return null;
    }

    private static List<String> attrIds(Req r) {
        List<String> ids = new ArrayList<>(r.all("goodsAttrId[]"));
        ids.addAll(r.all("goodsAttrId"));
        return ids;
    }

    private static String goodsType(CartLine l) {
        return l.packageId != null ? "0" : GoodsApi.goods(l.goodsId).type;
    }

    private static String shopId(CartLine l) {
        return l.packageId != null ? GoodsApi.pack(l.packageId).shopId : GoodsApi.goods(l.goodsId).shopId;
    }

    private static double price(CartLine l) {
        if (l.packageId != null) {
            return GoodsApi.pack(l.packageId).price;
        }
        return l.attrId == null ? GoodsApi.goods(l.goodsId).price : store().priceAttrs.get(l.attrId).price;
    }

    private static String attrVal(CartLine l) {
        List<String> vals = new ArrayList<>();
        for (String id : l.packageId != null ? l.attrIds : Collections.singletonList(l.attrId)) {
            Store.PriceAttr pa = id == null ? null : store().priceAttrs.get(id);
            if (pa != null) {
                vals.add(l.packageId != null ? GoodsApi.goods(pa.goodsId).name + ":" + pa.attrVal : pa.attrVal);
            }
        }
        return String.join("；", vals);
    }

    private static void checkStock(String goodsId, int count) {
        Goods g = GoodsApi.goods(goodsId);
        check(count >= 1, "数量不能少于1");
        check(g.stock >= count, g.name + "库存不足");
    }

    private static void checkStock(CartLine l, int count) {
        for (String id : l.packageId != null ? GoodsApi.pack(l.packageId).goodsIds : Collections.singletonList(l.goodsId)) {
            checkStock(id, count);
        }
    }

    private static Map<String, Object> lineRow(CartLine l) {
        Pack p = l.packageId == null ? null : GoodsApi.pack(l.packageId);
        Goods g = p == null ? GoodsApi.goods(l.goodsId) : null;
        return map("cartId", l.id, "goodsId", p != null ? p.id : g.id,
                "shopName", GoodsApi.shop(shopId(l)).name, "goodsName", p != null ? p.name : g.name,
                "shopPrice", money(price(l)), "cnt", l.count, "goodsAttrVal", attrVal(l),
                "catName", p != null ? "套餐" : GoodsApi.catName(g), "goodsThums", p != null ? p.img : g.thumb,
                "isCheck", l.checked ? 1 : 0);
    }

    private static CartLine newLine(String owner, boolean buyNow, int count) {
        CartLine l = new CartLine();
        l.id = store().nextId();
        l.owner = owner;
        l.buyNow = buyNow;
        l.count = count;
        return l;
    }

    /** The buy-now basket holds one thing at a time: a package (with one option per goods) or one goods. */
    private static void fillBuyNow(String owner, CartLine l) {
        store().cart.removeIf(x -> x.owner.equals(owner) && x.buyNow);
        store().cart.add(l);
    }

    private static Object addCart(Req r) {
        String owner = owner(r);
        int count = r.i("gcount", 0);
        if (!r.p("packageId").isEmpty()) {
            Pack p = GoodsApi.pack(r.p("packageId"));
            CartLine l = newLine(owner, true, count);
            l.packageId = p.id;
            for (String id : p.goodsIds) {
                Store.PriceAttr pa = attr(GoodsApi.goods(id), attrIds(r));
                if (pa != null) {
                    l.attrIds.add(pa.id);
                }
            }
            checkStock(l, count);
            fillBuyNow(owner, l);
            return ok("套餐已选好");
        }
        Goods g = GoodsApi.goods(r.p("goodsId"));
        Store.PriceAttr pa = attr(g, attrIds(r));
        CartLine l = sameLine(owner, g.id, pa == null ? null : pa.id);
        checkStock(g.id, count + (l == null ? 0 : l.count));
        if (l == null) {
            l = newLine(owner, false, 0);
            l.goodsId = g.id;
            l.attrId = pa == null ? null : pa.id;
            store().cart.add(l);
        }
        l.count += count;
        return ok("加入购物车成功");
    }

    /** Lines grouped by shop, in the order the shops first appear. */
    private static Map<String, List<CartLine>> byShop(List<CartLine> lines) {
        Map<String, List<CartLine>> shops = new LinkedHashMap<>();
        for (CartLine l : lines) {
            shops.computeIfAbsent(shopId(l), k -> new ArrayList<>()).add(l);
        }
        return shops;
    }

    private static Object cartList(Req r) {
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<CartLine>> e : byShop(lines(owner(r), r.p("buyNow").equals("1"), r.p("goodsType"), false)).entrySet()) {
            groups.add(map("shopId", e.getKey(), "shopName", GoodsApi.shop(e.getKey()).name,
                    "shopgoods", rows(e.getValue(), OrderApi::lineRow)));
        }
        return ok("获取成功", map("cartgoods", groups));
    }

    private static Object changeNum(Req r) {
        CartLine l = line(r);
        int num = r.i("num", 0);
        checkStock(l, num);
        l.count = num;
        return ok("修改成功");
    }

    private static Object changeCheck(Req r) {
        boolean on = r.p("status").equals("1");
        if (!r.p("shopId").isEmpty() || r.p("checkAll").equals("1")) {
            for (CartLine l : lines(owner(r), false, "", false)) {
                if (r.p("checkAll").equals("1") || shopId(l).equals(r.p("shopId"))) {
                    l.checked = on;
                }
            }
        } else {
            line(r).checked = on;
        }
        return ok("操作成功");
    }

    private static Object delCart(Req r) {
        store().cart.remove(line(r));
        return ok("删除成功");
    }

    // ---- checkout and orders

    /** One shop's part of a checkout. */
    private static class Bill {
        String shopId;
        List<CartLine> lines;
        double goodsMoney, delivery, discount;
        Store.UserCoupon coupon;

        double total() {
            return goodsMoney + delivery - discount;
        }
    }

    /** Per shop: goods money, delivery money (none for appointments or above the shop's free line) and the best coupon the user holds for it. */
    private static List<Bill> bills(User u, List<CartLine> lines) {
        check(!lines.isEmpty(), "请选择要结算的商品");
        List<Bill> bills = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<CartLine>> e : byShop(lines).entrySet()) {
            Bill b = new Bill();
            b.shopId = e.getKey();
            b.lines = e.getValue();
            boolean shipped = false;
            for (CartLine l : b.lines) {
                b.goodsMoney += price(l) * l.count;
                shipped |= goodsType(l).equals("0");
            }
            Store.Shop s = GoodsApi.shop(b.shopId);
            b.delivery = !shipped || s.freeAbove > 0 && b.goodsMoney >= s.freeAbove ? 0 : s.delivery;
            for (Store.UserCoupon uc : store().userCoupons) {
                Store.Coupon c = store().coupons.get(uc.couponId);
                if (uc.userId.equals(u.id) && !uc.used && c.shopId.equals(b.shopId) && c.limit <= b.goodsMoney
                        && c.start <= now && now <= c.end && c.discount > b.discount) {
                    b.coupon = uc;
                    b.discount = c.discount;
                }
            }
            bills.add(b);
        }
        return bills;
    }

    private static Address defaultAddress(User u) {
        Address first = null;
        for (Address a : store().addresses.values()) {
            if (a.userId.equals(u.id)) {
                if (a.isDefault) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    private static String areaName(String id) {
        Store.Area a = store().areas.get(id);
        return a == null ? "" : a.name;
    }

    private static Object checkoutPage(User u, List<CartLine> lines) {
        List<Object> groups = new ArrayList<>();
        double total = 0;
        for (Bill b : bills(u, lines)) {
            Store.Coupon c = b.coupon == null ? null : store().coupons.get(b.coupon.couponId);
            groups.add(map("shopId", b.shopId, "shopName", GoodsApi.shop(b.shopId).name, "deliveryMoney", money(b.delivery),
                    "totalMoney", money(b.total()), "shippingMethod", GoodsApi.shop(b.shopId).shipping,
                    "coupon", c == null ? null : map("id", c.id, "limit_amount", money(c.limit), "discount_amount", money(c.discount)),
                    "shopgoods", rows(b.lines, OrderApi::lineRow)));
            total += b.total();
        }
        Address a = defaultAddress(u);
        return ok("获取成功", map("totalMoney", money(total), "cartgoods", groups, "address", a == null ? null
                : map("addressId", a.id, "userName", a.userName, "userPhone", a.userPhone, "province", areaName(a.areaId1),
                        "city", areaName(a.areaId2), "area", areaName(a.areaId3), "address", a.address)));
    }

    private static Object confirmCart(Req r) {
        User u = r.need();
        boolean buyNow = r.p("buyNow").equals("1");
        store().buyNowCheckout.put("u" + u.id, buyNow);
        return checkoutPage(u, lines("u" + u.id, buyNow, buyNow ? "" : r.p("goodsType"), !buyNow));
    }

    private static Object buyNow(Req r) {
        User u = r.need();
        Goods g = GoodsApi.goods(r.p("goodsId"));
        Store.PriceAttr pa = attr(g, attrIds(r));
        int count = r.i("gcount", 0);
        checkStock(g.id, count);
        CartLine l = newLine("u" + u.id, true, count);
        l.goodsId = g.id;
        l.attrId = pa == null ? null : pa.id;
        fillBuyNow(l.owner, l);
        store().buyNowCheckout.put(l.owner, true);
        return checkoutPage(u, Collections.singletonList(l));
    }

    /** Orders, one per shop, from the buy-now basket (buyNow=1 or after a buy-now page) or the checked cart lines. */
    private static Object createOrder(Req r) {
        User u = r.need();
        Address a = store().addresses.get(r.p("addressId"));
        check(a != null && a.userId.equals(u.id), "请选择收货地址");
        String owner = "u" + u.id;
        boolean buyNow = r.p("buyNow").equals("1") || Boolean.TRUE.equals(store().buyNowCheckout.get(owner));
        List<CartLine> lines = lines(owner, buyNow, buyNow ? "" : r.p("goodsType"), !buyNow);
        for (CartLine l : lines) {
            checkStock(l, l.count);
        }
        JSONArray remarks;
        try {
            remarks = JSON.parseArray(r.p("remark").isEmpty() ? "[]" : r.p("remark"));
        } catch (RuntimeException e) {
            remarks = new JSONArray();
        }
        String unique = "U" + System.currentTimeMillis() + store().nextId();
        List<Bill> bills = bills(u, lines);
        for (int i = 0; i < bills.size(); i++) {
            Bill b = bills.get(i);
            Order o = new Order();
            o.id = store().nextId();
            o.orderNo = "XQ" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + o.id;
            o.unique = unique;
            o.userId = u.id;
            o.shopId = b.shopId;
            o.shopName = GoodsApi.shop(b.shopId).name;
            o.shippingMethod = GoodsApi.shop(b.shopId).shipping;
            o.remark = i < remarks.size() && remarks.get(i) != null ? remarks.getString(i) : "";
            o.addressName = a.userName;
            o.addressPhone = a.userPhone;
            o.addressText = areaName(a.areaId1) + areaName(a.areaId2) + areaName(a.areaId3) + a.address;
            o.goodsMoney = b.goodsMoney;
            o.deliveryMoney = b.delivery;
            o.discount = b.discount;
            o.totalMoney = b.total();
            o.createTime = System.currentTimeMillis();
            if (b.coupon != null) {
                b.coupon.used = true;
                o.couponId = b.coupon.couponId;
            }
            for (CartLine l : b.lines) {
                Map<String, Object> row = lineRow(l);
                Store.OrderItem it = new Store.OrderItem();
                it.goodsId = l.goodsId;
                it.packageId = l.packageId;
                it.name = (String) row.get("goodsName");
                it.thumb = (String) row.get("goodsThums");
                it.attrVal = attrVal(l);
                it.price = price(l);
                it.count = l.count;
                o.items.add(it);
                stock(it, -it.count);
                store().cart.remove(l);
            }
            store().orders.put(o.id, o);
            store().message(u.id, o.id, "您的订单" + o.orderNo + "已提交，共￥" + money(o.totalMoney) + "，请尽快付款。");
        }
        store().buyNowCheckout.remove(owner);
        return ok("下单成功", map("orderunique", unique));
    }

    /** Takes (negative) or gives back stock for an order item, and counts the sale. */
    private static void stock(Store.OrderItem it, int n) {
        if (it.packageId != null) {
            GoodsApi.pack(it.packageId).sales -= n;
        }
        for (String id : it.packageId != null ? GoodsApi.pack(it.packageId).goodsIds : Collections.singletonList(it.goodsId)) {
            GoodsApi.goods(id).stock += n;
            GoodsApi.goods(id).sales -= n;
        }
    }

    private static Order order(Req r) {
        Order o = store().orders.get(r.p("orderId"));
        check(o != null && !o.deleted && o.userId.equals(r.need().id), "订单不存在");
        return o;
    }

    private static Map<String, Object> orderRow(Order o) {
        List<Object> items = new ArrayList<>();
        for (Store.OrderItem it : o.items) {
            items.add(map("goodsId", it.packageId != null ? it.packageId : it.goodsId, "goodsName", it.name,
                    "goodsThums", it.thumb, "shopPrice", money(it.price), "goodsNums", String.valueOf(it.count),
                    "goodsAttrVal", it.attrVal));
        }
        return map("orderId", o.id, "orderNo", o.orderNo, "shopId", o.shopId, "shopName", o.shopName,
                "orderStatus", o.status, "totalMoney", money(o.totalMoney), "isAppraises", o.appraised ? 1 : 0,
                "goodsList", items);
    }

    private static Object orderList(Req r) {
        User u = r.need();
        int status = r.i("status", 0);
        List<Object> list = new ArrayList<>();
        for (Order o : store().orders.values()) {
            if (o.userId.equals(u.id) && !o.deleted && (status == 0 || o.status == status)) {
                list.add(orderRow(o));
            }
        }
        Collections.reverse(list);
        return ok("获取成功", pageResult(list, r.page(), 10));
    }

    private static Object orderDetail(Req r) {
        Order o = order(r);
        Map<String, Object> m = orderRow(o);
        m.putAll(map("userName", o.addressName, "userPhone", o.addressPhone, "userAddress", o.addressText,
                "createTime", Store.time(o.createTime), "shippingMethod", o.shippingMethod, "remark", o.remark,
                "expressCompany", o.expressCompany, "expressNumber", o.expressNumber, "goodsMoney", money(o.goodsMoney),
                "deliveryMoney", money(o.deliveryMoney), "discount", money(o.discount)));
        return ok("获取成功", m);
    }

    /** Unpaid orders are cancelled (stock and coupon given back); finished or cancelled ones are removed. */
    private static Object delOrder(Req r) {
        Order o = order(r);
        check(o.status == 1 || o.status == 4 || o.status == -1, "订单正在进行中，不能删除");
        if (o.status == 1) {
            o.status = -1;
            for (Store.OrderItem it : o.items) {
                stock(it, it.count);
            }
            for (Store.UserCoupon uc : store().userCoupons) {
                if (uc.userId.equals(o.userId) && uc.couponId.equals(o.couponId)) {
                    uc.used = false;
                }
            }
            store().message(o.userId, o.id, "您的订单" + o.orderNo + "已取消。");
        }
        o.deleted = true;
        return ok("订单已删除");
    }

    private static Object confirmOrder(Req r) {
        Order o = order(r);
        check(o.status == 3, "该订单不能确认收货");
        o.status = 4;
        o.receiveTime = System.currentTimeMillis();
        int points = (int) (o.totalMoney / 10);
        if (points > 0) {
            store().addScore(store().users.get(o.userId), points, "购物奖励（订单" + o.orderNo + "）");
        }
        store().message(o.userId, o.id, "您的订单" + o.orderNo + "已确认收货，快去评价吧。");
        return ok("确认收货成功");
    }

    private static Object express(Req r) {
        Order o = order(r);
        List<Object> steps = new ArrayList<>();
        steps.add(map("acceptStation", "您提交了订单，请等待付款", "acceptTime", Store.time(o.createTime)));
        if (o.payTime > 0) {
            steps.add(map("acceptStation", "订单已付款，等待商家发货", "acceptTime", Store.time(o.payTime)));
        }
        if (o.shipTime > 0) {
            steps.add(map("acceptStation", o.shopName + "已发货，" + o.expressCompany + " 运单号：" + o.expressNumber,
                    "acceptTime", Store.time(o.shipTime)));
        }
        if (o.receiveTime > 0) {
            steps.add(map("acceptStation", "已签收，感谢您的购买", "acceptTime", Store.time(o.receiveTime)));
        }
        Collections.reverse(steps);
        return ok("获取成功", map("expressCompany", o.expressCompany, "expressNumber", o.expressNumber, "expressInfo", steps));
    }

    /** appraisesInfo: [{"goodsId","Score","content"}...], one per goods of a received order. */
    private static Object appraise(Req r) {
        Order o = order(r);
        check(o.status == 4, "确认收货后才能评价");
        check(!o.appraised, "该订单已评价");
        JSONArray info;
        try {
            info = JSON.parseArray(r.p("appraisesInfo"));
        } catch (RuntimeException e) {
            info = null;
        }
        check(info != null && !info.isEmpty(), "请填写评价");
        List<Store.Appraise> list = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            JSONObject a = info.getJSONObject(i);
            boolean inOrder = false;
            for (Store.OrderItem it : o.items) {
                inOrder |= a.getString("goodsId") != null && a.getString("goodsId").equals(it.packageId != null ? it.packageId : it.goodsId);
            }
            check(inOrder, "订单中没有该商品");
            int score = a.getIntValue("Score");
            check(score >= 1 && score <= 5, "请为商品打分");
            check(a.getString("content") != null && !a.getString("content").trim().isEmpty(), "请填写评价内容");
            Store.Appraise ap = new Store.Appraise();
            ap.targetId = a.getString("goodsId");
            ap.userId = o.userId;
            ap.orderId = o.id;
            ap.score = score;
            ap.content = a.getString("content").trim();
            ap.time = System.currentTimeMillis();
            list.add(ap);
        }
        store().appraises.addAll(list);
        o.appraised = true;
        return ok("评价成功");
    }

    // ---- addresses and areas

    private static Store.Area area(String id) {
        Store.Area a = store().areas.get(id);
        check(a != null, "地区不存在");
        return a;
    }

    private static Object areas(List<Store.Area> list) {
        return ok("获取成功", rows(list, a -> map("areaId", a.id, "areaName", a.name)));
    }

    private static Address address(Req r) {
        Address a = store().addresses.get(r.p("addressId"));
        check(a != null && a.userId.equals(r.need().id), "地址不存在");
        return a;
    }

    private static Object addressList(Req r) {
        User u = r.need();
        List<Object> list = new ArrayList<>();
        for (Address a : store().addresses.values()) {
            if (a.userId.equals(u.id)) {
                list.add(map("addressId", a.id, "userName", a.userName, "userPhone", a.userPhone,
                        "areaId1", a.areaId1, "areaId2", a.areaId2, "areaId3", a.areaId3, "areaName1", areaName(a.areaId1),
                        "areaName2", areaName(a.areaId2), "areaName3", areaName(a.areaId3), "address", a.address,
                        "isDefault", a.isDefault ? "1" : "0"));
            }
        }
        return ok("获取成功", list);
    }

    private static void makeDefault(Address a) {
        for (Address x : store().addresses.values()) {
            if (x.userId.equals(a.userId)) {
                x.isDefault = x == a;
            }
        }
    }

    private static Object saveAddress(Req r, Address a) {
        User u = r.need();
        check(!r.p("userName").isEmpty(), "请填写收货人");
        check(r.p("userPhone").matches("1\\d{10}"), "请输入正确的手机号");
        check(r.p("areaId1").equals(area(r.p("areaId2")).parentId) && r.p("areaId2").equals(area(r.p("areaId3")).parentId),
                "请选择正确的省市区");
        check(!r.p("address").isEmpty(), "请填写详细地址");
        boolean added = a.id == null;
        if (added) {
            a.id = store().nextId();
            a.userId = u.id;
            store().addresses.put(a.id, a);
        }
        a.userName = r.p("userName");
        a.userPhone = r.p("userPhone");
        a.areaId1 = r.p("areaId1");
        a.areaId2 = r.p("areaId2");
        a.areaId3 = r.p("areaId3");
        a.address = r.p("address");
        if (r.p("isDefault").equals("1") || defaultAddress(u) == a) {
            makeDefault(a);
        }
        return ok(added ? "添加成功" : "修改成功");
    }

    private static Object delAddress(Req r) {
        Address a = address(r);
        store().addresses.remove(a.id);
        Address next = defaultAddress(r.user);
        if (a.isDefault && next != null) {
            makeDefault(next);
        }
        return ok("删除成功");
    }

    private static Object setDefault(Req r) {
        makeDefault(address(r));
        return ok("设置成功");
    }

    // ---- pay: the order strings the billing SDKs are given

    private static List<Order> unpaid(Req r) {
        User u = r.need();
        List<Order> list = new ArrayList<>();
        for (Order o : store().orders.values()) {
            if (o.userId.equals(u.id) && !o.deleted && o.status == 1
                    && (o.unique.equals(r.p("orderunique")) || o.id.equals(r.p("orderId")))) {
                list.add(o);
            }
        }
        check(!list.isEmpty(), "订单不存在或已支付");
        return list;
    }

    private static double total(List<Order> list) {
        double sum = 0;
        for (Order o : list) {
            sum += o.totalMoney;
        }
        return sum;
    }

    private static String tradeNo(Req r, List<Order> list) {
        return r.p("orderunique").isEmpty() ? list.get(0).orderNo : list.get(0).unique;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object alipay(Req r) throws Exception {
        List<Order> list = unpaid(r);
        List<String> names = new ArrayList<>();
        for (Order o : list) {
            for (Store.OrderItem it : o.items) {
                names.add(it.name);
            }
        }
        String unsigned = "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + tradeNo(r, list)
                + "\"&subject=\"喜鹊网订单\"&body=\"" + String.join(",", names) + "\"&total_fee=\"" + money(total(list))
                + "\"&notify_url=\"http://api.shop.example/api/pay/notify\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String sign = URLEncoder.encode(md5(unsigned + "stub-alipay-key"), "UTF-8");
        return ok("获取成功", map("pay_str", unsigned + "&sign=\"" + sign + "\"&sign_type=\"MD5\""));
    }

    private static Object wxpay(Req r) {
        List<Order> list = unpaid(r);
        String trade = tradeNo(r, list);
        // The prepay id here is built locally from an MD5 of the trade number and the total, so it
        // is the same for every call on the same unpaid orders; with WeChat Pay, the server gets a
        // prepay id from WeChat's unified order call instead.
        Map<String, Object> m = map("appid", "YOUR_WECHAT_APP_ID", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "package_str", "Sign=WXPay", "partnerid", "1900000109",
                "prepayid", "wx" + md5(trade + money(total(list))).substring(0, 28),
                "timestamp", Store.seconds(System.currentTimeMillis()));
        String unsigned = "appid=" + m.get("appid") + "&noncestr=" + m.get("noncestr") + "&package=Sign=WXPay&partnerid="
                + m.get("partnerid") + "&prepayid=" + m.get("prepayid") + "&timestamp=" + m.get("timestamp");
        m.put("sign", md5(unsigned + "&key=stub-wxpay-key").toUpperCase());
        m.put("total_fee", money(total(list)));
        return ok("获取成功", m);
    }
}
