/*
 * Stacks two full-size pages vertically and shows one at a time by scrolling this layout's own
 * content by one page height. A drag is taken from the children only after it passes touch slop,
 * in the direction that leaves the current page, and only while that page reports it is at that
 * edge. While dragging, the scroll follows the finger within 0 to height. On release, an
 * ObjectAnimator on scrollY either switches page, if the drag moved more than an eighth of the
 * height, or springs back. Touch handling stays inactive until setSnapPages is called.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的容器，每页和容器一样大。上页到底后继续上拉翻到下页，下页在顶部时下拉回到上页；
 * 拉动不够一定距离松手则弹回原页。
 */
public class McoySnapPageLayout extends ViewGroup {

    public interface McoySnapPage {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }

    private static final int SNAP_DURATION = 300;

    private McoySnapPage mTopPage;
    private McoySnapPage mBottomPage;
    /**
     * The page at rest in view. The resting scroll is 0 for the top page and the layout height for
     * the bottom page.
     */
    private boolean mShowingBottom;
    /**
     * Set once a qualifying drag starts, and cleared on each down and on release.
     */
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;

    public McoySnapPageLayout(Context context) {
        this(context, null);
    }

    public McoySnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces any earlier pages and starts on the top page. Child 0 is the top page and child 1
     * the bottom one, and onLayout relies on that order.
     */
    public void setSnapPages(McoySnapPage topPage, McoySnapPage bottomPage) {
        removeAllViews();
        mTopPage = topPage;
        mBottomPage = bottomPage;
        addView(topPage.getRootView());
        addView(bottomPage.getRootView());
        mShowingBottom = false;
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is given exactly the layout's size, so each page fills the visible area.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is placed i heights down, so the bottom page sits just below the visible
            // area until the layout scrolls to it.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a size change the scroll is set again, so the page in view lines up with the new
        // height.
        if (changed) {
            scrollTo(0, mShowingBottom ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopPage == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
        }
        // Returning true takes the rest of the gesture away from the child page and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTopPage == null) {
            return false;
        }
        // Resting scroll of the current page; the drag distance is added to it.
        int base = mShowingBottom ? getHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down makes the rest of a gesture that no child took come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev)) {
                    // Moving the finger up by d pixels scrolls down by d. On a top page of height
                    // 1000, dragging up 150 gives a scroll of 150.
                    int y = base + (int) (mDownY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // With a height of 1000 the threshold is 125, so a 150-px drag switches page
                    // and a 100-px drag springs back.
                    if (Math.abs(getScrollY() - base) > getHeight() / 8) {
                        mShowingBottom = !mShowingBottom;
                    }
                    // Animates from wherever the drag left off to the resting position of the page
                    // now chosen.
                    ObjectAnimator.ofInt(this, "scrollY", getScrollY(), mShowingBottom ? getHeight() : 0)
                            .setDuration(SNAP_DURATION).start();
                }
                return true;
        }
        return false;
    }

    private boolean checkStartDrag(MotionEvent ev) {
        if (!mDragging) {
            float dy = ev.getY() - mDownY;
            // On the top page, only an upward drag (dy < 0) counts, and only once the page is at
            // its bottom. On the bottom page, only a downward drag counts, and only once the page
            // is at its top.
            if (Math.abs(dy) > mTouchSlop && (mShowingBottom
                    ? dy > 0 && mBottomPage.isAtTop()
                    : dy < 0 && mTopPage.isAtBottom())) {
                mDragging = true;
                // Moves the origin to where the drag began, so the page starts moving from zero
                // instead of jumping by the slop distance.
                mDownY = ev.getY();
            }
        }
        return mDragging;
    }
}
