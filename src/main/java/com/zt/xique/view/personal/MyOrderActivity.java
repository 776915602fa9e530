/*
 * Shows a five-page swipeable pager of MyOrderFragment pages, keyed "0" to "4", under a row of
 * five tab labels with a sliding cursor image. onCreate binds the views, reads an int "type" extra
 * that picks the opening page, and builds the pages. Clicking a label selects its page. Swiping
 * drives the inner listener, which slides the cursor by fifths of the screen width and recolours
 * the labels so only the current one is pink. The label order all, no_payment, daifahuo,
 * daishouhuo, yiwancheng maps to pages 0 to 4 everywhere, so the click, selection and type
 * switches must change together.
 */
package com.zt.xique.view.personal;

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

public class MyOrderActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.tv_my_order_all)
    TextView tv_my_order_all;
    @InjectView(R.id.tv_my_order_daifahuo)
    TextView tv_my_order_daifahuo;
    @InjectView(R.id.tv_my_order_daishouhuo)
    TextView tv_my_order_daishouhuo;
    @InjectView(R.id.tv_my_order_no_payment)
    TextView tv_my_order_no_payment;
    @InjectView(R.id.tv_my_order_yiwancheng)
    TextView tv_my_order_yiwancheng;


    @InjectView(R.id.viewPager_my_order)
    ViewPager viewpager;
    @InjectView(R.id.iv_cursor_my_order)
    ImageView iv_cursor;
    /**
     * Pages in pager order: index i holds the fragment created with key String.valueOf(i).
     */
    private List<Fragment> mFragmentList;

    GoodsDetails_TuwenAdapter tuwenAdapter;

    /**
     * Display width in pixels, set in initTabLine. The cursor's width and its per-page offset are
     * both a fifth of it.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * The same five instances that fill mFragmentList, also kept individually.
     */
    private MyOrderFragment myOrderFragment, myOrderFragment1, myOrderFragment2, myOrderFragment3, myOrderFragment4;
    /**
     * Entry selector from the launching intent; values 1 to 5 choose pages 0 to 4.
     */
    private int type;

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound by inject before initView runs, because it dereferences every
        // injected field.
        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);

        // Defaults to 1, which maps to the first page when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type",1);
        initView();
        setBrandTitle(R.string.my_order);
        setWriteTitle(true);


    }

    private void initView() {


        mFragmentList = new ArrayList<Fragment>();
        myOrderFragment = MyOrderFragment.getInstance("0");
        myOrderFragment1 = MyOrderFragment.getInstance("1");
        myOrderFragment2 = MyOrderFragment.getInstance("2");
        myOrderFragment3 = MyOrderFragment.getInstance("3");
        myOrderFragment4 = MyOrderFragment.getInstance("4");
        mFragmentList.add(myOrderFragment);
        mFragmentList.add(myOrderFragment1);
        mFragmentList.add(myOrderFragment2);
        mFragmentList.add(myOrderFragment3);
        mFragmentList.add(myOrderFragment4);
        // The pager's adapter receives the support fragment manager and the five pages in list
        // order.
        tuwenAdapter = new GoodsDetails_TuwenAdapter(getSupportFragmentManager(), mFragmentList);
        viewpager.setAdapter(tuwenAdapter);
        // The listener is attached before the setCurrentItem call below, so switching the pager to
        // another page at startup reaches onPageSelected.
        viewpager.setOnPageChangeListener(new TabOnPageChangeListener());

        // Sizes the cursor before any user scrolling can move it.
        initTabLine();
        tv_my_order_all.setOnClickListener(this);
        tv_my_order_no_payment.setOnClickListener(this);
        tv_my_order_daifahuo.setOnClickListener(this);
        tv_my_order_daishouhuo.setOnClickListener(this);
        tv_my_order_yiwancheng.setOnClickListener(this);

        // Page index is type minus one; for example, type 3 opens index 2, the daifahuo page. Any
        // other value matches no case, and setCurrentItem is not called.
        switch (type){
            case 1 :
                viewpager.setCurrentItem(0);
                break;
            case 2:
                viewpager.setCurrentItem(1);
                break;
            case 3:
                viewpager.setCurrentItem(2);
                break;
            case 4:
                viewpager.setCurrentItem(3);
                break;
            case 5:
                viewpager.setCurrentItem(4);
                break;
        }

    }

    /**
     * Sets the cursor width to one tab's share of the screen, the width divided by 5. For example,
     * 1080 px gives a 216 px cursor. The cast requires the cursor's parent to be a LinearLayout;
     * any other parent layout throws ClassCastException.
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor
                .getLayoutParams();
        lp.width = screenWidth / 5;
        iv_cursor.setLayoutParams(lp);

    }

    /**
     * Each label click sets the page and paints that label pink and the other four
     * home_bottom_title. When the page actually changes, the pager also calls onPageSelected,
     * which applies the same colours. Views with any other id fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_order_all:
                viewpager.setCurrentItem(0);
                tv_my_order_all.setTextColor(getResources().getColor(R.color.pink));
                tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));

                break;
            case R.id.tv_my_order_no_payment:
                viewpager.setCurrentItem(1);
                tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.pink));
                tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));

                break;
            case R.id.tv_my_order_daifahuo:
                viewpager.setCurrentItem(2);
                tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.pink));
                tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));

                break;
            case R.id.tv_my_order_daishouhuo:
                viewpager.setCurrentItem(3);
                tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.pink));
                tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));
                break;
            case R.id.tv_my_order_yiwancheng:
                viewpager.setCurrentItem(4);
                tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.pink));
                break;

            default:
                break;
        }
    }

    /**
     * Keeps the cursor position and label colours in step with the pager, whether the page changes
     * by swipe or by setCurrentItem.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Places the cursor's left margin at (position + offset) fifths of the screen width. For
         * example, width 1080, position 1, offset 0.5 gives 1.5 * 1080 / 5 = 324 px, halfway
         * between the second and third tabs. The product is computed in float, then truncated to
         * int.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor
                    .getLayoutParams();
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 5);
            iv_cursor.setLayoutParams(lp);
        }

        /**
         * Index 0 to 4 matches the label order; only the selected label turns pink and the rest
         * get home_bottom_title. An index outside 0 to 4 leaves every colour unchanged.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tv_my_order_all.setTextColor(getResources().getColor(R.color.pink));
                    tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 1:
                    tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.pink));
                    tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 2:
                    tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.pink));
                    tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 3:
                    tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.pink));
                    tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    break;
                case 4:
                    tv_my_order_all.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_no_payment.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daifahuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_daishouhuo.setTextColor(getResources().getColor(R.color.home_bottom_title));
                    tv_my_order_yiwancheng.setTextColor(getResources().getColor(R.color.pink));
                    break;


            }
        }
    }

}
