/*
 * Shows a paged goods grid for a category, or for a shop category when a shop id is given, in one
 * of four sort types. getInstance packs the four arguments into a Bundle that onCreate reads back.
 * onResume and the host activity's price-click callback restart at page 1, while a pull from the
 * grid's end goes through loadOlds to the next page. Every path ends in loadData, which shows a
 * progress dialog and asks the presenter. onRequestComplete then replaces or appends to the shown
 * list and decides from the page counts whether further pulls are allowed.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.GoodsListModel;
import com.zt.xique.mvp.presenter.GoodsListPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_Goods_List_GridView;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshBase;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshGridView;

import java.util.List;

/**
 * 商品列表
 *
 */
public class GoodsListFragment extends BaseFragment {

    /**
     * Bundle keys written by getInstance and read back in onCreate; both sides must use the same
     * constant.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_CAT = "cat_id";
    private static final String KEY_SHOP_CAT = "shop_cat";
    private static final String KEY_SHOP_ID = "shop_id";

    private GoodsListPresenter mGoodsListPresenter;
    /**
     * Sort type "0" to "3". loadData compares it with equals, so it must not be null, and any
     * other value matches no branch and sends no request.
     */
    private String mType;
    private String catId;
    /**
     * Null or empty selects the site-wide query with catId; otherwise mShopId and mShopCat are
     * sent and catId is unused.
     */
    private String mShopId;
    private String mShopCat;

    private int screenWidth;
    /**
     * Items the grid shows; after an append it is the merged list, and item clicks index into it.
     */
    private List<GoodsListModel.ResultBean.RootBean> mList;
    /**
     * Holds the list object mList pointed to when a pull began, so onRequestComplete can append
     * the next page to it.
     */
    private List<GoodsListModel.ResultBean.RootBean> mList_all;
    Adapter_Goods_List_GridView adapter_Goods_List_GridView;

    // 价格排序方式，每次点击价格在 0 和 1 之间切换
    private int msort = 1;
    /**
     * One-based page number, sent as text with each request.
     */
    private int page = 1;

    /**
     * Starts false, so pulls do nothing until a response reports more pages.
     */
    private Boolean canLoadMore = false;
    /**
     * Tells onRequestComplete whether to append to the list (true) or build a new adapter (false).
     */
    private Boolean isLoadMore = false;

    @InjectView(R.id.mgv_good_list)
    PullToRefreshGridView mgv_good_list;


    private Wating wating = new Wating();

    /**
     * @param type   排序类型  0全部 1销量 2最新  3价格升降序
     * @param cat_id 搜索条件
     */
    public static GoodsListFragment getInstance(String type, String cat_id, String shopId, String shopCat) {
        // Arguments go into a Bundle rather than fields, so the fragment framework can restore
        // them when it recreates the fragment.
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_CAT, cat_id);
        bundle.putString(KEY_SHOP_ID, shopId);
        bundle.putString(KEY_SHOP_CAT, shopCat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
            catId = bundle.getString(KEY_CAT);
            mShopId = bundle.getString(KEY_SHOP_ID);
            mShopCat = bundle.getString(KEY_SHOP_CAT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: starts again from page 1 with the current sort, as a refresh.
        page = 1;
        isLoadMore = false;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_good_list, container, false);
        ButterKnife.inject(this, view);

        // Measures the screen width in pixels for the grid adapter. The host activity must be a
        // GoodsListActivity, since the cast that follows throws ClassCastException otherwise.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        ((GoodsListActivity) getContext()).setmListener(new GoodsListActivity.MyPriceClickListener() {
            @Override
            public void priceClick() {
                // msort flips between 1 and 0: (1+1)%2 = 0 and (0+1)%2 = 1. The page goes back to
                // 1 and isLoadMore is reset, so the new order replaces the list from the top.
                msort++;

                msort = msort % 2;
                page = 1;
                isLoadMore = false;
                loadData();
            }
        });

        // Reached only when the mode set in onRequestComplete allows pulling from the end.
        mgv_good_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                loadOlds();
            }
        });

        return view;
    }


    protected void loadOlds() {
        // Example: after page 1 of a 3-page result, a pull sends page 2. When no more pages
        // remain, the pull is ignored.
        if (canLoadMore) {
            mList_all = mList;
            page = page + 1;
            isLoadMore = true;
            loadData();

        }
    }

    /**
     * The request takes five arguments for a site-wide query and six for a shop query. The sort
     * argument is "1" except for type "3", which sends msort. Example: type "3", msort 0, page 2
     * gives loadData("Xique123", catId, "3", "0", "2").
     */
    private void loadData() {
        wating.startProgressDialog(getActivity());
        // Made lazily on the first load and reused by later ones.
        if (mGoodsListPresenter == null) {
            mGoodsListPresenter = new GoodsListPresenter(this);
        }
        if (TextUtils.isEmpty(mShopId)) {//全场搜索
            if (mType.equals("0")) {
                mGoodsListPresenter.loadData("Xique123", catId, "0", "1", "" + page);
            } else if (mType.equals("1")) {
                mGoodsListPresenter.loadData("Xique123", catId, "1", "1", "" + page);
            } else if (mType.equals("2")) {
                mGoodsListPresenter.loadData("Xique123", catId, "2", "1", "" + page);
            } else if (mType.equals("3")) {
                mGoodsListPresenter.loadData("Xique123", catId, "3", "" + msort, "" + page);
            }
        } else {// 店内搜索
            if (mType.equals("0")) {
                mGoodsListPresenter.loadData("Xique123", mShopId, mShopCat, "0", "1", "" + page);
            } else if (mType.equals("1")) {
                mGoodsListPresenter.loadData("Xique123", mShopId, mShopCat, "1", "1", "" + page);
            } else if (mType.equals("2")) {
                mGoodsListPresenter.loadData("Xique123", mShopId, mShopCat, "2", "1", "" + page);
            } else if (mType.equals("3")) {
                mGoodsListPresenter.loadData("Xique123", mShopId, mShopCat, "3", "" + msort, "" + page);
            }
        }
    }


    @Override
    public void onRequestComplete(BaseData data) {

        // The dialog is stopped before any type check, so it closes for every response type.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof GoodsListModel) {
            if (((GoodsListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // For example, totalPage 3 and currPage 2 leave loading on (and turn pulling back on
                // after a restart from page 1). On the last page, pulling is switched off.
                if (((GoodsListModel) data).getResult().getTotalPage() > ((GoodsListModel) data).getResult().getCurrPage()) {
                    canLoadMore = true;
                    mgv_good_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    canLoadMore = false;
                    mgv_good_list.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                mList = ((GoodsListModel) data).getResult().getRoot();
                if (isLoadMore) {
                    // addAll must come before clear, since mList still holds the new page;
                    // afterwards mList points at the merged list again.
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter_Goods_List_GridView.notifyDataSetChanged();
                } else {
                    // A fresh adapter replaces the old one, so a refresh starts the grid from the
                    // top.
                    adapter_Goods_List_GridView = new Adapter_Goods_List_GridView(getActivity(), mList, screenWidth);
                    mgv_good_list.setAdapter(adapter_Goods_List_GridView);
                    mgv_good_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads mList when clicked, so rows added by later appends are found
                            // at their positions.
                            IntentUtils.startGoodsDetailsActivity(getActivity(), "" + mList.get(position).getGoodsId());
                        }
                    });
                }
                // The refresh indicator is ended on every code; other codes also show the reason.
                mgv_good_list.onRefreshComplete();

            } else {
                // On a failure code the shown list and canLoadMore are left unchanged.
                ToastUtil.showToast(((GoodsListModel) data).getReason());
                mgv_good_list.onRefreshComplete();
            }
        }


    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged "tag_goods_list" in the shared queue when the fragment
        // goes away.
        GlobalVar.getRequestQueue().cancelAll("tag_goods_list");
    }


}
