/*
 * Hosts a four-page goods list for one shop, with four tab labels, a ViewPager and a cursor bar
 * under the labels. onCreate reads the shop id from the hosting MerchantHomepageActivity, and
 * onCreateView builds one MerchantTwoServerFragment per type "0" to "3" with that id. Label clicks
 * and page swipes share one selection state: a click moves the pager, and the page listener slides
 * the cursor and marks the matching label. A click on the price label while it is already selected
 * also calls the MyPriceClickListener that a child page registers through setmListener.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.view.adapter.GoodsDetails_TuwenAdapter;
import com.zt.xique.view.adapter.ScrollTabHolderFragment;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeTwoFragment extends ScrollTabHolderFragment {
    @InjectView(R.id.tv_merchant_all)
    TextView tv_merchant_all;
    @InjectView(R.id.tv_merchant_xiaoliang)
    TextView tv_merchant_xiaoliang;
    @InjectView(R.id.tv_merchant_zuixin)
    TextView tv_merchant_zuixin;
    @InjectView(R.id.tv_merchant_jiage)
    TextView tv_merchant_jiage;
    @InjectView(R.id.viewPager_merchant_homepage_two)
    ViewPager viewpager;
    @InjectView(R.id.iv_cursor_merchant_homepage_two)
    ImageView iv_cursor;

    GoodsDetails_TuwenAdapter adapter,tuwenAdapter;
    /**
     * Registered by a child page; read only when the price label is clicked while it is already
     * selected.
     */
    private MyPriceClickListener mListener;

    @InjectView(R.id.Top_view)
    View TopView;

    /**
     * screenWidth sizes the cursor: its width, and its left margin while paging, are both measured
     * in quarters of it.
     */
    private int screenWidth, screenHeight; //屏幕分辨率(换算)
    private String shopId;
    private List<Fragment> mFragmentList;
    private MerchantTwoServerFragment goodsListFragment1, goodsListFragment2, goodsListFragment3, goodsListFragment4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MerchantHomepageActivity. The id is read here so it is
        // ready when onCreateView passes it to the child pages.
        shopId = ((MerchantHomepageActivity) getActivity()).getShopid();
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_merchant_home_two_fragment, container, false);
        ButterKnife.inject(this, view);

        mFragmentList = new ArrayList<>();
        // With four pages, a limit of 4 keeps every page alive while another is shown, so
        // switching tabs keeps each child page in place.
        viewpager.setOffscreenPageLimit(4);
        goodsListFragment1 = MerchantTwoServerFragment.getInstance("0", shopId);
        goodsListFragment2 = MerchantTwoServerFragment.getInstance("1", shopId);
        goodsListFragment3 = MerchantTwoServerFragment.getInstance("2", shopId);
        goodsListFragment4 = MerchantTwoServerFragment.getInstance("3", shopId);

        mFragmentList.add(goodsListFragment1);
        mFragmentList.add(goodsListFragment2);
        mFragmentList.add(goodsListFragment3);
        mFragmentList.add(goodsListFragment4);
        // The child fragment manager nests the pages inside this fragment, which lets each child
        // reach this fragment through getParentFragment to register its price listener.
        tuwenAdapter = new GoodsDetails_TuwenAdapter(getChildFragmentManager(), mFragmentList);
        viewpager.setAdapter(tuwenAdapter);
        viewpager.setOnPageChangeListener(new TabOnPageChangeListener());
        // initTabLine needs iv_cursor, so it must run after ButterKnife.inject.
        initTabLine();
        tv_merchant_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
                // Labels are set here as well as in onPageSelected, so the click's result does not
                // rely on the pager reporting a page change.
                tv_merchant_all.setSelected(true);
                tv_merchant_xiaoliang.setSelected(false);
                tv_merchant_zuixin.setSelected(false);
                tv_merchant_jiage.setSelected(false);
            }
        });
        tv_merchant_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                tv_merchant_all.setSelected(false);
                tv_merchant_xiaoliang.setSelected(true);
                tv_merchant_zuixin.setSelected(false);
                tv_merchant_jiage.setSelected(false);
            }
        });
        tv_merchant_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                tv_merchant_all.setSelected(false);
                tv_merchant_xiaoliang.setSelected(false);
                tv_merchant_zuixin.setSelected(true);
                tv_merchant_jiage.setSelected(false);
            }
        });
        tv_merchant_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check runs before the selection below changes, so the callback fires only
                // on a repeat click; the first click on the price label just switches to page 3.
                if (tv_merchant_jiage.isSelected()) {
                    mListener.priceClick();
                }
                viewpager.setCurrentItem(3);
                tv_merchant_all.setSelected(false);
                tv_merchant_xiaoliang.setSelected(false);
                tv_merchant_zuixin.setSelected(false);
                tv_merchant_jiage.setSelected(true);
            }
        });


        return view;
    }

    //初始化 横线
    private void initTabLine() {
        // Sizes the cursor to one tab slot, a quarter of the screen width; for example, a 1080 px
        // wide screen gives a 270 px cursor. The cast assumes iv_cursor sits in a LinearLayout.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
        lp.width = screenWidth / 4;
        iv_cursor.setLayoutParams(lp);
    }


    @Override
    public void adjustScroll(int scrollHeight) {
        // A zero height is ignored, so TopView keeps the height it already has.
        if (scrollHeight == 0) {
            return;
        }

        android.widget.LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) TopView.getLayoutParams();
        // Otherwise TopView becomes exactly scrollHeight pixels tall; the cast assumes its parent
        // is a LinearLayout.
        linearParams.height = scrollHeight;
        TopView.setLayoutParams(linearParams);
    }

    public void setmListener(MyPriceClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * 点击价格监听
     */
    public interface MyPriceClickListener {
        void priceClick();
    }


    /**
     * ViewPager滑动监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
            // The cursor's left edge follows the swipe: page position plus the fraction scrolled,
            // times a quarter of the width. For example, on a 1080 px screen, halfway from page 1
            // to page 2 gives (1 + 0.5) * 270 = 405 px.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 4.0f);
            iv_cursor.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Each position selects its own label and clears the other three.
            switch (position) {
                case 0:
                    tv_merchant_all.setSelected(true);
                    tv_merchant_xiaoliang.setSelected(false);
                    tv_merchant_zuixin.setSelected(false);
                    tv_merchant_jiage.setSelected(false);
                    break;
                case 1:
                    tv_merchant_all.setSelected(false);
                    tv_merchant_xiaoliang.setSelected(true);
                    tv_merchant_zuixin.setSelected(false);
                    tv_merchant_jiage.setSelected(false);
                    break;
                case 2:
                    tv_merchant_all.setSelected(false);
                    tv_merchant_xiaoliang.setSelected(false);
                    tv_merchant_zuixin.setSelected(true);
                    tv_merchant_jiage.setSelected(false);
                    break;
                case 3:
                    tv_merchant_all.setSelected(false);
                    tv_merchant_xiaoliang.setSelected(false);
                    tv_merchant_zuixin.setSelected(false);
                    tv_merchant_jiage.setSelected(true);
                    break;

            }
        }
    }


}
