/*
 * Shows a note's pictures full screen in a pager. The "bmpURL" extra is split on commas.
 * ImageUtils.getImageUrl turns each piece into a URL, and each one gets its own fit-centered page.
 * The pager opens at the "position" extra, or at 0 when that extra is absent.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.zt.xique.R;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GuideViewpagerAdapter;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片大图浏览："bmpURL"为逗号分隔的图片名，从"position"那张开始
 */
public class NotePicturedetialsActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_pictures);
        List<View> views = new ArrayList<>();
        // The extra must be present; each piece becomes one page, so "a,b,c" gives three pages,
        // and position 1 opens on b.
        for (String picture : getIntent().getStringExtra("bmpURL").split(",")) {
            SimpleImageView imageView = new SimpleImageView(this);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageUrl(ImageUtils.getImageUrl(picture));
            views.add(imageView);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_note_pictures);
        viewPager.setAdapter(new GuideViewpagerAdapter(views));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * Nothing to load; each image view fetches its own URL.
     */
    @Override
    protected void loadData() {
    }
}
