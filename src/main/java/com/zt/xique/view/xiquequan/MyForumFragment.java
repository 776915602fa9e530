/*
 * Lists the signed-in user's own forum notes page by page and lets the user delete one after
 * confirming in a dialog. Paging follows the same page, isLoadMore and reply pattern as the forum
 * list pages, except that every list reply builds a new adapter around mList_all, which holds the
 * rows shown. A delete sends its own request and reloads page 1 right away. It reloads again when
 * the delete reply reports success, and both replies go through onRequestComplete.
 */
package com.zt.xique.view.xiquequan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.DeleteNoteModel;
import com.zt.xique.model.ForumNoteListModel;
import com.zt.xique.mvp.presenter.DeleteNotePresenter;
import com.zt.xique.mvp.presenter.ForumMyforumFragmentPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.MyForum_list_Adapter;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyForumFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private ForumMyforumFragmentPresenter forumMyforumFragmentPresenter;
	private MyForum_list_Adapter mforum_list_adapter;
	@InjectView(value = R.id.forumlistview)
	XListView myforum;
	private int page = 1;
	private int pagesize;
	private ForumNoteListModel forumNoteListModel;
	private List<ForumNoteListModel.ResultBean> mList;
	Handler mHandler;
	private String token;
	private Boolean canLoadMore = false;
	private Boolean isLoadMore = false;
	/**
	 * The rows currently shown; item clicks and deletes index into it.
	 */
	private List<ForumNoteListModel.ResultBean> mList_all;
	private int showposition;
	private int count = 0;
	private String discussion_id;
	private DeleteNotePresenter mDeleteNotePresenter;
	private String mUserId;
	private Wating wating = new Wating();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.forum_pager_list, container, false);
		ButterKnife.inject(this, view);
		mHandler = new Handler();
		myforum.setXListViewListener(this);
		myforum.setPullRefreshEnable(true);
		myforum.setPullLoadEnable(true);
		SharedPreferences prefer = getContext().getSharedPreferences("xique_info",
				Context.MODE_PRIVATE);
		// Both values come from the preferences file; an empty user_id means nobody is signed in,
		// so only a toast is shown and no list is requested.
		token = prefer.getString("token", "");
		mUserId = prefer.getString("user_id", "");
		if (mUserId.equals(""))
			ToastUtil.showToast(getContext(), "请登录！");
		else {
			loadData();
		}
		myforum.setOnItemClickListener(this);
		return view;
	}
	/**
	 * 加载列表
	 */
	private void loadData() {
		wating.startProgressDialog(getActivity());
		if (forumMyforumFragmentPresenter == null) {
			forumMyforumFragmentPresenter = new ForumMyforumFragmentPresenter(this);
		}
		forumMyforumFragmentPresenter.loadData(token, mUserId, page + "");
	}
	@Override
	public void showEmpty() {

	}

	@Override
	public void showError() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row is read at position - 1 in mList_all, so its first row sits at list
		// position 1.
		IntentUtils.startNoteDetailsActivity(getContext(), mList_all.get(position - 1).getId());
	}

	@Override
	public void onRefresh() {
		// No list exists before the first list reply (or without a user id).
		if (mList != null) {
			mList.clear();
			mforum_list_adapter.notifyDataSetChanged();
		}
		// Resets to the first page. isLoadMore stays false, so the response replaces mList_all.
		// Without a saved user_id nothing is requested, as when the page opened.
		page = 1;
		if (!mUserId.equals("")) {
			loadData();
		}
		myforum.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd hh:mm:ss"));
		myforum.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		if (canLoadMore) {
			page++;
			isLoadMore = true;
			loadData();
			// showposition is the row count before the next page arrives, and the list scrolls
			// there once that page is appended.
			showposition = mList_all.size();
		}
	}

	// 删除笔记
	private void delete(final int position) {
		// The progress dialog closes when any reply reaches onRequestComplete.
		wating.startProgressDialog(getActivity());
		if (mDeleteNotePresenter == null) {
			mDeleteNotePresenter = new DeleteNotePresenter(this);
		}
		mDeleteNotePresenter.loadData(getDeleteParams(position));
	}

	private Map<String, String> getDeleteParams(final int position) {
		Map<String, String> params = new HashMap<>();
		// Unlike onItemClick, position indexes mList_all here with no offset; the note id and the
		// token are the only request parameters.
		discussion_id = mList_all.get(position).getId().toString();
		params.put("discussion_id", discussion_id);
		params.put("x-token", token);
		return params;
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
				// Same paging test as the other lists: with total 12 and limit 10, page 1 leaves 2
				// rows so pulling for more stays on, and page 2 turns it off.
				if (forumNoteListModel.getTotal() - page * pagesize > 0) {
					canLoadMore = true;
					myforum.setPullLoadEnable(true);
				} else {
					canLoadMore = false;
					myforum.setPullLoadEnable(false);
				}
				if (isLoadMore) {
					// Appends the new page, rebuilds the adapter around all rows, then scrolls to
					// the first new row.
					mList_all.addAll(mList);
					mforum_list_adapter = new MyForum_list_Adapter(getContext(), mList_all);
					myforum.setAdapter(mforum_list_adapter);
					myforum.setSelection(showposition);
					isLoadMore = false;
				} else {
					// A first page or a reload replaces all rows.
					mList_all = mList;
					mforum_list_adapter = new MyForum_list_Adapter(getContext(), mList_all);
					myforum.setAdapter(mforum_list_adapter);
				}
				mforum_list_adapter.notifyDataSetChanged();
				// The delete listener is set again on each new adapter, since every list reply
				// builds one.
				mforum_list_adapter.setMyOnclickListener(new MyForum_list_Adapter.MyOnclickListener() {
					@Override
					public void myOnclick(final int position) {
						final MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getActivity());
						messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
							@Override
							public void click(MessageInfoDialog dialog) {
								// Deletes only while the dialog is still showing. The list reloads
								// from page 1, and a successful delete response triggers one more
								// reload in onRequestComplete.
								if (dialog != null && dialog.isShowing()) {
									delete(position);
									page = 1;
									loadData();
									dialog.dismiss();
								}
							}
							@Override
							public void clickCancel(MessageInfoDialog dialog) {
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
						messageInfoDialog.setMessage(getString(R.string.sure_delete_post), "", "");
						messageInfoDialog.show();
					}
				});
				mforum_list_adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(((ForumNoteListModel) data).getReason());
			}
		} else {
			if (data instanceof DeleteNoteModel) {
				if (((DeleteNoteModel) data).getResultcode() == XqStatic.RESULT_CODE) {
					// A successful delete reloads with the current page value, which the confirm
					// handler set to 1.
					loadData();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending list and delete requests with these tags on the shared queue, so their
		// replies do not reach this fragment after it is destroyed.
		GlobalVar.getRequestQueue().cancelAll("tag_forum_vp_list");
		GlobalVar.getRequestQueue().cancelAll("tag_delete_note");
	}
}
