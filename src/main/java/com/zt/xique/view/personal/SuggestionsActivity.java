/*
 * Feedback form: tapping the submit view with non-empty text sends the content and the stored
 * token through the presenter. On success the response closes the screen; otherwise the screen
 * stays open, and the server's reason is shown in both cases. A progress dialog is shown from
 * sending until any response reaches onRequestComplete.
 */
package com.zt.xique.view.personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.SuggestionPresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

import java.util.HashMap;
import java.util.Map;

public class SuggestionsActivity extends BaseLoadingActivity implements View.OnClickListener {


    @InjectView(R.id.write)
    TextView mCommit;
    @InjectView(R.id.suggestion_content)
    EditText mSuggestionsContent;
    private String token;
    private SuggestionPresenter mSuggestionPresenter;
    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestions_layout);
        ButterKnife.inject(this);
        setBrandTitle(R.string.suggestion);
        setWriteTitle(R.string.commit_suggestions);
        SharedPreferences prefs = getSharedPreferences("xique_info", MODE_PRIVATE);
        // Falls back to the same default token the settings screen treats as logged out.
        token = prefs.getString("token", "Xique123");
        mCommit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (mSuggestionPresenter == null) {
            mSuggestionPresenter = new SuggestionPresenter(this);
        }
        mSuggestionPresenter.loadData(getSuggestionParams());
        wating.startProgressDialog(this);
    }

    /**
     * Built fresh for each send from the current text, with the token under the key x-token.
     */
    private Map<String, String> getSuggestionParams() {
        Map<String, String> params = new HashMap<>();
        params.put("content", mSuggestionsContent.getText().toString());
        params.put("x-token",token);
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof SendMessageModel){
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast(((SendMessageModel) data).getReason());
                finish();
            }else {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }
        // Runs for every response type, so the dialog is closed even when the data is not a
        // SendMessageModel.
        wating.stopProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write:
                // Only null or zero-length text is rejected; text made only of spaces is still
                // sent.
                if (!TextUtils.isEmpty(mSuggestionsContent.getText())) {
                    loadData();
                } else {
                    ToastUtil.showToast(this, "请输入内容！");
                }
                break;
            default:
                break;
        }
    }
}
