/*
 * ListView with a pull-down header that starts a refresh, and a footer that starts a load when
 * pulled up or tapped. onTouchEvent turns finger movement into header height or footer bottom
 * margin. On release it either starts the action or collapses the header and footer, and
 * ListView's own scrolling still handles every event. stopRefresh ends a refresh. A load ends when
 * the adapter data changes or when setPullLoadEnable is called.
 */
package com.zt.xique.view.widget.xListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.xique.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。列表自带一个头部（位置 0），底部在第一次
 * setAdapter 时加入。加载更多进行中时上拉不再触发，直到数据变化或再次调用 setPullLoadEnable。
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 拉动距离与手指移动距离之比的倒数 */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;
    /**
     * -1 means no position is recorded yet. It is reset on release, and a move that arrives first
     * records its own start.
     */
    private float mLastY = -1;

    private LinearLayout mHeaderContainer;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private View mHeaderProgress;
    /**
     * Shared threshold: a header taller than this refreshes on release, and a footer pull over
     * half of it loads.
     */
    private int mPullHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private View mFooterProgress;
    /**
     * Ensures the footer is added only once, however often setAdapter runs.
     */
    private boolean mFooterAdded;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPullHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_height);
        LayoutInflater inflater = LayoutInflater.from(context);

        View header = inflater.inflate(R.layout.widget_xlistview_header, this, false);
        mHeaderContainer = (LinearLayout) header.findViewById(R.id.widget_xlistview_header_container);
        mHeaderContent = header.findViewById(R.id.widget_xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.widget_xlistview_header_hint);
        mHeaderTime = (TextView) header.findViewById(R.id.widget_xlistview_header_time);
        mHeaderProgress = header.findViewById(R.id.widget_xlistview_header_progress);
        // The header is not selectable and occupies list position 0, which is why pulling checks
        // getFirstVisiblePosition() == 0.
        addHeaderView(header, null, false);

        mFooterView = inflater.inflate(R.layout.widget_pull_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.widget_pull_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.widget_pull_footer_hint);
        mFooterProgress = mFooterView.findViewById(R.id.widget_pull_footer_progress);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterContent.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mFooterAdded) {
            mFooterAdded = true;
            // The footer is added before super.setAdapter so the list wraps the new adapter with
            // it.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE hides the header content but keeps its layout space inside the container.
        mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also ends any load in progress and resets the footer hint.
        mPullLoading = false;
        setFooterState(false, false);
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(getResources().getString(R.string.widget_refresh_time, time));
        mHeaderTime.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running. Otherwise it collapses the header to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(false);
            setHeaderHeight(0);
        }
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // A change in adapter data ends a load, so pulling up works again once new items arrive.
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(false, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = (ev.getRawY() - mLastY) / OFFSET_RADIO;
                mLastY = ev.getRawY();
                int headerHeight = mHeaderContainer.getLayoutParams().height;
                // Header branch: runs when the list is at its first position and the header is
                // already open or the finger is moving down. For example, a height of 40 plus an
                // 18 px move down gives 40 + 10 = 50. setSelection(0) keeps the list pinned at the
                // top while the header grows.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, (int) (headerHeight + deltaY)));
                    setHeaderState(false);
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && isAtEnd()
                        && (getFooterPull() > 0 || deltaY < 0)) {
                    // Footer branch: moving up makes deltaY negative, so subtracting it widens the
                    // bottom margin. The hint shows the release text once the margin passes half
                    // of mPullHeight.
                    setFooterPull(Math.max(0, (int) (getFooterPull() - deltaY)));
                    setFooterState(getFooterPull() > mPullHeight / 2, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // On release, a header taller than mPullHeight starts a refresh and shrinks to
                // exactly mPullHeight. Otherwise it collapses, unless a refresh is already
                // running.
                if (mHeaderContainer.getLayoutParams().height > mPullHeight && !mPullRefreshing) {
                    mPullRefreshing = true;
                    setHeaderState(true);
                    setHeaderHeight(mPullHeight);
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    setHeaderHeight(0);
                }
                // Read before setFooterPull(0) clears the margin this check depends on.
                boolean load = getFooterPull() > mPullHeight / 2;
                setFooterPull(0);
                if (load) {
                    startLoadMore();
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private boolean isAtEnd() {
        // getCount includes the header and footer, so this holds only when the last row is
        // visible, which is the footer once setAdapter has added it.
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void startLoadMore() {
        // Called both on release and on a footer tap, and ignored while loading is disabled.
        if (!mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        setFooterState(false, true);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // The header height lives in its layout params, and requestLayout makes the list apply it.
        mHeaderContainer.getLayoutParams().height = height;
        mHeaderContainer.requestLayout();
    }

    private void setHeaderState(boolean refreshing) {
        mHeaderProgress.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        if (refreshing) {
            mHeaderHint.setText(R.string.widget_loading);
        } else {
            boolean ready = mHeaderContainer.getLayoutParams().height > mPullHeight;
            mHeaderHint.setText(ready ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
        }
    }

    private int getFooterPull() {
        // The footer pull is stored as the footer content's bottom margin, and this cast requires
        // that view's parent to be a LinearLayout.
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterPull(int margin) {
        ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin = margin;
        mFooterContent.requestLayout();
    }

    private void setFooterState(boolean ready, boolean loading) {
        mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
        mFooterHint.setText(loading ? R.string.widget_loading
                : ready ? R.string.widget_release_to_load : R.string.widget_load_more);
    }
}
