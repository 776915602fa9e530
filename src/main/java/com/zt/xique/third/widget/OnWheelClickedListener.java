package com.zt.xique.third.widget;

/**
 * Wheel clicked listener interface.
 * 滚轮点击监听接口
 * <p>Wheel clicked listener interface.</p>
 *
 */
public interface OnWheelClickedListener {
    /**
     * 当一个项目被点击时，触发
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
