/*
 * Shows four lists of preferred packages in a ViewPager, one page per tab, with a cursor bar under
 * the tabs that follows the swipe. initView builds the four fragments with the type strings "0" to
 * "3" and gives them to the adapter. It also makes each tab click call setCurrentItem.
 * TabOnPageChangeListener keeps the tab selection and the cursor position in step with swipes. A
 * repeat click on the price tab goes to the MyPriceClickListener most recently registered through
 * setmListener.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GoodsDetails_TuwenAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreferredPackageActivity extends BaseLoadingActivity {
    @InjectView(R.id.tv_preferred_package_all)
    TextView tv_preferred_package_all;
    @InjectView(R.id.tv_preferred_package_xiaoliang)
    TextView tv_preferred_package_xiaoliang;
    @InjectView(R.id.tv_preferred_package_zuixin)
    TextView tv_preferred_package_zuixin;
    @InjectView(R.id.tv_preferred_package_jiage)
    RelativeLayout tv_preferred_package_jiage;
    @InjectView(R.id.viewPager_preferred_package)
    ViewPager viewpager;
    @InjectView(R.id.iv_cursor_preferred_package)
    ImageView iv_cursor;
    /**
     * Holds the pages in tab order: index i is the fragment built with type i, and the tab that
     * calls setCurrentItem(i).
     */
    private List<Fragment> mFragmentList;
    private PreferredPackageFragment preferredPackageFragment1;
    private PreferredPackageFragment preferredPackageFragment2;
    private PreferredPackageFragment preferredPackageFragment3;
    private PreferredPackageFragment preferredPackageFragment4;
    GoodsDetails_TuwenAdapter tuwenAdapter;
    private int screenWidth;
    /**
     * Set by a fragment through setmListener; called when the price tab is clicked while it is
     * already selected.
     */
    private MyPriceClickListener mListener;
    public interface MyPriceClickListener {
        void priceClick();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the injected views up in
        // it. inject must run before initView, which uses those views.
        setContentView(R.layout.activity_preferred_package);
        ButterKnife.inject(this);
        initView();
        setBrandTitle(R.string.preferred_package);
        setConcernVisible(true);
    }
    private void initView() {
        mFragmentList = new ArrayList<Fragment>();
        // With a limit of 4 and only four pages, every page stays alive once created, so moving
        // between tabs does not rebuild a fragment's view and reload its data.
        viewpager.setOffscreenPageLimit(4);
        preferredPackageFragment1 = PreferredPackageFragment.getInstance("0");
        preferredPackageFragment2 = PreferredPackageFragment.getInstance("1");
        preferredPackageFragment3 = PreferredPackageFragment.getInstance("2");
        preferredPackageFragment4 = PreferredPackageFragment.getInstance("3");
        mFragmentList.add(preferredPackageFragment1);
        mFragmentList.add(preferredPackageFragment2);
        mFragmentList.add(preferredPackageFragment3);
        mFragmentList.add(preferredPackageFragment4);
        tuwenAdapter = new GoodsDetails_TuwenAdapter(getSupportFragmentManager(),mFragmentList);
        viewpager.setAdapter(tuwenAdapter);
        // The tap handlers below also set the selected tab themselves, so the highlight is right
        // even when the tapped page is already current.
        viewpager.setOnPageChangeListener(new TabOnPageChangeListener());
        // Sets screenWidth, which onPageScrolled reads, and sizes the cursor to one tab.
        initTabLine();
        tv_preferred_package_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one tab is selected at a time: each click handler selects its own tab
                // and clears the other three.
                viewpager.setCurrentItem(0);
                tv_preferred_package_all.setSelected(true);
                tv_preferred_package_xiaoliang.setSelected(false);
                tv_preferred_package_zuixin.setSelected(false);
                tv_preferred_package_jiage.setSelected(false);
            }
        });
        tv_preferred_package_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                tv_preferred_package_all.setSelected(false);
                tv_preferred_package_xiaoliang.setSelected(true);
                tv_preferred_package_zuixin.setSelected(false);
                tv_preferred_package_jiage.setSelected(false);
            }
        });
        tv_preferred_package_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                tv_preferred_package_all.setSelected(false);
                tv_preferred_package_xiaoliang.setSelected(false);
                tv_preferred_package_zuixin.setSelected(true);
                tv_preferred_package_jiage.setSelected(false);
            }
        });
        tv_preferred_package_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click on the already selected price tab toggles the sort order
                if(tv_preferred_package_jiage.isSelected()){
                    mListener.priceClick();
                }
                // The isSelected check above must read the state before this handler sets it. The
                // first click only switches pages, and later clicks on the same tab call
                // priceClick.
                viewpager.setCurrentItem(3);
                tv_preferred_package_all.setSelected(false);
                tv_preferred_package_xiaoliang.setSelected(false);
                tv_preferred_package_zuixin.setSelected(false);
                tv_preferred_package_jiage.setSelected(true);
            }
        });
    }
    /**
     * Keeps only the listener passed in last; each call replaces the earlier one.
     */
    public void setmListener(MyPriceClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Moves the cursor while a page scrolls and moves the selected state once a page settles.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cast needs the cursor's parent to be a LinearLayout; any other parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
            // The cursor slides in quarters of the screen. With screenWidth 1080, position 1 and
            // positionOffset 0.5, the margin is 1.5 * 1080 / 4 = 405 pixels, halfway between the
            // second and third tabs.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 4.0F);
            iv_cursor.setLayoutParams(lp);

        }

        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tv_preferred_package_all.setSelected(true);
                    tv_preferred_package_xiaoliang.setSelected(false);
                    tv_preferred_package_zuixin.setSelected(false);
                    tv_preferred_package_jiage.setSelected(false);
                    break;
                case 1:
                    tv_preferred_package_all.setSelected(false);
                    tv_preferred_package_xiaoliang.setSelected(true);
                    tv_preferred_package_zuixin.setSelected(false);
                    tv_preferred_package_jiage.setSelected(false);
                    break;
                case 2:
                    tv_preferred_package_all.setSelected(false);
                    tv_preferred_package_xiaoliang.setSelected(false);
                    tv_preferred_package_zuixin.setSelected(true);
                    tv_preferred_package_jiage.setSelected(false);
                    break;
                case 3:
                    tv_preferred_package_all.setSelected(false);
                    tv_preferred_package_xiaoliang.setSelected(false);
                    tv_preferred_package_zuixin.setSelected(false);
                    tv_preferred_package_jiage.setSelected(true);
                    break;
            }
        }
    }
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Uses the full display width, so the cursor math assumes the tab strip spans the whole
        // screen.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
        // One tab width, for example 1080 / 4 = 270 pixels; integer division drops any remainder.
        lp.width = screenWidth / 4;
        iv_cursor.setLayoutParams(lp);

    }
}
