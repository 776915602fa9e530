/*
 * Runs the main screen: five bottom tabs, each swapping one fragment into R.id.home_fragment with
 * replace. Each fragment is created when first needed and kept in a field, so returning to a tab
 * reuses the same instance. Tab highlights come from parallel arrays that share one order (home,
 * classify, xiquequan, cart, personal), and onClick, setDefaultFragment and setMainFragment set
 * them by index. onCreate also records the screen width in XqStatic.WINDOWS_WIDTH, and the back
 * key exits only on a second press within two seconds.
 */
package com.zt.xique.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseStateLoadingActivity;
import com.zt.xique.view.cart.CartFragment;
import com.zt.xique.view.classify.ClassifyFragment;
import com.zt.xique.view.home.HomeFragment;
import com.zt.xique.view.personal.PersonalFragment;
import com.zt.xique.view.xiquequan.XiquequanFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseStateLoadingActivity implements View.OnClickListener {
	@InjectView(R.id.home_home_title)//首页
	LinearLayout mHome;
	@InjectView(R.id.home_classify_title)//分类
	LinearLayout mClassify;
	@InjectView(R.id.home_xiquequan_title)//喜鹊圈
	LinearLayout mXiquequan;
	@InjectView(R.id.home_cart_title)//购物车
	LinearLayout mcart;
	@InjectView(R.id.home_personal_title)//个人中心
	LinearLayout mPersonal;

	private LinearLayout[] bt_menu = new LinearLayout[5];//底部按钮
	private TextView[] bt_menu_image = new TextView[5];//底部按钮图片
	private TextView[] bt_menu_text = new TextView[5];//底部按钮文字
	/**
	 * Each of these arrays must keep five entries in tab order, because the loops use one index i
	 * across all of them; adding a tab means extending every array.
	 */
	private int[] bt_menu_id = new int[] { R.id.home_home_title,R.id.home_classify_title,R.id.home_xiquequan_title, R.id.home_cart_title,R.id.home_personal_title};
	private int[] bt_menu_image_id = new int[] { R.id.home_home_image,R.id.home_classify_image,R.id.home_xiquequan_image, R.id.home_cart_image,R.id.home_personal_image};
	private int[] bt_menu_text_id = new int[] { R.id.home_home_text,R.id.home_classify_text,R.id.home_xiquequan_text, R.id.home_cart_text,R.id.home_personal_text};
	private int[] select_on = new int[] { R.drawable.home_down,R.drawable.classify_down,R.drawable.xiquewang_down, R.drawable.cart_down,R.drawable.personal_down };
	private int[] select_off= new int[] { R.drawable.home_up,R.drawable.classify_up,R.drawable.xiquewang_up, R.drawable.cart_up,R.drawable.personal_up };

	private HomeFragment mHomeFragment;
	private ClassifyFragment mClassifyFragment;
	private XiquequanFragment mXiquequanFragment;
	private CartFragment mCartFragment;
	private PersonalFragment mPersonalFragment;

	@Override
	protected void loadData() {

	}

	@Override
	public void onRequestComplete(BaseData data) {
		super.onRequestComplete(data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);

		mHome.setOnClickListener(this);
		mClassify.setOnClickListener(this);
		mXiquequan.setOnClickListener(this);
		mcart.setOnClickListener(this);
		mPersonal.setOnClickListener(this);

		// Must run before any tab click, since it fills bt_menu_image and bt_menu_text, which
		// onClick and setMainFragment read.
		setDefaultFragment();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// commit only schedules the transaction, so the width is stored before the transaction
		// committed above is carried out.
		XqStatic.WINDOWS_WIDTH = outMetrics.widthPixels;
	}

	private void setDefaultFragment()
	{
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		mHomeFragment = new HomeFragment();
		mTransaction.replace(R.id.home_fragment, mHomeFragment);
		mTransaction.commit();

		for (int i = 0; i < bt_menu.length; i++)
		{
			bt_menu[i] = (LinearLayout) findViewById(bt_menu_id[i]);
			bt_menu_image[i] = (TextView) findViewById(bt_menu_image_id[i]);
			bt_menu_text[i] = (TextView) findViewById(bt_menu_text_id[i]);
			bt_menu[i].setOnClickListener(this);
		}
		// Only tab 0 is switched on here; the other tabs keep the look set in the layout.
		bt_menu_image[0].setBackgroundResource(select_on[0]);
		bt_menu_text[0].setSelected(true);

	}

	public void setMainFragment()
	{
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		if (mHomeFragment == null) {
			mHomeFragment = new HomeFragment();
		}
		mTransaction.replace(R.id.home_fragment, mHomeFragment);
		mTransaction.commit();

		// Resets every tab to its off image and then turns tab 0 back on, so home ends up
		// highlighted whichever tab was active.
		for (int i = 0; i < bt_menu_image.length; i++) {
			bt_menu_image[i].setBackgroundResource(select_off[i]);
			bt_menu_text[i].setSelected(false);
		}
		bt_menu_image[0].setBackgroundResource(select_on[0]);
		bt_menu_text[0].setSelected(true);
	}

	@Override
	public void onClick(View v)
	{
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		// Only the five tab layouts have this listener, so one case always matches and commits.
		switch (v.getId())
		{
			case R.id.home_home_title:
				if (mHomeFragment == null) {
					mHomeFragment = new HomeFragment();
				}
				mTransaction.replace(R.id.home_fragment, mHomeFragment);
				mTransaction.commit();
				break;
			case R.id.home_classify_title:
				if (mClassifyFragment == null) {
					mClassifyFragment =new ClassifyFragment();
				}
				mTransaction.replace(R.id.home_fragment, mClassifyFragment);
				mTransaction.commit();
				break;
			case R.id.home_xiquequan_title:
				if (mXiquequanFragment == null) {
					mXiquequanFragment = new XiquequanFragment();
				}
				mTransaction.replace(R.id.home_fragment, mXiquequanFragment);
				mTransaction.commit();
				break;
			case R.id.home_cart_title:
				if (mCartFragment == null) {
					mCartFragment = new CartFragment();
				}
				mTransaction.replace(R.id.home_fragment, mCartFragment);
				mTransaction.commit();
				break;
			case R.id.home_personal_title:
				if (mPersonalFragment == null) {
					mPersonalFragment = new PersonalFragment();
				}
				mTransaction.replace(R.id.home_fragment, mPersonalFragment);
				mTransaction.commit();
				break;
		}
		// Turns each tab off and then the clicked one on. Tapping cart, at index 3, leaves
		// cart_down on it and the up images on the other four.
		for (int i = 0; i < bt_menu_image.length; i++) {
			bt_menu_image[i].setBackgroundResource(select_off[i]);
			bt_menu_text[i].setSelected(false);
			if (v.getId() == bt_menu_id[i]) {
				bt_menu_image[i].setBackgroundResource(select_on[i]);
				bt_menu_text[i].setSelected(true);
			}
		}
	}

	/**
	 * Static, so the flag is shared by every MainActivity instance; the timer thread clears it.
	 */
	private static Boolean isExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		// Returns false for every key, and super.onKeyDown is never called.
		return false;
	}
	private void exitBy2Click() {
		// A first back press sets isExit and shows a toast. A second press within 2000 ms finds it
		// true and finishes; a later press starts over, because the timer has cleared it.
		if (!isExit) {
			isExit = true;
			ToastUtil.showToast(this, "再按一次退出程序");
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run()
				{
					isExit = false;
				}
			}, 2000);
		} else {
			finish();
		}
	}

}
