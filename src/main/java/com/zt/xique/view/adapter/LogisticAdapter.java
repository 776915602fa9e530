/*
 * Fills a list of logistics trace entries, one row per ExpressInfoEntity, with the station text
 * and the time it was accepted. Row views are looked up once and kept in the row's tag. Row 0 gets
 * the first-entry style and every other row the plain style, so the list reads as a vertical
 * timeline.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.LogisticsModel;

import java.util.List;

/**
 * 查询物流 adapter
 */
public class LogisticAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getView read the caller's current list.
     */
    private List<LogisticsModel.ResultEntity.ExpressInfoEntity> mList;

    public LogisticAdapter(Context context, List<LogisticsModel.ResultEntity.ExpressInfoEntity> list) {
        this.context= context;
        mList= list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            // Inflated with a null parent, so the item root's layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistic, null);
            holderView.v_up_line = convertView.findViewById(R.id.v_up_line);
            holderView.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holderView.tv_trace_info = (TextView) convertView.findViewById(R.id.tv_trace_info);
            holderView.v_down_line = convertView.findViewById(R.id.v_down_line);
            holderView.mTime= (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Position 0 hides the up line and highlights its texts and state dot. Other positions put
        // back the item layout's look, which a row recycled from position 0 would otherwise keep.
        if (position == 0) {
            holderView.v_up_line.setVisibility(View.INVISIBLE);
            holderView.tv_trace_info.setTextColor(context.getResources().getColor(R.color.home_top_title));
            holderView.mTime.setTextColor(context.getResources().getColor(R.color.home_top_title));
            holderView.iv_state.setBackgroundResource(R.drawable.shape_circle_logistic_first);
        } else {
            holderView.v_up_line.setVisibility(View.VISIBLE);
            // An opaque grey given directly as an ARGB value, used for every row past the first.
            holderView.tv_trace_info.setTextColor(0xff999999);
            holderView.mTime.setTextColor(0xff999999);
            holderView.iv_state.setBackgroundResource(R.drawable.shape_circle_logistic);
        }
        // Text is set after the styling so that both branches end with this row's own data.
        holderView.tv_trace_info.setText(mList.get(position).getAcceptStation());
        holderView.mTime.setText(mList.get(position).getAcceptTime());

        return convertView;
    }

    public class HolderView {
        View v_up_line;
        ImageView iv_state;
        TextView tv_trace_info;
        View v_down_line;
        TextView mTime;
    }
}
