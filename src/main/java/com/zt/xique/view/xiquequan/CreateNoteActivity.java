/*
 * Lets the user write a note, attach pictures and publish it. Picked image URIs go into mPictures
 * and appear as thumbnails in the picture row. On publish, uploadNext sends the pictures one at a
 * time as Base64. Each upload reply in onRequestComplete adds the returned name to mNames and
 * starts the next upload. Once every picture has a name, the note is posted with the names joined
 * by commas. One progress dialog stays open across the whole chain and closes on the first
 * failure, on a read error or on the final reply; a successful post ends the screen with
 * RESULT_OK.
 */
package com.zt.xique.view.xiquequan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CreateNoteModel;
import com.zt.xique.model.UploadImageModel;
import com.zt.xique.mvp.presenter.CreateNoteActivityPresenter;
import com.zt.xique.mvp.presenter.UploadImagePresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.selectpicture.ImageItem;
import com.zt.xique.view.widget.SimpleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 写笔记：先逐张上传图片，再用返回的图片名发帖，成功后返回RESULT_OK
 */
public class CreateNoteActivity extends BaseLoadingActivity implements View.OnClickListener {
    private EditText et_content;
    private LinearLayout ll_pictures;
    private TextView tv_add_picture;

    /**
     * Request code for the content picker; onActivityResult accepts only results that carry it.
     */
    private static final int PICK = 1;
    private String token;
    /**
     * Pictures in the order they were picked, which is also the upload order and the order of the
     * names in the post.
     */
    private List<ImageItem> mPictures = new ArrayList<>();
    /**
     * Names the server has returned so far; its size is also the index of the next picture to
     * upload, so it must start empty for each publish chain.
     */
    private List<String> mNames = new ArrayList<>();
    /**
     * Both presenters are created on first use and reused for later requests.
     */
    private UploadImagePresenter mUploadImagePresenter;
    private CreateNoteActivityPresenter mCreateNoteActivityPresenter;
    /**
     * A single progress dialog covers every upload and the final post.
     */
    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_note);
        ButterKnife.inject(this);
        setBrandTitle(R.string.create_note);
        setWriteTitle(R.string.publish);
        // Read once on create; without a stored token the empty default is still sent as x-token.
        token = getSharedPreferences("xique_info", MODE_PRIVATE).getString("token", "");
        et_content = (EditText) findViewById(R.id.et_create_note_content);
        ll_pictures = (LinearLayout) findViewById(R.id.ll_create_note_pictures);
        tv_add_picture = (TextView) findViewById(R.id.tv_create_note_add_picture);
        tv_add_picture.setOnClickListener(this);
        // The add-picture text and the publish control share this activity as their click handler;
        // onClick tells them apart by id.
        findViewById(R.id.write).setOnClickListener(this);
    }

    /**
     * Nothing is fetched on open; every request starts from the publish click.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_note_add_picture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK);
                break;
            case R.id.write:
                // Only blank text blocks publishing; pictures are optional, and with none picked
                // uploadNext posts at once with an empty images value.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.showToast(R.string.note_content_empty);
                    return;
                }
                wating.startProgressDialog(getContext());
                // Clearing resets the upload index to zero, so a publish after a failure uploads
                // every picture again from the first.
                mNames.clear();
                uploadNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored, which keeps mPictures and the
        // thumbnails in step.
        if (requestCode == PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ImageItem item = new ImageItem();
            // Only the URI string is kept; readBase64 reopens it at publish time.
            item.imagePath = data.getData().toString();
            mPictures.add(item);
            SimpleImageView imageView = new SimpleImageView(this);
            // The thumbnail copies the add button's layout params, so it takes the same size.
            imageView.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams) tv_add_picture.getLayoutParams()));
            imageView.setImageURI(data.getData());
            // Inserted before the row's last child, so pictures keep their pick order; with 3
            // children the new view goes to index 2.
            ll_pictures.addView(imageView, ll_pictures.getChildCount() - 1);
        }
    }

    /**
     * 还有未上传的图片就上传下一张，全部上传后发帖
     */
    private void uploadNext() {
        // Every request carries the token under x-token, both the uploads and the post.
        Map<String, String> params = new HashMap<>();
        params.put("x-token", token);
        // With two pictures: 0 names means upload picture 0; after its reply, 1 name means upload
        // picture 1; then 2 names equal 2 pictures, so the note is posted.
        if (mNames.size() < mPictures.size()) {
            try {
                params.put("image", readBase64(mPictures.get(mNames.size()).imagePath));
            } catch (IOException e) {
                wating.stopProgressDialog();
                ToastUtil.showToast(R.string.picture_read_failed);
                return;
            }
            if (mUploadImagePresenter == null) {
                mUploadImagePresenter = new UploadImagePresenter(this);
            }
            mUploadImagePresenter.loadData(params);
        } else {
            // The content is sent untrimmed; trimming only served the emptiness check.
            params.put("content", et_content.getText().toString());
            // Names joined in upload order, so "a" and "b" give "a,b".
            params.put("images", TextUtils.join(",", mNames));
            if (mCreateNoteActivityPresenter == null) {
                mCreateNoteActivityPresenter = new CreateNoteActivityPresenter(this);
            }
            mCreateNoteActivityPresenter.loadData(params);
        }
    }

    /**
     * Reads the whole content URI into memory and returns it as Base64 without line breaks; a null
     * stream from the resolver is turned into an IOException, which the caller handles like any
     * other read failure.
     */
    private String readBase64(String path) throws IOException {
        InputStream in = getContentResolver().openInputStream(Uri.parse(path));
        if (in == null) {
            throw new IOException(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            // Closed in finally, so the stream is released even when reading fails part way.
            in.close();
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof UploadImageModel && data.getResultcode() == XqStatic.RESULT_CODE) {
            mNames.add(((UploadImageModel) data).getResult().getName());
            uploadNext();
            return;
        }
        wating.stopProgressDialog();
        if (data instanceof CreateNoteModel && data.getResultcode() == XqStatic.RESULT_CODE) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(data.getReason());
        }
    }

    @Override
    public void showError() {
        wating.stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Pending requests under both tags are cancelled once the screen is gone.
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_upload_image");
        GlobalVar.getRequestQueue().cancelAll("tag_create_note");
    }
}
