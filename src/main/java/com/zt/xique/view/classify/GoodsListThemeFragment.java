/*
 * Shows a paged list of shops for a type code and keyword taken from the fragment arguments,
 * requesting pages through ShopListPresenter and rendering them with
 * Adapter_GoodsListThemeFragment. loadData shows a progress dialog and sends the request;
 * onRequestComplete hides it, decides whether more pages remain, and either builds a new adapter
 * or appends to the shown list. The page, isLoadMore and canLoadMore fields carry that state
 * between requests. onResume and the host activity's price-click callback restart at page 1, and
 * onLoadMore advances the page. Tapping a row opens that shop's merchant homepage.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.ShopListModel;
import com.zt.xique.mvp.presenter.ShopListPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_GoodsListThemeFragment;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class GoodsListThemeFragment extends BaseFragment implements XListView.IXListViewListener {
    private static final String KEY_WORD = "key_word";
    private static final String KEY_TYPE = "type";
    /**
     * Starts empty, but onCreate overwrites it with whatever the arguments hold, which is null
     * when the key is absent.
     */
    private String keyword = "";

    @InjectView(R.id.xlistview_goods_list_theme)
    XListView xlistview;
    /**
     * page is 1-based and sent as a string. msort alternates between 1 and 0 and is sent only for
     * type "3".
     */
    private int page=1;
    private int msort=1;

    private String mType;
    private Adapter_GoodsListThemeFragment adapter;
    private ShopListPresenter mShopListPresenter;
    private List<ShopListModel.ResultEntity.RootEntity> mList;
    private List<ShopListModel.ResultEntity.RootEntity> mList_all;
    /**
     * canLoadMore reflects the last successful response. isLoadMore tells onRequestComplete
     * whether to append to the current list or replace it.
     */
    private Boolean canLoadMore=false;
    private  Boolean isLoadMore=false;
    private Wating wating =new Wating();

    /**
     * Stores both values in the arguments bundle so onCreate can read them back, including when
     * the system recreates the fragment.
     */
    public static GoodsListThemeFragment getInstance(String type,String key_word) {
        GoodsListThemeFragment fragment = new GoodsListThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_WORD, key_word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
            keyword = bundle.getString(KEY_WORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_goods_list_theme, container, false);
        ButterKnife.inject(this, view);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        ((GoodsListThemeActivity)getContext()).setmListener(new GoodsListThemeActivity.MyPriceClickListener() {
            @Override
            public void priceClick() {
                msort=msort+1;
                msort=msort%2;
                page=1;
                isLoadMore=false;
                loadData();
            }

        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list starts again from page 1 each time the fragment comes
        // back, as a refresh.
        page=1;
        isLoadMore=false;
        loadData();
    }

    /**
     * mType must be non-null, so the fragment is expected to come from getInstance. The presenter
     * is created once and reused. Types "0" to "2" always send sort "1", and only "3" sends msort.
     */
    protected void loadData() {
        wating.startProgressDialog(getActivity());
        if (mShopListPresenter == null) {
            mShopListPresenter = new ShopListPresenter(this);
        }
        if (mType.equals("0")) {
            mShopListPresenter.loadData("Xique123", keyword, page+"", "0", "1");
        } else if (mType.equals("1")) {
            mShopListPresenter.loadData("Xique123", keyword, page+"", "1", "1");
        } else if (mType.equals("2")) {
            mShopListPresenter.loadData("Xique123", keyword, page+"", "2", "1");
        } else if (mType.equals("3")) {
            mShopListPresenter.loadData("Xique123", keyword, page+"", "3", msort+"");
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is stopped for any response, before its type is checked.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof ShopListModel) {
            if (((ShopListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // More pages exist only while totalPage > currPage. For example, total 3 and
                // current 3 stops paging and turns off pull-up loading; a restart from page 1 turns
                // it back on.
                if(((ShopListModel) data).getResult().getTotalPage()>((ShopListModel) data).getResult().getCurrPage()){
                    canLoadMore=true;
                    xlistview.setPullLoadEnable(true);
                }else  {
                    canLoadMore=false;
                    xlistview.setPullLoadEnable(false);
                }
                  // mList now points at the rows of the page just received.
                  mList = ((ShopListModel) data).getResult().getRoot();

                // On the append path, mList_all (saved by onLoadMore) is the list object the
                // adapter was built with. The new rows are added to it, the page list is cleared,
                // and mList points back at the merged list, so notifyDataSetChanged is enough. For
                // example, 20 shown plus 20 new gives 40 rows in the same list.
                if(isLoadMore){
                	mList_all.addAll(mList);
                    mList.clear();
                    mList=mList_all;
                    adapter.notifyDataSetChanged();
                }else{
                	// On the first page or after a restart, a new adapter replaces the old one and
                	// earlier rows are dropped.
                	adapter = new Adapter_GoodsListThemeFragment(getActivity(),mList);
                    xlistview.setAdapter(adapter);
                }
                // The listener is re-set on every successful response and reads the mList field at
                // tap time. Positions are shifted by one from mList, so position 1 maps to index
                // 0.
                xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IntentUtils.startMerchantHomepageActivity(getActivity(),mList.get(position-1).getShopId());
                    }
                });
            }else{
                ToastUtil.showToast(((ShopListModel) data).getReason());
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
        // Cancels pending requests tagged tag_shop_list on the shared request queue.
        GlobalVar.getRequestQueue().cancelAll("tag_shop_list");
    }

    @Override
    public void onRefresh() {

    }

    /**
     * XListView calls this on pull-up. The current list is saved before the page counter advances
     * so the response can append to it. Nothing happens while canLoadMore is false.
     */
    @Override
    public void onLoadMore() {
        if(canLoadMore){
            mList_all = mList;
            page++;
            loadData();
            isLoadMore=true;
        }
    }
}
