/*
 * Shows forum posts in a list, one reused row per post, filled from a list of
 * ForumNoteListModel.ResultBean held by reference. getView fills the author avatar, name,
 * formatted creation time, text and counters, and shows a picture grid when the post has images.
 * Tapping a grid cell opens a picture details screen at that index. The page_num string given at
 * construction decides, for every row alike, whether the recommend frame shows.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ForumNoteListModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.image.BitmapUtil;
import com.zt.xique.view.widget.MyGridView;
import com.zt.xique.view.widget.SimpleImageView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Forum_list_Adapter extends BaseAdapter {
    private Context context;
    private List<ForumNoteListModel.ResultBean> data;
    /**
     * Compared with "2" in getView: that value makes the recommend frame visible, and any other
     * value leaves it invisible but still taking space.
     */
    private String page_num;

    public Forum_list_Adapter(Context context, List<ForumNoteListModel.ResultBean> data,String pagenum) {
        this.context = context;
        this.data=data;
        this.page_num=pagenum;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the row count follows the caller's list as it changes.
        return data.size();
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
        // A new row is inflated and its child views looked up once, then kept in the row's tag so
        // a recycled row skips the findViewById calls.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.forum_vp_listitem, null);
            holderView.gridView = (MyGridView) view.findViewById(R.id.forum_note_gridview);
            holderView.recommend_picture= (FrameLayout) view.findViewById(R.id.recommend);
            holderView.sculpture = (SimpleImageView) view.findViewById(R.id.forum_sculpture);
            holderView.id_name = (TextView) view.findViewById(R.id.myfroum_note_listitem_name);
            holderView.create_time = (TextView) view.findViewById(R.id.myforum_note_listiten_time);
            holderView.note_content = (TextView) view.findViewById(R.id.myforum_note_textview);
            holderView.scan_number = (TextView) view.findViewById(R.id.scan_number);
            holderView.like_number = (TextView) view.findViewById(R.id.like_number);
            holderView.commend_number = (TextView) view.findViewById(R.id.commend_number);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // The avatar is set only when a photo path exists, and the path is appended to the image
        // host prefix.
        if (data.get(position).getStart_user().getUser_photo()!=null){
            holderView.sculpture.setImageUrl("http://images.example/"+data.get(position).getStart_user().getUser_photo());
        }

        // create_date must be a decimal string of seconds: "0" gives empty text, and a non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        holderView.create_time.setText(formatData("yyyy年MM月dd日  HH:mm",Long.parseLong(data.get(position).getCreate_date())));
        holderView.id_name.setText(data.get(position).getStart_user().getUsername());
        holderView.note_content.setText(data.get(position).getContent());
        holderView.scan_number.setText(data.get(position).getBrowser_count());
        holderView.like_number.setText(data.get(position).getLike_count());
        holderView.commend_number.setText(data.get(position).getPost_count());

        // The grid is hidden first so a recycled row from a post with images shows no grid for a
        // post whose image list is null.
        holderView.gridView.setVisibility(View.GONE);
        if (data.get(position).getImages()!=null) {
            holderView.gridView.setVisibility(View.VISIBLE);
            holderView.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Each bind builds a fresh grid adapter over this post's image list.
            Forum_Note_GridViewAdapter gridViewAdapter = new Forum_Note_GridViewAdapter(context,data.get(position).getImages());
            holderView.gridView.setAdapter(gridViewAdapter);
        }

        // The listener is replaced on every bind so its captured position matches the post now
        // shown; i is the tapped cell, passed on as the start index.
        holderView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IntentUtils.startNotePicturedetialsActivity(view.getContext(),data.get(position).getImages(),i);
            }
        });

        if (page_num.equals("2")){
            holderView.recommend_picture.setVisibility(View.VISIBLE);
        }else {
            holderView.recommend_picture.setVisibility(View.INVISIBLE);
        }
        return view;
    }
    private Drawable LoadImageFromWebOperations(String url) {
        try {
            InputStream is = (InputStream) new URL(url).getContent();
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            System.out.println("Exc=" + e);
            return null;
        }
    }

    private BitmapUtil bitmapUtil;

    /**
     * Takes timeStamp in seconds and multiplies by 1000 for Date, which expects milliseconds; 1500
     * becomes 1,500,000 ms. It uses the device's default locale and time zone, and zero returns an
     * empty string.
     */
    private String formatData(String dataFormat, long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        result = format.format(new Date(timeStamp * 1000));
        return result;
    }
    public class  HolderView {
        private SimpleImageView sculpture;
        private TextView id_name;
        private TextView create_time;
        private TextView note_content;
        MyGridView gridView;
        private FrameLayout recommend_picture;
        private TextView scan_number;
        private TextView like_number;
        private TextView commend_number;
    }
}
