/*
 * A callback that receives a single MotionEvent.
 */
package com.zt.xique.view.widget.ab.view;

import android.view.MotionEvent;

public interface AbOnTouchListener {
    
    public void onTouch(MotionEvent ev);

}
