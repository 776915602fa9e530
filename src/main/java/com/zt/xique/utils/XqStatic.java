/*
 * Holds app-wide constants: request settings, type codes and share types, plus one mutable screen
 * width that MainActivity sets.
 */
package com.zt.xique.utils;

public class XqStatic {
    public static final String XIQUE="xique_info";

    /**
     * Screen width in pixels, written in MainActivity.onCreate; any read before that sees 0.
     */
    public static int WINDOWS_WIDTH;

    public static final String TYPE_SHOP="1";
    public static final String TYPE_PACKAGE_GOODS="2";
    public static final String TYPE_GOODS="3";

    public static final String TYPE_WEIXIN = "weixin";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WEIBO = "weibo";

    public static final String WECHATPAY_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * Ends with goodsId=, so a goods id is appended to form the full address.
     */
    public static final String WEBVIEW="http://api.example/api/goods/goods_desc?x-token=YOUR_API_TOKEN&goodsId=";


    public static final String BASE_URL = "http://api.example";
    public static final int RESULT_CODE = 200;

    public static final String TOKEN = "YOUR_API_TOKEN";


}
