package com.zt.xique.third.widget;

/**
 * 车轮滚动侦听器接口。 
 * <p>Wheel scrolled listener interface.</p>
 *
 */
public interface OnWheelScrollListener {
    /**
     * 当滚轮滚动的时候被调用。 
     * <p>Callback method to be invoked when scrolling started.
     * @param wheel the wheel view     给定的滚轮 对象
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     *  当滚轮停止滚动的时候被调用。 
     * <p>Callback method to be invoked when scrolling ended.</p>
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
