package com.zt.xique.view.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.widget.BadgeView;

public class CartFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.cart_buy_goods)
    TextView mBuyGoods;
    @InjectView(R.id.cart_appoint)
    TextView mAppoint;
    @InjectView(R.id.cart_message)
    LinearLayout mMessage;
    @InjectView(R.id.home_message_textview)
    ImageView mImageView;

    private MoneyGoodsFragment mMoneyGoodsFragment;
    private AppointGoodsFragment mAppointGoodsFragment;
    private BadgeView badgeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_fragment, container, false);
        ButterKnife.inject(this, view);

        mBuyGoods.setOnClickListener(this);
        mAppoint.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        setDefaultFragment();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferences = getContext().getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        int mMessageCount = preferences.getInt("messageCount", 0);
        badgeView = new BadgeView(getContext(), mImageView);
        if (mMessageCount != 0) {
            if (mMessageCount < 10) {
                badgeView.setText("" + mMessageCount);
            } else {
                badgeView.setText("··");
            }
            badgeView.setTextSize(8);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    private void setDefaultFragment() {
        mBuyGoods.setSelected(true);
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        mMoneyGoodsFragment = new MoneyGoodsFragment();
        mTransaction.replace(R.id.cart_fragment_layout, mMoneyGoodsFragment);
        mTransaction.commit();
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.cart_buy_goods:
                mBuyGoods.setSelected(true);
                mAppoint.setSelected(false);
                mMoneyGoodsFragment = new MoneyGoodsFragment();
                mTransaction.replace(R.id.cart_fragment_layout, mMoneyGoodsFragment);
                mTransaction.commit();
                break;
            case R.id.cart_appoint:
                mBuyGoods.setSelected(false);
                mAppoint.setSelected(true);
                mAppointGoodsFragment = new AppointGoodsFragment();
                mTransaction.replace(R.id.cart_fragment_layout, mAppointGoodsFragment);
                mTransaction.commit();
                break;
            case R.id.cart_message:
                badgeView.hide();
                IntentUtils.startMessageActivity(getContext());
                break;
        }
    }
}
