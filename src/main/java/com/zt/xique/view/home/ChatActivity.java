/*
 * Opens a customer-service chat through the Hyphenate client. loadData logs in and, on success,
 * lists the text of every message already stored in the conversation with the service account.
 * Sending adds the text to the list straight away and clears the input. The login callbacks post
 * their view updates back with runOnUiThread.
 */
package com.zt.xique.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

/**
 * 客服：登录环信客服，显示与客服的会话，发送文字消息
 */
public class ChatActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Used both as the conversation id and as the recipient of sent messages.
     */
    private static final String SERVICE = "kefu";

    private TextView mState;
    private EditText mInput;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.inject(this);
        setBrandTitle(R.string.chat_title);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mState = (TextView) findViewById(R.id.tv_chat_state);
        mInput = (EditText) findViewById(R.id.et_chat);
        ((ListView) findViewById(R.id.lv_chat)).setAdapter(mAdapter);
        findViewById(R.id.tv_chat_send).setOnClickListener(this);
        loadData();
    }

    @Override
    protected void loadData() {
        EMClient.getInstance().login("123121", "YOUR_IM_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mState.setText(R.string.chat_connected);
                        // Only messages already stored in the conversation are shown. A null
                        // conversation leaves the list empty, and each message body is read as a
                        // text body.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(SERVICE);
                        if (conversation != null) {
                            for (EMMessage message : conversation.getAllMessages()) {
                                mAdapter.add(((EMTextMessageBody) message.getBody()).getMessage());
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mState.setText(getString(R.string.chat_failed, error));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Blank or whitespace-only input is ignored. The message appears in the list as soon as it
        // is handed to sendMessage, without waiting for delivery.
        String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, SERVICE));
        mAdapter.add(text);
        mInput.setText("");
    }
}
