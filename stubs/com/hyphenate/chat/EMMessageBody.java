// Stand-in for the Easemob (Hyphenate) chat SDK: base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
