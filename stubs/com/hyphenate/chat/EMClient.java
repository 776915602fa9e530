// Stand-in for the Easemob (Hyphenate) chat SDK: there is no chat server here, so login always reports onError.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final int SERVER_NOT_REACHABLE = 300;
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String user, String pwd, EMCallBack callback) {
        callback.onError(SERVER_NOT_REACHABLE, "no chat server");
    }
}
