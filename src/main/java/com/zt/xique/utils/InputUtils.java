/*
 * Decides whether a touch lands outside a focused text field, so the caller can hide the soft
 * keyboard.
 */
package com.zt.xique.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class InputUtils {

    /**
     * 焦点在输入框上且点在输入框之外时返回 true，此时应收起软键盘。
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            // getLocationInWindow fills the array with the view's left and top in window
            // coordinates, which form the box the touch is tested against.
            v.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            // Outside means left of, right of, above or below the box spanned by that position
            // plus width and height; a touch exactly on an edge counts as inside.
            return x < location[0] || x > location[0] + v.getWidth()
                    || y < location[1] || y > location[1] + v.getHeight();
        }
        // Any view that is not an EditText, null included, returns false.
        return false;
    }
}
