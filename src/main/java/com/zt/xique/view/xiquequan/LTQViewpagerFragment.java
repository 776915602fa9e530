/*
 * Shows one forum list as a pull-to-refresh list fed page by page by a presenter. The type given
 * to getInstance decides which query loadData sends. Every reply arrives in onRequestComplete,
 * which either builds a new adapter or appends a further page to the rows already shown. page,
 * isLoadMore and the two list fields carry state from a request to its reply, so callers set them
 * before loadData.
 */
package com.zt.xique.view.xiquequan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.ForumNoteListModel;
import com.zt.xique.mvp.presenter.ForumVpFragmentPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Forum_list_Adapter;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class LTQViewpagerFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private static final String KEY_TYPE = "type";
	private ForumVpFragmentPresenter forumVpFragmentPresenter;
	@InjectView(value = R.id.forumlistview)
	XListView mostnewlist;
	/**
	 * One-based page number, sent as text; onRefresh and onResume reset it to 1 and onLoadMore
	 * advances it.
	 */
	private int page = 1;
	/**
	 * First visible row when a note was opened; the next fresh list scrolls back to it.
	 */
	private int intentposition = 0;
	private int pagesize;
	private ForumNoteListModel forumNoteListModel;
	private List<ForumNoteListModel.ResultBean> mList;
	Forum_list_Adapter mAdapter;
	Handler mHandler;
	private String token;
	private Boolean canLoadMore = false;
	private Boolean isLoadMore = false;
	private List<ForumNoteListModel.ResultBean> mList_all;
	private int showposition;
	private String mType;
	private String is_suggest = "0";
	private String order;
	private int count = 0;
	private Wating wating = new Wating();
	/**
	 * Stores the type under KEY_TYPE, where onCreate reads it back.
	 */
	public static LTQViewpagerFragment getInstance(String type) {
		LTQViewpagerFragment fragment = new LTQViewpagerFragment();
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
		View view = inflater.inflate(R.layout.forum_pager_list, container, false);
		ButterKnife.inject(this, view);
		mHandler = new Handler();
		mostnewlist.setXListViewListener(this);
		mostnewlist.setPullRefreshEnable(true);
		mostnewlist.setPullLoadEnable(true);
		SharedPreferences xique_info = getContext().getSharedPreferences("xique_info",
				Context.MODE_PRIVATE);
		token = xique_info.getString("token", "DEFAULT_TOKEN_PLACEHOLDER");
		loadData();
		return view;
	}

	@Override
	public void onResume() {
	super.onResume();
	// intentposition only becomes non-zero after an item is opened from a scrolled list. Only then
	// does returning here reload, from page 1, and restore that position.
	if (intentposition != 0) {
	page = 1;
	loadData();
	}
	}
	/*
  * 加载列表数据
  */
	private void loadData() {
		wating.startProgressDialog(getActivity());
		if (forumVpFragmentPresenter == null) {
			forumVpFragmentPresenter = new ForumVpFragmentPresenter(this);
		}
		// mType must have come from getInstance: a null type fails here, and any value other than
		// "0", "1" or "2" sends no request. Type "1" orders by browser_count, while type "2" sends
		// is_suggest "1" with order left null.
		if (mType.equals("0")) {
			forumVpFragmentPresenter.loadData(token, is_suggest, page + "");
		} else if (mType.equals("1")) {
			order = "browser_count";
			forumVpFragmentPresenter.loadData(token, order, is_suggest, page + "");
		} else if (mType.equals("2")) {
			is_suggest = "1";
			forumVpFragmentPresenter.loadData(token, order, is_suggest, page + "");
		}
	}



	@Override
	public void showEmpty() {

	}

	@Override
	public void showError() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are read at position - 1, so the first row of mList sits at list position 1.
		IntentUtils.startNoteDetailsActivity(getContext(), mList.get(position - 1).getId());
		intentposition = mostnewlist.getFirstVisiblePosition();

	}

	@Override
	public void onRefresh() {
		// No list exists before a first page has been delivered.
		if (mList != null) {
			mList.clear();
			mAdapter.notifyDataSetChanged();
		}
		page = 1;
		loadData();
		mostnewlist.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd hh:mm:ss"));
		mostnewlist.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		if (canLoadMore) {
			// Keeps the rows shown so far for the reply to append to; showposition, their count,
			// is where the list scrolls once the new page is in.
			mList_all = mList;
			page++;
			isLoadMore = true;
			loadData();
			showposition = mList.size();
		}
	}
	@Override
	public void onRequestComplete(BaseData data) {
		wating.stopProgressDialog();
		super.onRequestComplete(data);
		if (data instanceof ForumNoteListModel) {
			if (((ForumNoteListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
				forumNoteListModel = (ForumNoteListModel) data;
				mList = forumNoteListModel.getResult();
				pagesize = forumNoteListModel.getLimit();
				// More pages exist while the total exceeds the rows covered so far: with total 25
				// and limit 10, page 2 leaves 25 - 20 = 5 and allows loading more, while page 3
				// gives -5 and stops it.
				if (forumNoteListModel.getTotal() - page * pagesize > 0) {
					canLoadMore = true;
					mostnewlist.setPullLoadEnable(true);
				} else {
					canLoadMore = false;
					mostnewlist.setPullLoadEnable(false);
				}
				if (isLoadMore) {
			// The new page is copied onto the kept rows, its own list is emptied, and mList points
			// at the combined list again, so later loads and clicks see every row.
			mList_all.addAll(mList);
			mList.clear();
			mList = mList_all;
					mAdapter.notifyDataSetChanged();
					mostnewlist.setSelection(showposition);
					isLoadMore = false;
				} else {
					// A first page or a refresh gets a fresh adapter and scrolls back to
					// intentposition.
					mAdapter = new Forum_list_Adapter(getContext(), mList, mType);
					mostnewlist.setAdapter(mAdapter);
					mostnewlist.setSelection(intentposition);
				}
				mostnewlist.setOnItemClickListener(this);
			} else {
				ToastUtil.showToast(((ForumNoteListModel) data).getReason());
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests queued under this tag on the shared request queue, so their replies
		// cannot reach a destroyed fragment.
		GlobalVar.getRequestQueue().cancelAll("tag_forum_vp_list");
	}
}
