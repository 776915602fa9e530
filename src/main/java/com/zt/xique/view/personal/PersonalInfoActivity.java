/*
 * Shows and edits the user's profile. loadData fetches it with the stored token, and
 * onRequestComplete fills the rows. For name, gender, wedding day and address, the chosen text is
 * parked by pending() and written into its row only when the server reports success. A new head
 * picture goes from the picker, to a copy on external storage, to the crop screen, to a Base64
 * upload, and a successful upload reloads the profile. Every request opens the waiting dialog,
 * which the next reply closes.
 */
package com.zt.xique.view.personal;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MyInfoModel;
import com.zt.xique.model.SetGenderModel;
import com.zt.xique.model.UploadImageModel;
import com.zt.xique.mvp.presenter.MyInfoPresenter;
import com.zt.xique.mvp.presenter.SetGenderPresenter;
import com.zt.xique.mvp.presenter.SetMarryAddressPresenter;
import com.zt.xique.mvp.presenter.SetUserNamePresenter;
import com.zt.xique.mvp.presenter.SetWeddingDayPresenter;
import com.zt.xique.mvp.presenter.UploadHeadPresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.clip.SculptureClipActivity;
import com.zt.xique.view.widget.SimpleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：头像、昵称、性别、婚期、婚礼地点，每项改动都保存到服务器。
 */
public class PersonalInfoActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which child screen answered.
     */
    private static final int PICK_PHOTO = 1;
    private static final int CLIP_PHOTO = 2;
    private static final int ALTER_NAME = 3;
    private static final int SET_ADDRESS = 4;

    private SimpleImageView mHead;
    private TextView mName, mTel, mGender, mWeddingDay, mWeddingAddress;
    private String token;
    private Wating wating = new Wating();
    private MyInfoPresenter mMyInfoPresenter;
    /**
     * The four set requests all answer SetGenderModel, so the row and the value sent are kept
     * until the reply comes.
     */
    private TextView mPendingView;
    private String mPendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.inject(this);
        setBrandTitle(R.string.personal_info);
        mHead = (SimpleImageView) findViewById(R.id.info_head);
        mName = (TextView) findViewById(R.id.info_name);
        mTel = (TextView) findViewById(R.id.info_tel);
        mGender = (TextView) findViewById(R.id.info_gender);
        mWeddingDay = (TextView) findViewById(R.id.info_wedding_day);
        mWeddingAddress = (TextView) findViewById(R.id.info_wedding_address);
        findViewById(R.id.info_head_layout).setOnClickListener(this);
        findViewById(R.id.info_name_layout).setOnClickListener(this);
        findViewById(R.id.info_gender_layout).setOnClickListener(this);
        findViewById(R.id.info_wedding_day_layout).setOnClickListener(this);
        findViewById(R.id.info_wedding_address_layout).setOnClickListener(this);
        findViewById(R.id.info_password_layout).setOnClickListener(this);
        // The default value stands for a user who is not logged in; loadData still sends it.
        token = getSharedPreferences("xique_info", MODE_PRIVATE).getString("token", "Xique123");
        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(this);
        if (mMyInfoPresenter == null) {
            mMyInfoPresenter = new MyInfoPresenter(this);
        }
        mMyInfoPresenter.loadData(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_head_layout:
                // The picker's answer arrives as PICK_PHOTO, which then chains to the crop screen.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
                break;
            case R.id.info_name_layout:
                // The current name is passed so the edit screen starts from it; the new name comes
                // back as the "UserName" extra.
                startActivityForResult(new Intent(this, AlterNameActivity.class).putExtra("name", mName.getText().toString()), ALTER_NAME);
                break;
            case R.id.info_gender_layout:
                final String[] genders = {"男", "女"};
                new AlertDialog.Builder(this).setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pending(mGender, genders[which]);
                        // 1 男, 2 女, as third-party sign-up sends it
                        new SetGenderPresenter(PersonalInfoActivity.this).loadData(token, "" + (which + 1));
                    }
                }).show();
                break;
            case R.id.info_wedding_day_layout:
                // The picker opens on today's date, not on the stored wedding day.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months start at 0, so 1 is added. For example, month 0 and
                        // day 5 give "-01-05" after the year.
                        String date = String.format("%d-%02d-%02d", year, month + 1, day);
                        pending(mWeddingDay, date);
                        new SetWeddingDayPresenter(PersonalInfoActivity.this).loadData(token, date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.info_wedding_address_layout:
                startActivityForResult(new Intent(this, SetAddressActivity.class), SET_ADDRESS);
                break;
            case R.id.info_password_layout:
                IntentUtils.startAlterPasswordActivity(this);
                break;
        }
    }

    private void pending(TextView view, String value) {
        mPendingView = view;
        mPendingValue = value;
        wating.startProgressDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty reply changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PICK_PHOTO:
                // The crop screen reads a file path and writes its result beside the copy made here.
                File dir = new File(Environment.getExternalStorageDirectory(), "ClipHeadPhoto/xique");
                dir.mkdirs();
                // Every pick overwrites the same file name, so only the latest pick is kept.
                File picked = new File(dir, "picked");
                // If the copy fails, a toast has already been shown and the crop screen is not
                // opened.
                if (copy(data.getData(), picked)) {
                    startActivityForResult(new Intent(this, SculptureClipActivity.class).putExtra("path", picked.getPath()), CLIP_PHOTO);
                }
                break;
            case CLIP_PHOTO:
                // The crop screen returns the cropped file's path under "path".
                uploadHead(data.getStringExtra("path"));
                break;
            case ALTER_NAME:
                String name = data.getStringExtra("UserName");
                pending(mName, name);
                // The name request takes a parameter map, with the token under "x-token", while
                // the gender, day and address calls take the token and value as arguments.
                Map<String, String> params = new HashMap<>();
                params.put("x-token", token);
                params.put("userName", name);
                new SetUserNamePresenter(this).loadData(params);
                break;
            case SET_ADDRESS:
                String address = data.getStringExtra("result");
                // An empty address sends no request and opens no waiting dialog.
                if (!TextUtils.isEmpty(address)) {
                    pending(mWeddingAddress, address);
                    new SetMarryAddressPresenter(this).loadData(token, address);
                }
                break;
        }
    }

    private boolean copy(Uri uri, File to) {
        try {
            OutputStream out = new FileOutputStream(to);
            // Reads the whole picked image into memory and writes it out. Both IOException and
            // RuntimeException end in a toast and a false return.
            out.write(read(getContentResolver().openInputStream(uri)));
            out.close();
            return true;
        } catch (IOException | RuntimeException e) {
            ToastUtil.showToast(this, "无法获取此手机内存图片");
            return false;
        }
    }

    /**
     * Sends the cropped picture as Base64 under "image".
     */
    private void uploadHead(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("x-token", token);
        try {
            // NO_WRAP keeps the Base64 text free of line breaks, so it travels as a single form
            // value.
            params.put("image", Base64.encodeToString(read(new FileInputStream(path)), Base64.NO_WRAP));
        } catch (IOException e) {
            ToastUtil.showToast(this, "无法获取此手机内存图片");
            return;
        }
        // The dialog opens only after the file has been read, so a read failure leaves no dialog
        // to close.
        wating.startProgressDialog(this);
        new UploadHeadPresenter(this).loadData(params);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads 8 KB at a time until read returns 0 or -1, then closes the stream it was given.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // Every reply closes the waiting dialog first, whichever request it answers.
        wating.stopProgressDialog();
        if (data instanceof MyInfoModel) {
            if (data.getResultcode() == XqStatic.RESULT_CODE) {
                MyInfoModel.ResultEntity info = ((MyInfoModel) data).getResult();
                mName.setText(info.getUserName());
                mTel.setText(info.getUserPhone());
                // Sex codes 1 and 2 become 男 and 女; any other value leaves the row blank.
                mGender.setText("1".equals(info.getUserSex()) ? "男" : "2".equals(info.getUserSex()) ? "女" : "");
                mWeddingDay.setText(info.getWedDate());
                mWeddingAddress.setText(info.getWedAddress());
                // Same rule as the personal page: a value starting with "h" is a full URL.
                if (!TextUtils.isEmpty(info.getUserPhoto())) {
                    mHead.setImageUrl(info.getUserPhoto().startsWith("h") ? info.getUserPhoto() : ImageUtils.getImageUrl(info.getUserPhoto()));
                }
            } else {
                ToastUtil.showToast(data.getReason());
            }
        } else if (data instanceof SetGenderModel) {
            // Any of the four set requests lands here. The parked value is shown only on success,
            // so a failed change leaves the old text in place.
            ToastUtil.showToast(data.getReason());
            if (data.getResultcode() == XqStatic.RESULT_CODE) {
                mPendingView.setText(mPendingValue);
            }
        } else if (data instanceof UploadImageModel) {
            ToastUtil.showToast(data.getReason());
            if (data.getResultcode() == XqStatic.RESULT_CODE) {
                // Reloads the profile, which now names the new picture.
                loadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tag this screen can start.
        GlobalVar.getRequestQueue().cancelAll("tag_my_info");
        GlobalVar.getRequestQueue().cancelAll("tag_upload_head");
        GlobalVar.getRequestQueue().cancelAll("tag_set_gender");
        GlobalVar.getRequestQueue().cancelAll("tag_set_username");
        GlobalVar.getRequestQueue().cancelAll("tag_set_wedding_day");
        GlobalVar.getRequestQueue().cancelAll("tag_set_marry_address");
    }
}
