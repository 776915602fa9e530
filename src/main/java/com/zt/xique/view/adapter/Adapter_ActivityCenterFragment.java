/*
 * Binds a list of activity entries to rows built from item_activity_center. getView inflates a row
 * only when no recycled one is given, keeps its four text views in a HolderView stored as the
 * view's tag, and on every call refills them from the entry at that position. The list is kept by
 * reference, not copied. The status button's text and background come from the joined and full
 * flags of each entry.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterListModel;
import com.zt.xique.utils.DateUtils;

import java.util.List;

/**
 * 活动中心adapter
 */
public class Adapter_ActivityCenterFragment extends BaseAdapter {

	/**
	 * Entries to show; getCount returns its size, so it must not be null.
	 */
	private List<ActivityCenterListModel.ResultBean> mlist;
	private Context context;

	public Adapter_ActivityCenterFragment(Context context, List<ActivityCenterListModel.ResultBean> list) {
		this.context= context;
		this.mlist = list;
	}

	@Override
	public int getCount() {
		return mlist.size();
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
		HolderView holderView = null;
		// A null convertView means nothing can be recycled, so a row is inflated and its views
		// looked up once; otherwise the tag holds a HolderView, which is true because every row
		// this adapter builds is tagged before it is returned.
		if(convertView==null){
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_center,null);
			holderView.tv_activity_center_name = (TextView) convertView.findViewById(R.id.tv_activity_center_name);
			holderView.tv_activity_center_content= (TextView) convertView.findViewById(R.id.tv_activity_center_content);
			holderView.tv_activity_center_time= (TextView) convertView.findViewById(R.id.tv_activity_center_time);
			holderView.tv_activity_center_sure= (TextView) convertView.findViewById(R.id.tv_activity_center_sure);

			convertView.setTag(holderView);
		}else{
			holderView =  (HolderView) convertView.getTag();
		}

		holderView.tv_activity_center_name.setText(mlist.get(position).getTitle());
		holderView.tv_activity_center_content.setText(mlist.get(position).getContent());
		// The deadline goes through DateUtils with a year-month-day pattern and is shown after the
		// 截止日期 label.
		String endtime = DateUtils.timeStamp2Date(mlist.get(position).getRegistration_deadline(), "yyyy年MM月dd日");
		holderView.tv_activity_center_time.setText("截止日期："+endtime);

		// Joined is checked first, so a joined entry shows 已报名 even when the activity is full.
		// Only the exact "Y" counts as joined and only "1" as full; those two states share one
		// background, and only the open 报名 state uses the pink one.
		if(mlist.get(position).getHasJoinedPromotion().equals("Y")){
			holderView.tv_activity_center_sure.setText("已报名");
			holderView.tv_activity_center_sure.setBackgroundResource(R.drawable.shape_login_btn_bg_click);

		}else{
			if(mlist.get(position).getIsfull().equals("1")){
				holderView.tv_activity_center_sure.setText("已满");
				holderView.tv_activity_center_sure.setBackgroundResource(R.drawable.shape_login_btn_bg_click);
			}else{
				holderView.tv_activity_center_sure.setText("报名");
				holderView.tv_activity_center_sure.setBackgroundResource(R.drawable.shape_yuanjiao_pink_chongman);
			}
		}



		return convertView;
	}

	public class HolderView{
		private TextView tv_activity_center_name;//名称
		private TextView tv_activity_center_content;//内容
		private TextView tv_activity_center_time;//时间
		private TextView tv_activity_center_sure;//确定



	}

}
