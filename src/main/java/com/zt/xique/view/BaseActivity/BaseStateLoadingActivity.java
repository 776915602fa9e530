/*
 * Base activity on top of the state bar activity that routes BaseView loading callbacks to an
 * optional CustomLoadingView. Loading, hide and error states are forwarded, while
 * onRequestComplete and showEmpty are left empty for subclasses.
 */
package com.zt.xique.view.BaseActivity;

import android.content.Context;

import butterknife.InjectView;
import butterknife.Optional;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.view.widget.CustomLoadingView;

public abstract class BaseStateLoadingActivity extends BarStateLoadingActivity implements BaseView,
        CustomLoadingView.RetryLoadListener {

    @InjectView(R.id.custom_loading_view)
    @Optional
    CustomLoadingView mLoadingView;

    @Override
    protected void onResume() {
        // Registering after super.onResume and clearing in onPause limits retries to the resumed
        // period; a missing loading view skips both steps.
        super.onResume();
        if (mLoadingView != null) {
            mLoadingView.setOnRetryLoadListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLoadingView != null) {
            mLoadingView.setOnRetryLoadListener(null);
        }
    }

    /**
     * A retry from the loading view simply reruns loadData.
     */
    @Override
    public void retryLoad() {
        loadData();
    }

    @Override
    public void onRequestComplete(BaseData baseData) {

    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        if (mLoadingView != null) {
            mLoadingView.showError();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each subclass supplies the load that retryLoad repeats.
     */
    protected abstract void loadData();
}
