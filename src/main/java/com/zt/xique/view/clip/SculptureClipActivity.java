/*
 * Lets the user crop an image and returns the result to the caller. onCreate checks the "path"
 * extra, decodes the file with ImageTools.convertToBitmap toward 600x600 and hands it to
 * ClipImageLayout. Pressing the clip button shows a progress dialog, then a background thread
 * takes the bitmap from clip(), saves it as a PNG, returns that path with RESULT_OK and finishes.
 * If the path is empty, missing or undecodable, only a toast is shown and the button gets no
 * listener.
 */
package com.zt.xique.view.clip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zt.xique.R;
import com.zt.xique.utils.ToastUtil;

import java.io.File;

/**
 * 支持图片缩放、移动区域选择后返回
 *
 */
public class SculptureClipActivity extends Activity
{

    private ClipImageLayout mClipImageLayout;
    private ProgressDialog loadingDialog;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must be called before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("更换中...");
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path) || !(new File(path).exists()))
        {
            ToastUtil.showToast(this, "无法获取此手机内存图片");
        }
        else
        {
            Bitmap bitmap =
                    ImageTools.convertToBitmap(path, 600, 600);

            if (bitmap == null)
            {
                ToastUtil.showToast(this, "无法获取此手机内存图片");
            }
            else
            {
                mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
                mClipImageLayout.setBitmap(bitmap);
                Button mBtn = (Button) findViewById(R.id.id_action_clip);

                mBtn.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View arg0)
                    {
                        loadingDialog.show();
                        new Thread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                Bitmap bitmap = mClipImageLayout.clip();
                                // The output always goes to the same file under external storage,
                                // so each crop overwrites the previous one.
                                String path = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto/xique/sculpture_round.png";
                                ImageTools.savePhotoToSDCard(
                                        bitmap,
                                        path);
                                loadingDialog.dismiss();
                                // The "path" extra is set whether or not the save succeeded, since
                                // savePhotoToSDCard returns nothing.
                                Intent intent = new Intent();
                                intent.putExtra("path", path);

                                // 设置结果，并进行传送
                                SculptureClipActivity.this.setResult(RESULT_OK,
                                        intent);
                                finish();
                            }
                        }).start();


                    }
                });
            }
        }
    }
}
