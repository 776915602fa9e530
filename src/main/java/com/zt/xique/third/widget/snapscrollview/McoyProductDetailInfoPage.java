/*
 * Fills the upper page of the snap layout from a GoodsDetailsModel: an image carousel, title,
 * spec, shop price, struck-through market price, category, sales and view counts, and two rows
 * that open the coupon and review screens. The constructor stores its arguments, injects the
 * views, looks up the scroll view and then calls initView, which reads the model at once. The
 * model and its result must therefore be non-null. isAtTop always reports true, and isAtBottom
 * compares the scroll position with the content height.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsDetailsModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.widget.SimpleImageView;
import com.zt.xique.view.widget.ab.view.AbSlidingPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 *详情页模块
 */
public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage,View.OnClickListener {

    private View rootView=null;
    /**
     * Found with findViewById rather than injection; isAtBottom needs it to be a McoyScrollView
     * with at least one child.
     */
    private McoyScrollView mcoyScrollView =null;
    @InjectView(R.id.abSlidingPlayView)
    AbSlidingPlayView abSlidingPlayView;
    @InjectView(R.id.rl_pinglun)
    RelativeLayout rl_pinglun;
    @InjectView(R.id.tv_count_two)
    TextView tv_count_two;
    @InjectView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @InjectView(R.id.tv_goods_details)
    TextView tv_goods_details;
    @InjectView(R.id.tv_count_one)
    TextView tv_count_one;
    @InjectView(R.id.rl_shop_coupon)
    RelativeLayout rl_shop_coupon;

    @InjectView(R.id.tv_goods_type)
    TextView mType;
    @InjectView(R.id.tv_goods_sales)
    TextView mSales;
    @InjectView(R.id.tv_goods_views)
    TextView mViews;

    private Context context;
    private ArrayList<View> allListView;
    private GoodsDetailsModel data;
    private List<GoodsDetailsModel.ResultEntity.GallerysEntity> mSlideList;

    /**
     *
     * @param context  上下文
     * @param rootView   布局所添加的视图
     * @param model   详情页数据
     */
    public McoyProductDetailInfoPage(Context context, View rootView, GoodsDetailsModel model){
        this.context=context;
        this.rootView=rootView;
        this.data=model;
        ButterKnife.inject(this,rootView);
        mcoyScrollView = (McoyScrollView) this.rootView.findViewById(R.id.product_scrollview);
        initView();
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        return true;
    }

    @Override
    public boolean isAtBottom() {
        // Example: scrollY 600 plus height 1200 gives 1800, which is at least a measured child
        // height of 1800, so the page reports its bottom; using >= also counts any overshoot.
        int totalH = mcoyScrollView.getScrollY() + mcoyScrollView.getHeight();
        int measuredHeight = mcoyScrollView.getChildAt(0).getMeasuredHeight();
        return totalH >= measuredHeight;
    }

    private void initView() {
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setSleepTime(3000);
        // The carousel below reads this list, so it must be set before init_abSlidingPlayView.
        mSlideList = data.getResult().getGallerys();
        init_abSlidingPlayView();
        rl_pinglun.setOnClickListener(this);
        // The market price is shown struck through, next to the shop price in tv_count_one.
        tv_count_two.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_title.setText(data.getResult().getGoodsName());
        tv_goods_details.setText(data.getResult().getGoodsSpec());
        tv_count_one.setText("¥"+data.getResult().getShopPrice());
        tv_count_two.setText("¥"+data.getResult().getMarketPrice());
        mSales.setText("销量"+data.getResult().getSaleCount());
        mType.setText(data.getResult().getCatName());
        // Without this check, string concatenation would show the text null after the label, so a
        // missing count shows 0 instead.
        if (data.getResult().getViewCount() != null) {
            mViews.setText("浏览量"+data.getResult().getViewCount());
        }else {
            mViews.setText("浏览量0");
        }

        rl_shop_coupon.setOnClickListener(this);
    }

    /**
     * 初始化ABSlidePlayView
     */
    private void init_abSlidingPlayView() {
        // Drops any earlier list before a new one is built; on the first call the list is still
        // null.
        if (null != allListView) {
            allListView.clear();
            allListView = null;
        }
        allListView = new ArrayList<View>();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) abSlidingPlayView.getLayoutParams();
        // Sets the carousel height to XqStatic.WINDOWS_WIDTH; the cast needs the carousel's parent
        // to be a LinearLayout.
        layoutParams.height = XqStatic.WINDOWS_WIDTH;
        abSlidingPlayView.setLayoutParams(layoutParams);
        for (int i = 0; i < mSlideList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.pic_item, null);
            SimpleImageView imageView = (SimpleImageView) view.findViewById(R.id.pic_item);
            // Each gallery entry's image path is appended to a fixed prefix to form the image
            // address.
            imageView.setImageUrl("http://img.example/"+mSlideList.get(i).getGoodsImg());
            // 组装ABSlidingPlayView数据
            allListView.add(view);
        }
        // Playback starts only after every page view has been added, so it begins with the full
        // gallery.
        abSlidingPlayView.addViews(allListView);
        abSlidingPlayView.startPlay();
    }

    @Override
    public void onClick(View v) {
        // Both rows register this page as their listener, so the view id tells the coupon row from
        // the review row.
        switch (v.getId()) {
            case R.id.rl_shop_coupon:
                IntentUtils.startShopCouponActivity(context, data.getResult().getShopId());
                break;
            case R.id.rl_pinglun:
                IntentUtils.startGoodsEvaluateActivity(context, data.getResult().getGoodsId(), "3");
                break;
        }
    }
}
