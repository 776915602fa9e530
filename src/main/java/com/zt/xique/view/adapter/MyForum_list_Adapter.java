/*
 * Shows the user's own forum posts in a list, with reused rows holding the author, time, text,
 * counters and an optional picture grid. The avatar accepts either a full URL or a path on the
 * image host. Tapping a grid cell opens picture details at that index. Tapping a row's delete
 * frame passes the row position to a listener registered through setMyOnclickListener, which
 * should be set before rows can be tapped.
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
import com.zt.xique.view.widget.MyGridView;
import com.zt.xique.view.widget.SimpleImageView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;

public class MyForum_list_Adapter extends BaseAdapter {
    private Context context;
    private List<ForumNoteListModel.ResultBean> data;
    private Handler handler;
    /**
     * Receives the position of the row whose delete frame was tapped; its only setter is
     * setMyOnclickListener.
     */
    private MyOnclickListener myOnclickListener;

    /**
     * Unlike the forum list adapter, this one takes no page number and has no recommend frame.
     */
    public MyForum_list_Adapter(Context context, List<ForumNoteListModel.ResultBean> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows the caller's list.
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
        // Each row is inflated and looked up once, and its views are kept in the tag for later
        // recycled use.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.myforum_note_listitem, null);
            holderView.gridView = (MyGridView) view.findViewById(R.id.myforum_note_gridview);
            holderView.delete= (FrameLayout) view.findViewById(R.id.delete_note);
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
        if (data.get(position).getStart_user().getUser_photo()!=null){
            // A photo that starts with "h" is used as a full URL. Any other value, an empty string
            // too, is treated as a path on the image host.
            if (data.get(position).getStart_user().getUser_photo().startsWith("h")){
                holderView.sculpture.setImageUrl(data.get(position).getStart_user().getUser_photo());
            }else {
                holderView.sculpture.setImageUrl("http://images.example/"+data.get(position).getStart_user().getUser_photo());
            }
        }
        // create_date must be decimal seconds; "0" gives empty text, and non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        holderView.create_time.setText(formatData("yyyy年MM月dd日  HH:mm",Long.parseLong(data.get(position).getCreate_date())));
        holderView.id_name.setText(data.get(position).getStart_user().getUsername());
        holderView.note_content.setText(data.get(position).getContent());
        holderView.scan_number.setText(data.get(position).getBrowser_count());
        holderView.like_number.setText(data.get(position).getLike_count());
        holderView.commend_number.setText(data.get(position).getPost_count());

        // The grid is hidden first so a recycled row does not keep a grid from an earlier post
        // when this post's image list is null.
        holderView.gridView.setVisibility(View.GONE);
        if (data.get(position).getImages()!=null) {
            holderView.gridView.setVisibility(View.VISIBLE);
            holderView.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Each bind builds a new grid adapter over this post's images.
            Forum_Note_GridViewAdapter gridViewAdapter = new Forum_Note_GridViewAdapter(context,data.get(position).getImages());
            holderView.gridView.setAdapter(gridViewAdapter);
        }

        // The listener is reset on each bind so its captured position names the post now shown; i
        // is the tapped cell index.
        holderView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IntentUtils.startNotePicturedetialsActivity(view.getContext(),data.get(position).getImages(),i);
            }
        });

        // Reset on each bind so the position passed to the listener is the row's current one; it
        // calls myOnclickListener directly with no null check.
        holderView.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOnclickListener.myOnclick(position);
            }
        });
        return view;
    }
    /**
     * Stores the callback used by every row's delete frame; the most recent call replaces any
     * earlier listener.
     */
    public void setMyOnclickListener(MyOnclickListener onclickListener){
        this.myOnclickListener=onclickListener;
    }
    /**
     * Implemented by the host to act on a delete request for the given list position.
     */
    public interface MyOnclickListener{
        void myOnclick(int position);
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


    /**
     * timeStamp is in seconds and becomes milliseconds by multiplying by 1000, so 60 becomes
     * 60,000 ms; zero returns "". It formats with the default locale and time zone.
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
        private TextView scan_number;
        private TextView like_number;
        private TextView commend_number;
        private FrameLayout delete;
    }
}
