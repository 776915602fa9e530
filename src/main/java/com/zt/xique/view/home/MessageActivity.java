/*
 * Shows the user's messages as a paged list with pull-to-refresh, fetched through
 * MessagePresenter. onStart reads the token, resets the list and page, and calls loadData. The
 * reply arrives in onRequestComplete, which appends rows, builds the adapter on page 1 and turns
 * load-more on or off. onRefresh and onLoadMore change the shared page field before they call
 * loadData, so that field decides which page each request asks for. A result code of 2002 shows
 * the login layout, whose button opens the login screen.
 */
package com.zt.xique.view.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MessageModel;
import com.zt.xique.mvp.presenter.MessagePresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.MessageAdapter;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class  MessageActivity extends BaseLoadingActivity implements XListView.IXListViewListener,View.OnClickListener {
    /**
     * These views are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.message_listview)XListView mListView;
    @InjectView(R.id.message_login_button)TextView mLoginBtn;
    @InjectView(R.id.not_login_layout)LinearLayout mLoginLayout;

    /**
     * The page is counted from 1. It is reset to 1 by onStart and onRefresh, and raised by 1 by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * This list is shared with the adapter built in initView, so rows added here show after
     * notifyDataSetChanged.
     */
    private List<MessageModel.ResultEntity.RootEntity> mList;
    /**
     * The adapter stays null until the first successful reply for page 1.
     */
    private MessageAdapter mAdapter;
    private MessagePresenter mMessagePresenter;
    /**
     * A progress dialog is started for each request and stopped when a reply arrives.
     */
    private Wating wating = new Wating();
    /**
     * The token is read in onStart, with a fixed fallback string when none is stored, and is sent
     * with every page request.
     */
    private String token;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_corner);
        // The views must be bound after setContentView, because the lookups search the layout that
        // call inflated.
        ButterKnife.inject(this);

        //初始化视图
        setBrandTitle(R.string.Message);
        setWriteTitle(true);
        mListView.setXListViewListener(this);
        // Load-more is turned on by the first page that arrives, which also builds the adapter.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mLoginBtn.setOnClickListener(this);

        //消除消息提示
        SharedPreferences mySharedPreferences= getSharedPreferences("xique_info",
                Activity.MODE_PRIVATE);
        // Setting the stored messageCount to 0 clears the unread count as soon as this screen
        // opens. commit writes it synchronously.
        SharedPreferences.Editor editor=mySharedPreferences.edit();
        editor.putInt("messageCount",0);
        editor.commit();
    }


    @Override protected void onStart() {
        super.onStart();

        SharedPreferences preferences = getContext().getSharedPreferences("xique_info", Activity.MODE_PRIVATE);
        token = preferences.getString("token", "Xique123");
        // Responses are appended to this list, so it is recreated empty on every start and
        // loading starts again from page 1.
        mList = new ArrayList<MessageModel.ResultEntity.RootEntity>();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // The presenter is created on the first load and reused for later pages.
        if(mMessagePresenter==null) {
            mMessagePresenter = new MessagePresenter(this);
        }
        mMessagePresenter.loadData(token,page);
        // The dialog is started after the request is sent. It is stopped in onRequestComplete.
        wating.startProgressDialog(this);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if(data instanceof MessageModel) {
            // Only the expected result code adds rows. A code of 2002 and any other code leave the
            // list unchanged.
            if(((MessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mList.addAll(((MessageModel) data).getResult().getRoot());
                // Load-more is enabled only after a successful reply, and page 1 comes first, so
                // mAdapter exists by the time later pages arrive.
                if (page == 1) {
                    initView();
                }
                // On the last page, for example totalPage 3 and currPage 3, pull-to-load-more is
                // turned off; below it, it is turned (back) on.
                if (((MessageModel) data).getResult().getTotalPage() == ((MessageModel) data).getResult().getCurrPage()) {
                    mAdapter.notifyDataSetChanged();
                    mListView.setPullLoadEnable(false);
                } else {
                    mAdapter.notifyDataSetChanged();
                    mListView.setPullLoadEnable(true);
                }
            }else if(((MessageModel) data).getResultcode() == 2002){
                // The login prompt is shown and load-more is turned off, so no further pages are
                // asked for.
                mLoginLayout.setVisibility(View.VISIBLE);
                mListView.setPullLoadEnable(false);
            }else{
                // Any other code shows the server's reason text as a toast.
                ToastUtil.showToast(((MessageModel) data).getReason());
            }

        }
        // The dialog is stopped for every reply, including replies that are not a MessageModel.
        wating.stopProgressDialog();
    }

    private void initView() {
        // The adapter wraps mList itself, not a copy, and the login prompt is hidden once a page
        // has loaded.
        mAdapter = new MessageAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mLoginLayout.setVisibility(View.GONE);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Queued requests tagged "tag_message" are cancelled, so none of them completes for a
        // destroyed activity.
        GlobalVar.getRequestQueue().cancelAll("tag_message");
    }


    @Override public void onRefresh() {
        page = 1;
        mList.clear();
        // The shown adapter may hold this list, so it is told that the rows are gone.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadData();
        // The refresh header is stamped and closed right after the request is sent, so it hides
        // before the data arrives.
        mListView.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(),"yyyy-MM-dd hh:mm:ss"));
        mListView.stopRefresh();
    }

    @Override public void onLoadMore() {
        // For example, after page 2 has been shown, this asks for page 3. The reply is appended to
        // mList.
        page = page + 1;
        loadData();
    }


    @Override public void onClick(View v) {
        // Only the login button is handled. Clicks on any other view are ignored.
        switch (v.getId()){
            case R.id.message_login_button:
                IntentUtils.startLoginActivity(this);
                break;
        }
    }
}
