package com.zt.xique.view.home;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class ChatActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
