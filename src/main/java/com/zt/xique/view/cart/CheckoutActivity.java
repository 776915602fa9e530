/*
 * Checkout screen that shows the goods to be ordered grouped by shop, the delivery address and the
 * total, then submits the order. The intent's type chooses the source: "2" and "3" load through
 * CheckoutPresenter with buyNow "1" or "0", and any other type loads one item through
 * BuyNowPresenter. Replies are handled in onRequestComplete, which copies the result into groups
 * and children for CheckoutAdapter. mFlag tells a first load from a reload after a count change.
 * Count changes from the adapter go through AlterGoodsNumberPresenter and then a reload, or
 * straight to a buy-now reload; confirming creates the order and opens the pay-type screen.
 */
package com.zt.xique.view.cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.AddressManagementModel;
import com.zt.xique.model.AlterGoodsNumberModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CheckoutModel;
import com.zt.xique.model.CreateOrderModel;
import com.zt.xique.model.GoodsInfo;
import com.zt.xique.model.StoreInfo;
import com.zt.xique.mvp.presenter.AlterGoodsNumberPresenter;
import com.zt.xique.mvp.presenter.BuyNowPresenter;
import com.zt.xique.mvp.presenter.CheckoutPresenter;
import com.zt.xique.mvp.presenter.CreateOrderPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.CheckoutAdapter;
import com.zt.xique.view.personal.AddressManagementActivity;
import com.zt.xique.view.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CheckoutActivity extends BaseLoadingActivity implements
		View.OnClickListener, CheckoutAdapter.ModifyCountInterface {

	@InjectView(R.id.checkout_exListView)
	MyExpandableListView mExView;
	@InjectView(R.id.checkout_scrollview)
	ScrollView mScrollView;
	@InjectView(R.id.checkout_total_price)
	TextView mTotalPrice;
	@InjectView(R.id.checkout_button_sure)
	TextView mButtonSure;
	@InjectView(R.id.checkout_user_name)
	TextView mUserName;
	@InjectView(R.id.checkout_user_phone)
	TextView mUserPhone;
	@InjectView(R.id.checkout_user_address)
	TextView mUserAddress;
	@InjectView(R.id.checkout_address_layout)
	RelativeLayout mAddressLayout;
	@InjectView(R.id.checkout_no_address_layout)
	RelativeLayout mNoAddressLayout;

	/**
	 * Created on the first successful load in initEvents and kept afterwards; it is built on
	 * groups and children, and later reloads refill those same objects in place and notify this
	 * adapter.
	 */
	private CheckoutAdapter mCheckoutAdapter;

	/**
	 * One StoreInfo per shop, whose id is the shop's index as a string; that id is also the key of
	 * the shop's goods list in children.
	 */
	private List<StoreInfo> groups = new ArrayList<StoreInfo>();
	private Map<String, List<GoodsInfo>> children = new HashMap<String, List<GoodsInfo>>();

	private CheckoutPresenter mCheckoutPresenter;
	// 提交订单
	private CreateOrderPresenter mCreateOrderPresenter;
	private BuyNowPresenter mBuyNowPresenter;
	private AlterGoodsNumberPresenter mAlterGoodsNumberPresenter;

	private String token;
	private String mAddressId;
	private JSONArray mRemarkList = new JSONArray();
	/**
	 * Remarks typed per shop, keyed by the shop index as a string ("0", "1", ...); read when rows
	 * are rebuilt and when the order is submitted.
	 */
	private Map<String, String> mRemarkMap = new HashMap<String, String>();
	private static final String CART_CHECKOUT = "0";// 购物车结算
	private static final String PACKAGE_CHECKOUT = "1";// 结算
	/**
	 * Request and result codes for the address picker; an address counts as chosen only when
	 * request 100 comes back with result 101.
	 */
	private static final int REQUEST_CODE = 100;
	private static final int RESULT_CODE = 101;

	private String mGoodsId;
	private String mGoodsAttrId;
	private String mGoodsCount;
	private String mType;
	private String mGoodsType;

	/**
	 * Set to 1 just after a count change is sent, so the next successful checkout reply refreshes
	 * rows and total instead of creating the adapter again; set back to 0 when that reply or a
	 * rejection arrives.
	 */
	private int mFlag = 0;// 改变购买数量后重新请求数据的标志

	/**
	 * Last successful checkout result; its cartgoods and shopgoods indexes match the adapter's
	 * group and child positions because initDatas builds the rows in the same order.
	 */
	private CheckoutModel.ResultEntity mGoods;
	private AddressManagementModel.ResultBean mChangeAddress;
	private Wating wating = new Wating();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_activity);
		// Must run before any listener is set, since the view fields stay null until injection.
		ButterKnife.inject(this);
		mButtonSure.setOnClickListener(this);
		SharedPreferences perferences = getSharedPreferences("xique_info",
				MODE_PRIVATE);
		// The stored token is sent as x-token on every request; the second argument is used when
		// nothing is stored.
		token = perferences.getString("token", "Xique123");
		mType = getIntent().getStringExtra("type");
		mGoodsType = getIntent().getStringExtra("goods_type");
		if (getIntent() != null) {
			// The type extra must be present because it is compared directly here and in later
			// methods. "2" means a package, "3" the cart, and anything else a single item bought
			// now, taking goodsId, the optional goodsAttrId and goodsCount from the intent.
			if (mType.equals("2")) {// 套餐
				loadData();
			} else if (mType.equals("3")) {// 购物车
				loadCartData();
			} else {// 立即购买
				mGoodsId = getIntent().getStringExtra("goodsId");
				mGoodsAttrId = getIntent().getStringExtra("goodsAttrId");
				mGoodsCount = getIntent().getStringExtra("goodsCount");
				loadBuyNow();
			}
		}
		mScrollView.smoothScrollTo(0, 0);

		setBrandTitle(R.string.checkout_title);
		setWriteTitle(true);
	}

	// 套餐
	@Override
	protected void loadData() {
		// The presenter is created once and reused; this method also serves reloads after count or
		// address changes. The dialog started below is stopped at the end of onRequestComplete.
		if (mCheckoutPresenter == null) {
			mCheckoutPresenter = new CheckoutPresenter(this);
		}
		mCheckoutPresenter.loadData(getCheckoutParams());
		wating.startProgressDialog(this);
	}

	/**
	 * buyNow "1" marks a package checkout; unlike the cart request, no goodsType is sent.
	 */
	private Map<String, String> getCheckoutParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", GlobalVar.MD5);
		params.put("buyNow", PACKAGE_CHECKOUT);
		params.put("x-token", token);
		return params;
	}

	// 购物车
	private void loadCartData() {
		if (mCheckoutPresenter == null) {
			mCheckoutPresenter = new CheckoutPresenter(this);
		}
		mCheckoutPresenter.loadData(getCartParams());
		wating.startProgressDialog(this);
	}

	/**
	 * buyNow "0" marks a cart checkout, filtered by the goodsType extra.
	 */
	private Map<String, String> getCartParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", GlobalVar.MD5);
		params.put("goodsType", mGoodsType);
		params.put("buyNow", CART_CHECKOUT);
		params.put("x-token", token);
		return params;
	}

	// 修改购物车数量
	private void loadAlterNumber(int groupPosition, int childPosition,
			String num) {
		if (mAlterGoodsNumberPresenter == null) {
			mAlterGoodsNumberPresenter = new AlterGoodsNumberPresenter(this);
		}
		mAlterGoodsNumberPresenter.loadData(getAlterNumberParams(groupPosition,
				childPosition, num));
		wating.startProgressDialog(this);
	}

	/**
	 * Positions are adapter positions used as direct indexes into mGoods, so mGoods must be the
	 * result the rows were built from. For example, group 1 and child 0 send the cart id and goods
	 * id of the second shop's first item.
	 */
	private Map<String, String> getAlterNumberParams(int groupPosition,
			int childPosition, String num) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", GlobalVar.MD5);
		params.put("id",
				mGoods.getCartgoods().get(groupPosition).getShopgoods()
						.get(childPosition).getCartId());
		params.put(
				"goodsId",
				String.valueOf(mGoods.getCartgoods().get(groupPosition)
						.getShopgoods().get(childPosition).getGoodsId()));
		params.put("num", num);
		params.put("x-token", token);
		return params;
	}

	// 提交订单以获取订单编号
	private void loadCreateOrder() {
		if (mCreateOrderPresenter == null) {
			mCreateOrderPresenter = new CreateOrderPresenter(this);
		}
		mCreateOrderPresenter.loadData(getCreateOrderParams());
		wating.startProgressDialog(this);
	}

	/**
	 * A package sends buyNow "1" and every other type sends "0". addressId comes from the loaded
	 * or the picked address, and onClick calls this only when it is non-empty.
	 */
	private Map<String, String> getCreateOrderParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", GlobalVar.MD5);
		params.put("goodsType", mGoodsType);
		if (mType.equals("2")) {
			params.put("buyNow", PACKAGE_CHECKOUT);
		} else {
			params.put("buyNow", CART_CHECKOUT);
		}
		// 备注部分
		mRemarkList = new JSONArray();
		// One entry per shop group, in order: its remark, or "" where none was typed. For example,
		// with a remark for group 1 only the array is ["", remark1].
		for (int j = 0; j < groups.size(); j++) {
			mRemarkList.put(mRemarkMap.containsKey("" + j) ? mRemarkMap.get("" + j) : "");
		}
		params.put("remark", mRemarkList.toString());
		params.put("addressId", mAddressId);
		params.put("x-token", token);
		return params;
	}

	// 立即购买数据
	private void loadBuyNow() {
		if (mBuyNowPresenter == null) {
			mBuyNowPresenter = new BuyNowPresenter(this);
		}
		// Without an attribute id the three-argument overload is used. After a buy-now count
		// change, mGoodsCount already holds the new count.
		if (mGoodsAttrId != null) {
			mBuyNowPresenter.loadData(token, mGoodsId, mGoodsAttrId, mGoodsCount);
		} else {
			mBuyNowPresenter.loadData(token, mGoodsId, mGoodsCount);
		}
		wating.startProgressDialog(this);
	}

	/**
	 * goodsAttrId is added only when present, and gcount carries the item count.
	 */
	private Map<String, String> getBuyNow() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", GlobalVar.MD5);
		params.put("goodsId", mGoodsId);
		if (mGoodsAttrId != null) {
			params.put("goodsAttrId", mGoodsAttrId);
		}
		params.put("gcount", mGoodsCount);
		params.put("x-token", token);
		return params;
	}

	@Override
	public void onRequestComplete(BaseData data) {
		super.onRequestComplete(data);
		if (data instanceof CheckoutModel) {
			if (((CheckoutModel) data).getResultcode() == XqStatic.RESULT_CODE) {
				mGoods = ((CheckoutModel) data).getResult();
				// A buy-now reply replaces the rows, so they are cleared here; for package and
				// cart the caller clears them before reloading.
				if (!mType.equals("2") && !mType.equals("3")) {// 立即购买
					children.clear();
					groups.clear();
				}
				// 改变购买数量后的数据请求
				if (mFlag == 1) {
					initDatas();
					for (int i = 0; i < mCheckoutAdapter.getGroupCount(); i++) {
						mExView.expandGroup(i);
					}
					mCheckoutAdapter.notifyDataSetChanged();
					mTotalPrice.setText("" + mGoods.getTotalMoney());
					mFlag = 0;
				} else {
					// First load: the rows must exist before initEvents, which expands every group
					// the adapter reports.
					initDatas();
					initEvents();
					initAddress();
				}
			} else {
				ToastUtil.showToast(((CheckoutModel) data).getReason());
				// 立即购买: a refused count change goes back to the last loaded page's count.
				if (mFlag == 1 && !mType.equals("2") && !mType.equals("3")) {
					mFlag = 0;
					// The count goes back to the first item of the first shop in the last loaded
					// result, which still holds the count from before the change.
					mGoodsCount = mGoods.getCartgoods().get(0).getShopgoods().get(0).getCnt();
					children.clear();
					groups.clear();
					initDatas();
					mCheckoutAdapter.notifyDataSetChanged();
				}
			}
		} else if (data instanceof CreateOrderModel) {
			if (((CreateOrderModel) data).getResultcode() == XqStatic.RESULT_CODE) {
				// The order number and the last loaded total go to the pay-type screen, and this
				// screen closes; a failed creation only stops the dialog.
				IntentUtils.startPayTypeActivity(
						CheckoutActivity.this,
						((CreateOrderModel) data).getResult().getOrderunique(),
						"" + mGoods.getTotalMoney(), 0);
				finish();
			}
		} else if (data instanceof AlterGoodsNumberModel) {
			if (((AlterGoodsNumberModel) data).getResultcode() == XqStatic.RESULT_CODE) {
				// On success, package and cart reload from the server; mFlag is still 1, so that
				// reply refreshes the rows in place.
				if (mType.equals("2")) {// 套餐
					children.clear();
					groups.clear();
					loadData();
				} else if (mType.equals("3")) {// 购物车
					children.clear();
					groups.clear();
					loadCartData();
				}
			} else {
				// The rejection reason is shown before the rows are rebuilt.
				ToastUtil.showToast(((AlterGoodsNumberModel) data).getReason());
				// Rejected: the rows are built again from the last loaded page, which drops the
				// locally changed count, and no refresh is awaited any more.
				mFlag = 0;
				children.clear();
				groups.clear();
				initDatas();
				mCheckoutAdapter.notifyDataSetChanged();
			}
		}
		wating.stopProgressDialog();
	}

	// 加载收货地址
	private void initAddress() {
		// Both address areas open the picker. Without an address, the empty-address area is shown
		// and mAddressId stays unset, which blocks the confirm button.
		mAddressLayout.setOnClickListener(this);
		mNoAddressLayout.setOnClickListener(this);
		if (mGoods.getAddress() != null) {
			mUserName.setText(mGoods.getAddress().getUserName());
			mUserPhone.setText(mGoods.getAddress().getUserPhone());
			// Province, city, area and street are joined with no separator.
			mUserAddress.setText(mGoods.getAddress().getProvince()
					+ mGoods.getAddress().getCity()
					+ mGoods.getAddress().getArea()
					+ mGoods.getAddress().getAddress());
			mAddressId = mGoods.getAddress().getAddressId();
		} else {
			mAddressLayout.setVisibility(View.GONE);
			mNoAddressLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initEvents() {
		mCheckoutAdapter = new CheckoutAdapter(groups, children,
				CheckoutActivity.this, mType);
		mExView.setAdapter(mCheckoutAdapter);
		// Returning true consumes header taps, so shop groups cannot be collapsed.
		mExView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		// Count buttons and remark fields in the adapter call back into doIncrease, doDecrease and
		// getRemarkText.
		mCheckoutAdapter.setModifyCountInterface(this); // 传入接口

		for (int i = 0; i < mCheckoutAdapter.getGroupCount(); i++) {
			mExView.expandGroup(i);
		}
		mTotalPrice.setText("" + mGoods.getTotalMoney());
	}

	/**
	 * Appends one group and one goods list per shop in mGoods, so callers must clear groups and
	 * children first or rows repeat. Shop i gets id "i", so children.get("1") holds the second
	 * shop's goods.
	 */
	private void initDatas() {
		for (int i = 0; i < mGoods.getCartgoods().size(); i++) {
			groups.add(new StoreInfo("" + i, mGoods.getCartgoods().get(i)// 店铺信息
					.getShopgoods().get(0).getShopName(), String
					.valueOf(mGoods.getCartgoods().get(i).getDeliveryMoney()),
					String.valueOf(mGoods.getCartgoods().get(i).getTotalMoney()),
					mGoods.getCartgoods().get(i).getShopId()));
			List<GoodsInfo> products = new ArrayList<GoodsInfo>();

			for (int j = 0; j < mGoods.getCartgoods().get(i).getShopgoods()
					.size(); j++) {
				// With no coupon the offer text is "无可用". Otherwise it is built from the coupon: a
				// limit of 100 and a discount of 10 give "满￥100 立减 ￥10". Integer.valueOf throws if
				// a count is not numeric. Each item carries its shop's remark from mRemarkMap, so
				// remarks survive rebuilding.
				if (mGoods.getCartgoods().get(i).getCoupon() == null) {
					products.add(new GoodsInfo("" + j, "无可用", mGoods
							.getCartgoods().get(i).getShopgoods().get(j)
							.getGoodsName(), mGoods.getCartgoods().get(i)
							.getShopgoods().get(j).getShopPrice(), Integer
							.valueOf(mGoods.getCartgoods().get(i)
									.getShopgoods().get(j).getCnt()), mGoods
							.getCartgoods().get(i).getShopgoods().get(j)
							.getGoodsAttrVal(), mGoods.getCartgoods().get(i)
							.getShopgoods().get(j).getCatName(), mGoods
							.getCartgoods().get(i).getShopgoods().get(j)
							.getGoodsThums(), 1, mRemarkMap.get("" + i),
							mGoods.getCartgoods().get(i)
									.getShippingMethod()));
				} else {
					products.add(new GoodsInfo("" + j, "满￥"
							+ mGoods.getCartgoods().get(i).getCoupon()
									.getLimit_amount()
							+ " 立减 ￥"
							+ mGoods.getCartgoods().get(i).getCoupon()
									.getDiscount_amount(), mGoods.getCartgoods()
							.get(i).getShopgoods().get(j).getGoodsName(),
							mGoods.getCartgoods().get(i).getShopgoods().get(j)
									.getShopPrice(), Integer.valueOf(mGoods
									.getCartgoods().get(i).getShopgoods()
									.get(j).getCnt()), mGoods.getCartgoods()
									.get(i).getShopgoods().get(j)
									.getGoodsAttrVal(), mGoods.getCartgoods()
									.get(i).getShopgoods().get(j).getCatName(),
							mGoods.getCartgoods().get(i).getShopgoods().get(j)
									.getGoodsThums(), 1, mRemarkMap.get("" + i),
							mGoods.getCartgoods().get(i)
									.getShippingMethod()));
				}
			}
			// Keying by the group id ties each goods list to its shop header for the adapter.
			children.put(groups.get(i).getId(), products);// 将组元素的一个唯一值，这里取Id，作为子元素List的Key
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued requests under the checkout, order-creation and buy-now tags when the
		// screen is destroyed.
		GlobalVar.getRequestQueue().cancelAll("tag_checkout");
		GlobalVar.getRequestQueue().cancelAll("tag_create_order");
		GlobalVar.getRequestQueue().cancelAll("tag_buy_now");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkout_button_sure:// 确认订单按钮
			// An order needs an address id from the loaded checkout or from a picked address.
			if (TextUtils.isEmpty(mAddressId)) {
				ToastUtil.showToast(CheckoutActivity.this, "请添加收货地址！");
			} else {
				loadCreateOrder();
			}
			break;
		case R.id.checkout_address_layout:// 收货地址布局
		case R.id.checkout_no_address_layout:
			Intent addressIntent = new Intent(CheckoutActivity.this,
					AddressManagementActivity.class);
			// is_checkout marks the address screen as opened for picking; the chosen address comes
			// back through onActivityResult.
			addressIntent.putExtra("is_checkout", true);
			startActivityForResult(addressIntent, REQUEST_CODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// The picked address arrives as the select_address parcelable.
			mChangeAddress = data.getExtras().getParcelable("select_address");
			if (mChangeAddress != null) {
				changeAddress();
				mAddressLayout.setVisibility(View.VISIBLE);
				mNoAddressLayout.setVisibility(View.GONE);
			}
		}
		// mChangeAddress is a field that keeps its value, so a reload happens only while no
		// address has ever been picked. Package and cart then refill their rows from the server;
		// buy-now keeps its current data.
		if (mChangeAddress == null) {
			// 立即购买类型不需要改
			if (mType.equals("2")) {// 套餐
				children.clear();
				groups.clear();
				loadData();
			} else if (mType.equals("3")) {// 购物车
				children.clear();
				groups.clear();
				loadCartData();
			}
		}
	}

	// 更换地址信息
	private void changeAddress() {
		mUserName.setText(mChangeAddress.getUserName());
		mUserPhone.setText(mChangeAddress.getUserPhone());
		// The three area names and the street are joined without separators, as in initAddress.
		mUserAddress.setText(mChangeAddress.getAreaName1()
				+ mChangeAddress.getAreaName2() + mChangeAddress.getAreaName3()
				+ mChangeAddress.getAddress());
		mAddressId = mChangeAddress.getAddressId();
	}

	// 增加商品购买数量
	@Override
	public void doIncrease(int groupPosition, int childPosition,
			View showCountView, View v) {
		// Updates the shown count at once and then asks the server; mFlag is set afterwards so the
		// reply refreshes rows in place. For example, 1 becomes 2, v is marked selected, and a
		// cart sends num "2".
		GoodsInfo product = (GoodsInfo) mCheckoutAdapter.getChild(
				groupPosition, childPosition);
		int currentCount = product.getCount();
		currentCount++;
		product.setCount(currentCount);
		((TextView) showCountView).setText("" + currentCount);
		if (currentCount > 1) {
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.text_angle_right);
		}
		if (mType.equals("2") || mType.equals("3")) {// 购物车和套餐
			loadAlterNumber(groupPosition, childPosition,
					String.valueOf(currentCount));
		} else {// 立即购买
			mGoodsCount = String.valueOf(currentCount);
			loadBuyNow();
		}
		mFlag = 1;
	}

	// 减少商品购买数量
	@Override
	public void doDecrease(int groupPosition, int childPosition,
			View showCountView, View v) {
		GoodsInfo product = (GoodsInfo) mCheckoutAdapter.getChild(
				groupPosition, childPosition);
		int currentCount = product.getCount();
		// 1 is the lowest count: another press changes nothing and sends no request.
		if (currentCount == 1)
			return;
		currentCount--;
		product.setCount(currentCount);
		((TextView) showCountView).setText("" + currentCount);
		// Reaching 1 gives v its unselected look again, reversing doIncrease.
		if (currentCount == 1) {
			v.setSelected(false);
			v.setBackgroundResource(R.drawable.text_angle);
		}
		if (mType.equals("2") || mType.equals("3")) {// 购物车和套餐
			loadAlterNumber(groupPosition, childPosition,
					String.valueOf(currentCount));
		} else {// 立即购买
			mGoodsCount = String.valueOf(currentCount);
			loadBuyNow();
		}
		mFlag = 1;
	}

	// 控制商家备注
	@Override
	public void getRemarkText(int groupPosition, String remarkText) {
		// Only non-empty text is stored, keyed by the shop index; getCreateOrderParams and
		// initDatas read it back.
		if (!TextUtils.isEmpty(remarkText)) {
			mRemarkMap.put("" + groupPosition, remarkText);
		}
	}

}
