/*
 * Image helpers for saving and loading bitmaps. The two savePhotoToSDCard overloads write a bitmap
 * as a PNG file, but only while checkSDCardAvailable reports external storage as mounted.
 * convertToBitmap decodes a file with downsampling toward a target width and height.
 */
package com.zt.xique.view.clip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 图片处理工具类
 *
 */
public final class ImageTools
{

    public ImageTools()
    {
    }

    /**
     * Takes a directory and a file name; the overload below takes one full file path and otherwise
     * behaves the same.
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName)
    {
        // When external storage is not mounted, the method returns without writing anything and
        // without reporting it.
        if (checkSDCardAvailable())
        {
            File photoFile = new File(path, photoName);
            FileOutputStream fileOutputStream = null;
            try
            {
                fileOutputStream = new FileOutputStream(photoFile);
                // The file is created or truncated before this check, so a null bitmap leaves an
                // empty file behind.
                if (photoBitmap != null)
                {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG,
                            100, fileOutputStream))
                    {
                        fileOutputStream.flush();
                    }
                }
            }
            catch (Exception e)
            {
                // 保存失败时删除不完整的文件
                photoFile.delete();
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    fileOutputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void savePhotoToSDCard(Bitmap photoBitmap, String path)
    {
        if (checkSDCardAvailable())
        {
            File photoFile = new File(path);
            FileOutputStream fileOutputStream = null;
            try
            {
                fileOutputStream = new FileOutputStream(photoFile);

                if (photoBitmap != null)
                {
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG,
                            100, fileOutputStream))
                    {
                        fileOutputStream.flush();
                    }
                }
            }
            catch (Exception e)
            {
                // 保存失败时删除不完整的文件
                photoFile.delete();
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    fileOutputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
    }

    public static boolean checkSDCardAvailable()
    {
        // Only the MEDIA_MOUNTED state counts as available; read-only mounts and every other state
        // return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static final Bitmap convertToBitmap(String path, int w, int h)
    {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 设置为true,decodeFile先不创建内存,只获取一些解码边界信息即图片大小信息
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 解码文件
            BitmapFactory.decodeFile(path, opts);
            int width = opts.outWidth; // 获得图片的实际高和宽
            int height = opts.outHeight;
            float scaleWidth = 0.f, scaleHeight = 0.f;
            // Both ratios stay 0 when the image already fits within w by h.
            if (width > w || height > h)
            {
                // 根据预设宽高计算缩放比例
                scaleWidth = (float) width / w;
                scaleHeight = (float) height / h;
            }
            // 重新计算获取图片,此时opts中已经含有了图片的属性(宽和高)
            opts.inJustDecodeBounds = false;
            // The larger ratio wins and is truncated to a whole sample size. A 1200x900 file at
            // 600x600 gives 2.0 and 1.5, so inSampleSize is 2 and the decode is about 600x450. A
            // 1000x700 file gives 1.67, which truncates to 1, so it decodes at full size and
            // exceeds the target. A value of 0 or 1 means no downsampling.
            float scale = Math.max(scaleWidth, scaleHeight);
            opts.inSampleSize = (int) scale;
            WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
            // Copies the decoded image at its own size. If the decode returned null, reading its
            // width throws and the catch below returns null.
            bitmap = Bitmap.createBitmap(weak.get(), 0, 0, weak.get().getWidth(), weak.get().getHeight(), null, true);
            if (bitmap == null)
            {
                bitmap = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            bitmap = null;

        }
        return bitmap;
    }

}
