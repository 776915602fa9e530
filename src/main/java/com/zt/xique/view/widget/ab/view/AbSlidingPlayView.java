/*
 * Carousel that pages through supplied views in a ViewPager and shows one dot per page, marking
 * the selected page. After startPlay, a runnable that reposts itself moves to another page every
 * mSleepTime ms. A touch down or detaching from the window removes the runnable, while a touch
 * release or reattaching restarts it. Pages changed by swipes and by the timer both go through the
 * page listener, which recolors the dots.
 */
package com.zt.xique.view.widget.ab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 翻页，底部一排小圆点指示当前页，点击某页通过 AbOnItemClickListener 报告位置。
 * startPlay 后每隔 sleepTime 毫秒自动翻页，手指按住时暂停。
 */
public class AbSlidingPlayView extends FrameLayout {

    /** 播放到头后倒着往回播；其他值为回到第一页 */
    private static final int PLAY_TYPE_BACK_AND_FORTH = 1;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final List<View> mListViews = new ArrayList<View>();
    private final PagerAdapter mAdapter;
    private AbOnItemClickListener mOnItemClickListener;
    /**
     * Defaults to 0, which loops from the last page back to the first.
     */
    private int mPlayType;
    private int mSleepTime = 5000;
    /**
     * Set by startPlay. Touch release and reattaching restart the timer only when it is true.
     */
    private boolean mPlaying;
    /**
     * Direction for the back-and-forth mode. It flips at either end.
     */
    private boolean mForward = true;

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none, nothing moves, but the timer keeps reposting.
            int count = mListViews.size();
            if (count > 1) {
                int current = mViewPager.getCurrentItem();
                if (mPlayType == PLAY_TYPE_BACK_AND_FORTH) {
                    // Back and forth with 3 pages runs 0, 1, 2, 1, 0, 1. The direction flips on
                    // the last and on the first page.
                    if (current == count - 1) {
                        mForward = false;
                    } else if (current == 0) {
                        mForward = true;
                    }
                    mViewPager.setCurrentItem(mForward ? current + 1 : current - 1);
                } else {
                    // Looping from page 2 of 3 gives (2 + 1) % 3 = 0.
                    mViewPager.setCurrentItem((current + 1) % count);
                }
            }
            // Each run reposts itself, and only removeCallbacks stops the loop.
            postDelayed(this, mSleepTime);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mAdapter = new PlayAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        int padding = dp(6);
        mPointLayout.setPadding(padding, padding, padding, padding);
        addView(mPointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** 追加页面 */
    public void addViews(List<View> views) {
        // Views are appended, and the dots are rebuilt for the whole list, not just the new views.
        mListViews.addAll(views);
        mAdapter.notifyDataSetChanged();
        mPointLayout.removeAllViews();
        for (int i = 0; i < mListViews.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each dot gets its own GradientDrawable so updatePoints can color dots one by one,
            // and updatePoints casts the background back to that type.
            point.setBackgroundDrawable(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mPointLayout.addView(point, lp);
        }
        updatePoints(mViewPager.getCurrentItem());
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** 小圆点的水平位置，如 Gravity.CENTER */
    public void setPageLineHorizontalGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mPointLayout.getLayoutParams();
        // Keeps the dots at the bottom and takes only the horizontal bits of the given gravity.
        lp.gravity = Gravity.BOTTOM | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        mPointLayout.setLayoutParams(lp);
    }

    public void setPlayType(int playType) {
        mPlayType = playType;
    }

    public void setSleepTime(int sleepTime) {
        mSleepTime = sleepTime;
    }

    public void startPlay() {
        mPlaying = true;
        // Removes any pending run first, so repeated calls leave only one timer.
        removeCallbacks(mPlayRunnable);
        postDelayed(mPlayRunnable, mSleepTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger down stops the timer. On release, startPlay waits a full delay again,
                // so pages do not advance while the finger is down.
                removeCallbacks(mPlayRunnable);
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                startPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no page changes are posted while the view is detached.
        removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startPlay();
        }
    }

    private void updatePoints(int position) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) mPointLayout.getChildAt(i).getBackground();
            // The selected dot is white, and the others are white at half alpha.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private int dp(int value) {
        // Rounds dp times density, so 6 dp at density 1.5 gives 9 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PlayAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages reuse the view objects held in mListViews, and the click listener reports this
            // page's position.
            View view = mListViews.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
