package com.zt.xique.third.widget;

/**
 * 滚轮改变事件. 当滚轮项的当前项目改变时，它被调用。
 *
 */
public interface OnWheelChangedListener {
    /**
     * 当前项目改变时，发送
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
