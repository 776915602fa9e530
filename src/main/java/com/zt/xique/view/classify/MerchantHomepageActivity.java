package com.zt.xique.view.classify;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class MerchantHomepageActivity extends BaseLoadingActivity {
    private String shopId;

    public String getShopid() {
        return shopId;
    }

    @Override
    protected void loadData() {
    }
}
