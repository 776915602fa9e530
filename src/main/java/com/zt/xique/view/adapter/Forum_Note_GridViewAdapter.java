/*
 * Shows the pictures named in one comma-separated string of image paths as a grid, one cell per
 * path. Each cell loads its image from a fixed base address plus its path.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zt.xique.R;
import com.zt.xique.view.widget.SimpleImageView;

public class Forum_Note_GridViewAdapter extends BaseAdapter {

	private Context context;
	private String data;
	private String[] pictures;

	/**
	 * data must not be null, since it is split here; for example, "a.jpg,b.jpg" gives two
	 * pictures.
	 */
	public Forum_Note_GridViewAdapter(Context context, String data) {
		this.context = context;
		this.data = data;
		pictures = data.split(",");
	}

	@Override
	public int getCount() {
		// An empty string splits into one empty part, so the count is forced to 0 for it rather
		// than 1.
		return TextUtils.isEmpty(data) ? 0 : pictures.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.forum_note_gridview_item, null);
			holderView.iv_pic = (SimpleImageView) convertView.findViewById(R.id.forum_note_gridview_picture);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Recycled cells are given the new path on each bind.
		holderView.iv_pic.setImageUrl("http://images.example/" + pictures[position]);
		return convertView;
	}

	public class HolderView {
		private SimpleImageView iv_pic;

	}
}
