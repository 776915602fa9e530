/*
 * Shows one shop's home page: a header with the shop's picture, name, area and follow state sits
 * over a ViewPager holding a goods page and a coupon page. The shop id comes from the "shop_id"
 * extra. onStart reads the token and loads the shop, and onRequestComplete fills the header and
 * enables the follow and album buttons. Following and unfollowing use separate presenters, and a
 * successful reply reloads the shop so the follow text and count are redrawn. Each page fragment
 * reports its list scrolling through onScroll, which slides the header up until only the tab bar
 * remains.
 */
package com.zt.xique.view.classify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.MerchantHomepageModel;
import com.zt.xique.mvp.presenter.AttentionShopDataPresenter;
import com.zt.xique.mvp.presenter.DeleteAttentionPresenter;
import com.zt.xique.mvp.presenter.MerchantHomepagePresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.GoodsDetails_TuwenAdapter;
import com.zt.xique.view.adapter.PageAdapterTab;
import com.zt.xique.view.adapter.ScrollTabHolder;
import com.zt.xique.view.adapter.ScrollTabHolderFragment;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页：店铺信息头部（关注、分类、详情、相册）盖在商品、优惠券两个页签上，
 * 优惠券列表上滑时头部跟着收起，只留页签条
 */
public class MerchantHomepageActivity extends BaseLoadingActivity implements ScrollTabHolder, View.OnClickListener {
    private ViewPager mViewPager;
    private View mHeader;
    private SimpleImageView mShopImg;
    private TextView mShopName;
    private TextView mShopArea;
    private TextView mFollowCount;
    private TextView mFollow;
    private TextView mTabGoods;
    private TextView mTabCoupon;

    private String shopId;
    private String token;
    /**
     * Null until the first successful shop reply. The follow and album handlers read it, which is
     * why their click listeners are attached only in onRequestComplete.
     */
    private MerchantHomepageModel.ResultEntity mShop;
    private List<Fragment> mFragmentList;
    private MerchantHomepagePresenter mMerchantHomepagePresenter;
    private AttentionShopDataPresenter mAttentionShopDataPresenter;
    private DeleteAttentionPresenter mDeleteAttentionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_homepage);
        ButterKnife.inject(this);
        setBrandTitle(R.string.merchant_homepage);
        shopId = getIntent().getStringExtra("shop_id");

        mViewPager = (ViewPager) findViewById(R.id.viewPager_merchant_homepage);
        mHeader = findViewById(R.id.ll_merchant_header);
        mShopImg = (SimpleImageView) findViewById(R.id.siv_merchant_img);
        mShopName = (TextView) findViewById(R.id.tv_merchant_name);
        mShopArea = (TextView) findViewById(R.id.tv_merchant_area);
        mFollowCount = (TextView) findViewById(R.id.tv_merchant_follow_count);
        mFollow = (TextView) findViewById(R.id.tv_merchant_follow);
        mTabGoods = (TextView) findViewById(R.id.tv_merchant_tab_goods);
        mTabCoupon = (TextView) findViewById(R.id.tv_merchant_tab_coupon);
        findViewById(R.id.tv_merchant_classify).setOnClickListener(this);
        findViewById(R.id.tv_merchant_details).setOnClickListener(this);
        mTabGoods.setOnClickListener(this);
        mTabCoupon.setOnClickListener(this);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MerchantHomeTwoFragment());
        mFragmentList.add(new MerchantHomeThreeFragment());
        // Each page gets this activity as its ScrollTabHolder so its list scrolling reaches
        // onScroll. The cast requires every page in the list to be a ScrollTabHolderFragment.
        for (Fragment fragment : mFragmentList) {
            ((ScrollTabHolderFragment) fragment).setScrollTabHolder(this);
        }
        mViewPager.setAdapter(new GoodsDetails_TuwenAdapter(getSupportFragmentManager(), mFragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks the tab for the new page, then tells that page how much of the header
                // still shows (height plus the negative translation) so its list lines up with the
                // header. For example, a 400px header moved up 150px passes 250.
                mTabGoods.setSelected(position == PageAdapterTab.PAGE_TAB2.fragmentId);
                mTabCoupon.setSelected(position == PageAdapterTab.PAGE_TAB3.fragmentId);
                ((ScrollTabHolder) mFragmentList.get(position)).adjustScroll((int) (mHeader.getHeight() + mHeader.getTranslationY()));
            }
        });
        // onPageSelected does not run for the page shown at start, so the goods tab is marked
        // selected here.
        mTabGoods.setSelected(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 登录回来后重新取关注状态
        SharedPreferences sp = getSharedPreferences("xique_info", MODE_PRIVATE);
        // Read on every start rather than once, so a login made from this page is picked up when
        // the user returns. The default value stands for no login, which the follow handler
        // checks.
        token = sp.getString("token", "Xique123");
        loadData();
    }

    public String getShopid() {
        return shopId;
    }

    @Override
    protected void loadData() {
        if (mMerchantHomepagePresenter == null) {
            mMerchantHomepagePresenter = new MerchantHomepagePresenter(this);
        }
        mMerchantHomepagePresenter.loadData(token, shopId);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof MerchantHomepageModel) {
            if (data.getResultcode() == XqStatic.RESULT_CODE) {
                mShop = ((MerchantHomepageModel) data).getResult();
                mShopImg.setImageUrl(ImageUtils.getImageUrl(mShop.getShopImg()));
                mShopName.setText(mShop.getShopName());
                mShopArea.setText(mShop.getAreaName());
                mFollowCount.setText(getString(R.string.merchant_follow_count, mShop.getFollowCount()));
                // An isFollow of 1 means the shop is already followed; any other value shows the
                // follow label.
                mFollow.setText(mShop.getIsFollow() == 1 ? R.string.merchant_followed : R.string.merchant_follow);
                // 关注和相册要用到店铺数据，取到后才可点
                mFollow.setOnClickListener(this);
                findViewById(R.id.tv_merchant_pics).setOnClickListener(this);
            } else {
                ToastUtil.showToast(data.getReason());
            }
        } else if (data instanceof CurrencyModel || data instanceof DeleteCurrencyModel) {
            ToastUtil.showToast(data.getReason());
            if (data.getResultcode() == XqStatic.RESULT_CODE) {
                loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_merchant_classify:
                IntentUtils.startShopClassifyActivity(this, shopId);
                break;
            case R.id.tv_merchant_details:
                IntentUtils.startShopDetailsActivity(this, shopId);
                break;
            case R.id.tv_merchant_pics:
                Intent intent = new Intent(this, MerchantHomeFootActivity.class);
                // The album is passed as a String array under "pics".
                intent.putExtra("pics", mShop.getShopPics().toArray(new String[0]));
                startActivity(intent);
                break;
            case R.id.tv_merchant_follow:
                // The default token from onStart means nobody is logged in, so the user is sent to
                // log in and no request is made.
                if (token.equals("Xique123")) {
                    ToastUtil.showToast(this, "还没有登录哦！");
                    IntentUtils.startLoginActivity(this);
                } else if (mShop.getIsFollow() == 1) {
                    if (mDeleteAttentionPresenter == null) {
                        mDeleteAttentionPresenter = new DeleteAttentionPresenter(this);
                    }
                    mDeleteAttentionPresenter.loadData(token, shopId);
                } else {
                    if (mAttentionShopDataPresenter == null) {
                        mAttentionShopDataPresenter = new AttentionShopDataPresenter(this);
                    }
                    mAttentionShopDataPresenter.loadData(token, shopId);
                }
                break;
            case R.id.tv_merchant_tab_goods:
                mViewPager.setCurrentItem(PageAdapterTab.PAGE_TAB2.fragmentId);
                break;
            case R.id.tv_merchant_tab_coupon:
                mViewPager.setCurrentItem(PageAdapterTab.PAGE_TAB3.fragmentId);
                break;
        }
    }

    /**
     * This activity holds the header itself, so it has nothing to adjust.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
    }

    /**
     * 列表第一行是和头部一样高的占位行：它露出多少头部就留多少，最少留下页签条
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
        // Only the list on the page being shown moves the header. Callbacks from the other page,
        // or from a list with no rows laid out, are ignored.
        if (mViewPager.getCurrentItem() != pagerPosition || view.getChildAt(0) == null) {
            return;
        }
        // While the placeholder row is on screen, its top offset is how far the list has scrolled;
        // once it is gone, the scroll counts as the full header height. The header moves up by
        // that amount, but never past header height minus tab height. For example, a 500px header
        // with an 80px tab bar scrolled 600px stops at -420, leaving the tabs visible.
        int scrollY = firstVisibleItem == 0 ? -view.getChildAt(0).getTop() : mHeader.getHeight();
        mHeader.setTranslationY(-Math.min(scrollY, mHeader.getHeight() - mTabGoods.getHeight()));
    }

    @Override
    public void onHeaderScroll(boolean hide, int index, int primary) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued shop, follow and unfollow requests by their tags.
        GlobalVar.getRequestQueue().cancelAll("tag_merchant_homepage");
        GlobalVar.getRequestQueue().cancelAll("tag_attention_shop_data");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_attention");
    }
}
