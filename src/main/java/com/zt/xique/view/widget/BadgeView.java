/*
 * Shows a small red, rounded label with white text over a top corner of another view. The
 * constructor styles the label, then applyTo wraps the target in a Container frame and adds the
 * label on top of it. setBadgePosition then pins the label to a corner, and the label stays hidden
 * until show() is called.
 */
package com.zt.xique.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：贴在目标 View 角上的红底白字小标签。构造时把目标放进一个 FrameLayout，角标叠在它上面；
 * 同一目标再建角标时替换旧的。
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp multiplied by density, so at density 2 the corner radius is 16 px and
        // the minimum width is 32 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
        applyTo(target);
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    /**
     * The target must already have a parent. A Container parent means an earlier badge exists, so
     * old badges are removed and this one replaces them. Any other parent gets a new Container at
     * the target's index, with the target's layout params, so the layout keeps its place.
     */
    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof Container) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) {
                    parent.removeViewAt(i);
                }
            }
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            Container container = new Container(getContext());
            container.addView(target);
            parent.addView(container, index, lp);
            parent = container;
        }
        parent.addView(this);
    }

    /**
     * Replaces whatever layout params addView gave the badge inside the Container.
     */
    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any value other than POSITION_TOP_LEFT places the badge on the right.
        lp.gravity = Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT);
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** 包住目标和角标的容器 */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }
}
