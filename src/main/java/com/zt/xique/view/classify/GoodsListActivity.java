/*
 * Shows a category's or shop's goods as four pages in a view pager, each a GoodsListFragment under
 * one of four tab labels. onCreate reads the category and shop extras, sets the title, and
 * initView builds the four pages, attaches them to the pager, sizes the cursor and wires the tab
 * clicks. Tab clicks and page swipes both keep one tab selected, and the cursor follows the
 * current page. Tapping the fourth tab while it is already selected notifies the
 * MyPriceClickListener registered through setmListener.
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
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GoodsListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseLoadingActivity implements View.OnClickListener{

    @InjectView(R.id.tv_goods_all)
    TextView tv_goods_all;
    @InjectView(R.id.tv_goods_xiaoliang)
    TextView tv_goods_xiaoliang;
    @InjectView(R.id.tv_goods_zuixin)
    TextView tv_goods_zuixin;
    @InjectView(R.id.tv_goods_jiage)
    TextView tv_goods_jiage;
    @InjectView(R.id.viewPager)
    ViewPager viewpager;
    @InjectView(R.id.iv_cursor)
    ImageView iv_cursor;
    @InjectView(R.id.good_concern)
    ImageView mCart;

    /**
     * One fragment per tab, built in initView in tab order.
     */
    private GoodsListFragment goodsListFragment1,goodsListFragment2,goodsListFragment3,goodsListFragment4;
    private List<Fragment> mFragmentList;
    private GoodsListFragmentAdapter goodsListFragmentAdapter;

    /**
     * Copied from the intent extras; an absent extra stays null and is passed on to the fragments
     * unchanged.
     */
    private String mCatId,mCatName,mShopId,mShopCat;
    /**
     * Screen width in pixels, set by initTabLine; the cursor is a quarter of it wide and moves in
     * quarter-width steps.
     */
    private int screenWidth;
    private MyPriceClickListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.inject(this);

        //获取传递过来的参数
        if(getIntent()!=null){
            // 分类ID
            mCatId=getIntent().getStringExtra("cat_id");
            // 分类名称
            mCatName=getIntent().getStringExtra("cat_name");
            // 店铺ID
            mShopId=getIntent().getStringExtra("shop_id");
            // 店铺的主属性
            mShopCat=getIntent().getStringExtra("shop_cat");
        }

        setBrandTitle(mCatName);

        initView();

        setConcernVisible(true);

        mCart.setOnClickListener(this);

    }

    private void initView() {

        mFragmentList = new ArrayList<>();

        // All four pages get the same category and shop values and differ only in the first
        // argument, "0" to "3"; their list order must match positions 0 to 3 used by the click
        // handlers and onPageSelected.
        goodsListFragment1 = GoodsListFragment.getInstance("0",mCatId,mShopId, mShopCat);
        goodsListFragment2 = GoodsListFragment.getInstance("1",mCatId,mShopId, mShopCat);
        goodsListFragment3 = GoodsListFragment.getInstance("2",mCatId,mShopId, mShopCat);
        goodsListFragment4 = GoodsListFragment.getInstance("3",mCatId,mShopId, mShopCat);

        mFragmentList.add(goodsListFragment1);
        mFragmentList.add(goodsListFragment2);
        mFragmentList.add(goodsListFragment3);
        mFragmentList.add(goodsListFragment4);

        goodsListFragmentAdapter = new GoodsListFragmentAdapter(getSupportFragmentManager(),mFragmentList);
        viewpager.setAdapter(goodsListFragmentAdapter);
        viewpager.setOnPageChangeListener(new TabOnPageChangeListener());
        // With four pages a limit of 4 covers the other three from any position, so every page's
        // view stays alive while swiping.
        viewpager.setOffscreenPageLimit(4);

        // Must run before any page scroll, because onPageScrolled places the cursor using
        // screenWidth.
        initTabLine();

        tv_goods_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
                tv_goods_all.setSelected(true);
                tv_goods_xiaoliang.setSelected(false);
                tv_goods_zuixin.setSelected(false);
                tv_goods_jiage.setSelected(false);
            }
        });

        tv_goods_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
                tv_goods_all.setSelected(false);
                tv_goods_xiaoliang.setSelected(true);
                tv_goods_zuixin.setSelected(false);
                tv_goods_jiage.setSelected(false);
            }
        });

        tv_goods_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(2);
                tv_goods_all.setSelected(false);
                tv_goods_xiaoliang.setSelected(false);
                tv_goods_zuixin.setSelected(true);
                tv_goods_jiage.setSelected(false);
            }
        });

        tv_goods_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This check comes before the tab is marked selected, so the first tap only
                // switches to page 3 and a tap while already selected calls priceClick; mListener
                // must be set by then.
                if(tv_goods_jiage.isSelected()){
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

    @Override
    protected void loadData() {

    }

    /**
     * Measures the display width and makes the cursor one tab wide; on a 1080 px wide screen the
     * cursor is 270 px.
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
        lp.width= screenWidth /4;
        iv_cursor.setLayoutParams(lp);
    }

    /**
     * Only the cart icon is registered with this listener; any other id falls through and does
     * nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.good_concern:
                // 购物车
                IntentUtils.startCartActivity(this);
                break;
        }

    }

    /**
     * Keeps the cursor and tab selection in step with swipes, mirroring what the tab click
     * handlers do.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
            // Moves the cursor in proportion to the drag: with screenWidth 1080, position 1 and
            // positionOffset 0.5, leftMargin = 1.5 * 1080 / 4 = 405 px, halfway between the second
            // and third tabs.
            lp.leftMargin = (int) ((position+positionOffset)*screenWidth/4);
            iv_cursor.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {

            // Selects the same tab a click on it would, so swipes and taps leave exactly one tab
            // selected.
            switch (position){
                case 0:
                    tv_goods_all.setSelected(true);
                    tv_goods_xiaoliang.setSelected(false);
                    tv_goods_zuixin.setSelected(false);
                    tv_goods_jiage.setSelected(false);
                    break;
                case 1:
                    tv_goods_all.setSelected(false);
                    tv_goods_xiaoliang.setSelected(true);
                    tv_goods_zuixin.setSelected(false);
                    tv_goods_jiage.setSelected(false);
                    break;
                case 2:
                    tv_goods_all.setSelected(false);
                    tv_goods_xiaoliang.setSelected(false);
                    tv_goods_zuixin.setSelected(true);
                    tv_goods_jiage.setSelected(false);
                    break;
                case 3:
                    tv_goods_all.setSelected(false);
                    tv_goods_xiaoliang.setSelected(false);
                    tv_goods_zuixin.setSelected(false);
                    tv_goods_jiage.setSelected(true);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    }


    /**
     * The activity holds a single listener; each call replaces the previous one.
     */
    public void setmListener(MyPriceClickListener listener){
        this.mListener = listener;
    }

    public interface MyPriceClickListener{
        public void priceClick();
    }

}
