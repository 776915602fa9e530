// Stand-in for the Easemob (Hyphenate) chat SDK: keeps each conversation in memory, keyed by the other user.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(message.getTo(), conversation);
        }
        conversation.messages.add(message);
    }

    /** Null while nothing was sent to this user, as in the SDK. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }
}
