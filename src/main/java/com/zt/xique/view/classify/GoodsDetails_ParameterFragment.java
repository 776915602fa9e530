/*
 * Shows a product's attributes as name and value rows in a MyListView inside a MyScrollView. It
 * also passes every scroll position from that view to a registered OnScrollViewHeightListener. The
 * attribute list comes in through the constructor, and the inner Mylistview adapter reads it
 * directly each time it draws a row. Row views are reused, with their two TextViews cached in a
 * HolderView tag.
 */
package com.zt.xique.view.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsDetailsModel;
import com.zt.xique.third.widget.snapscrollview.MyScrollView;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning raised for the constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class GoodsDetails_ParameterFragment extends BaseFragment {
    /**
     * Holds the caller's list itself, so later changes to that list appear when the rows are drawn
     * again.
     */
    private List<GoodsDetailsModel.ResultEntity.AttrsEntity> mAttrVal;
    @InjectView(R.id.goods_details_scrollview)
    MyScrollView mScrollView;
    @InjectView(R.id.parameter_list)
    MyListView mParameterListView;
    private OnScrollViewHeightListener mListener;

    public GoodsDetails_ParameterFragment(List<GoodsDetailsModel.ResultEntity.AttrsEntity> attrsEntities) {
        mAttrVal = attrsEntities;
    }

    /**
     * Used when the system recreates this fragment. It then lists no attributes.
     */
    public GoodsDetails_ParameterFragment() {
        this(new ArrayList<GoodsDetailsModel.ResultEntity.AttrsEntity>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_parameter_details,
                container, false);
        ButterKnife.inject(this, view);
        mScrollView.setOnHScrollListener(new MyScrollView.OnHScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Calls mListener without a null check, so setmListener must run before the first
                // scroll.
                mListener.getScrollViewHeight(scrollY);
            }
        });
        initView();
        return view;
    }


    private void initView() {
        // Installs the adapter once, and it then reads mAttrVal directly.
        mParameterListView.setAdapter(new Mylistview());
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    public void setmListener(OnScrollViewHeightListener listener) {
        this.mListener = listener;
    }

    public class Mylistview extends BaseAdapter {

        @Override
        public int getCount() {
            // An empty list gives no rows.
            return mAttrVal.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads from mAttrVal directly, so item lookups are not used here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            HolderView holderView;
            // Inflates a row only when there is no recycled view, and stores the two text views in
            // its tag for reuse.
            if (view == null) {
                holderView = new HolderView();
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_good_attival, null);
                holderView.val = (TextView) view
                        .findViewById(R.id.attriVal_val);
                holderView.name = (TextView) view
                        .findViewById(R.id.attrival_name);
                view.setTag(holderView);
            } else {
                holderView = (HolderView) view.getTag();
            }

            // Example: for position 2, the row shows the third attribute's name and value.
            holderView.name.setText(mAttrVal.get(position).getAttrName());
            holderView.val.setText(mAttrVal.get(position).getAttrVal());

            return view;
        }

        public class HolderView {
            private TextView name;
            private TextView val;
        }
    }

    /**
     * The value passed in is the scrollY that MyScrollView reports on each scroll.
     */
    public interface OnScrollViewHeightListener {
        void getScrollViewHeight(int height);
    }
}
