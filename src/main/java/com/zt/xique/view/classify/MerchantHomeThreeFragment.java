/*
 * Third tab of the merchant homepage, listing the shop's coupons page by page and letting the user
 * claim one. Credentials come from the xique_info preferences and the shop id from the host
 * MerchantHomepageActivity. onActivityCreated then wires up the pull-to-refresh list and requests
 * page 1 through CouponPresenter. Pulling the list requests the next page while more remain, and
 * onRequestComplete either builds the adapter or appends the new rows. A row's claim action sends
 * a request through GetCouponPresenter, whose response marks that row as owned. Scroll and
 * header-scroll events go to scrollTabHolder under this tab's id so a shared header can follow the
 * list.
 */
package com.zt.xique.view.classify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CouponModel;
import com.zt.xique.model.GetCouponModel;
import com.zt.xique.mvp.presenter.CouponPresenter;
import com.zt.xique.mvp.presenter.GetCouponPresenter;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MerchantThreeFragment;
import com.zt.xique.view.adapter.PageAdapterTab;
import com.zt.xique.view.adapter.ScrollTabHolderFragment;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshBase;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantHomeThreeFragment extends ScrollTabHolderFragment  {

    private ArrayList<String> listItems;

    private PullToRefreshListView listView;
    private Adapter_MerchantThreeFragment adapter;
    private View placeHolderView;
    private Handler handler;

    private CouponPresenter mCouponPresenter;
    private String token;
    private String user_id;
    private String shop_id;
    private String coupon_id;
    private List<CouponModel.ResultBean> mList;
    private List<CouponModel.ResultBean> mList_all;
    private GetCouponPresenter  mGetCouponPresenter;
    /**
     * type "all" is sent unchanged with every coupon request.
     */
    private  String   type="all";

    private int page=1;
    /**
     * pagesize starts at 20 and is replaced by the server's limit on each successful response.
     * claimPosition stays -1 until a row is tapped.
     */
    private int pagesize=20;
    private int claimPosition=-1;
    private Boolean canLoadMore=false;
    private  Boolean isLoadMore=false;

    public MerchantHomeThreeFragment() // tab3
    {
        super();
        // This id identifies the tab in every scrollTabHolder callback.
        setFragmentId(PageAdapterTab.PAGE_TAB3.fragmentId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read here because loadData, run later from onActivityCreated, needs them. token falls
        // back to "Xique123" and user_id to "" when not stored. The host must be a
        // MerchantHomepageActivity or the cast throws.
        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("xique_info",
                Activity.MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "Xique123");
        user_id=mySharedPreferences.getString("user_id","");
        shop_id=((MerchantHomepageActivity)getContext()).getShopid();
        return inflater.inflate(R.layout.layout_merchant_home_three_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the list view must be found before listeners and the header are attached,
        // and both must be ready before the first response sets the adapter on listView.
        findViews();
        initListView();
        loadData();

    }


    @SuppressLint("InflateParams")
    private void findViews() {

        handler=new Handler(Looper.getMainLooper());
        listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
        listView.setPullToRefreshOverScrollEnabled(false);

    }

    private void initListView() {
        setListViewListener();
        listViewAddHeader();

    }

    private void setListViewListener() {
        // Pull-to-refresh here fetches the next page through loadOlds rather than reloading page
        // 1.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOlds();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (scrollTabHolder != null) {
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,totalItemCount,getFragmentId());
                }
            }
        });
        listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {

            @Override
            public void onHeaderScroll(boolean isRefreashing, boolean istop, int value) {
                // Header scroll is forwarded only while the list is at its top.
                if (scrollTabHolder != null && istop) {
                    scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());
                }

            }
        });
    }

    private void listViewAddHeader() {
        // An empty LinearLayout reserves max_header_height pixels above the first coupon row.
        placeHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.max_header_height));
        placeHolderView.setLayoutParams(params);
        listView.getRefreshableView().addHeaderView(placeHolderView);
    }

    protected void listViewLoadData() {
    }

    private void loadNews() {


      }

    private void notifyAdpterdataChanged() {

        if (adapter != null)
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the current list so the response can append to it. Does nothing while canLoadMore is
     * false, for example before the first response.
     */
    protected void loadOlds() {
        if(canLoadMore){
            mList_all = mList;
            page++;
            loadData();
            isLoadMore=true;
        }
    }


    @Override
    public void adjustScroll(int scrollHeight) {
        // When asked for 0 while the list is already at position 2 or beyond, nothing changes.
        // Otherwise position 2 is placed scrollHeight pixels from the top.
        if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }
        listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    /**
     * Estimates the scroll offset from the first visible child. Position 0 gives -top, position 1
     * gives top, and later positions add (position-2) child heights plus 683. For example,
     * position 4 with top -10 and height 100 gives 10+200+683 = 893. An empty list gives 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        if (firstVisiblePosition == 0) {
            return -top;
        } else if (firstVisiblePosition == 1){
            return top;
        }
        return -top + (firstVisiblePosition - 2) * c.getHeight() + 683;
    }

    protected void updateListView() {
        if (adapter != null)
        adapter.notifyDataSetChanged();
    }

    protected void stopRefresh() {
        listView.onRefreshComplete();
    }
    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    protected void loadData() {
        if (mCouponPresenter == null) {
            mCouponPresenter= new CouponPresenter(this);
        }
        // page goes as a string such as "2", with user_id, shop_id and token as read in
        // onCreateView.
        mCouponPresenter.loadData(user_id,type,page+"",shop_id,token);
    }

    private Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // coupon_id is the id of the row last tapped, set just before getCoupon runs.
        params.put("coupon_id", coupon_id);
        params.put("x-token", token);
        return params;
    }

    private void getCoupon() {
        if (mGetCouponPresenter == null) {
            mGetCouponPresenter= new GetCouponPresenter(this);
        }
        mGetCouponPresenter.loadData(getParams());
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof CouponModel) {
            if (((CouponModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                pagesize=((CouponModel) data).getLimit();
                // Remaining is total minus page*limit. With total "45" and limit 20, page 2 leaves
                // 5 so paging continues; page 3 leaves -15, so pulling is disabled and the footer
                // hidden. parseInt throws NumberFormatException if total is not a plain integer.
                int num=Integer.parseInt(((CouponModel) data).getTotal())-page*pagesize;
                    if (num>0) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        listView.setFootGone();
                    }
                mList = ((CouponModel) data).getResult();
                // On the append path, mList_all is the list the adapter already holds. The new
                // rows join it, the page list is cleared, and mList points back at the merged list
                // so claim indices match the adapter's rows.
                if(isLoadMore){
                    mList_all.addAll(mList);
                    mList.clear();
                    mList=mList_all;
                    adapter.notifyDataSetChanged();
                }else{
                    adapter = new Adapter_MerchantThreeFragment(getActivity(), mList);
                    listView.setAdapter(adapter);
                    // The listener is set only when the adapter is built and reads mList at click
                    // time, so appended rows are covered too.
                    adapter.setMyClickListener(new Adapter_MerchantThreeFragment.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            coupon_id=mList.get(position).getId();
                            // claimPosition remembers the row so the GetCouponModel response can
                            // mark it.
                            claimPosition=position;
                            getCoupon();
                        }
                    });
                }
                // Ends the pull indicator on success as well as on failure.
                stopRefresh();
            }else{
                ToastUtil.showToast(((CouponModel) data).getReason());
                stopRefresh();
            }
        }else if (data instanceof GetCouponModel) {
            if(((GetCouponModel) data).getResultcode()==XqStatic.RESULT_CODE){
                // Marks the tapped row as owned with "Y" and redraws, using the claimPosition
                // saved when the claim was sent.
                mList.get(claimPosition).setHasOwn("Y");
                adapter.notifyDataSetChanged();

            }else{
                ToastUtil.showToast(((GetCouponModel) data).getReason());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending coupon-list and claim requests on the shared queue by their tags.
        GlobalVar.getRequestQueue().cancelAll("tag_coupon");
        GlobalVar.getRequestQueue().cancelAll("tag_get_coupon");
    }

}
