/*
 * Shows one activity's details for the promotion_id passed in the launching intent, and lets the
 * user sign up for it. onCreate binds the views and reads token and user_id from the "xique_info"
 * preferences. onStart then requests the details, so they are fetched again each time the activity
 * starts. Tapping the sign-up view sends promotion_id and token through
 * ActivityCenterSignUpPresenter. Both replies come back to onRequestComplete, which fills the
 * views or updates the button and then closes the progress dialog that each request opened.
 */
package com.zt.xique.view.xiquequan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterDetailsModel;
import com.zt.xique.model.ActivityCenterSignUpModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.presenter.ActivityCenterDetailsPresenter;
import com.zt.xique.mvp.presenter.ActivityCenterSignUpPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情
 */
public class ActivityDetailsActivity extends BaseLoadingActivity implements View.OnClickListener{
    private ActivityCenterDetailsPresenter mActivityCenterDetailsPresenter;
    private ActivityCenterSignUpPresenter mActivityCenterSignUpPresenter;

    /**
     * A single progress dialog helper serves both the details request and the sign-up request;
     * each request starts it, and onRequestComplete stops it.
     */
    private Wating wating = new Wating();

    private String user_id;
    private String token;
    private String promotion_id;

    @InjectView(R.id.tv_activity_details_title)
    TextView tv_activity_details_title;
    @InjectView(R.id.tv_activity_details_content)
    TextView tv_activity_details_content;
    @InjectView(R.id.tv_activity_details_end_time)
    TextView tv_activity_details_end_time;
    @InjectView(R.id.tv_activity_details_start_time)
    TextView tv_activity_details_start_time;
    @InjectView(R.id.tv_activity_details_start_address)
    TextView tv_activity_details_start_address;
    @InjectView(R.id.tv_activity_details_people)
    TextView tv_activity_details_people;
    @InjectView(R.id.tv_activity_details_baoming)
    TextView tv_activity_details_baoming;

    @InjectView(R.id.activity_icon)
    SimpleImageView mIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        ButterKnife.inject(this);
        setWriteTitle(true);
        setBrandTitle(R.string.activity_details);

        // This is null when the intent carries no such extra; it is passed unchanged to both
        // requests.
        promotion_id = getIntent().getStringExtra("promotion_id");

        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "Xique123");
        // An empty user_id is still sent with the details request; the code here does not check
        // it.
        user_id = mySharedPreferences.getString("user_id", "");

        tv_activity_details_baoming.setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because the load runs from onStart rather than onCreate, the details are requested again
        // each time the activity returns to the foreground.
        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (mActivityCenterDetailsPresenter == null){
            mActivityCenterDetailsPresenter = new ActivityCenterDetailsPresenter(this);
        }
        mActivityCenterDetailsPresenter.loadData(promotion_id,user_id,token);
    }

    private void signUp(){
        wating.startProgressDialog(getContext());
        if (mActivityCenterSignUpPresenter == null){
            mActivityCenterSignUpPresenter = new ActivityCenterSignUpPresenter(this);
        }
        mActivityCenterSignUpPresenter.loadData(getSignUpParams());
    }

    /**
     * The sign-up body holds only promotion_id and the token, keyed "x-token"; user_id is not
     * included.
     */
    private Map<String, String> getSignUpParams(){
        Map<String, String> params = new HashMap<>();
        params.put("promotion_id",promotion_id);
        params.put("x-token",token);

        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if(data instanceof ActivityCenterDetailsModel){
            if (((ActivityCenterDetailsModel) data).getResultcode() == XqStatic.RESULT_CODE){
                mIcon.setImageUrl(ImageUtils.getImageUrl(((ActivityCenterDetailsModel) data).getResult().getCover()));
                tv_activity_details_title.setText(((ActivityCenterDetailsModel) data).getResult().getTitle());
                tv_activity_details_content.setText(((ActivityCenterDetailsModel) data).getResult().getContent());
                // The deadline and start date are formatted by DateUtils.timeStamp2Date with a
                // year-month-day pattern and get a label in front.
                tv_activity_details_end_time.setText("报名截止："+ DateUtils.timeStamp2Date(((ActivityCenterDetailsModel) data).getResult().getRegistration_deadline(),"yyyy年MM月dd日"));
                tv_activity_details_start_time.setText("活动时间："+DateUtils.timeStamp2Date(((ActivityCenterDetailsModel) data).getResult().getStart_date(),"yyyy年MM月dd日"));
                tv_activity_details_start_address.setText("活动地点："+ ((ActivityCenterDetailsModel) data).getResult().getAddress());
                tv_activity_details_people.setText("活动人数："+ ((ActivityCenterDetailsModel) data).getResult().getMax_people_num());

                // The already-joined state ("Y") is checked before the full state ("1"). The
                // button is clickable with the pink background only when neither holds. Both
                // getters are compared with equals, so a null value throws here.
                if (((ActivityCenterDetailsModel) data).getResult().getHasJoinedPromotion().equals("Y")){
                    tv_activity_details_baoming.setClickable(false);
                    tv_activity_details_baoming.setText("已报名");
                    tv_activity_details_baoming.setBackgroundResource(R.drawable.shape_login_btn_bg_click);
                }else {
                    if (((ActivityCenterDetailsModel) data).getResult().getIsfull().equals("1")){
                        tv_activity_details_baoming.setClickable(false);
                        tv_activity_details_baoming.setText("已满");
                        tv_activity_details_baoming.setBackgroundResource(R.drawable.shape_login_btn_bg_click);
                    }else {
                        tv_activity_details_baoming.setClickable(true);
                        tv_activity_details_baoming.setText("报名");
                        tv_activity_details_baoming.setBackgroundResource(R.drawable.shape_yuanjiao_pink_chongman);
                    }
                }
            }else {
                ToastUtil.showToast(((ActivityCenterDetailsModel) data).getReason());
            }
        }else if (data instanceof ActivityCenterSignUpModel){
            // A failed sign-up reply shows no message and leaves the button as it was.
            if (((ActivityCenterSignUpModel) data).getResultcode() ==XqStatic.RESULT_CODE){
                ToastUtil.showToast("报名成功！");
                tv_activity_details_baoming.setClickable(false);
                tv_activity_details_baoming.setText("已报名");
                tv_activity_details_baoming.setBackgroundResource(R.drawable.shape_login_btn_bg_click);
            }
        }
        // This runs after either reply type, and also for any other BaseData, closing the dialog
        // opened by loadData or signUp.
        wating.stopProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests under both tags this screen uses are dropped on destroy.
        GlobalVar.getRequestQueue().cancelAll("tag_activity_center_details");
        GlobalVar.getRequestQueue().cancelAll("tag_activity_center_sign_up");
    }

    @Override
    public void onClick(View v) {
        // Only the sign-up view is registered with this listener, in onCreate.
        switch (v.getId()){
            case R.id.tv_activity_details_baoming:
                signUp();
                break;
        }
    }
}
