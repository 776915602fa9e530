package com.zt.xique.view.xiquequan;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class NotePicturedetialsActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
