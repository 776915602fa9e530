package com.zt.xique.view.personal;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class PersonalInfoActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
