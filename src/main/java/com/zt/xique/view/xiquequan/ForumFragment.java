/*
 * Shows a three-page forum pager with a tab strip and a sliding underline. initview fills the
 * pager with three LTQViewpagerFragment pages of type "0", "1" and "2", wires each tab label to
 * its page and sizes the underline to a third of the screen width. The page-change listener then
 * keeps the selected tab in step with the pager and moves the underline as pages scroll. Swipes
 * and tab clicks that change the page both pass through onPageSelected.
 */
package com.zt.xique.view.xiquequan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.adapter.ForumPagerFgAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment {
	@InjectView(R.id.ltqviewpager)
	ViewPager mluntanquanVp;
	@InjectView(value = R.id.mostnew)
	TextView mostnew;
	@InjectView(value = R.id.mostpopular)
	TextView mostpopular;
	@InjectView(value = R.id.recommend)
	TextView recommend;
	@InjectView(value = R.id.cursor)
	View mcursor;
	private List<Fragment> fragmentList;
	private int currentIndex;
	private LTQViewpagerFragment mViewpagerFg;
	private LTQViewpagerFragment mViewpagerFg1;
	private LTQViewpagerFragment mViewpagerFg2;
	/**
	 * Display width in pixels, set by initTabLineWidth and read by onPageScrolled; it stays 0
	 * until initview has run.
	 */
	private int screenWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.luntanquan_fragment, container, false);
		// Fields must be bound before initview, which dereferences all of them.
		ButterKnife.inject(this, view);
		initview();
		return view;
	}

	public void initview() {
		// 把三个viewpager装进来
		fragmentList = new ArrayList<>();
		mViewpagerFg = LTQViewpagerFragment.getInstance("0");
		mViewpagerFg1 = LTQViewpagerFragment.getInstance("1");
		mViewpagerFg2 = LTQViewpagerFragment.getInstance("2");
		fragmentList.add(mViewpagerFg);
		fragmentList.add(mViewpagerFg1);
		fragmentList.add(mViewpagerFg2);
		// viewpager的适配器
		mluntanquanVp.setAdapter(new ForumPagerFgAdapter(getChildFragmentManager(), fragmentList));
		// The page listener is attached only after this, so the first tab is marked by hand rather
		// than through onPageSelected.
		mluntanquanVp.setCurrentItem(0);
		mostnew.setSelected(true);
		//页面转换监听
		mluntanquanVp.setOnPageChangeListener(new TabOnPageChangeListener());
		initTabLineWidth();
		mostnew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mluntanquanVp.setCurrentItem(0);
				mostnew.setSelected(true);
			}
		});
		mostpopular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mluntanquanVp.setCurrentItem(1);
				mostpopular.setSelected(true);
			}
		});
		recommend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mluntanquanVp.setCurrentItem(2);
				recommend.setSelected(true);
			}
		});
	}
	@Override
	public void showEmpty() {

	}

	@Override
	public void showError() {

	}
	/*
	 * 设置tab动画的宽度
	 */
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		// The cast requires the cursor to sit inside a LinearLayout; its width becomes one third
		// of the screen, e.g. a 1080 px screen gives 360 px.
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) mcursor.getLayoutParams();
		lp.width = screenWidth / 3;
		mcursor.setLayoutParams(lp);
	}

	/*
	 * 监听viewpager滑动
	 */
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * Clears all three tabs before marking the one for the new page, so exactly one stays
		 * selected; a position outside 0 to 2 leaves none selected.
		 */
		public void onPageSelected(int position) {
			resetTextView();
			switch (position) {
			case 0:
				mostnew.setSelected(true);
				break;
			case 1:
				mostpopular.setSelected(true);
				break;

			case 2:
				recommend.setSelected(true);
				break;
			default:
				break;
			}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) mcursor
					.getLayoutParams();
			// The underline follows the drag: at position 1 with offset 0.5 on a 1080 px screen
			// the left margin is 1.5 * 1080 / 3 = 540 px, halfway between the second and third
			// tab.
			lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 3);
			mcursor.setLayoutParams(lp);
		}

	}

	private void resetTextView() {
		mostnew.setSelected(false);
		mostpopular.setSelected(false);
		recommend.setSelected(false);
	}

}
