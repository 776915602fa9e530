/*
 * Lists the shops the user follows, one page at a time, and lets them unfollow a shop or open its
 * homepage. loadData sends the stored token and the current page to MyAttentionPresenter. Replies
 * arrive in onRequestComplete: a list reply either replaces the adapter or is appended for
 * load-more, and a successful unfollow resets to page 1 and reloads. Load-more stays enabled only
 * while the reply's total page count exceeds its current page. Each request opens the progress
 * dialog, and any reply closes it.
 */
package com.zt.xique.view.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.MyAttentionModel;
import com.zt.xique.mvp.presenter.DeleteAttentionPresenter;
import com.zt.xique.mvp.presenter.MyAttentionPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MyAttentionActivity;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class MyAttentionActivity extends BaseLoadingActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xlistview_my_attention)
    XListView xlistview;
    //    动态刷新使用
    private int page = 1;
    /**
     * Set from each list reply's page counts and checked by onLoadMore before it requests the next
     * page.
     */
    private Boolean canLoadMore = false;
    /**
     * Tells the next list reply whether to append to the bound list or rebuild the adapter.
     */
    private Boolean isLoadMore = false;
    private int showposition;
    private Wating wating = new Wating();
    private Adapter_MyAttentionActivity adapter;
    private List<MyAttentionModel.ResultBean.RootBean> mList;
    /**
     * During load-more this is the list the adapter is bound to, so appended rows appear without a
     * new adapter.
     */
    private List<MyAttentionModel.ResultBean.RootBean> mList_all;
    private MyAttentionPresenter myAttentionPresenter;
    private DeleteAttentionPresenter mDeleteAttentionPresenter;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.inject(this);
        setBrandTitle(R.string.my_attention);
        setWriteTitle(true);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        SharedPreferences sharedPreferences = getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        // Falls back to "Xique123" when no token is stored.
        token = sharedPreferences.getString("token", "Xique123");
        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(this);
        if (myAttentionPresenter == null) {
            myAttentionPresenter = new MyAttentionPresenter(this);
        }
        // The page is sent as a string: after two load-mores it is "3".
        myAttentionPresenter.loadData(token, page + "");
    }

    private void deleteData(String id) {
        // The id is the tapped row's shop id. The reply comes back as a DeleteCurrencyModel.
        wating.startProgressDialog(this);
        if (mDeleteAttentionPresenter == null) {
            mDeleteAttentionPresenter = new DeleteAttentionPresenter(this);
        }
        mDeleteAttentionPresenter.loadData(token, id);
    }


    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        wating.stopProgressDialog();
        if (data instanceof MyAttentionModel) {
            if (((MyAttentionModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // Example: totalPage 3 and currPage 2 keep load-more on. On page 3 the counts are
                // equal, so canLoadMore is cleared and the pull footer is disabled.
                if (((MyAttentionModel) data).getResult().getTotalPage() > ((MyAttentionModel) data).getResult().getCurrPage()) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((MyAttentionModel) data).getResult().getRoot();
                if (isLoadMore) {
                    // Appends the new page to the list the adapter already holds, then clears the
                    // page list and points mList at the combined list. setSelection scrolls to the
                    // first appended row, the old size stored in showposition.
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();
                    xlistview.setSelection(showposition);
                } else {
                    // On a first load or a reset, a new adapter wraps this reply's list, and the
                    // delete-button and row-tap listeners are attached to it.
                    adapter = new Adapter_MyAttentionActivity(getContext(), mList);
                    xlistview.setAdapter(adapter);

                    adapter.setMyClickListener(new Adapter_MyAttentionActivity.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            showDeleteDialog(position);
                        }
                    });
                    xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Subtracting 1 accounts for a row ahead of the data in XListView, so
                            // tapping the first shop (position 1) opens mList index 0's homepage.
                            IntentUtils.startMerchantHomepageActivity(getContext(),mList.get(position - 1).getShopId());
                        }
                    });
                }

            } else {
                ToastUtil.showToast(((MyAttentionModel) data).getReason());
            }
        } else if (data instanceof DeleteCurrencyModel) {
            if (((DeleteCurrencyModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast("取消成功！");
                // After a successful unfollow, resetting page and isLoadMore makes the reload
                // replace the list from the first page instead of appending.
                page = 1;
                isLoadMore = false;
                loadData();
            } else {
                ToastUtil.showToast(((DeleteCurrencyModel) data).getReason());
            }
        }
    }

    /**
     * position is final so the confirm handler can use it. mList is read when confirm is pressed,
     * not when the dialog opens.
     */
    private void showDeleteDialog(final int position) {

        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // The unfollow request is sent before the dialog is dismissed. deleteData opens
                // the progress dialog, which the reply closes.
                deleteData(mList.get(position).getShopId());
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确定要取消关注吗？", getString(R.string.sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // mList_all and showposition take the bound list and its size, and page is incremented
        // before loadData so the request asks for the next page.
        if (canLoadMore) {
            mList_all = mList;
            page++;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued list and unfollow requests under these tags, so none of their replies are
        // delivered after the activity is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_my_attention");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_attention");
    }
}
