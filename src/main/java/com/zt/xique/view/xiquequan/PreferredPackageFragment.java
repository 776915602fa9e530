/*
 * Shows one page of preferred packages in a list that loads more on pull. The type string given to
 * getInstance picks the value sent to the presenter. loadData shows a progress dialog and requests
 * the current page. onRequestComplete hides the dialog, decides from total and current page
 * whether more can load, and either builds a new adapter or appends to the shown list. onLoadMore
 * advances page and sets isLoadMore before loading. priceClick resets both, so the next answer
 * replaces the list.
 */
package com.zt.xique.view.xiquequan;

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
import com.zt.xique.model.PreferredPackageModel;
import com.zt.xique.mvp.presenter.PreferredPackagePresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.adapter.Adapter_PreferredPackageFragment;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class PreferredPackageFragment extends BaseFragment implements XListView.IXListViewListener{
    private static final String KEY_TYPE = "type";
    private String mType;
    @InjectView(R.id.xlv_preferred_package_fragment)
    XListView xlistview;
    private List<PreferredPackageModel.ResultBean.RootBean> mList;
    private List<PreferredPackageModel.ResultBean.RootBean> mList_all;
    private PreferredPackagePresenter mPreferredPackagePresenter;
    private Adapter_PreferredPackageFragment adapter;
    private Wating wating=new Wating();
    /**
     * True only while the last answer reported more pages than the current one; onLoadMore does
     * nothing while it is false.
     */
    private Boolean canLoadMore=false;
    /**
     * Tells onRequestComplete to append the answer instead of replacing the list. It is set by
     * onLoadMore and cleared only by priceClick.
     */
    private Boolean isLoadMore=false;
    /**
     * page counts from 1. msort alternates between 1 and 0 and is sent only for type "3"; the
     * other types always send "1".
     */
    private int page=1,msort=1;
    private int screenWidth;
    /**
     * The type travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static PreferredPackageFragment getInstance(String type) {
        PreferredPackageFragment fragment = new PreferredPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_preferred_package_fragment, container, false);
        ButterKnife.inject(this, view);
        // Pull-to-refresh is off and load-more is on; onRequestComplete turns load-more off once
        // the last page has arrived.
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        loadData();
        ((PreferredPackageActivity)getContext()).setmListener(new PreferredPackageActivity.MyPriceClickListener() {
            @Override
            public void priceClick() {
                // Toggle the price sort order and reload from the first page
                msort =msort+1;
                // From the start value 1: 1 + 1 = 2, then 2 % 2 = 0. The next click gives 0 + 1 =
                // 1, so the order flips between 1 and 0.
                msort = msort%2;
                // The new order restarts at the first page and replaces the list instead of
                // appending to it.
                page = 1;
                isLoadMore = false;
                loadData();
            }
        });
        return view;
    }

    private void loadData() {
        wating.startProgressDialog(getActivity());
        if (mPreferredPackagePresenter == null) {
            mPreferredPackagePresenter = new PreferredPackagePresenter(PreferredPackageFragment.this);
        }
        // Each type sends its own value as the third argument; a type other than "0" to "3" sends
        // no request.
        if(mType.equals("0")){
            mPreferredPackagePresenter.loadData("API_KEY_PLACEHOLDER",page+"","0","1");
        }else
        if(mType.equals("1")){
            mPreferredPackagePresenter.loadData("API_KEY_PLACEHOLDER",page+"","1","1");
        }else
        if(mType.equals("2")){
            mPreferredPackagePresenter.loadData("API_KEY_PLACEHOLDER",page+"","2","1");
        }else
        if(mType.equals("3")){
            mPreferredPackagePresenter.loadData("API_KEY_PLACEHOLDER",page+"","3",msort+"");
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof PreferredPackageModel) {
            if (((PreferredPackageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // More pages remain while totalPage exceeds currPage. For example, 3 > 1 keeps
                // load-more on, and 3 > 3 turns it off.
                if(((PreferredPackageModel) data).getResult().getTotalPage()>((PreferredPackageModel) data).getResult().getCurrPage()){
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                }else{
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((PreferredPackageModel) data).getResult().getRoot();
                // mList_all is the list the adapter already shows, set in onLoadMore. Adding the
                // new page to it and calling notifyDataSetChanged updates the visible list in
                // place. mList then points at the combined list, so item clicks index into all
                // loaded rows.
                if(isLoadMore){
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();
                }else{
                    // A fresh load gets a new adapter over only this page, so any earlier pages
                    // are dropped.
                    adapter = new Adapter_PreferredPackageFragment(getActivity(),mList);
                    xlistview.setAdapter(adapter);
                    xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position is offset by one for the list header
                            IntentUtils.startPreferredPackageDetailsActivity(getActivity(),mList.get(position-1).getPackageId()+"");
                        }
                    });
                }
            } else {
                ToastUtil.showToast(((PreferredPackageModel) data).getReason());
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
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Ignored when the last answer had no further page; page only advances when a request
        // follows.
        if (canLoadMore) {
            mList_all =mList;
            page++;
            isLoadMore=true;
            loadData();
        }
    }
}
