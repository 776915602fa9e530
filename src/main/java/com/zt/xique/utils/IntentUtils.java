/*
 * Wraps screen navigation behind one static method per target screen. Each method builds an
 * explicit Intent for the target activity class, attaches its arguments as extras under fixed
 * string keys, and hands the intent to the private startActivity helper. The keys and value types
 * written here are what the target screens read back, so renaming a key or changing a String to an
 * int must be matched on the receiving side. No method sets intent flags or asks for a result.
 */
package com.zt.xique.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.model.MyOrderListModel;
import com.zt.xique.view.FirstGuideActivity;
import com.zt.xique.view.MainActivity;
import com.zt.xique.view.cart.CartActivity;
import com.zt.xique.view.cart.CheckoutActivity;
import com.zt.xique.view.cart.PayActivity;
import com.zt.xique.view.classify.GoodsDetailsActivity;
import com.zt.xique.view.classify.GoodsEvaluateActivity;
import com.zt.xique.view.classify.GoodsListActivity;
import com.zt.xique.view.classify.GoodsListThemeActivity;
import com.zt.xique.view.classify.MerchantHomepageActivity;
import com.zt.xique.view.classify.ShopClassifyActivity;
import com.zt.xique.view.classify.ShopCouponActivity;
import com.zt.xique.view.classify.ShopDetailsActivity;
import com.zt.xique.view.home.ChatActivity;
import com.zt.xique.view.home.MessageActivity;
import com.zt.xique.view.home.SearchActivity;
import com.zt.xique.view.login.AlterPasswordActivity;
import com.zt.xique.view.login.BundleActivity;
import com.zt.xique.view.login.ForgetPasswordActivity;
import com.zt.xique.view.login.LoginActivity;
import com.zt.xique.view.login.LoginBundleActivity;
import com.zt.xique.view.login.RegisterActivity;
import com.zt.xique.view.personal.AboutUsActivity;
import com.zt.xique.view.personal.AddAddressActivity;
import com.zt.xique.view.personal.AddressManagementActivity;
import com.zt.xique.view.personal.LogisticDetailsActivity;
import com.zt.xique.view.personal.MyAttentionActivity;
import com.zt.xique.view.personal.MyCollectActivity;
import com.zt.xique.view.personal.MyCouponActivity;
import com.zt.xique.view.personal.MyOrderActivity;
import com.zt.xique.view.personal.MyOrderDetailsActivity;
import com.zt.xique.view.personal.MyWalletActivity;
import com.zt.xique.view.personal.OrderEvaluateActivity;
import com.zt.xique.view.personal.PersonalInfoActivity;
import com.zt.xique.view.personal.SetAddressActivity;
import com.zt.xique.view.personal.SettingActivity;
import com.zt.xique.view.personal.SignDetailsActivity;
import com.zt.xique.view.personal.SuggestionsActivity;
import com.zt.xique.view.xiquequan.ActivityCenterActivity;
import com.zt.xique.view.xiquequan.ActivityDetailsActivity;
import com.zt.xique.view.xiquequan.CouponActivity;
import com.zt.xique.view.xiquequan.CreateNoteActivity;
import com.zt.xique.view.xiquequan.NoteDetailsActivity;
import com.zt.xique.view.xiquequan.NotePicturedetialsActivity;
import com.zt.xique.view.xiquequan.PreferredPackageActivity;
import com.zt.xique.view.xiquequan.PreferredPackageDetailsActivity;
import com.zt.xique.view.xiquequan.PublishCommendActivity;
import com.zt.xique.view.xiquequan.ReplayCommendActivity;
import com.zt.xique.view.xiquequan.SignRuleActivity;
import com.zt.xique.view.xiquequan.XiqueForumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跳转方法封装类
 *
 */
public class IntentUtils {

    /**
     * 跳转页面的具体实现
     *
     * @param context 上下文对象
     * @param intent  跳转对象
     */
    private static void startActivity(Context context, Intent intent) {
        // Every public method funnels through here; when context is not an Activity, Android
        // requires FLAG_ACTIVITY_NEW_TASK on the intent, which none of these methods add, so
        // callers should pass an Activity.
        context.startActivity(intent);
    }

    //新手引导
    public static void startFirstGuideActivity(Context context) {
        Intent intent = new Intent(context, FirstGuideActivity.class);
        startActivity(context, intent);
    }

    //去结算
    public static void startCheckoutActivity(Context context, String type, String goodsType) {
        // Both values travel as Strings under "type" and "goods_type"; a null argument arrives as
        // null, and the receiver must use these exact keys.
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goods_type", goodsType);
        startActivity(context, intent);
    }

    //商品详情
    public static void startGoodsDetailsActivity(Context context, String goodId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        // The id goes under "good_id", the same key startGoodsEvaluateActivity uses for its
        // good_id argument.
        intent.putExtra("good_id", goodId);
        startActivity(context, intent);
    }

    //到搜索页面
    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(context, intent);
    }

    /**
     * Category overload: sends only cat_id and cat_name, so reading shop_id or shop_cat on this
     * path gives null.
     */
    public static void startGoodsListActivity(Context context, String cat_id, String cat_name) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("cat_id", cat_id);
        intent.putExtra("cat_name", cat_name);
        startActivity(context, intent);
    }

    /**
     * Shop overload of the same screen: it sends shop_id and shop_cat instead of cat_id. Both
     * overloads take only Strings, so the compiler picks between them by argument count alone, two
     * versus three after the context.
     */
    public static void startGoodsListActivity(Context context, String cat_name, String shopId, String shopCat) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("cat_name", cat_name);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("shop_cat", shopCat);
        startActivity(context, intent);
    }

    /**
     * Keyword and title travel under "key_word" and "title"; no category or shop keys are sent on
     * this path.
     */
    public static void startGoodsListThemeActivity(Context context, String key_word, String title) {
        Intent intent = new Intent(context, GoodsListThemeActivity.class);
        intent.putExtra("key_word", key_word);
        intent.putExtra("title", title);
        startActivity(context, intent);
    }

    public static void startNoteDetailsActivity(Context context, String id) {
        // The note id is stored under "discussion_id", not "id", the same key the comment screens
        // below expect.
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        intent.putExtra("discussion_id", id);
        startActivity(context, intent);
    }

    public static void startXiqueForumActivity(Context context) {
        Intent intent = new Intent(context, XiqueForumActivity.class);
        startActivity(context, intent);
    }

    public static void startActivityCenterActivity(Context context) {
        Intent intent = new Intent(context, ActivityCenterActivity.class);
        startActivity(context, intent);
    }

    public static void startPublishCommendActivity(Context context, String discussion_id) {
        Intent intent = new Intent(context, PublishCommendActivity.class);
        // Uses the same "discussion_id" key as note details, so an id taken from one screen can be
        // passed straight to this one.
        intent.putExtra("discussion_id", discussion_id);
        startActivity(context, intent);
    }

    public static void startReplayCommendActivity(Context context, String discussion_id, String parent_id) {
        // Differs from startPublishCommendActivity only by the added "parent_id" key.
        Intent intent = new Intent(context, ReplayCommendActivity.class);
        intent.putExtra("discussion_id", discussion_id);
        intent.putExtra("parent_id", parent_id);
        startActivity(context, intent);
    }

    public static void startCreateNoteActivity(Context context) {
        Intent intent = new Intent(context, CreateNoteActivity.class);
        startActivity(context, intent);
    }

    public static void startNotePicturedetialsActivity(Context context, String bmpURL, int position) {
        // position is an int extra, so the receiver must read it with getIntExtra; bmpURL is sent
        // as one String.
        Intent intent = new Intent(context, NotePicturedetialsActivity.class);
        intent.putExtra("bmpURL", bmpURL);
        intent.putExtra("position", position);
        startActivity(context, intent);
    }

    // 签到规则
    public static void startSignRuleActivity(Context context) {
        Intent intent = new Intent(context, SignRuleActivity.class);
        startActivity(context, intent);
    }

    //领券中心
    public static void startCouponActivity(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        startActivity(context, intent);
    }

    //我的优惠券
    public static void startMyCouponActivity(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        startActivity(context, intent);
    }

    //我的订单
    public static void startMyOrderActivity(Context context, int type) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        // Unlike most "type" extras here, this one is an int; reading it with getStringExtra would
        // give null instead of the value.
        intent.putExtra("type", type);
        startActivity(context, intent);
    }

    //我的订单详情
    public static void startMyOrderDetailsActivity(Context context,String OrderId){
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        // The key is "OrderId" in camel case, whereas the pay and logistics screens receive
        // "order_id".
        intent.putExtra("OrderId", OrderId);
        startActivity(context, intent);
    }


    // 订单评价
    public static void startOrderEvaluateActivity(Context context, List<MyOrderListModel.ResultBean.RootBean.GoodsListBean> goodsList, String order_id) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList, otherwise a ClassCastException is thrown
        // here, and every element must be Parcelable to be written into the bundle.
        bundle.putParcelableArrayList("goods_list", (ArrayList<? extends Parcelable>) goodsList);
        // The list-model variant sends "0" as a String; startMyOrderEvaluateActivity sends "1" to
        // the same activity, so the two differ only in this flag and in the element class of
        // goods_list.
        intent.putExtra("type","0");
        intent.putExtra("order_id",order_id);
        // putExtras merges the bundle into the extras already on the intent, so goods_list sits
        // beside type and order_id at the same level.
        intent.putExtras(bundle);
        startActivity(context, intent);
    }

    // 我的订单评价
    public static void startMyOrderEvaluateActivity(Context context, List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> goodsList, String order_id) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("type","1");
        // Same keys as the list-model variant; here the elements are detail-model entities, which
        // likewise must be Parcelable and arrive in an ArrayList.
        bundle.putParcelableArrayList("goods_list", (ArrayList<? extends Parcelable>) goodsList);
        intent.putExtra("order_id",order_id);
        intent.putExtras(bundle);
        startActivity(context, intent);
    }

    //去登录页面
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(context, intent);
    }

    //去注册页面
    public static void startRegisterActivity(Context context, String flag, String mtype, String openid, String name, String photo, String sex) {
        // Six String extras; the key is "mType" with a capital T although the parameter is mtype,
        // and the id goes under "openid", while startLoginBundleActivity uses "open_id".
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("mType", mtype);
        intent.putExtra("openid", openid);
        intent.putExtra("name", name);
        intent.putExtra("photo", photo);
        intent.putExtra("sex", sex);
        startActivity(context, intent);
    }

    // 忘记密码
    public static void startForgetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        startActivity(context, intent);

    }

    // 活动详情
    public static void startActivityDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        // The id is sent under "promotion_id", not "id".
        intent.putExtra("promotion_id", id);
        startActivity(context, intent);

    }

    // 优选套餐
    public static void startPreferredPackageActivity(Context context) {
        Intent intent = new Intent(context, PreferredPackageActivity.class);
        startActivity(context, intent);
    }

    //我的钱包
    public static void startMyWalletActivity(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        startActivity(context, intent);
    }

    //签到明细
    public static void startSignDetailsActivity(Context context) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        startActivity(context, intent);
    }

    //评论列表
    public static void startGoodsEvaluateActivity(Context context, String good_id, String type) {
        Intent intent = new Intent(context, GoodsEvaluateActivity.class);
        // good_id matches the key used by startGoodsDetailsActivity; type here is a String, unlike
        // the int type of the order list.
        intent.putExtra("good_id", good_id);
        intent.putExtra("type", type);
        startActivity(context, intent);
    }

    //我的关注
    public static void startMyAttentionActivity(Context context) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        startActivity(context, intent);
    }

    //我的收藏
    public static void startMyCollectActivity(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        startActivity(context, intent);
    }

    //设置
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        startActivity(context, intent);
    }

    //个人资料
    public static void startPersonalInfoActivity(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        startActivity(context, intent);
    }

    //我的消息
    public static void startMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        startActivity(context, intent);
    }

    //购物车
    public static void startCartActivity(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        startActivity(context, intent);
    }

    //商家主页
    public static void startMerchantHomepageActivity(Context context, String shopId) {
        Intent intent = new Intent(context, MerchantHomepageActivity.class);
        // Uses "shop_id", as do the shop classify and shop details screens, while the shop coupon
        // screen receives "shopId".
        intent.putExtra("shop_id", shopId);
        startActivity(context, intent);
    }

    //选择地址
    public static void startSetAddressActivity(Context context) {
        Intent intent = new Intent(context, SetAddressActivity.class);
        startActivity(context, intent);
    }

    //去主页
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(context, intent);
    }

    //地址管理
    public static void startAddressManagementActivity(Context context) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        startActivity(context, intent);
    }

    //选择地址
    public static void startAddAddressActivity(Context context, String type) {
        // Short overload sends only type, so every address field the receiver reads is null on
        // this path.
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("type", type);
        startActivity(context, intent);
    }

    //添加地址
    public static void startAddAddressActivity(Context context, String type, String addressId, String areaId1, String areaId2, String areaId3, String areaName1, String areaName2, String areaName3, String userPhone, String userName, String address) {
        // Full overload sends eleven extras: type, addressId, three area ids, three area names,
        // userPhone, userName and address, each under its camel-case key.
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("addressId", addressId);
        intent.putExtra("areaId1", areaId1);
        intent.putExtra("areaId2", areaId2);
        intent.putExtra("areaId3", areaId3);
        intent.putExtra("areaName1", areaName1);
        intent.putExtra("areaName2", areaName2);
        intent.putExtra("areaName3", areaName3);
        intent.putExtra("userPhone", userPhone);
        intent.putExtra("userName", userName);
        intent.putExtra("address", address);
        startActivity(context, intent);
    }

    //店铺优惠券
    public static void startShopCouponActivity(Context context, String shopId) {
        Intent intent = new Intent(context, ShopCouponActivity.class);
        // Camel-case "shopId" here, unlike "shop_id" used by the other shop screens in this class.
        intent.putExtra("shopId", shopId);
        startActivity(context, intent);
    }

    //套餐详情
    public static void startPreferredPackageDetailsActivity(Context context, String packageId) {
        Intent intent = new Intent(context, PreferredPackageDetailsActivity.class);
        // Camel-case "packageId" is the only extra sent to the package details screen.
        intent.putExtra("packageId", packageId);
        startActivity(context, intent);

    }

    //支付方式
    public static void startPayTypeActivity(Context context, String orderId, String totalPrice, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        // order_id and total_price are Strings while flag is an int here, whereas the register
        // screen receives its "flag" as a String.
        intent.putExtra("order_id", orderId);
        intent.putExtra("total_price", totalPrice);
        intent.putExtra("flag", type);
        startActivity(context, intent);
    }

    //绑定手机
    public static void startBundleActivity(Context context, Map<String, String> map, String type, String mUserName, String mUserPhoto, String sex) {
        Intent intent = new Intent(context, BundleActivity.class);
        // The single map is wrapped in a one-element list and sent under "list"; the raw ArrayList
        // cast below is what lets a list of maps compile against the Parcelable bound of
        // putParcelableArrayList.
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList) list);
        // These Strings go into the bundle rather than straight onto the intent; putExtras then
        // copies them, so the receiver reads type, name, photo and sex from the intent extras like
        // any other key.
        bundle.putString("type", type);
        bundle.putString("name", mUserName);
        bundle.putString("photo", mUserPhoto);
        bundle.putString("sex", sex);
        intent.putExtras(bundle);
        startActivity(context, intent);
    }

    public static void startLoginBundleActivity(Context context, String openId, String type) {
        Intent intent = new Intent(context, LoginBundleActivity.class);
        // The id travels as "open_id" and type as a String.
        intent.putExtra("open_id", openId);
        intent.putExtra("type", type);
        startActivity(context, intent);
    }


    // 意见建议
    public static void startSuggestionsActivity(Context context) {
        Intent intent = new Intent(context, SuggestionsActivity.class);
        startActivity(context, intent);
    }

    // 关于我们
    public static void startAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        startActivity(context, intent);
    }

    // 修改密码
    public static void startAlterPasswordActivity(Context context) {
        Intent intent = new Intent(context, AlterPasswordActivity.class);
        startActivity(context, intent);
    }

    public static void startShopClassifyActivity(Context context,String shop_id){
        Intent intent=new Intent(context,ShopClassifyActivity.class);
        // The shop id goes under "shop_id", matching the merchant homepage and shop details
        // screens.
        intent.putExtra("shop_id",shop_id);
        startActivity(context,intent);
    }

    public static void startShopDetailsActivity(Context context,String shop_id) {

        Intent intent = new Intent(context, ShopDetailsActivity.class);
        // Same "shop_id" key as the classify screen, so one id value serves both.
        intent.putExtra("shop_id", shop_id);
        startActivity(context, intent);
    }

    public static void startLogisticDetailsActivity(Context context,String order_id){
        Intent intent=new Intent(context, LogisticDetailsActivity.class);
        // Uses "order_id", the same key the pay screen receives, unlike "OrderId" on order
        // details.
        intent.putExtra("order_id",order_id);
        startActivity(context,intent);
    }

    public static void startChatActivity(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        startActivity(context, intent);

    }
}
