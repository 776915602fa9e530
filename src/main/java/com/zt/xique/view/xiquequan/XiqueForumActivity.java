/*
 * Hosts the forum with two tabs that share one container, luntanquan_fragment. onCreate wires the
 * tab labels to onClick and puts a fresh ForumFragment in place. onClick swaps between
 * ForumFragment and MyForumFragment and keeps the labels' selected state in step. onResume rereads
 * the token and arms the write control, which either shows a login prompt or opens
 * CreateNoteActivity for a result. A RESULT_OK answer resets the screen to a new forum tab.
 */
package com.zt.xique.view.xiquequan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.widget.MessageInfoDialog;

/**
 * 喜鹊论坛(喜鹊圈)
 */
public class XiqueForumActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.luntanquan)
    TextView mLunTanQuan;
    @InjectView(R.id.myluntan)
    TextView mLunTan;
    @InjectView(R.id.write)
    TextView writenote;
    /**
     * The token is refreshed in every onResume, so a login finished in another screen counts when
     * this one comes back.
     */
    private String token;
    /**
     * 论坛圈
     */
    private ForumFragment mForumFragment;
    /**
     * 我的论坛
     */
    private MyForumFragment myForumFragment;

    /**
     * This is the request code for the note editor; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    private static final int WRITE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiqueluntan);
        ButterKnife.inject(this);
        setBrandTitle(R.string.xiqueluntan);
        setWriteTitle(R.string.writenote);
        mLunTanQuan.setOnClickListener(this);
        mLunTan.setOnClickListener(this);
        setDedaultFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("xique_info", getContext().MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "");
        // The control is re-enabled on each resume because the click below disables it. After the
        // login prompt it stays disabled until the screen resumes again, for example on return
        // from the login screen.
        writenote.setEnabled(true);
        writenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writenote.setEnabled(false);//防止连续点击两次
                Intent noteIntent = new Intent(getContext(), CreateNoteActivity.class);
                if (TextUtils.isEmpty(token)) {//未有帐号登录，则提示前往登录
                    showLoginDialog();
                } else {
                    startActivityForResult(noteIntent, WRITE); // 写笔记成功，刷新数据
                }
            }
        });
    }

    /**
     * 默认显示喜鹊圈
     */
    private void setDedaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A new ForumFragment is made and stored on every call. After a successful note the tab
        // therefore shows a new instance, and later tab switches reuse that newest one.
        mForumFragment = new ForumFragment();
        ft.replace(R.id.luntanquan_fragment, mForumFragment);
        ft.commit();
        mLunTanQuan.setSelected(true);
    }


    @Override
    protected void loadData() {

    }

    /**
     * 初始化textview设置
     */
    private void resetTextView() {
        mLunTan.setSelected(false);
        mLunTanQuan.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // The transaction is begun for any click but committed only for the two tab ids. Each
        // fragment is created once and then reused on later switches.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Clearing both labels first leaves only the tapped label selected.
        resetTextView();
        switch (v.getId()) {
            case R.id.luntanquan://喜鹊圈
                mLunTanQuan.setSelected(true);
                if (mForumFragment == null) {
                    mForumFragment = new ForumFragment();
                }
                ft.replace(R.id.luntanquan_fragment, mForumFragment);
                ft.commit();
                break;
            case R.id.myluntan://我的论坛
                mLunTan.setSelected(true);
                if (myForumFragment == null) {
                    myForumFragment = new MyForumFragment();
                }
                ft.replace(R.id.luntanquan_fragment, myForumFragment);
                ft.commit();
                break;
        }
    }

    /**
     * 弹出提示
     */
    private void showLoginDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {

            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startLoginActivity(XiqueForumActivity.this);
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
        messageInfoDialog.setMessage("还没有登录哦!", getString(R.string.goto_login), getString(R.string.cancel));
        messageInfoDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as a cancelled note, leaves the current tab as it
        // is.
        if(requestCode==WRITE&&resultCode== Activity.RESULT_OK){
            resetTextView();
            setDedaultFragment();
        }
    }

}
