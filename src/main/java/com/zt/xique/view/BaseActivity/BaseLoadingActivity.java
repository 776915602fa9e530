/*
 * Base activity that drives an optional CustomLoadingView from BaseView callbacks. showLoading,
 * hideLoading and showError forward to the view, while onRequestComplete and showEmpty do nothing
 * here. Retries from the loading view reach the subclass's loadData.
 */
package com.zt.xique.view.BaseActivity;

import android.content.Context;

import butterknife.InjectView;
import butterknife.Optional;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.view.widget.CustomLoadingView;

public abstract class BaseLoadingActivity extends BarLoadingActivity implements BaseView,
        CustomLoadingView.RetryLoadListener {

    @InjectView(R.id.custom_loading_view)
    @Optional
    CustomLoadingView mLoadingView;

    /**
     * The retry listener is set here and cleared in onPause, so a retry only calls loadData while
     * the activity is resumed.
     */
    @Override
    protected void onResume() {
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

    /**
     * Returns the activity itself as the context for BaseView callers.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called on every retry from the loading view.
     */
    protected abstract void loadData();
}
