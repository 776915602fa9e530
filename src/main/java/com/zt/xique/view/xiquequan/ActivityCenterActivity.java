/*
 * A two-tab screen. A ViewPager holds an all-activities fragment and a joined-activities fragment,
 * and two text tabs switch pages when tapped. A cursor image half the screen wide slides under the
 * tabs as the pager scrolls. onCreate sets the layout and injects views before initView, which
 * uses the bound views. The selected tab is pink and the other uses activity_text; both the tap
 * handlers and onPageSelected set these colors.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GoodsDetails_TuwenAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseLoadingActivity {
    @InjectView(R.id.viewPager_activity_center)
    ViewPager viewPager;
    @InjectView(R.id.tv_activity_center_all)
    TextView tv_activity_center_all;
    @InjectView(R.id.tv_activity_center_already_registered)
    TextView tv_activity_center_already_registered;
    @InjectView(R.id.iv_cursor_activity_center)
    ImageView iv_cursor_activity_center;
    private List<Fragment> mFragmentList;
    /**
     * Filled by initTabLine and used by the scroll listener to place the cursor.
     */
    private int screenWidth;
    private int screenHeight;
    GoodsDetails_TuwenAdapter tuwenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycenter);
        ButterKnife.inject(this);
        initView();
        setBrandTitle(R.string.activity_center);
        setWriteTitle(true);
    }

    private void initView() {
        mFragmentList=new ArrayList<>();
        ActivityCenterFragment acf=new ActivityCenterFragment();
        ActivityCenterJoinFragment acjf=new ActivityCenterJoinFragment();
        mFragmentList.add(acf);
        mFragmentList.add(acjf);
        // The order of the list sets the page indices: 0 is the all-activities page and 1 the
        // joined page, as the tap handlers and onPageSelected expect.
        tuwenAdapter=new GoodsDetails_TuwenAdapter(getSupportFragmentManager(),mFragmentList);
        viewPager.setAdapter(tuwenAdapter);
        viewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        initTabLine();
        tv_activity_center_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the page actually changes, onPageSelected runs too and sets the same colors
                // again.
                viewPager.setCurrentItem(0);
                tv_activity_center_all.setTextColor(getResources().getColor(R.color.pink));
                tv_activity_center_already_registered.setTextColor(getResources().getColor(R.color.activity_text));
            }
        });
        tv_activity_center_already_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                tv_activity_center_all.setTextColor(getResources().getColor(R.color.activity_text));
                tv_activity_center_already_registered.setTextColor(getResources().getColor(R.color.pink));
            }
        });
    }

    private void initTabLine() {
        //获取分辨率宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //设置tab线的宽度为分辨率的1/2
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv_cursor_activity_center.getLayoutParams();
        // Each tab gets half the width, so a 1080 px screen gives a 540 px cursor.
        params.width = screenWidth / 2;
        iv_cursor_activity_center.setLayoutParams(params);
    }

    @Override
    protected void loadData() {

    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        //当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_cursor_activity_center.getLayoutParams();
            // The offset follows the page position plus the scroll fraction. With width 1080, page
            // 0 at fraction 0.5 gives (0+0.5)*1080/2 = 270, and resting on page 1 gives 540.
            params.leftMargin = (int)(((arg0 + arg1) * screenWidth / 2.0f));
            iv_cursor_activity_center.setLayoutParams(params);
        }

        //当页卡被选中时被调用
        public void onPageSelected(int page) {
            // Only pages 0 and 1 exist, so any other value leaves the colors as they are.
            switch (page) {
                case 0:
                    tv_activity_center_all.setTextColor(getResources().getColor(R.color.pink));
                    tv_activity_center_already_registered.setTextColor(getResources().getColor(R.color.activity_text));
                    break;
                case 1:
                    tv_activity_center_all.setTextColor(getResources().getColor(R.color.activity_text));
                    tv_activity_center_already_registered.setTextColor(getResources().getColor(R.color.pink));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
