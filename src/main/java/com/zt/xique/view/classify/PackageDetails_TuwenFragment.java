/*
 * Displays the item_tuwen_details layout in a MyScrollView and forwards each scrollY value to the
 * OnScrollViewHeightListener given to setmListener. The hook is attached in onCreateView right
 * after the views are bound, so values reach the listener only once the view exists.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.third.widget.snapscrollview.MyScrollView;
import com.zt.xique.view.BaseFragment.BaseFragment;

public class PackageDetails_TuwenFragment extends BaseFragment {

    @InjectView(R.id.goods_details_scrollview)
    MyScrollView mScrollView;
   /**
    * Has to be set before any scroll happens, because the hook calls it with no null check.
    */
   private OnScrollViewHeightListener mListener;
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tuwen_details, container, false);
        ButterKnife.inject(this, view);

        mScrollView.setOnHScrollListener(new MyScrollView.OnHScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The scrollY value goes to the listener as it is.
                mListener.getScrollViewHeight(scrollY);
            }
        });
        return view;
    }



    public void setmListener( OnScrollViewHeightListener mListener) {
        this.mListener = mListener;
    }
    public interface OnScrollViewHeightListener{
        void getScrollViewHeight(int scrollY);
    }
}
