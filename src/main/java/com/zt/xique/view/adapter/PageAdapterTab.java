package com.zt.xique.view.adapter;

/**
 * 店铺主页的页签（商品、优惠券），名字随 MerchantHomeTwoFragment / MerchantHomeThreeFragment，
 * fragmentId 为页签在 ViewPager 中的位置
 */
public enum PageAdapterTab {
    PAGE_TAB2(0),
    PAGE_TAB3(1);

    public final int fragmentId;

    PageAdapterTab(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}
