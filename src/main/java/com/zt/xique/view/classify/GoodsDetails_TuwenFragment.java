/*
 * Shows a goods item's description in a web view held inside a custom scroll view. onCreateView
 * inflates the layout, binds both views, starts forwarding scroll offsets and loads the
 * description page for the stored goods id. Each vertical scroll position is passed on to the
 * OnScrollViewHeightListener registered through setmListener.
 */
package com.zt.xique.view.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.third.widget.snapscrollview.MyScrollView;
import com.zt.xique.view.BaseFragment.BaseFragment;

@SuppressLint("ValidFragment")
public class GoodsDetails_TuwenFragment extends BaseFragment {

    @InjectView(R.id.details_webView)
    WebView mWebView;

    @InjectView(R.id.goods_details_scrollview)
    MyScrollView mScrollView;

    private String mGoodId;
    private OnScrollViewHeightListener mListener;

    public GoodsDetails_TuwenFragment(String good_id){
        mGoodId = good_id;
    }

    /**
     * Used when the system recreates this fragment. It then has no goods id.
     */
    public GoodsDetails_TuwenFragment(){
    }

    /**
     * Receives the scroll view's current vertical offset y each time it scrolls.
     */
    public interface OnScrollViewHeightListener{
        public void getScrollViewHeight(int y);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_tuwen_details,container,false);
        ButterKnife.inject(this,view);

        // Calls mListener on every scroll, so setmListener must be called before the view can
        // scroll.
        mScrollView.setOnHScrollListener(new MyScrollView.OnHScrollListener() {
            @Override
            public void onScroll(int y) {
                mListener.getScrollViewHeight(y);
            }
        });

        // The goods id is appended as is; after recreation through the no-argument constructor
        // mGoodId is null, and string concatenation then appends the text null.
        mWebView.loadUrl("http://shop.example/api/goods/goods_desc?x-token=YOUR_API_TOKEN&goodsId="+mGoodId);

        return view;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }


    public void setmListener(OnScrollViewHeightListener listener){
        this.mListener = listener;
    }
}
