// Stand-in for the Easemob (Hyphenate) chat SDK: the client; login always succeeds, chats stay in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String user, String pwd, EMCallBack callback) {
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
