package com.zt.xique.view.xiquequan;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class SignRuleActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
