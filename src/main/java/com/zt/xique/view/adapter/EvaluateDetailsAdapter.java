/*
 * Lists the goods of an order's details so the user can review and rate each item. Text typed in a
 * row is saved by position in mContents and put back when that row's view is reused. Every text or
 * rating change is also sent to the EvaluateListener along with the position. The listener has to
 * be set before any typing or rating, since the callbacks use it without checking for null.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> mlist;
    private EvaluateListener mEvaluateListener;
    private String mContent;
    /**
     * The text typed in each row, by position, so a recycled edit box shows its new row's text.
     */
    private Map<Integer, String> mContents = new HashMap<>();

    public EvaluateDetailsAdapter(Context context, List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView is inflated and its views kept in a HolderView tag; a recycled one
        // reuses that tag and has every view rebound.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_evaluate, null);
            holderView.icon = (SimpleImageView) convertView.findViewById(R.id.icon);
            holderView.name = (TextView) convertView.findViewById(R.id.name);
            holderView.content = (EditText) convertView.findViewById(R.id.content);
            holderView.score = (RatingBar) convertView.findViewById(R.id.rtb_score);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        holderView.icon.setImageUrl(ImageUtils.getImageUrl(mlist.get(position).getGoodsThums()));
        holderView.name.setText(mlist.get(position).getGoodsName());
        // This final copy lets the anonymous watcher reach the holder, since the holderView local
        // is reassigned and so not effectively final.
        final HolderView finalHolderView = holderView;
        // A recycled box drops the watcher of the row it showed before, and shows this row's text.
        holderView.content.removeTextChangedListener(holderView.watcher);
        // The old watcher is removed before this setText, so the old row's text is not stored
        // under the new position. A position never typed in returns null, and the box is shown
        // empty.
        holderView.content.setText(mContents.get(position));
        holderView.content.addTextChangedListener(holderView.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change saves the full text under this position and reports it, so the
                // listener is called once per edit with the whole text.
                mContents.put(position, finalHolderView.content.getText().toString());
                mEvaluateListener.getEvaluateContent(finalHolderView.content.getText().toString(), position);
            }
        });
        // A fresh listener on each bind ties changes to the current position. The float rating is
        // cast to int, so 4.5 becomes 4.
        holderView.score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mEvaluateListener.getEvaluateScore((int) rating, position);
            }
        });
        return convertView;
    }

    public void setmEvaluateListener(EvaluateListener mEvaluateListener) {
        this.mEvaluateListener = mEvaluateListener;
    }

    /**
     * Both callbacks take the row position; the score is the rating with its fraction dropped.
     */
    public interface EvaluateListener {
        public void getEvaluateContent(String mEvaluateContent, int position);
        public void getEvaluateScore(int score, int position);
    }
    public class HolderView {
        private SimpleImageView icon;
        private TextView name;
        private EditText content;
        private RatingBar score;
        private TextWatcher watcher;
    }
}
