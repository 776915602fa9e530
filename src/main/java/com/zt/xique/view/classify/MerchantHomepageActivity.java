package com.zt.xique.view.classify;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class MerchantHomepageActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
