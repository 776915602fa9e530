/*
 * Abstract fragment base that binds its views from mContent and implements BaseView by showing or
 * hiding a loading container view.
 */
package com.zt.xique.view.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;

public abstract class BaseFragment extends BarLoadingFragment implements BaseView {
    @InjectView(R.id.loading_view_container)
    @Optional
    View mLoadingView;
    protected View mContent;

    /**
     * Ignores the inflater and container and injects into mContent, so a subclass has to fill
     * mContent with its layout before calling this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.inject(this, mContent);
        return mContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null && getActivity().isFinishing()) {
        }
    }

    @Override
    public void onRequestComplete(BaseData baseData) {

    }

    /**
     * Loading is shown by making the container VISIBLE and hidden with GONE, so while hidden it
     * takes no layout space.
     */
    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Activity getContext() {
        return getActivity();
    }
}
