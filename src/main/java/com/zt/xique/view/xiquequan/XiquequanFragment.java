/*
 * Shows the xiquequan home: a three-cell grid, two offer rows, and a message area with a count
 * badge. Grid cells 0 and 1 open the forum and the activity center. Cell 2 sends a sign-in request
 * through a presenter built on first use, and onRequestComplete turns the answer into a success
 * dialog, a second dialog for code 6001, or a toast with the reason. onResume rereads the token
 * and the message count from the xique_info preferences, so both are current each time the
 * fragment shows. onDestroy cancels requests tagged tag_sign in the shared queue.
 */
package com.zt.xique.view.xiquequan;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterSignUpModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.presenter.SignPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_GridView;
import com.zt.xique.view.widget.BadgeView;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.MyGridView;

import java.util.HashMap;
import java.util.Map;

public class XiquequanFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.rl_xiqueqquan_coupon)
    RelativeLayout rl_xiqueqquan_coupon;//喜鹊券
    @InjectView(R.id.rl_xiqueqquan_preferred_package)
    RelativeLayout rl_xiqueqquan_preferred_package;//喜鹊特惠包
    @InjectView(R.id.xiquequan_message)
    LinearLayout mMessage;
    @InjectView(R.id.home_message_textview)
    ImageView mImageView;

    private MyGridView mgv_xiquequan;
    private Adapter_GridView adapter_GridView_xique;

    private int screenWidth;//屏幕宽度
    private SignPresenter mSignPresenter;

    /**
     * The icon and name arrays are parallel: index i gives cell i its picture and label.
     * onItemClick relies on the same order, with 0 for the forum, 1 for the activity center and 2
     * for sign-in.
     */
    private int[] pic_path_xique = {
            R.drawable.xiquequan_luntan, R.drawable.xiquequan_activity,
            R.drawable.xiquequan_qiandao};
    private String[] xique_name = {"喜鹊论坛", "活动中心", "签到中心"};// 1.喜鹊论坛  2.活动中心 3.签到中心
    private String token;
    private Wating wating = new Wating();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xiquequan_fragment, container, false);
        ButterKnife.inject(this, view);
        mMessage.setOnClickListener(this);
        // The grid is looked up by hand rather than injected, so it must be found before initview
        // uses it.
        mgv_xiquequan = (MyGridView) view.findViewById(R.id.mgv_xiquequan);
        initview();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        rl_xiqueqquan_coupon.setOnClickListener(this);
        rl_xiqueqquan_preferred_package.setOnClickListener(this);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("xique_info", getContext().MODE_PRIVATE);
        // getParams needs the token, and refreshing it here means a sign-in tap after logging in
        // elsewhere sends the current one.
        token = mySharedPreferences.getString("token", "");
        //显示小红点
        int mMessageCount = mySharedPreferences.getInt("messageCount", 0);
        BadgeView badgeView = new BadgeView(getContext(), mImageView);
        // Counts 1 to 9 show the digit, and 10 or more show two dots, so 12 becomes ··. A count of
        // 0, which is also the default when none is saved, hides the badge.
        if (mMessageCount != 0) {
            if (mMessageCount < 10) {
                badgeView.setText(mMessageCount + "");
            } else {
                badgeView.setText("··");
            }
            badgeView.setTextSize(8);
            badgeView.show();
        } else {
            badgeView.hide();
        }

    }

    /**
     * 加载控件
     */
    private void initview() {
        // A transparent selector removes the grid's press highlight.
        mgv_xiquequan.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter_GridView_xique = new Adapter_GridView(getActivity(),
                pic_path_xique, xique_name);
        mgv_xiquequan.setAdapter(adapter_GridView_xique);
        /**喜鹊圈九宫格项 点击事件 */
        mgv_xiquequan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        IntentUtils.startXiqueForumActivity(getContext());//喜鹊论坛
                        break;
                    case 1:
                        IntentUtils.startActivityCenterActivity(getContext());//活动中心
                        break;
                    case 2:
                        // Cell 2 opens no screen; it sends the sign-in request at once, and the
                        // result is handled in onRequestComplete.
                        loadData();//签到中心
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 签到
     */
    private void loadData() {
        // The progress dialog started here is stopped in onRequestComplete.
        wating.startProgressDialog(getActivity());
        if (mSignPresenter == null) {
            mSignPresenter = new SignPresenter(this);
        }
        mSignPresenter.loadData(getParams());
    }

    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The request carries only the token, under x-token.
        params.put("x-token", token);
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is stopped before the base handling, so it closes for every answer that
        // arrives here.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        // Answers of any other type are left to the base class.
        if (data instanceof ActivityCenterSignUpModel) {
            if (((ActivityCenterSignUpModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ShowSignSuccessDialog();
            } else if (((ActivityCenterSignUpModel) data).getResultcode() == 6001) {
                ShowSignDialog();
            } else {
                ToastUtil.showToast(((ActivityCenterSignUpModel) data).getReason());
            }
        }
    }

    /**
     * An empty or failed answer gets no handling in this fragment.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_sign");
    }

    /**
     * 弹出提示
     */
    private void ShowSignDialog() {
        // Confirm opens the sign rules screen and closes the dialog, and cancel only closes it.
        // ShowSignSuccessDialog uses the same buttons and differs only in its message.
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getActivity());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {

            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startSignRuleActivity(getContext());
                // The isShowing check keeps dismiss from being called on a dialog that is already
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
        messageInfoDialog.setMessage(getString(R.string.today_already_sign), getString(R.string.sign_see_rule), getString(R.string.sign_sure));
        messageInfoDialog.show();
    }

    /**
     * This is the same dialog as ShowSignDialog, but with the sign_success message.
     */
    private void ShowSignSuccessDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getActivity());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {

            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startSignRuleActivity(getContext());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
        messageInfoDialog.setMessage(getString(R.string.sign_success), getString(R.string.sign_see_rule), getString(R.string.sign_sure));
        messageInfoDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case only starts another screen; the grid cells are handled separately in
        // onItemClick.
        switch (v.getId()) {
            case R.id.xiquequan_message://消息中心
                IntentUtils.startMessageActivity(getContext());
                break;
            case R.id.rl_xiqueqquan_coupon:
                IntentUtils.startCouponActivity(getContext());
                break;
            case R.id.rl_xiqueqquan_preferred_package:
                IntentUtils.startPreferredPackageActivity(getContext());
                break;
            default:
                break;
        }
    }
}
