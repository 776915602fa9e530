package com.zt.xique.view.BaseActivity;

import android.support.v7.app.AppCompatActivity;

/**
 * <p>不带公共标题栏的Activity基类（首页、购物车）：这些页面的标题栏由自己的布局绑定。</p>
 */
public class BarStateLoadingActivity extends AppCompatActivity {
}
