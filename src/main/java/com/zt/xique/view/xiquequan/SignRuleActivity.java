/*
 * Shows the sign-in rules page by setting its layout, binding its views and setting the title;
 * there is nothing to load.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

/**
 * 签到规则
 */
public class SignRuleActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_rule);
        ButterKnife.inject(this);
        setBrandTitle(R.string.sign_rule);
    }

    @Override
    protected void loadData() {
    }
}
