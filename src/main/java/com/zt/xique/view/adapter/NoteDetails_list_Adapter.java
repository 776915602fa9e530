/*
 * Lists the replies on a forum post. Each row shows the replier's avatar, name, formatted time and
 * content. When a reply has a sub post, the row also shows the sub post author's name in the state
 * color, followed by " 回复：" and the sub post content. A reply button opens the reply screen for
 * that discussion and post id. It is shown only when the flag passed at construction is true and
 * the row has no sub post text.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.NoteDetailsActivityModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoteDetails_list_Adapter extends BaseAdapter{
    private Context context;
    private List<NoteDetailsActivityModel.ResultBean.PostsBean> data;
    /**
     * Scratch value reused across rows: it holds the sub post author name of the most recently
     * bound row.
     */
    private String name;
    /**
     * When false, the reply button is hidden on every row no matter what the row holds.
     */
    private boolean mFlag;
    public NoteDetails_list_Adapter(Context context, List<NoteDetailsActivityModel.ResultBean.PostsBean> data,boolean flag) {
        this.context = context;
        this.data=data;
        mFlag=flag;
    }

    @Override
    public int getCount() {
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
        // Views are found once per inflated row and kept in the tag, so recycled rows reuse them.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.note_details_list_item, null);
            holderView.forum_sculpture = (SimpleImageView) view.findViewById(R.id.forum_sculpture);
            holderView.replay_note= (FrameLayout) view.findViewById(R.id.replay_note);
            holderView.froum_note_listitem_name = (TextView) view.findViewById(R.id.myfroum_note_listitem_name);
            holderView.forum_note_listitem_time = (TextView) view.findViewById(R.id.myforum_note_listitem_time);
            holderView.forum_note_listitem_content = (TextView) view.findViewById(R.id.myforum_note_textview);
            holderView.myforum_replay_note_textview= (TextView) view.findViewById(R.id.myforum_replay_note_textview);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }


        // The avatar is set only when a photo path exists, and the path is appended to the image
        // host prefix.
        if (data.get(position).getUser().getUser_photo()!=null){
            holderView.forum_sculpture.setImageUrl("http://images.example/"+data.get(position).getUser().getUser_photo());
        }
        if ((data.get(position).getSub_posts())!=null){
            holderView.myforum_replay_note_textview.setVisibility(View.VISIBLE);
            name = data.get(position).getSub_posts().getUser().getUsername();
            // The colored span covers the whole name, from 0 to name.length(); an empty name gives
            // a zero-length span.
            SpannableString builder = new SpannableString(name);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.state_color));
            builder.setSpan(blueSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderView.myforum_replay_note_textview.setText(builder);
            // append adds plain text after the spanned name, so only the name is colored.
            holderView.myforum_replay_note_textview.append(" 回复："+data.get(position).getSub_posts().getContent());
        }else {
            // a recycled row may still hold the previous reply text
            holderView.myforum_replay_note_textview.setText("");
            holderView.myforum_replay_note_textview.setVisibility(View.GONE);
        }
        // create_date is decimal seconds; "0" shows nothing, and a non-numeric value makes
        // Long.parseLong throw.
        holderView.forum_note_listitem_time.setText(formatData("yyyy年MM月dd日  HH:mm",Long.parseLong(data.get(position).getCreate_date())));
        holderView.froum_note_listitem_name.setText(data.get(position).getUser().getUsername());
        holderView.forum_note_listitem_content.setText(data.get(position).getContent());

        // Reset on each bind so the discussion id and post id come from the row now shown.
        holderView.replay_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startReplayCommendActivity(view.getContext(),data.get(position).getDiscussion_id(),data.get(position).getId());
            }
        });

        // Checked after the reply text is set above. A row with a sub post always has non-empty
        // text, because it holds at least " 回复：". With mFlag true, a row with no sub post shows
        // the button, and a row with one hides it.
        if ((!mFlag)||(!holderView.myforum_replay_note_textview.getText().toString().equals(""))){
            holderView.replay_note.setVisibility(View.GONE);
        }else {
            holderView.replay_note.setVisibility(View.VISIBLE);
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


    /**
     * Converts seconds to milliseconds by multiplying by 1000, so 3600 becomes 3,600,000 ms. Zero
     * returns "", and output uses the default locale and time zone.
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
        private SimpleImageView forum_sculpture;
        private TextView froum_note_listitem_name;
        private TextView forum_note_listitem_time;
        private TextView forum_note_listitem_content;
        private TextView myforum_replay_note_textview;
        private FrameLayout replay_note;

    }
}
