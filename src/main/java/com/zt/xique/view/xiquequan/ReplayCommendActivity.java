/*
 * Sends a reply to a discussion comment. onCreate reads the saved token and the discussion and
 * parent ids. A tap on the send control calls commend, which shows a progress dialog and hands the
 * form to a presenter built on first use. onRequestComplete and showError both stop that dialog: a
 * matching result code closes the screen, and anything else re-enables the send control. onDestroy
 * cancels requests tagged tag_commend_replay_note in the shared queue.
 */
package com.zt.xique.view.xiquequan;

import android.content.SharedPreferences;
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
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

public class ReplayCommendActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.replay_content)
    EditText replay_commend;
    @InjectView(R.id.write)
    TextView finish;
    private String token;
    private String discussion_id;
    private String parent_id;
    private Wating wating = new Wating();
    private CommendAndReplayNotePresenter mCommendAndReplayNotePresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replay_commend);
        ButterKnife.inject(this);
        setBrandTitle(R.string.replay);
        setWriteTitle(R.string.finish);
        // The token falls back to an empty string when none is saved. It is read only here, so a
        // login made while this screen is open is not picked up.
        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", getContext().MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "");
        if (getIntent() != null) {
            // Either id is null when the starting intent lacks that extra, and it then goes into
            // the request map as a null value.
            discussion_id = getIntent().getStringExtra("discussion_id");
        }
        if (getIntent() != null) {
            parent_id = getIntent().getStringExtra("parent_id");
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
            // Any other result code keeps the screen open with the typed text intact, and the
            // send button clickable again.
            if (((CommendAndRaplayNoteModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // finish() is the Activity method that closes the screen; the field named finish
                // is the send control.
                finish();
            } else {
                finish.setClickable(true);
            }
        }
    }

    @Override
    public void showError() {
        // A failed request leaves the screen open, so the reply can be sent again.
        wating.stopProgressDialog();
        finish.setClickable(true);
    }

    private void commend() {
        wating.startProgressDialog(getContext());
        if (mCommendAndReplayNotePresenter == null) {
            mCommendAndReplayNotePresenter = new CommendAndReplayNotePresenter(this);
        }
        // The presenter is kept across taps, so repeated sends reuse one instance.
        mCommendAndReplayNotePresenter.loadData(getCommendParams());
    }

    /**
     * The form is built fresh on each send: content is whatever the text box holds at that moment,
     * and the token goes under x-token.
     */
    private Map<String, String> getCommendParams() {
        Map<String, String> params = new HashMap<>();
        params.put("discussion_id", discussion_id);
        params.put("x-token", token);
        params.put("parent_id", parent_id);
        params.put("content", replay_commend.getText().toString());
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_commend_replay_note");
    }

    @Override
    public void onClick(View v) {
        commend();
        // Blocks repeat taps after a send, until an answer other than 200 or a failure.
        v.setClickable(false);
    }
}
