/*
 * Entry points that screens call to reach one server endpoint each, every one fixing a request tag
 * and the model class the reply is parsed into. Every wrapper goes through newGet or newPost,
 * which check connectivity first and then hand off to RequestHelper. All wrappers turn caching off
 * and pass false for the extended JSON parsers, so replies go through plain fastjson. GET wrappers
 * take only a URL, so any query must already be in it, while POST wrappers send their map as form
 * fields.
 */
package com.zt.xique.network;

import android.widget.Toast;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterDetailsModel;
import com.zt.xique.model.ActivityCenterListModel;
import com.zt.xique.model.ActivityCenterSignUpModel;
import com.zt.xique.model.AddressManagementModel;
import com.zt.xique.model.AlipayModel;
import com.zt.xique.model.AlterGoodsNumberModel;
import com.zt.xique.model.AssistNoteModel;
import com.zt.xique.model.CheckGoodsStatusModel;
import com.zt.xique.model.CheckUpdateModel;
import com.zt.xique.model.CheckoutModel;
import com.zt.xique.model.ClassifyModel;
import com.zt.xique.model.CommendAndRaplayNoteModel;
import com.zt.xique.model.CouponModel;
import com.zt.xique.model.CreateNoteModel;
import com.zt.xique.model.CreateOrderModel;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.DefaultAddressModel;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.DeleteNoteModel;
import com.zt.xique.model.EditAddressModel;
import com.zt.xique.model.FirstModel;
import com.zt.xique.model.ForumNoteListModel;
import com.zt.xique.model.GetCartModel;
import com.zt.xique.model.GetCouponModel;
import com.zt.xique.model.GoodsDetailsModel;
import com.zt.xique.model.GoodsEvaluatesModel;
import com.zt.xique.model.GoodsListModel;
import com.zt.xique.model.HomePageModel;
import com.zt.xique.model.LoadAreaModel;
import com.zt.xique.model.LoadCityModel;
import com.zt.xique.model.LoadProvinceModel;
import com.zt.xique.model.LoginModel;
import com.zt.xique.model.LogisticsModel;
import com.zt.xique.model.MerchantHomepageModel;
import com.zt.xique.model.MessageModel;
import com.zt.xique.model.MyAttentionModel;
import com.zt.xique.model.MyCollectionModel;
import com.zt.xique.model.MyInfoModel;
import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.model.MyOrderListModel;
import com.zt.xique.model.MyWalletModel;
import com.zt.xique.model.NoteDetailsActivityModel;
import com.zt.xique.model.PreferredPackageDetailsModel;
import com.zt.xique.model.PreferredPackageModel;
import com.zt.xique.model.SearchGoodsListModel;
import com.zt.xique.model.SearchStoreListModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.model.SetGenderModel;
import com.zt.xique.model.ShopClassifyModel;
import com.zt.xique.model.ShopDetailsRecommendModel;
import com.zt.xique.model.ShopListModel;
import com.zt.xique.model.SignDetailsModel;
import com.zt.xique.model.UploadImageModel;
import com.zt.xique.model.WechatPayModel;
import com.zt.xique.utils.NetworkUtil;
import com.zt.xique.view.GlobalVar;

import java.util.Map;

/**
 * Only static methods; the class holds no state of its own.
 */
public class XiqueApi {

    /**
     * 底层方法
     *
     * @param url
     * @param tag
     * @param classZ
     * @param callback
     * @param extendJson
     */
    public static void newGet(String url, String tag, Class classZ, boolean shouldCache, boolean extendJson, boolean isHomeJson, IFSResponse callback) {
        // When offline, a long toast is shown and the callback is never invoked, so a caller
        // waiting for onNetWorkError gets nothing.
        if (NetworkUtil.isNetworkConnected()) {
            // A null callback means nothing is sent and no message is shown, even when connected.
            if (callback != null) {
                RequestHelper.newGetRequest(url, tag, classZ, callback, shouldCache, extendJson, isHomeJson);
                return;
            }
        } else {
            Toast.makeText(GlobalVar.getInstance(), R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same checks as newGet; params go unchanged to RequestHelper and become the form body of an
     * uncached POST.
     */
    public static void newPost(String url, String tag, Class classZ, Map<String, String> params, IFSResponse callback, boolean extendJson) {
        if (NetworkUtil.isNetworkConnected()) {
            if (callback != null) {
                RequestHelper.newPostRequest(url, tag, classZ, callback, params, extendJson);
            }
        } else {
            Toast.makeText(GlobalVar.getInstance(), R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 登录
     *
     * @param callback
     */
    public static void requestLoginJson(String url, Map<String, String> params, IFSResponse callback) {
        // Sent as a form POST and parsed into LoginModel; register, forgotten password and phone
        // binding parse into the same class.
        newPost(url, "tag_login", LoginModel.class, params, callback, false);
    }

    /**
     * 注册
     *
     * @param callback
     */
    public static void requestRegisterJson(String url, Map<String, String> params, IFSResponse callback) {
        // The reply is parsed into LoginModel, the same class login uses.
        newPost(url, "tag_register", LoginModel.class, params, callback, false);
    }

    /**
     * 忘记密码
     *
     * @param callback
     */
    public static void requestForgetPasswordJson(String url, Map<String, String> params, IFSResponse callback) {
        // Differs from login only in its tag and in the URL and params the caller passes.
        newPost(url, "tag_forget_password", LoginModel.class, params, callback, false);
    }

    /**
     * 发送验证码
     *
     * @param callback
     */
    public static void requestSendMessageJson(String url, Map<String, String> params, IFSResponse callback) {
        // SendMessageModel is also reused below by favourite, goods deletion, receipt
        // confirmation, evaluation and suggestion calls.
        newPost(url, "tag_send_message", SendMessageModel.class, params, callback, false);
    }

    /**
     * 活动中心
     *
     * @param callback
     */
    public static void requestActivityCenterJson(String url, IFSResponse callback) {
        // Plain uncached GET; any paging or filter values must already be in the URL.
        newGet(url, "tag_activity_center", ActivityCenterListModel.class, false, false, false, callback);
    }

    /**
     * 活动详兼
     */
    public static void requestActivityCenterDetailsJson(String url, IFSResponse callback) {
        // The wrapper takes no parameters, so the chosen activity has to be identified inside the
        // URL.
        newGet(url, "tag_activity_center_details", ActivityCenterDetailsModel.class, false, false, false, callback);
    }

    /**
     * 活动中心报名
     */
    public static void requestActivityCenterSignUpJson(String url, Map<String, String> params, IFSResponse callback) {
        // ActivityCenterSignUpModel is also the reply class for coupon deletion and sign-in below.
        newPost(url, "tag_activity_center_sign_up", ActivityCenterSignUpModel.class, params, callback, false);
    }

    /**
     * 我的优惠券
     */
    public static void requestCouponJson(String url, IFSResponse callback) {
        // Caching is off, so every call goes back to the server.
        newGet(url, "tag_coupon", CouponModel.class, false, false, false, callback);
    }

    /**
     * 论坛首页
     */
    public static void requestForumVpListJson(String url, IFSResponse callback) {
        // Parsed into ForumNoteListModel under tag_forum_vp_list.
        newGet(url, "tag_forum_vp_list", ForumNoteListModel.class, false, false, false, callback);
    }

    /**
     * 笔记详兼
     */
    public static void requestNoteDetailsJson(String url, IFSResponse callback) {
        // GET with the note chosen by the URL, parsed into NoteDetailsActivityModel.
        newGet(url, "tag_forum_note_details", NoteDetailsActivityModel.class, false, false, false, callback);
    }

    /**
     * 新建笔记
     */
    public static void requestCreateNoteJson(String url, Map<String, String> params, IFSResponse callback) {
        // Note fields travel as string form values in params.
        newPost(url, "tag_create_note", CreateNoteModel.class, params, callback, false);
    }

    /**
     * 删除笔记
     */
    public static void requestDeleteNoteJson(String url, Map<String, String> params, IFSResponse callback) {
        // Form POST parsed into DeleteNoteModel.
        newPost(url, "tag_delete_note", DeleteNoteModel.class, params, callback, false);
    }

    /**
     * 点赞
     */
    public static void requestAssistNoteJson(String url, Map<String, String> params, IFSResponse callback) {
        // Form POST parsed into AssistNoteModel under tag_assist_note.
        newPost(url, "tag_assist_note", AssistNoteModel.class, params, callback, false);
    }

    /**
     * 笔记评论
     */
    public static void requestCommendAndReplayNoteJson(String url, Map<String, String> params, IFSResponse callback) {
        // Form POST parsed into CommendAndRaplayNoteModel.
        newPost(url, "tag_commend_replay_note", CommendAndRaplayNoteModel.class, params, callback, false);
    }

    /**
     * 删除优惠券
     */
    public static void requestDeleteCouponJson(String url, Map<String, String> params, IFSResponse callback) {
        // The reply is read with ActivityCenterSignUpModel rather than a coupon class.
        newPost(url, "tag_delete_coupon", ActivityCenterSignUpModel.class, params, callback, false);
    }

    /**
     * 领取优惠券
     */
    public static void requestGetCouponJson(String url, Map<String, String> params, IFSResponse callback) {
        // Form POST parsed into GetCouponModel.
        newPost(url, "tag_get_coupon", GetCouponModel.class, params, callback, false);
    }

    /**
     * 签到
     */
    public static void requestSignJson(String url, Map<String, String> params, IFSResponse callback) {
        // Sign-in POST whose reply is parsed with ActivityCenterSignUpModel, the same class coupon
        // deletion uses.
        newPost(url, "tag_sign", ActivityCenterSignUpModel.class, params, callback, false);
    }

    /**
     * 签到
     */
    public static void requestSignDetailsJson(String url, IFSResponse callback) {
        // GET that returns SignDetailsModel, with no params of its own.
        newGet(url, "tag_sign_details", SignDetailsModel.class, false, false, false, callback);
    }

    /**
     * 上次图片
     */
    public static void requestUploadImageJson(String url, Map<String, String> params, IFSResponse callback) {
        // The image has to arrive as a string value inside params, since the map holds only
        // strings; the reply is UploadImageModel, shared with the avatar upload.
        newPost(url, "tag_upload_image", UploadImageModel.class, params, callback, false);
    }

    /**
     * 综合搜索
     */
    public static void requestSearchJson(String url, IFSResponse callback) {
        // Search terms must already be in the URL; goods results parse into SearchGoodsListModel.
        newGet(url, "tag_search", SearchGoodsListModel.class, false, false, false, callback);
    }

    /**
     * 综合搜索
     */
    public static void requestSearchStoreJson(String url, IFSResponse callback) {
        // Store search differs from goods search by its tag and by SearchStoreListModel.
        newGet(url, "tag_search_store", SearchStoreListModel.class, false, false, false, callback);
    }

    /**
     * 商品详情
     */
    public static void requestGoodsDetailsJson(String url, Map<String, String> params, IFSResponse callback) {
        // Goods details come from a POST here, not a GET, and are never cached.
        newPost(url, "tag_goods_details", GoodsDetailsModel.class, params, callback, false);
    }

    /**
     * 加入购物车
     */
    public static void requestAddCartJson(String url, IFSResponse callback) {
        // Overload without params: a GET whose reply is parsed into CurrencyModel under
        // tag_add_cart.
        newGet(url, "tag_add_cart", CurrencyModel.class, false, false, false, callback);
    }

    /**
     * 加入购物车
     */
    public static void requestAddCartJson(String url, Map<String, String> params, IFSResponse callback) {
        // Overload with params: a POST whose reply is parsed into GoodsDetailsModel and tagged
        // tag_goods_details, the same tag and class as requestGoodsDetailsJson.
        newPost(url, "tag_goods_details", GoodsDetailsModel.class, params, callback, false);
    }

    /**
     * 购物车
     */
    public static void requestGetCartJson(String url, Map<String, String> params, IFSResponse callback) {
        // Cart contents come from a POST with params, parsed into GetCartModel.
        newPost(url, "tag_get_cart", GetCartModel.class, params, callback, false);
    }

    /**
     * 结算付款页
     */
    public static void requestCheckoutJson(String url, Map<String, String> params, IFSResponse callback) {
        // CheckoutModel is also the reply class for buy-now below, which reaches it by GET
        // instead.
        newPost(url, "tag_checkout", CheckoutModel.class, params, callback, false);
    }

    /**
     * 分类
     *
     * @param callback
     */
    public static void requestClassifyJson(String url, IFSResponse callback) {
        // Category list parsed into ClassifyModel.
        newGet(url, "tag_classify", ClassifyModel.class, false, false, false, callback);
    }

    /**
     * 首页
     *
     * @param callback
     */
    public static void requestHomePageJson(String url, IFSResponse callback) {
        // Passes false for isHomeJson, so ExtendJsonUtil.parseHomeJsonToModel is not used and
        // HomePageModel is read by fastjson.
        newGet(url, "tag_home_page", HomePageModel.class, false, false, false, callback);
    }

    /**
     * 删除订单
     *
     * @param callback
     */
    public static void requestDeleteOrderJson(String url, IFSResponse callback) {
        // Order deletion is a GET with the order chosen in the URL; the reply is parsed into
        // CheckGoodsStatusModel.
        newGet(url, "tag_delete_order", CheckGoodsStatusModel.class, false, false, false, callback);
    }

    /**
     * 添加收藏
     *
     * @param callback
     */
    public static void requestCollectionJson(String url, IFSResponse callback) {
        // Adding a favourite is a GET whose reply is parsed into SendMessageModel.
        newGet(url, "tag_collection", SendMessageModel.class, false, false, false, callback);
    }

    /**
     * 地区主页面总入口
     */
    public static void requestFirstJson(String url, IFSResponse callback) {
        // Parsed into FirstModel under tag_first.
        newGet(url, "tag_first", FirstModel.class, false, false, false, callback);
    }

    /**
     * 商品列表页
     *
     * @param callback
     */
    public static void requesGoodsListJson(String url, IFSResponse callback) {
        // Goods list GET parsed into GoodsListModel; paging values must already be in the URL.
        newGet(url, "tag_goods_list", GoodsListModel.class, false, false, false, callback);
    }

    /**
     * 门店列表
     */
    public static void requestShopListJson(String url, IFSResponse callback) {
        // Store list GET parsed into ShopListModel.
        newGet(url, "tag_shop_list", ShopListModel.class, false, false, false, callback);
    }

    /**
     * 我的钱包
     *
     * @param callback
     */
    public static void requestMyWalletListJson(String url, IFSResponse callback) {
        // Wallet GET parsed into MyWalletModel.
        newGet(url, "tag_my_wallet", MyWalletModel.class, false, false, false, callback);
    }

    /**
     * 商家主页
     */
    public static void requestMerchantHomepageJson(String url, IFSResponse callback) {
        // Merchant page GET parsed into MerchantHomepageModel.
        newGet(url, "tag_merchant_homepage", MerchantHomepageModel.class, false, false, false, callback);
    }

    /**
     * 增加地址
     */
    public static void requestAddAddressJson(String url, Map<String, String> params, IFSResponse callback) {
        // A new address is posted as form fields; the reply is the shared CurrencyModel.
        newPost(url, "tag_add_address", CurrencyModel.class, params, callback, false);
    }

    /**
     * 地址管理列表
     */
    public static void requestAddressManagemJson(String url, IFSResponse callback) {
        // Address list GET parsed into AddressManagementModel.
        newGet(url, "tag_address_management", AddressManagementModel.class, false, false, false, callback);
    }

    /**
     * 删除商品
     */
    public static void requestDeleteGoodsJson(String url, Map<String, String> params, IFSResponse callback) {
        // Deleting goods posts params and reads the reply as SendMessageModel.
        newPost(url, "tag_delete_goods", SendMessageModel.class, params, callback, false);
    }

    /**
     * 改变商品数量
     */
    public static void requestAlterGoodsNumberJson(String url, Map<String, String> params, IFSResponse callback) {
        // Quantity change POST parsed into AlterGoodsNumberModel.
        newPost(url, "tag_alter_number", AlterGoodsNumberModel.class, params, callback, false);
    }

    /**
     * 检测商品状态
     */
    public static void requestCheckGoodsStatusJson(String url, Map<String, String> params, IFSResponse callback) {
        // POST parsed into CheckGoodsStatusModel, the same class order deletion uses.
        newPost(url, "tag_check_goods_status", CheckGoodsStatusModel.class, params, callback, false);
    }

    /**
     * 省列表
     */
    public static void requestLoadProvinceJson(String url, IFSResponse callback) {
        // Province, city and area lists are each fetched by their own uncached GET; this one
        // parses into LoadProvinceModel.
        newGet(url, "tag_load_province", LoadProvinceModel.class, false, false, false, callback);
    }

    /**
     * 市列表
     */
    public static void requestLoadCityJson(String url, IFSResponse callback) {
        // Parsed into LoadCityModel.
        newGet(url, "tag_load_city", LoadCityModel.class, false, false, false, callback);
    }

    /**
     * 地区列表
     */
    public static void requestLoadAreaJson(String url, IFSResponse callback) {
        // Parsed into LoadAreaModel.
        newGet(url, "tag_load_area", LoadAreaModel.class, false, false, false, callback);
    }

    /**
     * 我的信息
     */
    public static void requestMyInfoJson(String url, IFSResponse callback) {
        // Profile GET parsed into MyInfoModel.
        newGet(url, "tag_my_info", MyInfoModel.class, false, false, false, callback);
    }

    /**
     * 订单列表
     */
    public static void requestMyOrderListJson(String url, IFSResponse callback) {
        // Order list GET; any query values must already be in the URL.
        newGet(url, "tag_my_order_list", MyOrderListModel.class, false, false, false, callback);
    }

    /**
     * 订单详情
     */
    public static void requestMyOrderDetailsJson(String url, IFSResponse callback) {
        // Order detail GET parsed into MyOrderDetailsModel.
        newGet(url, "tag_my_order_details", MyOrderDetailsModel.class, false, false, false, callback);
    }

    /**
     * 编辑地址
     */
    public static void requestEditAddressJson(String url, Map<String, String> params, IFSResponse callback) {
        // The edited address is posted as form fields, with the reply in EditAddressModel.
        newPost(url, "tag_edit_address", EditAddressModel.class, params, callback, false);
    }

    /**
     * 删除地址
     */
    public static void requestDeleteAddressJson(String url, IFSResponse callback) {
        // Unlike adding, deleting an address is a GET, though it still reads CurrencyModel.
        newGet(url, "tag_delete_address", CurrencyModel.class, false, false, false, callback);
    }

    /**
     * 物流信息
     */
    public static void requestLogisticsJson(String url, IFSResponse callback) {
        // Logistics GET parsed into LogisticsModel.
        newGet(url, "tag_logistics", LogisticsModel.class, false, false, false, callback);
    }

    /**
     * 获取默认地址
     */
    public static void requestDefaultAddressJson(String url, IFSResponse callback) {
        // Default address GET parsed into DefaultAddressModel.
        newGet(url, "tag_default_address", DefaultAddressModel.class, false, false, false, callback);
    }

    /**
     * 上传头像
     */
    public static void requestUploadHeadJson(String url, Map<String, String> params, IFSResponse callback) {
        // Same class as requestUploadImageJson but a separate tag, so the two uploads can be told
        // apart in the queue.
        newPost(url, "tag_upload_head", UploadImageModel.class, params, callback, false);
    }

    /**
     * 设置性别
     */
    public static void requestSetGenderJson(String url, IFSResponse callback) {
        // Gender is set by GET, so the new value travels in the URL; SetGenderModel is also the
        // reply for marriage address, user name and wedding day.
        newGet(url, "tag_set_gender", SetGenderModel.class, false, false, false, callback);
    }

    /**
     * 设置婚礼地址
     */
    public static void requestSetMarryAddressJson(String url, IFSResponse callback) {
        // GET parsed into SetGenderModel.
        newGet(url, "tag_set_marry_address", SetGenderModel.class, false, false, false, callback);
    }

    /**
     * 用户名字
     */
    public static void requestSetUserNameJson(String url, Map<String, String> params, IFSResponse callback) {
        // The only one of the four profile setters sent by POST; the name goes in params.
        newPost(url, "tag_set_username", SetGenderModel.class, params, callback, false);
    }

    /**
     * 设置婚期
     */
    public static void requestSetWeddingDayJson(String url, IFSResponse callback) {
        // The wedding day is set by GET and parsed into SetGenderModel.
        newGet(url, "tag_set_wedding_day", SetGenderModel.class, false, false, false, callback);
    }

    /**
     * 门店详情
     */
    public static void requestShopDetailsRecommendJson(String url, IFSResponse callback) {
        // Store detail GET parsed into ShopDetailsRecommendModel.
        newGet(url, "tag_shop_details_recommend", ShopDetailsRecommendModel.class, false, false, false, callback);
    }

    /**
     * 优选套餐
     */
    public static void requestPreferredPackageJson(String url, IFSResponse callback) {
        // GET parsed into PreferredPackageModel.
        newGet(url, "tag_preferred_package", PreferredPackageModel.class, false, false, false, callback);
    }

    /**
     * 优选套餐详情
     */
    public static void requestPreferredPackageDetailsJson(String url, IFSResponse callback) {
        // Package detail GET parsed into PreferredPackageDetailsModel.
        newGet(url, "tag_preferred_package_details", PreferredPackageDetailsModel.class, false, false, false, callback);
    }

    /**
     * 关注商铺
     */
    public static void requestAttentionShopDataJson(String url, IFSResponse callback) {
        // Following a store is a GET with a CurrencyModel reply.
        newGet(url, "tag_attention_shop_data", CurrencyModel.class, false, false, false, callback);
    }

    /**
     * 我的关注
     */
    public static void requestMyAttentionJson(String url, IFSResponse callback) {
        // Followed-store list GET parsed into MyAttentionModel.
        newGet(url, "tag_my_attention", MyAttentionModel.class, false, false, false, callback);
    }

    /**
     * 删除我的关注
     */
    public static void requestDeleteAttentionJson(String url, IFSResponse callback) {
        // Unfollow GET; DeleteCurrencyModel is also the reply class for removing a favourite.
        newGet(url, "tag_delete_attention", DeleteCurrencyModel.class, false, false, false, callback);
    }

    /**
     * 我的收藏
     */
    public static void requestMyCollectionJson(String url, IFSResponse callback) {
        // Favourites list GET parsed into MyCollectionModel.
        newGet(url, "tag_my_collection", MyCollectionModel.class, false, false, false, callback);
    }

    /**
     * 删除我的收藏
     */
    public static void requestDeleteCollectionJson(String url, IFSResponse callback) {
        // Favourite removal GET parsed into DeleteCurrencyModel.
        newGet(url, "tag_delete_collection", DeleteCurrencyModel.class, false, false, false, callback);
    }

    /**
     * 创建订单
     */
    public static void requestCreateOrderJson(String url, Map<String, String> params, IFSResponse callback) {
        // Order creation is a POST, so the queue never retries it after a timeout.
        newPost(url, "tag_create_order", CreateOrderModel.class, params, callback, false);
    }

    /**
     * 立即购买
     */
    public static void requestBuyNowJson(String url, IFSResponse callback) {
        // Buy-now GET returns the same CheckoutModel as the checkout POST.
        newGet(url, "tag_buy_now", CheckoutModel.class, false, false, false, callback);
    }

    /**
     * 确认收货
     */
    public static void requestConfirmOrderJson(String url, IFSResponse callback) {
        // Confirming receipt is a GET, so on timeout the queue may resend it up to two more times.
        newGet(url, "tag_confirm_order", SendMessageModel.class, false, false, false, callback);
    }

    /**
     * 支付宝支付
     */
    public static void requestGetAlipayJson(String url, Map<String, String> params, IFSResponse callback) {
        // Payment POST with no retries, its reply parsed into AlipayModel.
        newPost(url, "tag_get_alipay", AlipayModel.class, params, callback, false);
    }

    /**
     * 微信支付
     */
    public static void requestGetWechatpayJson(String url, Map<String, String> params, IFSResponse callback) {
        // POST parsed into WechatPayModel, also with no retries.
        newPost(url, "tag_get_wechatpay", WechatPayModel.class, params, callback, false);
    }

    /**
     * 绑定手机号
     */
    public static void requestLoginBundleJson(String url, Map<String, String> params, IFSResponse callback) {
        // Phone binding POST reads LoginModel, like login and register.
        newPost(url, "tag_login_bundle", LoginModel.class, params, callback, false);
    }

    /**
     * 我的消息
     */
    public static void requestMessageJson(String url, IFSResponse callback) {
        // Messages GET parsed into MessageModel.
        newGet(url, "tag_message", MessageModel.class, false, false, false, callback);
    }

    /**
     * 订单评价
     */
    public static void requestEvaluateJson(String url, Map<String, String> params, IFSResponse callback) {
        // Shares tag_evaluate with requestGoodsEvaluatesJson, so a tag-based lookup or cancel
        // matches both.
        newPost(url, "tag_evaluate", SendMessageModel.class, params, callback, false);
    }

    /**
     * 意见箱
     */
    public static void requestSuggestionJson(String url, Map<String, String> params, IFSResponse callback) {
        // Suggestion POST parsed into SendMessageModel; tag_suggestion is also used by
        // requestTestJson.
        newPost(url, "tag_suggestion", SendMessageModel.class, params, callback, false);
    }

    /**
     * 检查版本更新
     */
    public static void requestCheckUpdateJson(String url, IFSResponse callback) {
        // Version check GET parsed into CheckUpdateModel.
        newGet(url, "tag_check_update", CheckUpdateModel.class, false, false, false, callback);
    }

    /**
     * 获取评价
     */
    public static void requestGoodsEvaluatesJson(String url, IFSResponse callback) {
        // Reads evaluations by GET into GoodsEvaluatesModel while sharing the tag of the
        // evaluation POST.
        newGet(url, "tag_evaluate", GoodsEvaluatesModel.class, false, false, false, callback);
    }

    /**
     * 门店详情页面的分类栏的请求
     */
    public static void requestShopClassifyJson(String url, IFSResponse callback) {
        // Store category bar GET parsed into ShopClassifyModel.
        newGet(url, "tag_shop_classify", ShopClassifyModel.class, false, false, false, callback);
    }

    /**
     * 测试json
     */
    public static void requestTestJson(String url, Map<String, String> params, IFSResponse callback) {
        // Same tag and reply class as requestSuggestionJson; only the URL and params differ.
        newPost(url, "tag_suggestion", SendMessageModel.class, params, callback, false);
    }

}
