/*
 * Lets the user write a comment on a discussion and post it. onCreate reads the saved token and
 * the discussion_id extra and routes submit clicks to onClick. onClick starts the request through
 * commend and disables the view. onRequestComplete and showError hide the progress dialog.
 * onRequestComplete then closes the screen or re-enables the view, and showError re-enables it.
 * onDestroy cancels queued requests tagged tag_commend_replay_note.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CommendAndRaplayNoteModel;
import com.zt.xique.mvp.presenter.CommendAndReplayNotePresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

public class PublishCommendActivity extends BaseLoadingActivity implements View.OnClickListener {
    private String token;
    @InjectView(R.id.write_commend)
    EditText write_commend;
    private String discussion_id;
    @InjectView(R.id.write)
    TextView finish;
    private CommendAndReplayNotePresenter mCommendAndReplayNotePresenter;
    private Wating wating = new Wating();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_comment);
        ButterKnife.inject(this);
        setBrandTitle(R.string.publishcommend);
        setWriteTitle(R.string.finish);
        // An empty string is the fallback when no token was saved, and it is still sent as
        // x-token.
        token = getSharedPreferences("xique_info", MODE_PRIVATE).getString("token", "");
        if (getIntent() != null) {
            // discussion_id stays null when the extra is missing, and that null goes into the
            // request map as it is.
            discussion_id = getIntent().getStringExtra("discussion_id");
        }
        finish.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof CommendAndRaplayNoteModel) {
            if (((CommendAndRaplayNoteModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // The screen closes only on resultcode 200. Otherwise it shows the reason and
                // stays open, with the submit view clickable again.
                finish();
            } else {
                ToastUtil.showToast(((CommendAndRaplayNoteModel) data).getReason());
                finish.setClickable(true);
            }
        }
    }

    @Override
    public void showError() {
        // A failed request leaves the screen open, so the comment can be posted again.
        wating.stopProgressDialog();
        finish.setClickable(true);
    }

    private void commend() {
        wating.startProgressDialog(getContext());
        if (mCommendAndReplayNotePresenter == null) {
            mCommendAndReplayNotePresenter = new CommendAndReplayNotePresenter(this);
        }
        mCommendAndReplayNotePresenter.loadData(getCommendParams());
    }

    /**
     * The text is read at call time, so the posted content is whatever the box holds when submit
     * is tapped; empty text is sent unchanged.
     */
    private Map<String, String> getCommendParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("discussion_id", discussion_id);
        params.put("x-token", token);
        params.put("content", write_commend.getText().toString());
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still queued in the shared request queue under this tag when the
        // screen is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_commend_replay_note");
    }

    @Override
    public void onClick(View v) {
        commend();
        // Blocks a second tap from posting twice, until an answer other than 200 or a failure.
        v.setClickable(false);
    }
}
