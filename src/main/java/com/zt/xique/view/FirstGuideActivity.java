/*
 * Shows a swipeable guide of pictures fetched through FirstGuidePresenter, and builds nothing
 * until onRequestComplete gets a FirstModel with result code 200. initView then makes one image
 * page per picture, and initDots ties one dot to each page. Pages and dots stay in step through
 * currentIndex: a swipe reaches setCurDot via onPageSelected, and a dot tap calls setCurView and
 * then setCurDot. The start button opens the main screen, stores isFirstIn as false in first_pref
 * and closes this screen.
 */
package com.zt.xique.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.FirstModel;
import com.zt.xique.mvp.presenter.FirstGuidePresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.GuideViewpagerAdapter;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseLoadingActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager vp;
	private GuideViewpagerAdapter vpAdapter;
	private List<View> views;
	private ImageView[] dots; // 显示小圆点
	private int currentIndex;// 记录当前选中位置
	private FirstGuidePresenter mFirstGuidePresenter;
	private TextView start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		start = (TextView) findViewById(R.id.start);
		views = new ArrayList<>();
		loadData();
	}

	/**
	 * Null until a successful response arrives. initView, initDots, setCurView and setCurDot all
	 * read its size, so they must run after it is set.
	 */
	private List<FirstModel.ResultEntity> pics;

	private void initView() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pics.size(); i++) {
			SimpleImageView iv = new SimpleImageView(this);
			iv.setLayoutParams(mParams);
			iv.setImageUrl(ImageUtils.getImageUrl(pics.get(i).getImage()));
			views.add(iv);
		}

		vp = (ViewPager) findViewById(R.id.guide_viewpager);
		vpAdapter = new GuideViewpagerAdapter(views);
		vp.setAdapter(vpAdapter);
		// 绑定回调
		vp.setOnPageChangeListener(FirstGuideActivity.this);
		initDots();
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The preference is written with commit, which saves before it returns, and finish
				// comes last.
				IntentUtils.startMainActivity(getContext());
				SharedPreferences myPreference = getSharedPreferences("first_pref", MODE_PRIVATE);

				SharedPreferences.Editor myEditor = myPreference.edit();

				myEditor.putBoolean("isFirstIn", false);

				myEditor.commit();

				finish();
			}
		});
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// The dots reuse the existing children of R.id.ll. Each picture past them gets one more
		// dot, made like the first.
		dots = new ImageView[pics.size()];
		// 循环取得小点图片
		for (int i = 0; i < pics.size(); i++) {
			// For example, with three dots in the layout and five pictures, dots 0 to 2 are reused
			// and two new ones are added; with two pictures, dot 2 is hidden by the loop below.
			if (i >= ll.getChildCount()) {
				ImageView dot = new ImageView(this);
				dot.setImageResource(R.drawable.guide_dot);
				// Copies the first child's left padding to all four sides, so the layout must give
				// ll at least one child.
				int pad = ll.getChildAt(0).getPaddingLeft();
				dot.setPadding(pad, pad, pad, pad);
				ll.addView(dot);
			}
			dots[i]=(ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);// 都设为未选中状态
			dots[i].setOnClickListener(this);
			// Stored as an Integer, which onClick casts back to find the page.
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
		}
		// Layout dots with no picture of their own are hidden.
		for (int i = pics.size(); i < ll.getChildCount(); i++) {
			ll.getChildAt(i).setVisibility(View.GONE);
		}
		currentIndex = 0;
		// With one picture or none, the first page is also the last, so the start button shows now.
		if (pics.size() <= 1) {
			start.setVisibility(View.VISIBLE);
		}
		if (pics.isEmpty()) {
			// Stops before dots[0], which does not exist when the array has length zero.
			return;
		}
		dots[currentIndex].setEnabled(false); // 设置为选中状态
	}

	/**
	 * 设置当前的引导页
	 */
	private void setCurView(int position) {
		if (position < 0 || position >= pics.size()) {
			return;
		}
		vp.setCurrentItem(position);
	}

	/**
	 * 这只当前引导小点的选中
	 */
	private void setCurDot(int positon) {
		// Out-of-range positions and the position already selected are ignored. With four
		// pictures, position 3 makes 3+1 equal 4 and shows start; going back to 2 hides it again.
		if (positon < 0 || positon > pics.size() - 1 || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = positon;
		if ((positon+1)==pics.size()){
			start.setVisibility(View.VISIBLE);
		}else {
			start.setVisibility(View.GONE);
		}
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// arg0 :当前滑动状态。
	}

	// 当前页面被滑动时调用
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// arg0 :当前页面，及你点击滑动的页面；arg1:当前页面偏移的百分比；arg2:当前页面偏移的像素位置
	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int arg0) {
		// 设置底部小点选中状态
		setCurDot(arg0);
	}

	// 点击小点时切换到对应的引导页
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		setCurView(position);
		// setCurrentItem can also fire onPageSelected, which calls setCurDot; whichever call comes
		// second finds currentIndex already equal and returns at once.
		setCurDot(position);
	}

	@Override
	protected void loadData() {
		// The presenter is made once and reused if loadData runs again.
		if (mFirstGuidePresenter == null)
			mFirstGuidePresenter = new FirstGuidePresenter(this);
		mFirstGuidePresenter.loadData(XqStatic.TOKEN);
	}

	@Override
	public void onRequestComplete(BaseData data) {
		super.onRequestComplete(data);
		if (data instanceof FirstModel) {
			if (((FirstModel) data).getResultcode()==XqStatic.RESULT_CODE){
				pics=((FirstModel) data).getResult();
				initView();
			}
		}
	}
}
