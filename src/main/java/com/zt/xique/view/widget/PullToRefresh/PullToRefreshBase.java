/*
 * Vertical container that lets the user pull past the end of an inner content view to reveal a
 * footer and start a load. The subclass supplies the content view and the isReadyForPull test. The
 * touch handlers track the drag and move the whole container with scrollTo, while setPull also
 * updates the hint and calls onPullScroll. A release past the footer height sets the refreshing
 * state, calls OnRefreshListener, and keeps the footer open until onRefreshComplete.
 */
package com.zt.xique.view.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.xique.R;

/**
 * 上拉刷新容器：内容 View 填满自身，底部加载条藏在下边界外。内容到底后继续上拉露出加载条，
 * 拉过加载条高度松手即进入刷新状态并回调 OnRefreshListener，onRefreshComplete 后收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 到底后上拉刷新 */
        PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Pull distance is finger travel divided by this, so 100 px of movement shows 50 px of footer.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final View mFooter;
    private final TextView mFooterHint;
    private final View mFooterProgress;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_END;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        // The content view may be built from this control's attrs. Clearing its id keeps the
        // layout id on this container alone.
        mRefreshableView.setId(View.NO_ID);
        // Zero height with weight 1 makes the content fill the container's height.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mFooterHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_height);
        mFooter = LayoutInflater.from(context).inflate(R.layout.widget_pull_footer, this, false);
        mFooterHint = (TextView) mFooter.findViewById(R.id.widget_pull_footer_hint);
        mFooterProgress = mFooter.findViewById(R.id.widget_pull_footer_progress);
        mFooterHint.setText(R.string.widget_load_more);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        // Negative bottom padding puts the footer just below the visible area, and scrolling up by
        // mFooterHeight brings it fully in.
        setPadding(0, 0, 0, -mFooterHeight);
    }

    /** 创建被包裹的内容 View，attrs 是本控件在布局中的属性 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容是否已滚到底，可以开始上拉 */
    protected abstract boolean isReadyForPull();

    /** 拉动距离变化时调用，value 为露出的像素数 */
    protected void onPullScroll(int value) {
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** 关掉时内容到边界也不显示系统的越界效果 */
    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mRefreshableView.setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /** 隐藏底部加载条（没有更多数据时） */
    public void setFootGone() {
        mFooter.setVisibility(GONE);
        // With the footer gone, canPull returns false, so no new pulls start.
        setPadding(0, 0, 0, 0);
        setPull(0);
    }

    public void onRefreshComplete() {
        // mRefreshing is cleared before setPull so the hint returns to the load-more text.
        mRefreshing = false;
        mFooterProgress.setVisibility(GONE);
        setPull(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returns true once a drag has started, which takes the rest of the gesture from the
        // content view.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Claims the gesture only when the content is already at its end.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev)) {
                    // Measured from where the drag began, so 80 px up gives a pull of 40. Moving
                    // below that point clamps to 0.
                    setPull(Math.max(0, Math.round((mInitialY - ev.getY()) / FRICTION)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // A release at or past the footer height enters refreshing and keeps the
                    // footer fully shown. Shorter pulls snap back.
                    if (getScrollY() >= mFooterHeight) {
                        mRefreshing = true;
                        mFooterProgress.setVisibility(VISIBLE);
                        mFooterHint.setText(R.string.widget_loading);
                        setPull(mFooterHeight);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    } else {
                        setPull(0);
                    }
                }
                return true;
        }
        return false;
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && !mRefreshing && mFooter.getVisibility() == VISIBLE;
    }

    private boolean checkStartDrag(MotionEvent ev) {
        // A drag starts only after upward travel beyond the touch slop while the content is at its
        // end. The start point is then reset so the pull begins at 0 instead of jumping by the
        // slop.
        if (!mBeingDragged && mInitialY - ev.getY() > mTouchSlop && isReadyForPull()) {
            mBeingDragged = true;
            mInitialY = ev.getY();
        }
        return mBeingDragged;
    }

    private void setPull(int value) {
        scrollTo(0, value);
        if (!mRefreshing) {
            // The hint switches to the release text once the pull reaches the full footer height.
            mFooterHint.setText(value >= mFooterHeight ? R.string.widget_release_to_load : R.string.widget_load_more);
        }
        onPullScroll(value);
    }
}
