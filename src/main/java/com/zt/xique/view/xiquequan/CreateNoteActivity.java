package com.zt.xique.view.xiquequan;

import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class CreateNoteActivity extends BaseLoadingActivity {
    @Override
    protected void loadData() {
    }
}
