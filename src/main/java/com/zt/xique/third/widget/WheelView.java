/*
 * Draws a vertical picker from a WheelViewAdapter. On each draw, the rows around mCurrentItem are
 * placed at a pixel offset mOffset, the centre row gets a background, and the top and bottom are
 * covered by gradients. Drags feed scrollItems, which keeps mOffset within half a row by moving
 * mCurrentItem. On release, a fast swipe runs a Scroller through mAnimator, and justify then
 * animates the leftover offset back to zero. Until an adapter is set, nothing is drawn and touches
 * are not handled.
 */
package com.zt.xique.third.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.zt.xique.third.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：画出适配器的可见项，中间一行为当前项并加底色。手指拖动滚动，松手后惯性滑动并
 * 停在整项上；当前项变化通知 OnWheelChangedListener，滚动开始和结束通知 OnWheelScrollListener。
 */
public class WheelView extends View {

    /**
     * Delay between animation steps, about one frame at 60 Hz.
     */
    private static final int FRAME_DELAY = 16;
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private int mItemHeight;
    /** 各项相对静止位置向下移动的像素数 */
    private int mOffset;
    /**
     * Row views reused across draws, indexed from the topmost drawn slot. They are set to null
     * whenever the slot count may change, so onDraw rebuilds the array.
     */
    private View[] mRowViews;

    private final Scroller mScroller;
    /**
     * Scroller positions count from 0, so this keeps the last value applied and each step scrolls
     * only the difference.
     */
    private int mLastScrollerY;
    /**
     * True during a fling. It makes mAnimator stop early at an end and follow the fling with
     * justify instead of finishing.
     */
    private boolean mFlinging;
    /**
     * True from the moment a drag passes touch slop until finishScrolling or stopScrolling clears
     * it.
     */
    private boolean mScrolling;
    private float mLastTouchY;
    private float mDownY;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;

    private final Paint mCenterPaint = new Paint();
    private final GradientDrawable mTopShadow = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable mBottomShadow = new GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xEEFFFFFF, 0x00FFFFFF});

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Each run advances the Scroller, applies the change through scrollItems and reposts itself
     * every FRAME_DELAY until the animation ends. The same runnable drives both flings and justify
     * animations, and mFlinging decides what follows.
     */
    private final Runnable mAnimator = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int y = mScroller.getCurrY();
            boolean atEnd = scrollItems(y - mLastScrollerY);
            mLastScrollerY = y;
            // Reaching the first or last item ends a fling at once instead of letting it run on
            // against the clamp.
            if (mFlinging && atEnd) {
                mScroller.forceFinished(true);
                more = false;
            }
            if (more) {
                postDelayed(this, FRAME_DELAY);
            } else if (mFlinging) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mCenterPaint.setColor(0x14000000);
    }

    /**
     * Resets the position and the cached row height, because the new adapter's rows may have a
     * different height.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        stopScrolling();
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        mItemHeight = 0;
        mRowViews = null;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // Only the row cache depends on the count; mItemHeight is kept.
        mVisibleItems = count;
        mRowViews = null;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** 直接跳到某项；超出范围时忽略 */
    public void setCurrentItem(int index) {
        // Clears any offset so the chosen item sits exactly in the centre. Change listeners fire
        // only if the index actually differs.
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount()) {
            return;
        }
        stopScrolling();
        mOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The preferred height is exactly mVisibleItems rows, subject to the parent's spec; for
        // example 5 rows of 40 px ask for 200 px.
        int height = resolveSize(getItemHeight() * mVisibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        int width = getWidth();
        // Top of the centre row: with a height of 200 and rows of 40 it is 80.
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, mCenterPaint);

        // Draws one row beyond the visible half on each side, so rows sliding in at the current
        // offset are already painted. With 5 visible, half is 3, giving 7 rows at positions -3 to
        // 3.
        int half = mVisibleItems / 2 + 1;
        if (mRowViews == null) {
            mRowViews = new View[half * 2 + 1];
        }
        for (int i = -half; i <= half; i++) {
            // Indices before 0 or past the end get the adapter's empty row, so the ends of the
            // wheel stay blank.
            View row = getRow(mCurrentItem + i, mRowViews[i + half]);
            mRowViews[i + half] = row;
            // The rows are not children of this view, so they are measured and laid out by hand
            // and only drawn.
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            row.layout(0, 0, width, itemHeight);
            canvas.save();
            // Row i sits i rows from the centre, shifted by mOffset. With centreTop 80, i = -1 and
            // an offset of 10, it is drawn at 50.
            canvas.translate(0, centerTop + i * itemHeight + mOffset);
            row.draw(canvas);
            canvas.restore();
        }

        // The fades cover everything above and below the centre row.
        int shadowHeight = centerTop;
        mTopShadow.setBounds(0, 0, width, shadowHeight);
        mTopShadow.draw(canvas);
        mBottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
        mBottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is nothing to pick leaves the touch to other views.
        if (!isEnabled() || mAdapter == null || mAdapter.getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or justify in progress, so the finger takes over.
                mScroller.forceFinished(true);
                removeCallbacks(mAnimator);
                mDownY = mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within touch slop counts as a tap and scrolls nothing.
                if (!mScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    // Only whole pixels are applied, and mLastTouchY advances by the same amount,
                    // so fractional movement carries over to the next event instead of being lost.
                    int delta = (int) (event.getY() - mLastTouchY);
                    mLastTouchY += delta;
                    scrollItems(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is measured in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mScrolling) {
                    // If the gesture never passed slop, nothing happens. Otherwise a fast release
                    // flings and a slow one snaps straight back to the centre.
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mFlinging = true;
                        mLastScrollerY = 0;
                        // The fling starts from 0 with very wide bounds, so scrollItems does the
                        // clamping to the item range.
                        mScroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        postDelayed(mAnimator, FRAME_DELAY);
                    } else {
                        justify();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 各项下移 delta 像素，当前项随之变化；两端最多越过半项。返回是否已顶到一端。
     */
    private boolean scrollItems(int delta) {
        int itemHeight = getItemHeight();
        mOffset += delta;
        // Rounds to the nearest row. With rows of 40, an offset of 25 gives 1 step, so the
        // previous item becomes current; an offset of 15 gives 0 steps.
        int steps = Math.round((float) mOffset / itemHeight);
        int wanted = mCurrentItem - steps;
        // Clamps to the adapter's range. wanted differs from target only when an end was reached.
        int target = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, wanted));
        // Takes back the whole rows moved: going from item 5 to item 4 with an offset of 25 leaves
        // 25 - 40 = -15.
        mOffset -= (mCurrentItem - target) * itemHeight;
        // At an end the leftover offset can exceed half a row; this caps the overscroll at ±20 for
        // a 40-px row.
        mOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffset));
        changeCurrentItem(target);
        invalidate();
        // mAnimator uses this result to stop a fling at an end.
        return target != wanted;
    }

    /** 把当前项移回正中 */
    private void justify() {
        mFlinging = false;
        if (mOffset == 0) {
            finishScrolling();
            return;
        }
        mLastScrollerY = 0;
        // Scrolls by -mOffset over JUSTIFY_DURATION. mAnimator applies it in steps and, because
        // mFlinging is now false, ends with finishScrolling.
        mScroller.startScroll(0, 0, 0, -mOffset, JUSTIFY_DURATION);
        postDelayed(mAnimator, FRAME_DELAY);
    }

    private void finishScrolling() {
        // onScrollingFinished is sent only if a drag had started, so it pairs with
        // onScrollingStarted.
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Cancels animation and drag state without notifying scroll listeners.
     */
    private void stopScrolling() {
        mScroller.forceFinished(true);
        removeCallbacks(mAnimator);
        mFlinging = false;
        mScrolling = false;
    }

    private void changeCurrentItem(int index) {
        // Listeners receive the old and new index only on a real change.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private View getRow(int index, View cachedView) {
        if (index >= 0 && index < mAdapter.getItemsCount()) {
            return mAdapter.getItem(index, cachedView, null);
        }
        return mAdapter.getEmptyItem(cachedView, null);
    }

    /** 项高取第一项（没有时取空项）自然测量的高度 */
    private int getItemHeight() {
        // Measured once with unspecified specs to get the row's natural height, and cached until
        // setViewAdapter resets it.
        if (mItemHeight == 0 && mAdapter != null) {
            View row = getRow(0, null);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = row.getMeasuredHeight();
        }
        if (mItemHeight == 0) {
            // Falls back to 40 dp when no adapter is set or the row measures zero, so the height
            // used for layout and scrolling is not zero.
            return Math.round(40 * getResources().getDisplayMetrics().density);
        }
        return mItemHeight;
    }
}
