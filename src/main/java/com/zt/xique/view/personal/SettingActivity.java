/*
 * Settings screen offering address management, logout, cache clearing, feedback, a dial-out entry
 * and an update check against the installed version name. onResume reads the stored token, which
 * decides whether logout is shown and whether feedback needs a login first, and onClick routes
 * each tap. For updates, loadData sends the check, onRequestComplete stores the server result in
 * mResult, showUpdateDialog reads its version and intoDownloadManager reads its URL. mResult must
 * therefore be set before either of those two runs. Logout wipes the whole preferences file
 * holding the token and closes the screen.
 */
package com.zt.xique.view.personal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CheckUpdateModel;
import com.zt.xique.mvp.presenter.CheckUpdatePresenter;
import com.zt.xique.utils.DataCleanManager;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.widget.MessageInfoDialog;

public class SettingActivity extends BaseLoadingActivity implements View.OnClickListener {


    @InjectView(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @InjectView(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    /**
     * Text last shown for the cache size; rewritten after every read of the size.
     */
    private String huancun_num = "";

    @InjectView(R.id.ll_setting_address)
    LinearLayout ll_setting_address;
    @InjectView(R.id.tv_setting_logout)
    TextView tv_setting_logout;
    @InjectView(R.id.tv_version)
    TextView tv_version;
    @InjectView(R.id.setting_suggestions)
    LinearLayout mSuggestions;

    @InjectView(R.id.setting_call)
    LinearLayout mCall;

    @InjectView(R.id.check_update)
    LinearLayout mCheckUpdate;
    private CheckUpdatePresenter mCheckUpdatePresenter;
    /**
     * Set in onResume, so it is null until the first resume; read by loadData and by the feedback
     * tap.
     */
    private String token;
    /**
     * Last successful update-check result; stays null until a check succeeds.
     */
    private CheckUpdateModel.ResultEntity mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        setBrandTitle(R.string.setting);
        setWriteTitle(true);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so returning from the login screen or
        // another screen shows or hides logout for the current token.
        SharedPreferences prefs = getSharedPreferences("xique_info", MODE_PRIVATE);
        // "Xique123" is the default token when no user is logged in
        token = prefs.getString("token", "Xique123");
        if ("Xique123".equals(token)) {
            tv_setting_logout.setVisibility(View.GONE);
        } else {
            tv_setting_logout.setVisibility(View.VISIBLE);

        }
    }

    private void initview() {
        try {
            // If reading the size throws, the label keeps its layout text and the listener setup
            // below still runs, because only these two lines are inside the try.
            huancun_num = DataCleanManager.getTotalCacheSize(this);
            tv_clear_cache.setText(huancun_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_setting_address.setOnClickListener(this);
        tv_setting_logout.setOnClickListener(this);
        ll_clear_cache.setOnClickListener(this);
        mSuggestions.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mCheckUpdate.setOnClickListener(this);
        // Produces text such as V1.0.3 from the package's versionName.
        tv_version.setText("V" + getVersion());
    }

    @Override
    protected void loadData() {
        // The presenter is created once and reused for later update checks.
        if (mCheckUpdatePresenter == null) {
            mCheckUpdatePresenter = new CheckUpdatePresenter(this);
        }
        mCheckUpdatePresenter.loadData(token);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        // Responses of other types are ignored here after the base class has handled them.
        if (data instanceof CheckUpdateModel) {
            if (((CheckUpdateModel) data).getResultcode() == XqStatic.RESULT_CODE){
                mResult = ((CheckUpdateModel) data).getResult();
                // Plain string equality, so any difference counts as new: a server version 1.2.0
                // against an installed 1.2 opens the update dialog.
                if (mResult.getVersion().equals(getVersion())){
                    ToastUtil.showToast(this, getString(R.string.is_new));
                }else {
                    showUpdateDialog();
                }
            }else {
                // On a failed result code the server's reason text is shown instead.
                ToastUtil.showToast(this,((CheckUpdateModel) data).getReason());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_call:
                intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Uri data = Uri.parse("tel:" + "40012341234");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.setting_suggestions:
                // A token equal to the stored default means nobody is logged in, so the login
                // prompt is shown and the feedback screen is not opened.
                if ("Xique123".equals(token)) {
                    showLoginDialog();
                    break;
                }
                IntentUtils.startSuggestionsActivity(this);
                break;
            case R.id.ll_clear_cache:
                try {
                    // The size is read again after clearing rather than set to zero, so the label
                    // shows whatever the cleanup left. If clearing or reading throws, the toast is
                    // skipped and the old size stays.
                    DataCleanManager.clearAllCache(this);
                    huancun_num = DataCleanManager.getTotalCacheSize(this);
                    tv_clear_cache.setText(huancun_num);
                    ToastUtil.showToast(this,"清空缓存成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_update:
                // Each tap sends a new check with the current token.
                loadData();
                break;
            case R.id.ll_setting_address:
                IntentUtils.startSetAddressActivity(this);
                break;
            case R.id.tv_setting_logout:
                ShowLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void ShowLogoutDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                SharedPreferences mySharedPreferences = getSharedPreferences(
                        "xique_info", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // clear removes every key in this file, not just the token, and commit writes
                // synchronously before the screen closes, so the next read of token falls back to
                // its default.
                editor.clear().commit();
                ToastUtil.showToast("退出成功！");
                finish();
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认退出？", getString(R.string.sign_sure), "取消");
        messageInfoDialog.show();
    }

    /**
     * Returns the versionName of this app's own package as recorded by the package manager; used
     * both for the label and for the update comparison.
     */
    private String getVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * 创建“去登陆”弹窗
     */
    private void showLoginDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // Starts the login screen before closing the dialog.
                IntentUtils.startLoginActivity(getContext());
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("还没有登录哦!", getString(R.string.goto_login), getString(R.string.cancel));
        messageInfoDialog.show();
    }

    private void showUpdateDialog(){
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                intoDownloadManager();

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Reads mResult, which onRequestComplete set just before calling this.
        messageInfoDialog.setMessage("发现新版本："+mResult.getVersion(),getString(R.string.goto_update), getString(R.string.ignore));
        messageInfoDialog.show();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void intoDownloadManager(){
        DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The download source is the URL from the last successful update check.
        Uri uri = Uri.parse(mResult.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 指定下载路径和下载文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "喜鹊网.apk");
        // 设置下通知栏是否可见
        request.setDescription("喜鹊新版本下载");
        // The notification stays visible during the download and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The package-archive MIME type lets the system treat the saved file as an installable
        // Android package.
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        // enqueue returns at once with an id; the download itself runs in the system download
        // service.
        long refernece = dManager.enqueue(request);
        // 把当前下载的ID保存起来
        SharedPreferences sPreferences = getSharedPreferences("downloadplato", MODE_PRIVATE);
        // Only the latest id is kept: a second update download overwrites the key.
        sPreferences.edit().putLong("plato", refernece).commit();

    }

}
