/*
 * Shows a third-party user's name, avatar and platform, and lets them register a new account or
 * log in to an existing one to link it. onCreate reads the profile from the launching intent's
 * extras and derives the platform label and the id used for linking. The register and login
 * buttons pass that id and the raw type key on to the matching screen. Whenever the screen starts
 * again and a non-empty token is stored in the "xique_info" preferences, it closes itself. A press
 * outside the focused field can hide the soft keyboard.
 */
package com.zt.xique.view.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.utils.InputUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.Map;

public class BundleActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.back)
    LinearLayout mBack;
    @InjectView(R.id.login_title)
    TextView mLoginTitle;
    @InjectView(R.id.bundle_icon)
    SimpleImageView mUserIcon;
    @InjectView(R.id.bundle_user_type)
    TextView mUserType;
    @InjectView(R.id.bundle_user_name)
    TextView mUserName;
    @InjectView(R.id.bundle_register)
    TextView mBundleRegister;
    @InjectView(R.id.bundle_login)
    TextView mBundleLogin;

    private Map<String, String> mInfoMap;
    private String mName;
    private String mPhoto;
    private String mSex;
    private String mType;
    /**
     * Raw platform key from the intent, kept unchanged for the follow-up screens; mType holds the
     * label shown to the user.
     */
    private String mTypeFlag;
    /**
     * Id of the linked account: the "unionid" entry for "weixin" and the "openid" entry for every
     * other type.
     */
    private String mOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bundle);
        ButterKnife.inject(this);
        mLoginTitle.setText(R.string.bundle);
        mBack.setOnClickListener(this);
        mBundleLogin.setOnClickListener(this);
        mBundleRegister.setOnClickListener(this);

        if(getIntent() != null) {
            // The extras must hold a "list" whose first element is the profile map, plus a "type"
            // string. Without them, the cast and the equals calls below throw.
            Bundle bundle = getIntent().getExtras();
            mInfoMap = (Map) bundle.getParcelableArrayList("list").get(0);
            mTypeFlag = bundle.getString("type");
            mName = bundle.getString("name");
            mPhoto = bundle.getString("photo");
            mSex = bundle.getString("sex");
            // Any type other than "qq" and "weixin" is labelled as Sina Weibo and uses its openid.
            if (mTypeFlag.equals("qq")) {
                mType = "QQ";
                mOpenId = mInfoMap.get("openid");
            } else if (mTypeFlag.equals("weixin")) {
                mType = "微信";
                mOpenId = mInfoMap.get("unionid");
            } else {
                mType ="新浪微博";
                mOpenId = mInfoMap.get("openid");
            }
        }

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", getContext().MODE_PRIVATE);
        final String token = mySharedPreferences.getString("token", "");
        // The default is empty, so a missing token also keeps the screen open; only a stored,
        // non-empty token closes it.
        if(!TextUtils.isEmpty(token)) {
            finish();
        }
    }

    private void initView() {
        mUserName.setText(mName);
        // For example, type "qq" shows "亲爱的QQ用户：".
        mUserType.setText("亲爱的" + mType + "用户：");
        mUserIcon.setImageUrl(mPhoto);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.cancel:
                finish();
                break;
            case R.id.bundle_register:
                // Register, like login below, gets the raw key in mTypeFlag that third_login sends.
                IntentUtils.startRegisterActivity(this,"1", mTypeFlag, mOpenId, mName, mPhoto, mSex);
                break;
            case R.id.bundle_login:
                IntentUtils.startLoginBundleActivity(this, mOpenId, mTypeFlag);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starts the keyboard check; InputUtils decides from the focused view and the
        // touch whether to hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still dispatched normally, so hiding the keyboard does not swallow the
            // touch.
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when nothing in the
        // window handled them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
