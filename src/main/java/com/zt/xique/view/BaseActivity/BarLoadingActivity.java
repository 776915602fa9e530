/*
 * Base activity for screens with a title bar. Optional title bar views are injected, and protected
 * helpers set them up, each skipping a view the layout does not provide. It also hides the soft
 * keyboard when a press lands where InputUtils says input should be hidden.
 */
package com.zt.xique.view.BaseActivity;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.zt.xique.R;
import com.zt.xique.utils.InputUtils;

/**
 * <p>带标题栏的Activity基类，提供标题、返回、更多、关注及右侧文字按钮的设置。</p>
 */
public class BarLoadingActivity extends AppCompatActivity {
    @InjectView(R.id.page_title_view)
    @Optional
    TextView mPageTitleView;

    @InjectView(R.id.back)
    @Optional
    LinearLayout mBack;

    @InjectView(R.id.good_more)
    @Optional
    ImageView mMore;

    @InjectView(R.id.good_concern)
    @Optional
    ImageView mConcern;

    @InjectView(R.id.write)
    @Optional
    TextView mWrite;

    /**
     * Sets the title text and makes the back view close this activity. The listener is attached
     * only when the back view exists, and a later call replaces it.
     */
    protected void setBrandTitle(@StringRes int resourceId) {
        if (mPageTitleView != null) {
            mPageTitleView.setText(getString(resourceId));
        }
        if (mBack == null) {
            return;
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setBrandTitle(String title) {
        if (mPageTitleView != null) {
            mPageTitleView.setText(title);
        }
        if (mBack == null) {
            return;
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only ever shows the more icon; passing false leaves its current visibility unchanged.
     */
    protected void setMoreVisible(boolean visible) {
        if (mMore != null && visible) {
            mMore.setVisibility(View.VISIBLE);
        }
    }

    protected void setMoreBackground(int resourceId) {
        if (mMore != null) {
            mMore.setImageResource(resourceId);
        }
    }

    protected void setConcernVisible(boolean visible) {
        if (mConcern != null && visible) {
            mConcern.setVisibility(View.VISIBLE);
        }
    }

    protected void setWriteTitle(@StringRes int resourceId) {
        if (mWrite != null) {
            mWrite.setText(getString(resourceId));
            mWrite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When true, shows the write text in opaque white (ARGB 0xffffffff) and disables it, so it no
     * longer takes clicks; false changes nothing.
     */
    protected void setWriteTitle(boolean isCanClick) {
        if (mWrite != null && isCanClick) {
            mWrite.setTextColor(0xffffffff);
            mWrite.setVisibility(View.VISIBLE);
            mWrite.setEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press down, the focused view (which may be null) and the event go to InputUtils,
        // and if it agrees, the keyboard is hidden from that view's window before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions, this method performs the dispatch steps directly instead of calling
        // super: the window gets the event first, then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
