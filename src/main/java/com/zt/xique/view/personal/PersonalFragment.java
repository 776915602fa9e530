/*
 * Shows the user's profile page: name, phone, avatar, order-status shortcuts with count badges,
 * and entries for coupons, wallet, addresses, favourites and support. Each onResume reads the
 * saved token. With the default token the page shows placeholder text; otherwise it shows a
 * progress dialog and asks MyInfoPresenter for the profile, and the result comes back through
 * onRequestComplete to fill the views and badges. onClick also reads that token: settings, about
 * and customer service always open, but every other click goes to login while the token is the
 * default. onCreateView must bind the views before onResume touches them.
 */
package com.zt.xique.view.personal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MyInfoModel;
import com.zt.xique.mvp.presenter.MyInfoPresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.widget.BadgeView;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.SimpleImageView;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.personal_info)
    RelativeLayout mPersoanlInfo;
    @InjectView(R.id.personal_setting)
    TextView mSetting;

    @InjectView(R.id.personal_attention_layout)
    LinearLayout personal_attention_layout;

    @InjectView(R.id.rl_youhuiquan)
    RelativeLayout rl_youhuiquan;

    @InjectView(R.id.rl_myorder)
    RelativeLayout rl_myorder;

    @InjectView(R.id.rl_package)
    RelativeLayout rl_package;

    @InjectView(R.id.ll_qiandao)
    LinearLayout ll_qiandao;

    @InjectView(R.id.ll_collect)
    LinearLayout ll_collect;

    @InjectView(R.id.tv_daizhufu)
    TextView tv_daizhufu;
    @InjectView(R.id.tv_daifahuo)
    TextView tv_daifahuo;
    @InjectView(R.id.tv_daiqianshou)
    TextView tv_daiqianshou;
    @InjectView(R.id.tv_yiwancheng)
    TextView tv_yiwancheng;

    @InjectView(R.id.rl_my_address)
    RelativeLayout rl_my_address;

    @InjectView(R.id.personal_name)
    TextView personal_name;
    @InjectView(R.id.personal_tel)
    TextView personal_tel;
    @InjectView(R.id.personal_user_icon)
    SimpleImageView personal_user_icon;

    @InjectView(R.id.rl_kefu)
    RelativeLayout mKefu;
    @InjectView(R.id.rl_about)
    RelativeLayout mAbout;
    /**
     * badgeView0 to badgeView3 sit on tv_daizhufu, tv_daifahuo, tv_daiqianshou and tv_yiwancheng
     * respectively, and only badgeView1 and badgeView2 ever show a count.
     */
    BadgeView badgeView0,badgeView1,badgeView2,badgeView3;

    private MyInfoPresenter mMyInfoPresenter;
    /**
     * Holds the last profile loaded with a success code and stays null until then. initBadgeView
     * reads it, so that method runs only after it is set.
     */
    private MyInfoModel.ResultEntity mMyInfo;
    private Wating wating = new Wating();
    /**
     * Re-read from preferences on every onResume, so a login or logout done on another screen
     * takes effect when the user returns here.
     */
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment, container, false);
        // Must run before the listener calls below, since the fields are null until injection.
        ButterKnife.inject(this, view);
        // The fragment is the single listener for every clickable view, and onClick tells them
        // apart by id.
        mPersoanlInfo.setOnClickListener(this);
        mSetting.setOnClickListener(this);

        rl_youhuiquan.setOnClickListener(this);
        rl_myorder.setOnClickListener(this);
        rl_package.setOnClickListener(this);
        ll_qiandao.setOnClickListener(this);
        personal_attention_layout.setOnClickListener(this);
        ll_collect.setOnClickListener(this);

        tv_daizhufu.setOnClickListener(this);
        tv_daifahuo.setOnClickListener(this);
        tv_daiqianshou.setOnClickListener(this);
        tv_yiwancheng.setOnClickListener(this);

        rl_my_address.setOnClickListener(this);

        mKefu.setOnClickListener(this);
        mAbout.setOnClickListener(this);

        // Each badge is anchored to its tab view, positioned top-left and given text size 10; its
        // text and visibility are set later in initBadgeView.
        badgeView0 = new BadgeView(getContext(), tv_daizhufu);
        badgeView1 = new BadgeView(getContext(), tv_daifahuo);
        badgeView2 = new BadgeView(getContext(), tv_daiqianshou);
        badgeView3 = new BadgeView(getContext(), tv_yiwancheng);
        badgeView0.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
        badgeView1.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
        badgeView2.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
        badgeView3.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
        badgeView0.setTextSize(10);
        badgeView1.setTextSize(10);
        badgeView2.setTextSize(10);
        badgeView3.setTextSize(10);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settins = getActivity().getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        // "Xique123" is the default token, meaning no user is logged in
        token = settins.getString("token", "Xique123");
        // With the default token the page shows the placeholder name and login prompt and clears
        // the avatar URL, so a previous user's details don't stay on screen after logout.
        if ("Xique123".equals(token)) {
            personal_name.setText("用户昵称");
            personal_tel.setText("登录/注册");
            personal_user_icon.setImageUrl("");
            personal_name.setVisibility(View.VISIBLE);
            personal_tel.setVisibility(View.VISIBLE);
        } else {
            // The profile is reloaded on every resume, not just the first, so changes made on
            // other screens show up here.
            loadData();
        }
    }

    /**
     * Only the badges on tv_daifahuo and tv_daiqianshou carry counts, taken from order status 2
     * and 3. A value of exactly "0" hides the badge; any other string is shown as-is, e.g. "3"
     * shows 3. The other two badges are always hidden.
     */
    private void initBadgeView(){
        badgeView0.hide();
        if (!TextUtils.equals(mMyInfo.getOrderStatus2(),"0")){
            badgeView1.setText(mMyInfo.getOrderStatus2());
            badgeView1.show();
        }else {
            badgeView1.hide();
        }
        if (!TextUtils.equals(mMyInfo.getOrderStatus3(),"0")){
            badgeView2.setText(mMyInfo.getOrderStatus3());
            badgeView2.show();
        }else {
            badgeView2.hide();
        }
        badgeView3.hide();
    }

    private void loadData() {
        // The progress dialog started here is stopped in onRequestComplete.
        wating.startProgressDialog(getActivity());
        // The presenter is created once and reused on later resumes.
        if (mMyInfoPresenter == null) {
            mMyInfoPresenter = new MyInfoPresenter(this);
        }
        mMyInfoPresenter.loadData(token);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        // The dialog is stopped before the type check, so it closes for any response data, not
        // only MyInfoModel.
        wating.stopProgressDialog();
        if (data instanceof MyInfoModel) {
            // Only a result code equal to XqStatic.RESULT_CODE counts as success. Otherwise the
            // reason is shown as a toast, and the name and phone keep whatever text they already
            // had.
            if (((MyInfoModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mMyInfo = ((MyInfoModel) data).getResult();
                personal_name.setText(mMyInfo.getUserName());
                personal_tel.setText(mMyInfo.getUserPhone());
                // An empty photo leaves the current avatar in place, and this check also keeps
                // substring(0, 1) from throwing. A value starting with "h", e.g. one beginning
                // "http", is used as a full URL; any other value is turned into one by
                // ImageUtils.getImageUrl.
                if (!TextUtils.isEmpty(mMyInfo.getUserPhoto())) {
                    if (mMyInfo.getUserPhoto().substring(0, 1).equals("h")) {
                        personal_user_icon.setImageUrl(mMyInfo.getUserPhoto());
                    } else {
                        personal_user_icon.setImageUrl(ImageUtils.getImageUrl(mMyInfo.getUserPhoto()));
                    }
                }
                personal_name.setVisibility(View.VISIBLE);
                personal_tel.setVisibility(View.VISIBLE);
                initBadgeView();
            } else {
                ToastUtil.showToast(((MyInfoModel) data).getReason());
                personal_name.setVisibility(View.VISIBLE);
                personal_tel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests tagged "tag_my_info" on the shared request queue once the
        // fragment is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_my_info");
    }

    @Override
    public void onClick(View v) {
        // Settings, about and customer service are handled first because they need no login.
        if (v.getId() == R.id.personal_setting) {
            IntentUtils.startSettingActivity(getContext());
            return;
        }
        if (v.getId() == R.id.rl_about){
            IntentUtils.startAboutUsActivity(getContext());
            return;
        }

        if (v.getId() == R.id.rl_kefu){
            showCustomerServiceDialog();
            return;
        }

        // Every remaining view needs a logged-in user, so with the default token the click opens
        // login instead.
        if ("Xique123".equals(token)) {
            IntentUtils.startLoginActivity(getContext());
        } else {
            switch (v.getId()) {
                case R.id.personal_info://个人信息
                    IntentUtils.startPersonalInfoActivity(getContext());
                    break;
                case R.id.personal_attention_layout://我的关注
                    IntentUtils.startMyAttentionActivity(getContext());
                    break;
                case R.id.ll_collect://我的收藏
                    IntentUtils.startMyCollectActivity(getContext());
                    break;
                case R.id.ll_qiandao://签到详情
                    IntentUtils.startSignDetailsActivity(getContext());
                    break;
                // The int passed to startMyOrderActivity picks the order tab: 1 for all orders,
                // then 2 to 5 for the four status views in the order they appear below.
                case R.id.rl_myorder://全部订单
                    IntentUtils.startMyOrderActivity(getContext(), 1);
                    break;
                case R.id.tv_daizhufu://待支付
                    IntentUtils.startMyOrderActivity(getContext(), 2);
                    break;
                case R.id.tv_daifahuo://待发货
                    IntentUtils.startMyOrderActivity(getContext(), 3);
                    break;
                case R.id.tv_daiqianshou://待签收
                    IntentUtils.startMyOrderActivity(getContext(), 4);
                    break;
                case R.id.tv_yiwancheng://已完成
                    IntentUtils.startMyOrderActivity(getContext(), 5);
                    break;
                case R.id.rl_youhuiquan://优惠券
                    IntentUtils.startMyCouponActivity(getContext());
                    break;
                case R.id.rl_package://钱包
                    IntentUtils.startMyWalletActivity(getContext());
                    break;
                case R.id.rl_my_address://地址管理
                    IntentUtils.startAddressManagementActivity(getContext());
                    break;
            }
        }
    }

    /**
     * Asks for confirmation, then opens the chat URI with ACTION_VIEW, or tells the user when no
     * app can open it; both buttons dismiss the dialog.
     */
    private void showCustomerServiceDialog(){
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // The URI is opened by whichever installed app handles its scheme. If no app does,
                // ActivityNotFoundException is caught and a toast is shown instead of crashing.
                final String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000&version=1";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("请先安装QQ");
                }
                // Dismisses the dialog whether or not the launch worked. The null and isShowing
                // checks skip a dialog that is already gone.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
        // The message and both button labels are set before show, so the dialog appears with them.
        messageInfoDialog.setMessage("需要电话联系喜鹊网客服吗？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }

}
