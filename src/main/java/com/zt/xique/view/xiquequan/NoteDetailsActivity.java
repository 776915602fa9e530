/*
 * Shows one forum post with its replies. The post sits in a list header, and the replies load one
 * page at a time as the user pulls for more. onStart resets to page 1 and calls loadData. Every
 * presenter answer comes back through onRequestComplete, which branches on the model type: post
 * details fill the header and list through initView, a delete result closes the screen, and a like
 * result raises the shown count. onLoadMore moves to the next page and sets isLoadMore, so
 * initView appends rows instead of replacing them. The user id and token come from shared
 * preferences, and discussion_id comes from the launching intent.
 */
package com.zt.xique.view.xiquequan;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.AssistNoteModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.DeleteNoteModel;
import com.zt.xique.model.NoteDetailsActivityModel;
import com.zt.xique.mvp.presenter.AssistNotePresenter;
import com.zt.xique.mvp.presenter.DeleteNotePresenter;
import com.zt.xique.mvp.presenter.NoteDetailsActivityPresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Forum_Note_GridViewAdapter;
import com.zt.xique.view.adapter.NoteDetails_list_Adapter;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.MyGridView;
import com.zt.xique.view.widget.SimpleImageView;
import com.zt.xique.view.widget.xListview.XListView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情页面
 */
public class NoteDetailsActivity extends BaseLoadingActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * The post header from initTop is added to this list. Pull-to-refresh is switched off and
     * load-more is switched on in onCreate.
     */
    @InjectView(R.id.note_details_listview)
    XListView note_details_listview;

    /**
     * Header views are found by hand in initTop rather than injected, because they live in a
     * separately inflated layout.
     */
    private MyGridView forum_note_details_gridview;
    private Forum_Note_GridViewAdapter forum_note_details_gridview_adapter;

    Handler mHandler;
    @InjectView(R.id.write)
    TextView writecommend;
    private NoteDetails_list_Adapter notedetails_list_adapter;
    private SimpleImageView forum_sculpture;
    private TextView froum_note_listitem_name, forum_note_listiten_time, forum_note_textview;
    private FrameLayout delete;
    private TextView scan_number, like_number, commend_number_1, commend_number_2;
    private ImageView like_picture;
    private RelativeLayout assist;

    /**
     * mList holds only the latest page. mList_all holds every row shown; after the first page it
     * is the same list object as mList.
     */
    private List<NoteDetailsActivityModel.ResultBean.PostsBean> mList;
    private List<NoteDetailsActivityModel.ResultBean.PostsBean> mList_all;
    private NoteDetailsActivityPresenter noteDetailsActivityPresenter;
    /**
     * One-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * Page size taken from the server's limit field, used to decide whether more pages exist.
     */
    private int pagesize;
    private String discussion_id;
    private String mUserId, token;
    private NoteDetailsActivityModel mNoteDetailModel;
    private DeleteNotePresenter mDeleteNotePresenter;
    private AssistNotePresenter mAssistNotePresenter;
    /**
     * canLoadMore gates onLoadMore. isLoadMore tells initView whether to append or replace.
     */
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private Wating wating = new Wating();
    private Boolean isFirstAssist = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_details);
        // This must run before note_details_listview is used below, otherwise the field is still
        // null.
        ButterKnife.inject(this);


        mHandler = new Handler();
        note_details_listview.setXListViewListener(this);
        note_details_listview.setPullRefreshEnable(false);
        note_details_listview.setPullLoadEnable(true);

        // Keys that are missing read back as empty strings, and those values go into every
        // request.
        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info",
                MODE_PRIVATE);
        mUserId = mySharedPreferences.getString("user_id", "");
        token = mySharedPreferences.getString("token", "");
        if (getIntent() != null) {
            // If the extra is absent, discussion_id stays null and is sent as such.
            discussion_id = getIntent().getStringExtra("discussion_id");
        }
        setBrandTitle(R.string.notedetails);
        setWriteTitle(R.string.write);
        writecommend.setOnClickListener(this);
        initTop();


    }


    private void initTop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // The header is inflated without a parent and then attached only through addHeaderView.
        View view_top = inflater.inflate(R.layout.note_details_top, null);
        forum_sculpture = (SimpleImageView) view_top.findViewById(R.id.forum_sculpture);
        froum_note_listitem_name = (TextView) view_top.findViewById(R.id.myfroum_note_listitem_name);
        forum_note_listiten_time = (TextView) view_top.findViewById(R.id.myforum_note_listiten_time);
        forum_note_textview = (TextView) view_top.findViewById(R.id.myforum_note_textview);
        delete = (FrameLayout) view_top.findViewById(R.id.delete_note);
        forum_note_details_gridview = (MyGridView) view_top.findViewById(R.id.forum_note_details_gridview);
        scan_number = (TextView) view_top.findViewById(R.id.scan_number);
        assist = (RelativeLayout) view_top.findViewById(R.id.assist);
        like_picture = (ImageView) view_top.findViewById(R.id.like_picture);
        like_number = (TextView) view_top.findViewById(R.id.like_number);
        commend_number_1 = (TextView) view_top.findViewById(R.id.commend_number_1);
        commend_number_2 = (TextView) view_top.findViewById(R.id.commend_number_2);


        delete.setOnClickListener(this);
        assist.setOnClickListener(this);

        // Added before any setAdapter call, which older ListView versions require for header
        // views.
        note_details_listview.addHeaderView(view_top);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including return from the comment screen, and reloads from
        // page 1.
        page = 1;
        // Clearing this makes initView replace the list with page 1 rather than append it to rows
        // from an earlier visit.
        isLoadMore = false;
        loadData();
    }

    @Override
    protected void loadData() {
        // Each request opens the progress dialog, and onRequestComplete closes it for every
        // response type.
        wating.startProgressDialog(getContext());
        // The presenter is created on first use and reused for later pages.
        if (noteDetailsActivityPresenter == null) {
            noteDetailsActivityPresenter = new NoteDetailsActivityPresenter(this);
        }

        // The page goes out as text, e.g. page 2 becomes "2".
        noteDetailsActivityPresenter.loadData(discussion_id, page + "", token);
    }

    /**
     * 删除帖子
     */
    private void delete() {
        wating.startProgressDialog(getContext());
        if (mDeleteNotePresenter == null) {
            mDeleteNotePresenter = new DeleteNotePresenter(this);
        }

        mDeleteNotePresenter.loadData(getDeleteParams());
    }


    private Map<String, String> getDeleteParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("discussion_id", discussion_id);
        // The token travels as a parameter named x-token, the same as in the delete parameters.
        params.put("x-token", token);
        return params;
    }

    /**
     * 帖子点赞
     */
    private void assist() {
        wating.startProgressDialog(getContext());
        if (mAssistNotePresenter == null) {
            mAssistNotePresenter = new AssistNotePresenter(this);
        }

        mAssistNotePresenter.loadData(getAssistParams());
    }

    private Map<String, String> getAssistParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("discussion_id", discussion_id);
        params.put("x-token", token);
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof NoteDetailsActivityModel) {
            if (((NoteDetailsActivityModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mNoteDetailModel = (NoteDetailsActivityModel) data;
                pagesize = mNoteDetailModel.getLimit();
                // Whether more rows exist is derived from the total. For example, with total 25
                // and limit 10, page 2 gives 25 - 20 = 5 > 0, so load-more stays on; page 3 gives
                // -5, so it turns off. A non-numeric total makes parseInt throw.
                if ((Integer.parseInt(mNoteDetailModel.getTotal()) - page * pagesize) > 0) {
                    canLoadMore = true;
                    note_details_listview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    note_details_listview.setPullLoadEnable(false);
                }

                // Only this page's replies; initView decides whether they replace or extend
                // mList_all.
                mList = mNoteDetailModel.getResult().getPosts();
                initView();
            }
        } else if (data instanceof DeleteNoteModel) {
            if (((DeleteNoteModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                finish();
            } else {
                ToastUtil.showToast(((DeleteNoteModel) data).getReason());
            }
        } else if (data instanceof AssistNoteModel) {
            if (((AssistNoteModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // The count comes from the like_count of the last details load plus one, not from
                // the like response. A stored "7" shows "8", and a second successful like still
                // shows "8" because the model is not updated.
                like_number.setText((Integer.parseInt(mNoteDetailModel.getResult().getDiscussion().getLike_count()) + 1) + "");
            } else {
                ToastUtil.showToast(((AssistNoteModel) data).getReason());
            }
        }
    }


    /**
     * Size of the accumulated list recorded in onLoadMore, used by initView as the scroll target
     * once new rows are added.
     */
    private int showposition;

    /**
     * Refills every header view from mNoteDetailModel and then rebuilds the reply list. Runs on
     * each successful details response, including every later page.
     */
    private void initView() {

        // When images is null, the grid keeps whatever adapter it already had.
        if (mNoteDetailModel.getResult().getDiscussion().getImages() != null) {
            forum_note_details_gridview_adapter = new Forum_Note_GridViewAdapter(NoteDetailsActivity.this, mNoteDetailModel.getResult().getDiscussion().getImages());
            forum_note_details_gridview.setAdapter(forum_note_details_gridview_adapter);
        }

        if (mNoteDetailModel.getResult().getDiscussion().getStart_user().getUser_photo() != null) {
            // A photo value starting with "h" is used as given; any other value is passed through
            // ImageUtils.getImageUrl first.
            if (mNoteDetailModel.getResult().getDiscussion().getStart_user().getUser_photo().startsWith("h")) {
                forum_sculpture.setImageUrl(mNoteDetailModel.getResult().getDiscussion().getStart_user().getUser_photo());
            } else {
                forum_sculpture.setImageUrl(ImageUtils.getImageUrl(mNoteDetailModel.getResult().getDiscussion().getStart_user().getUser_photo()));
            }
        }
        froum_note_listitem_name.setText(mNoteDetailModel.getResult().getDiscussion().getStart_user().getUsername());
        // create_date is a string of seconds; a non-numeric value makes parseLong throw.
        String date = formatData("yyyy年MM月dd日  HH:mm", Long.parseLong(mNoteDetailModel.getResult().getDiscussion().getCreate_date()));
        forum_note_listiten_time.setText(date);
        forum_note_textview.setText(mNoteDetailModel.getResult().getDiscussion().getContent());
        scan_number.setText(mNoteDetailModel.getResult().getDiscussion().getBrowser_count());
        like_number.setText(mNoteDetailModel.getResult().getDiscussion().getLike_count());
        commend_number_1.setText(mNoteDetailModel.getResult().getDiscussion().getPost_count());
        commend_number_2.setText(mNoteDetailModel.getResult().getDiscussion().getPost_count());
        // The append path adds the new page to mList_all and builds a fresh adapter. It then
        // scrolls to showposition so the view does not jump back to the top.
        if (isLoadMore) {
            mList_all.addAll(mList);
            // The last argument is true when the signed-in user started the post.
            notedetails_list_adapter = new NoteDetails_list_Adapter(getContext(), mList_all, mNoteDetailModel.getResult().getDiscussion().getStart_user_id().equals(mUserId));
            note_details_listview.setAdapter(notedetails_list_adapter);
            note_details_listview.setSelection(showposition);
        } else {
            // The first page becomes the accumulated list itself, so later addAll calls grow this
            // same list.
            mList_all = mList;
            notedetails_list_adapter = new NoteDetails_list_Adapter(getContext(), mList_all, mNoteDetailModel.getResult().getDiscussion().getStart_user_id().equals(mUserId));
            note_details_listview.setAdapter(notedetails_list_adapter);
        }
        notedetails_list_adapter.notifyDataSetChanged();


        // Delete is only ever made visible here, for the post's author; nothing shown hides it
        // again.
        if (mNoteDetailModel.getResult().getDiscussion().getStart_user_id().equals(mUserId)) {
            delete.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // canLoadMore is false until a details response reports more rows, so mList_all is set
        // before this runs.
        if (canLoadMore) {
            page++;
            isLoadMore = true;
            loadData();
            showposition = mList_all.size();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests in the shared queue that carry these three tags.
        GlobalVar.getRequestQueue().cancelAll("tag_forum_note_details");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_note");
        GlobalVar.getRequestQueue().cancelAll("tag_assist_note");
    }

    /**
     * Fetches the URL's content as a stream on the calling thread and decodes it to a drawable.
     * Any exception is printed and turns into a null result.
     */
    private Drawable LoadImageFromWebOperations(String url) {
        try {

            return Drawable.createFromStream((InputStream) new URL(url).getContent(), "src name");
        } catch (Exception e) {
            System.out.println("Exc=" + e);
            return null;
        }
    }


    /**
     * 格式化时间
     *
     * @param dataFormat 时间格式
     * @param timeStamp  时间戳（秒）
     * @return 格式化后的时间，时间戳为0时返回空字符串
     */
    private String formatData(String dataFormat, long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        // Converts seconds to the milliseconds Date expects, e.g. 1500000000 becomes
        // 1500000000000. The result is formatted in the device's default time zone.
        timeStamp = timeStamp * 1000;
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        result = format.format(new Date(timeStamp));
        return result;
    }

    @Override
    public void onClick(View v) {
        // Delete asks for confirmation first, a like is sent at once, and write opens the comment
        // screen.
        switch (v.getId()) {
            case R.id.delete_note:
                final MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
                messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {

                    @Override
                    public void click(MessageInfoDialog dialog) {
                        // Acts only while the dialog is still showing, so a tap arriving after
                        // dismissal sends no second delete.
                        if (dialog != null && dialog.isShowing()) {
                            delete();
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
                break;
            case R.id.assist:
                // Sends a like on every tap, with no confirmation and no check for an earlier
                // like.
                assist();
                break;
            case R.id.write:
                // The discussion id is the one this screen was opened with, so writing works
                // before the details have arrived.
                IntentUtils.startPublishCommendActivity(getContext(), discussion_id);
                break;
        }
    }
}
