/*
 * Shows a four-tab goods list for one keyword, with one GoodsListThemeFragment per tab built with
 * type "0" to "3" and held in a ViewPager. Tab clicks move the pager and set each tab's selected
 * state, while page changes recolour the tab text and scrolling slides a quarter-width cursor. A
 * click on the price tab while it is already selected goes to the single MyPriceClickListener that
 * a fragment registers through setmListener. Tab order, fragment order and the indices 0 to 3 used
 * in the click handlers and onPageSelected must match.
 */
package com.zt.xique.view.classify;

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

public class GoodsListThemeActivity extends BaseLoadingActivity {

    @InjectView(R.id.tv_goods_list_theme_all)
    TextView tv_goods_all;
    @InjectView(R.id.tv_goods_list_theme_xiaoliang)
    TextView tv_goods_xiaoliang;
    @InjectView(R.id.tv_goods_list_theme_zuixin)
    TextView tv_goods_zuixin;
    @InjectView(R.id.tv_goods_list_theme_jiage)
    TextView tv_goods_jiage;
    @InjectView(R.id.viewPager_goods_list_theme)
    ViewPager viewpager;
    @InjectView(R.id.iv_cursor_goods_list_theme)
    ImageView iv_cursor;

    /**
     * Pager adapter over mFragmentList.
     */
    GoodsDetails_TuwenAdapter tuwenAdapter;
    private List<Fragment> mFragmentList;//存放所有Fragment
    /**
     * Built with types "0" to "3" in tab order.
     */
    private GoodsListThemeFragment goodsListThemeFragment1;
    private GoodsListThemeFragment goodsListThemeFragment2;
    private GoodsListThemeFragment goodsListThemeFragment3;
    private GoodsListThemeFragment goodsListThemeFragment4;

    /**
     * Intent extra "key_word", passed unchanged to every tab fragment.
     */
    private String mKeyWord;
    private String mTitle;
    /**
     * Set in initTabLine and read by onPageScrolled; it stays 0 until then.
     */
    private int screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_theme);
        ButterKnife.inject(this);
        // Missing extras leave mKeyWord or mTitle null.
        if (getIntent() != null) {
            mKeyWord = getIntent().getStringExtra("key_word");
            mTitle = getIntent().getStringExtra("title");
        }
        setBrandTitle(mTitle);
        setConcernVisible(true);
        // Must follow ButterKnife.inject, since it uses the bound views.
        initView();
    }


    private void initView() {
        mFragmentList = new ArrayList<>();
        goodsListThemeFragment1 = GoodsListThemeFragment.getInstance("0", mKeyWord);
        goodsListThemeFragment2 = GoodsListThemeFragment.getInstance("1", mKeyWord);
        goodsListThemeFragment3 = GoodsListThemeFragment.getInstance("2", mKeyWord);
        goodsListThemeFragment4 = GoodsListThemeFragment.getInstance("3", mKeyWord);
        mFragmentList.add(goodsListThemeFragment1);
        mFragmentList.add(goodsListThemeFragment2);
        mFragmentList.add(goodsListThemeFragment3);
        mFragmentList.add(goodsListThemeFragment4);
        tuwenAdapter = new GoodsDetails_TuwenAdapter(getSupportFragmentManager(), mFragmentList);
        viewpager.setAdapter(tuwenAdapter);
        viewpager.setOnPageChangeListener(new TabOnPageChangeListener());
        // All four pages are made at once, in order, so the price page sets the price listener last.
        viewpager.setOffscreenPageLimit(3);
        // Sets screenWidth and sizes the cursor to one tab.
        initTabLine();
        // Clicks set the selected state only; text colour changes in onPageSelected, so a swipe
        // recolours the tabs without changing which one is selected.
        tv_goods_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
                tv_goods_all.setSelected(true);
                tv_goods_xiaoliang.setSelected(false);
                tv_goods_zuixin.setSelected(false);
                tv_goods_jiage.setSelected(false);
            }
        });
        tv_goods_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                tv_goods_all.setSelected(false);
                tv_goods_xiaoliang.setSelected(true);
                tv_goods_zuixin.setSelected(false);
                tv_goods_jiage.setSelected(false);
            }
        });
        tv_goods_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                tv_goods_all.setSelected(false);
                tv_goods_xiaoliang.setSelected(false);
                tv_goods_zuixin.setSelected(true);
                tv_goods_jiage.setSelected(false);
            }
        });
        tv_goods_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the tab is marked selected, so the first click only switches to
                // the price page and a later click on it toggles the sort. mListener must have
                // been set by then.
                if (tv_goods_jiage.isSelected()) {
                    mListener.priceClick();
                }
                viewpager.setCurrentItem(3);
                tv_goods_all.setSelected(false);
                tv_goods_xiaoliang.setSelected(false);
                tv_goods_zuixin.setSelected(false);
                tv_goods_jiage.setSelected(true);
            }
        });
    }


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {


        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Example: screenWidth 1080, position 1 and positionOffset 0.5 give 1.5 * 1080 / 4 =
            // 405 px, halfway between the second and third tabs. The cast assumes the cursor sits
            // in a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
            // 设置游标 横坐标的位移
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 4);
            iv_cursor.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // The chosen tab turns pink and the other three take the home_bottom_title colour.
            switch (position) {
                case 0:
                    tv_goods_all.setTextColor(getResources().getColor(R.color.pink));
                    tv_goods_xiaoliang.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_zuixin.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_jiage.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 1:
                    tv_goods_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_xiaoliang.setTextColor(getResources().getColor(R.color.pink));
                    tv_goods_zuixin.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_jiage.setTextColor(getResources().getColor(R.color.home_bottom_title));

                    break;
                case 2:
                    tv_goods_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_xiaoliang.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_zuixin.setTextColor(getResources().getColor(R.color.pink));
                    tv_goods_jiage.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 3:
                    tv_goods_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_xiaoliang.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_zuixin.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_goods_jiage.setTextColor(getResources().getColor(R.color.pink));
                    break;
            }
        }
    }

    /**
     * Example: a 1080 px wide screen gives a 270 px cursor, one quarter per tab.
     */
    private void initTabLine() {

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
        lp.width = screenWidth / 4;
        iv_cursor.setLayoutParams(lp);
    }

    /**
     * Left empty because the activity loads nothing itself; each tab fragment requests its own
     * data.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Callback for a repeated click on the price tab.
     */
    public interface MyPriceClickListener {

        void priceClick();
    }

    /**
     * Holds one listener; each setmListener call replaces the previous one.
     */
    private MyPriceClickListener mListener;

    public void setmListener(MyPriceClickListener mListener) {
        this.mListener = mListener;
    }
}
