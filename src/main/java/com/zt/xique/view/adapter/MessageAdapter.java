/*
 * Lists the user's messages, one reused row per RootEntity, with a type label, an icon, the
 * creation time and the content. A message with no order id counts as a system message, and one
 * with an order id counts as an order message.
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
import com.zt.xique.model.MessageModel;

import java.util.List;

/**
 * 我的消息适配器
 */
public class MessageAdapter  extends BaseAdapter {
    private Context context;
    private List<MessageModel.ResultEntity.RootEntity> mList;

    public MessageAdapter(Context context, List<MessageModel.ResultEntity.RootEntity> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows the caller's list.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holderView.icon = (ImageView) view.findViewById(R.id.message_icon);
            holderView.type = (TextView) view.findViewById(R.id.message_type);
            holderView.time = (TextView) view.findViewById(R.id.message_time);
            holderView.content = (TextView) view.findViewById(R.id.message_content);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        // Both branches set the label and the icon, so a recycled row never keeps the other kind's
        // look.
        if(mList.get(position).getOrderId() == null){
            holderView.type.setText("系统消息");
            holderView.icon.setImageResource(R.drawable.message_server);
        }else {
            holderView.type.setText("订单消息");
            holderView.icon.setImageResource(R.drawable.message_order);
        }

        // createTime is shown as the given string, with no date formatting.
        holderView.time.setText(mList.get(position).getCreateTime());
        holderView.content.setText(mList.get(position).getMsgContent());

        return view;
    }
    public class HolderView {
        private ImageView icon;
        private TextView type;
        private TextView time;
        private TextView content;

    }
}
