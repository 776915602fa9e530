/*
 * A ScrollView that intercepts a touch only while the gesture stays mostly vertical, so a
 * horizontally swiped child such as a ViewPager keeps it. Once a step is more horizontal,
 * canScroll stays false until ACTION_UP resets it.
 */
package com.zt.xique.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * viewPager 放在scrollview里，向右滑动无效的处理
 */
public class ViewpagerInScorllview extends ScrollView {
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private boolean canScroll=true;
	public ViewpagerInScorllview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * 竖直方向的滑动距离不小于水平方向时，才允许scrollview滚动
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (canScroll) {
				// Example: dx 10 and dy 4 sets canScroll false for the rest of the gesture.
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					return canScroll=true;
				}else {
					return canScroll=false;
				}
			}else {
				return  canScroll;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//切记：当手指离开时，将标志位值置为true
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}
		// The detector is fed only when super would intercept, because && stops at false.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}
}
