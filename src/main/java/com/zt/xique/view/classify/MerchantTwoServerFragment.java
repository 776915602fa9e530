/*
 * Shows one shop's goods for a single tab type in a pull-to-refresh grid, fetched page by page
 * through GoodsListPresenter. getInstance stores the type and shop id as arguments and onCreate
 * reads them back. onResume, the parent's price callback and the pull-up gesture each set page and
 * isLoadMore before calling loadData. onRequestComplete either builds a new adapter for a fresh
 * load or appends the new page to the rows already shown, and turns the pull gesture on or off
 * from the page counts in the response.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zt.xique.view.adapter.Adapter_MerchantTwoServer_GridView;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshBase;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshGridView;

import java.util.List;

public class MerchantTwoServerFragment extends BaseFragment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_SHOPID = "shopId";
    @InjectView(R.id.mgv_good_list)
    PullToRefreshGridView mgv_good_list;
    private Adapter_MerchantTwoServer_GridView adapter;

    private String mType;
    /**
     * Sort value sent only for type "3"; the price callback flips it between 1 and 0.
     */
    private int msort = 1;

    private int page = 1;

    /**
     * canLoadMore comes from the last successful response and gates loadOlds; isLoadMore tells
     * onRequestComplete whether to append or replace.
     */
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;

    private GoodsListPresenter mGoodsListPresenter;
    /**
     * mList is what the adapter shows after a fresh load; mList_all is the list the next page gets
     * appended to.
     */
    private List<GoodsListModel.ResultBean.RootBean> mList;
    private List<GoodsListModel.ResultBean.RootBean> mList_all;
    private Wating wating =new Wating();
    private int screenWidth;
    private String shopId;

    /**
     * 获取参数
     *
     * @param type
     * @return
     */
    public static MerchantTwoServerFragment getInstance(String type, String shopId) {
        MerchantTwoServerFragment fragment = new MerchantTwoServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_SHOPID, shopId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
            shopId = bundle.getString(KEY_SHOPID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from page 1 with the current sort, as a refresh.
        page = 1;
        isLoadMore = false;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_good_list, container, false);
        ButterKnife.inject(this, view);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        ((MerchantHomeTwoFragment) getParentFragment()).setmListener(new MerchantHomeTwoFragment.MyPriceClickListener() {
            @Override
            public void priceClick() {
                // For example, 1 becomes 2 % 2 = 0, and 0 becomes 1 % 2 = 1. The page goes back to
                // 1 and isLoadMore is reset, so the new order replaces the list from the top.
                msort += 1;
                msort = msort % 2;
                page = 1;
                isLoadMore = false;
                loadData();
            }
        });

        mgv_good_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pulling from the end of the grid asks for the next page; onRequestComplete
                // enables this pull mode only while more pages exist.
                loadOlds();
            }
        });
        return view;
    }

    //上拉加载下一页
    protected void loadOlds() {
        if (canLoadMore) {
            // mList_all is pointed at the rows on screen, so the response can append to the same
            // list the adapter holds.
            mList_all = mList;
            page += 1;
            isLoadMore = true;
            loadData();
        }
    }

    //获取商品列表
    private void loadData() {
        if (mGoodsListPresenter == null) {
            mGoodsListPresenter = new GoodsListPresenter(this);
        }
        // mType picks the third argument; only type "3" sends msort in place of "1". Numbers go
        // out as strings, e.g. page 2 becomes "2".
        if (mType.equals("0")) {
            mGoodsListPresenter.loadshopData("Xique123", shopId, "0", "1", page + "");
        } else if (mType.equals("1")) {
            mGoodsListPresenter.loadshopData("Xique123", shopId, "1", "1", page + "");
        } else if (mType.equals("2")) {
            mGoodsListPresenter.loadshopData("Xique123", shopId, "2", "1", page + "");
        } else if (mType.equals("3")) {
            mGoodsListPresenter.loadshopData("Xique123", shopId, "3", msort + "", page + "");
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof GoodsListModel) {
            // Only a result code equal to XqStatic.RESULT_CODE is treated as success.
            if (((GoodsListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // More pages exist while totalPage > currPage (which turns the pull gesture back on
                // after a restart from page 1). For example, total 3 and current 3 turns it off.
                if (((GoodsListModel) data).getResult().getTotalPage() > ((GoodsListModel) data).getResult().getCurrPage()) {
                    canLoadMore = true;
                    mgv_good_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    canLoadMore = false;
                    mgv_good_list.setMode(PullToRefreshBase.Mode.DISABLED);
                }

                mList = ((GoodsListModel) data).getResult().getRoot();
                if (isLoadMore) {
                    // mList_all is the adapter's own list, so appending the new page and calling
                    // notifyDataSetChanged shows it; mList is then pointed back at the combined
                    // list so item clicks index into it. For example, 20 shown rows plus a 20-row
                    // page give 40.
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();
                } else {
                    // A fresh load swaps in a new adapter built on this page, dropping any rows
                    // shown before.
                    adapter = new Adapter_MerchantTwoServer_GridView(getActivity(), mList,screenWidth);
                    mgv_good_list.setAdapter(adapter);
                    mgv_good_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            IntentUtils.startGoodsDetailsActivity(getActivity(), mList.get(position).getGoodsId() + "");
                        }
                    });
                }
                // Ends the pull indicator; the failure branch below does the same, so neither
                // outcome leaves the grid in its refreshing state.
                mgv_good_list.onRefreshComplete();
            } else {
                // On failure the response's reason is shown and the rows already on screen are
                // kept.
                ToastUtil.showToast(((GoodsListModel) data).getReason());
                mgv_good_list.onRefreshComplete();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged "tag_goods_list" so no response is delivered to this
        // fragment after it is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_goods_list");
    }

}
