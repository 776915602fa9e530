// Stand-in for the Easemob (Hyphenate) chat SDK: a sent text message.
package com.hyphenate.chat;

public class EMMessage {
    private final EMMessageBody body;
    private final String to;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }
}
