/*
 * Fragment base holding an optional title view and back layout.
 */
package com.zt.xique.view.BaseFragment;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.zt.xique.R;

public class BarLoadingFragment extends Fragment {
    @InjectView(R.id.page_title_view)
    @Optional
    TextView mPageTitleView;

    @InjectView(R.id.back)
    @Optional
    RelativeLayout mBack;

    /**
     * Unlike the activity version, this sets the title and hides the back layout instead of wiring
     * it to close anything; each view is skipped if absent.
     */
    protected void setBrandTitle(@StringRes int resourceId) {
        if (mPageTitleView != null) {
            mPageTitleView.setText(getString(resourceId));
        }
        if (mBack != null) {
            mBack.setVisibility(View.GONE);
        }
    }
}
