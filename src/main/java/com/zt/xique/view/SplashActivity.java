/*
 * Routes each launch: the first start opens the guide screen and later starts open the main
 * screen.
 */
package com.zt.xique.view;

import android.app.Activity;
import android.os.Bundle;

import com.zt.xique.utils.IntentUtils;

/**
 * 启动页：首次启动进入引导页，之后直接进入首页。
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag defaults to true, so a fresh install sees the guide. The flag is only
        // read here, never written.
        if (getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("isFirstIn", true)) {
            IntentUtils.startFirstGuideActivity(this);
        } else {
            IntentUtils.startMainActivity(this);
        }
        // finish takes the splash off the back stack, so Back does not return to it.
        finish();
    }
}
