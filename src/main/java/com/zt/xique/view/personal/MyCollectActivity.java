/*
 * Shows the user's collected items as a paged list, opens an item's detail page, and removes an
 * item after confirmation. onCreate reads the saved token and calls loadData, which asks
 * MyCollectPresenter for the current page. Both presenters report to onRequestComplete, which
 * dispatches on the model type. A list result either builds a fresh adapter or appends to the rows
 * already shown. onLoadMore advances page and sets isLoadMore so the next list result appends. A
 * confirmed delete goes through DeleteCollectionPresenter, and its success resets paging and
 * reloads.
 */
package com.zt.xique.view.personal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.MyCollectionModel;
import com.zt.xique.mvp.presenter.DeleteCollectionPresenter;
import com.zt.xique.mvp.presenter.MyCollectPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MyCollectActivity;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

/**
 *我的收藏
 */
public class MyCollectActivity extends BaseLoadingActivity implements XListView.IXListViewListener{

    @InjectView(R.id.xlistview_my_collect)
    XListView xlistview;

    private String token;
    private MyCollectPresenter myCollectPresenter;
    private DeleteCollectionPresenter mDeleteCollectionPresenter;

    private Adapter_MyCollectActivity adapter;
    /**
     * mList is what the click handlers index; while paging, mList_all holds every row loaded so
     * far, and after a merge both name the same list.
     */
    private List<MyCollectionModel.ResultBean.RootBean> mList,mList_all;
    private Wating wating = new Wating();

    /**
     * page is the 1-based page sent with each request; showposition is the row to scroll to after
     * an append.
     */
    private int page= 1;
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private int showposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.inject(this);

        setBrandTitle(R.string.my_collect);
        setWriteTitle(true);

        xlistview.setXListViewListener(this);
        // Only load-more paging is used; onRefresh does nothing.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);

        // Uses the token stored in the app's private preferences, or a fixed default when none is
        // stored.
        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", Activity.MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "Xique123");

        loadData();
    }

    @Override
    protected void loadData() {
        // The dialog is closed in onRequestComplete for either response type.
        wating.startProgressDialog(MyCollectActivity.this);
        // Created once and reused for every page and reload.
        if (myCollectPresenter == null) {
            myCollectPresenter = new MyCollectPresenter(this);
        }
        myCollectPresenter.loadData(token,page+"");
    }

    private void deleteData(String id,String type){
        wating.startProgressDialog(MyCollectActivity.this);
        if (mDeleteCollectionPresenter == null) {
            mDeleteCollectionPresenter = new DeleteCollectionPresenter(this);
        }
        mDeleteCollectionPresenter.loadData(token,type,id);
    }

    /**
     * Both list and delete replies arrive here, so the branch is chosen by the model's runtime
     * type.
     */
    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        wating.stopProgressDialog();
        if (data instanceof MyCollectionModel){
            if (((MyCollectionModel) data).getResultcode()==XqStatic.RESULT_CODE){
                // More pages exist only while totalPage exceeds currPage; for example totalPage 3
                // with currPage 3 turns load-more off.
                if (((MyCollectionModel) data).getResult().getTotalPage() > ((MyCollectionModel) data).getResult().getCurrPage()) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((MyCollectionModel) data).getResult().getRoot();
                // The adapter was built over the list object that onLoadMore aliases as mList_all.
                // New rows are therefore added to that same object, mList is pointed back at it,
                // and the adapter is only notified.
                if (isLoadMore) {
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();
                    // showposition is the row count before the append; with 20 rows already shown,
                    // the view lands on row 20, the first new one.
                    xlistview.setSelection(showposition);
                } else {
                    // Reached on the first page and after a delete reload; it replaces the adapter
                    // and both listeners.
                    adapter = new Adapter_MyCollectActivity(getContext(), mList);
                    xlistview.setAdapter(adapter);
                    // The adapter reports a data index here, with no header offset, so it indexes
                    // mList directly.
                    adapter.setMyClickListener(new Adapter_MyCollectActivity.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            showDeleteDialog(position);
                        }
                    });
                    xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The click position runs one ahead of the data index, hence position
                            // - 1. A collected package (type "1") opens the package page.
                            if ("1".equals(mList.get(position-1).getFavoriteType())) {
                                IntentUtils.startPreferredPackageDetailsActivity(getContext(),mList.get(position-1).getGoodsId());
                            } else
                            IntentUtils.startGoodsDetailsActivity(getContext(),mList.get(position-1).getGoodsId());
                        }
                    });
                }
            }else {
                ToastUtil.showToast(((MyCollectionModel) data).getReason());
            }
        }else if (data instanceof DeleteCurrencyModel){
            if (((DeleteCurrencyModel) data).getResultcode()==XqStatic.RESULT_CODE){
                ToastUtil.showToast("取消成功！");
                // Reloads the list from the first page, replacing the rows, so the removed item no
                // longer shows.
                page = 1;
                isLoadMore = false;
                loadData();
            }else {
                ToastUtil.showToast(((DeleteCurrencyModel) data).getReason());
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Ignored once the last page has been reached.
        if (canLoadMore) {
            mList_all = mList;
            page++;
            loadData();
            isLoadMore = true;
            // Recorded before the response arrives, so the list still holds only the earlier rows.
            showposition = mList_all.size();
        }
    }

    //删除Dialog
    private void showDeleteDialog(final int position){
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // The delete is keyed by the row's goodsId and favoriteType, read from mList at
                // the position captured when the dialog opened.
                deleteData(mList.get(position).getGoodsId(),mList.get(position).getFavoriteType());

                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确定要取消收藏吗？",getString(R.string.sure),getString(R.string.cancel));
        messageInfoDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests in the shared queue under the list and delete tags once the screen is
        // gone.
        GlobalVar.getRequestQueue().cancelAll("tag_my_collection");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_collection");
    }
}
