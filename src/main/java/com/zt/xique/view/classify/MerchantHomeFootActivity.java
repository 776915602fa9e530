/*
 * Shows a full-screen pager of merchant images whose file names come from the "pics" string array
 * in the launching intent's extras. Each name is appended to a fixed image-host prefix and loaded
 * into its own SimpleImageView, scaled to fit inside its page. The views are passed to
 * GuideViewpagerAdapter in array order. A text view shows the current position as "n/total"; it
 * starts at 1 and onPageSelected updates it.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GuideViewpagerAdapter;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeFootActivity extends BaseLoadingActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
    private ViewPager vp;
    private GuideViewpagerAdapter vpAdapter;
    private List<View> views;
    private int currentIndex;
    private TextView tv_nums;
    private String[] pics;
    private ImageView[] dots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchanthome_foot);
        // The extras must be non-null and contain "pics". Otherwise a NullPointerException
        // follows, here or when initView reads pics.length.
        this.pics = getIntent().getExtras().getStringArray("pics");
        views = new ArrayList<View>();
        tv_nums = (TextView) findViewById(R.id.tv_nums);

        initView();
    }

    private void initView() {

        // FILL_PARENT is the older name for MATCH_PARENT, so each image fills its page.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        // Index i in pics becomes page i in the pager, since views keeps the array's order.
        for (int i=0;i<pics.length;i++)
        {
            SimpleImageView iv = new SimpleImageView(this);
            iv.setLayoutParams(mParams);
            GenericDraweeHierarchy hierarchy = iv.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            iv.setImageUrl("http://images.example/"+pics[i].toString());
            views.add(iv);
        }


        vp = (ViewPager) findViewById(R.id.guide_viewpager);
        vpAdapter = new GuideViewpagerAdapter(views);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);
        initDots();
    }

    /**
     * The pager opens on item 0, so the counter starts at 1; with 5 pictures it reads 1/5.
     */
    private void initDots() {
        tv_nums.setText("1" + "/" + pics.length);
    }

    /**设置当前view
     *
     * @param position
     */
    private void setCurView(int position)
    {
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    /**设置当前指示点
     *
     * @param position
     */
    private void setCurDot(int position)
    {
        if (position < 0 || position > pics.length - 1 || currentIndex == position) {
            return;
        }

        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = position;
    }

    //当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    //当当前页面被滑动时调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    //当新的页面被选中时调用
    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the zero-based page index, so selecting index 2 of 5 shows 3/5. The parentheses
        // make the +1 an integer sum before string concatenation.
        tv_nums.setText((arg0 + 1) + "" + "/" + pics.length);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestComplete(BaseData data) {


        // This activity does no response handling of its own; each response is passed to the base
        // class.
        super.onRequestComplete(data);
    }
}
