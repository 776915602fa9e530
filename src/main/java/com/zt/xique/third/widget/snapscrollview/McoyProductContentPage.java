/*
 * Builds the lower page of a two-page snap layout: a two-tab ViewPager with a picture-and-text
 * fragment built from the goods id and a parameter fragment built from the attribute list, plus
 * two tab labels and a cursor line under them. The constructor stores its arguments and injects
 * the views before initView runs, because initView reads both. Tab clicks and page selection
 * recolor the same pair of labels, while page scrolling slides the cursor. Both fragments push
 * their scroll offset back through getScrollViewHeight, and isAtTop reports from that value;
 * isAtBottom always reports false.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsDetailsModel;
import com.zt.xique.view.adapter.GoodsDetails_TuwenAdapter;
import com.zt.xique.view.classify.GoodsDetails_ParameterFragment;
import com.zt.xique.view.classify.GoodsDetails_TuwenFragment;

import java.util.ArrayList;
import java.util.List;

public class McoyProductContentPage implements McoySnapPageLayout.McoySnapPage, GoodsDetails_TuwenFragment.OnScrollViewHeightListener, GoodsDetails_ParameterFragment.OnScrollViewHeightListener {

    /**
     * The snap layout gets this from getRootView, and the injected views are looked up inside it.
     */
    private View rootView=null;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.iv_cursor)
    ImageView iv_cursor;
    @InjectView(R.id.tv_pic_details)
    TextView tv_pic_details;
    @InjectView(R.id.tv_goods_parameter)
    TextView tv_goods_parameter;
    private List<Fragment> mFragmentList;
    private GoodsDetails_TuwenFragment goodsDetails_tuwenFragment;
    private GoodsDetails_ParameterFragment goodsDetails_parameterFragment;
    private Context context;
    private FragmentManager fragmentManager;
    private String mGoodId;
    private int screenWidth;
    /**
     * Last scroll offset reported by either fragment; it starts at 0, so isAtTop is true before
     * any report arrives.
     */
    private int mScrollY;
    private List<GoodsDetailsModel.ResultEntity.AttrsEntity> mAttrVal;
    GoodsDetails_TuwenAdapter tuwenAdapter;
    /**
     * Fields must be set before initView, which reads goodId, attrVal, screenWidth and
     * fragmentManager; inject must come before it too, or the view fields are still null.
     */
    public McoyProductContentPage(Context context,View rootView,int screenWidth,FragmentManager fragmentManager,String goodId,List<GoodsDetailsModel.ResultEntity.AttrsEntity> attrVal){
        this.context=context;
        this.rootView=rootView;
        this.screenWidth=screenWidth;
        this.fragmentManager=fragmentManager;
        this.mGoodId=goodId;
        mAttrVal=attrVal;
        ButterKnife.inject(this,rootView);
        initView();
    }


    private void initView() {
        mFragmentList=new ArrayList<>();
        // List order fixes the tab positions: index 0 is this fragment, matching tv_pic_details
        // and case 0 of onPageSelected, and index 1 is the parameter fragment.
        goodsDetails_tuwenFragment=new GoodsDetails_TuwenFragment(mGoodId);
        goodsDetails_parameterFragment=new GoodsDetails_ParameterFragment(mAttrVal);
        // Both fragments report their scroll offset back to this page, which feeds isAtTop.
        goodsDetails_tuwenFragment.setmListener(this);
        goodsDetails_parameterFragment.setmListener(this);
        mFragmentList.add(goodsDetails_tuwenFragment);
        mFragmentList.add(goodsDetails_parameterFragment);
        // The details screen builds this page again on every load, so each new fragment gets a tag
        // of its own. With position ids the pager would reattach the previous load's fragments,
        // whose views stay in the previous pager, and both tabs would show nothing.
        tuwenAdapter=new GoodsDetails_TuwenAdapter(fragmentManager,mFragmentList){
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(mFragmentList.get(position));
            }
        };
        viewPager.setAdapter(tuwenAdapter);
        viewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // Runs after the listener is set, and sizes the cursor to one tab's width before any
        // scroll moves it.
        initTabLine();
        // The click sets the page and recolors both labels directly, using the same colors
        // onPageSelected uses for each position.
        tv_pic_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                tv_pic_details.setTextColor(context.getResources().getColor(R.color.pink));
                tv_goods_parameter.setTextColor(context.getResources().getColor(R.color.activity_text));
            }
        });
        tv_goods_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                tv_pic_details.setTextColor(context.getResources().getColor(R.color.activity_text));
                tv_goods_parameter.setTextColor(context.getResources().getColor(R.color.pink));
            }
        });
    }
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cast needs the cursor's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
            // The margin tracks the swipe in half-screen steps: with screenWidth 1080, position 0
            // at offset 0.5 gives 270, and position 1 at offset 0 gives 540, under the second
            // label.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth/2.0f);
            iv_cursor.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist with two fragments, so no other case is handled.
            switch (position) {
                case 0:

                    tv_pic_details.setTextColor(context.getResources().getColor(R.color.pink));
                    tv_goods_parameter.setTextColor(context.getResources().getColor(R.color.activity_text));

                    break;
                case 1:
                    tv_pic_details.setTextColor(context.getResources().getColor(R.color.activity_text));
                    tv_goods_parameter.setTextColor(context.getResources().getColor(R.color.pink));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initTabLine() {
        // Width is half the screen with integer division, so 1080 gives 540 and 1081 also gives
        // 540.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cursor.getLayoutParams();
        lp.width = screenWidth/2;
        iv_cursor.setLayoutParams(lp);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        // True only while the last reported offset is exactly 0.
        return mScrollY==0;
    }

    @Override
    public boolean isAtBottom() {
        // Always false for this page, whatever its scroll state.
        return false;
    }

    @Override
    public void getScrollViewHeight(int mScrollY) {
        this.mScrollY=mScrollY;
    }
}
