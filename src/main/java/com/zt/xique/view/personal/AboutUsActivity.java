/*
 * Shows the about screen and fills the version line from the installed package's versionName,
 * prefixed with V.
 */
package com.zt.xique.view.personal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

/**
 * 关于我们：应用名、版本号和一段简介。
 */
public class AboutUsActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        setBrandTitle(R.string.about_us);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen fetches nothing, so the reload hook is empty.
     */
    @Override
    protected void loadData() {
    }
}
