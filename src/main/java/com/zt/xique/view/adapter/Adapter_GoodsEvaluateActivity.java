/*
 * Lists product reviews, one item_goods_evaluate_activity row per review, with reviewer name,
 * creation time, text and avatar. getView reuses rows through a HolderView in the view tag and
 * reads every value from the review at the given position. The avatar address is used as given or
 * built by ImageUtils.getImageUrl, chosen by its first letter.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsEvaluatesModel;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/**
 * 商品评价页面  评价列表
 */
public class Adapter_GoodsEvaluateActivity extends BaseAdapter {
    /**
     * Reviews held by reference from the caller; its size is the row count.
     */
    List<GoodsEvaluatesModel.ResultEntity.RootEntity> mList;

    private Context context;

    public Adapter_GoodsEvaluateActivity(Context context,List<GoodsEvaluatesModel.ResultEntity.RootEntity> list) {
        this.context = context;
        this.mList=list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView =null;
        // Views are looked up only for newly inflated rows; recycled rows return them from the
        // tag.
        if(convertView==null){
            holderView  = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_evaluate_activity,null);
            holderView.userName = (TextView) convertView.findViewById(R.id.tv_goods_evaluate_name);
            holderView.time= (TextView) convertView.findViewById(R.id.tv_goods_evaluate_time);
            holderView.content= (TextView) convertView.findViewById(R.id.tv_goods_evaluate_content);
            holderView.mIcon= (SimpleImageView) convertView.findViewById(R.id.riv_goods_evaluate_pic);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }


        holderView.userName.setText(mList.get(position).getUserName());
        // Creation time is shown exactly as the model returns it, with no date formatting.
        holderView.time.setText(mList.get(position).getCreateTime());
        holderView.content.setText(mList.get(position).getContent());
        // A null photo skips the avatar entirely; the null test has to come first because
        // startsWith on null would throw.
        if (mList.get(position).getUserPhoto() != null) {
            // 以 h 开头的已是完整地址
            if (mList.get(position).getUserPhoto().startsWith("h")) {
                holderView.mIcon.setImageUrl(mList.get(position).getUserPhoto());
            }else{
                // Any value not starting with "h" is treated as a relative path and expanded by
                // ImageUtils.getImageUrl.
                holderView.mIcon.setImageUrl(ImageUtils.getImageUrl(mList.get(position).getUserPhoto()));
            }
        }


        return convertView;
    }
    public class HolderView{
        private SimpleImageView mIcon;//头像
        private TextView userName;//用户名
        private TextView time;//时间
        private TextView content;




    }
}
