/*
 * Gives one shared BitmapManager, made when the class loads. Its ImageLoader is built from
 * GlobalVar's request queue and bitmap cache on the first showImg call and then reused. showImg
 * swaps a null or empty URL for a fixed key before passing it, with the listener, to that loader.
 */
package com.zt.xique.utils.image;

import android.text.TextUtils;

import com.zt.xique.third.volley.toolbox.ImageLoader;
import com.zt.xique.view.GlobalVar;

/**
 * 加载图片的工具类
 *
 */
public class BitmapManager {
	private static BitmapManager manager = new BitmapManager();
	private ImageLoader mImageLoader;

	/**
	 * 单例模式
	 * @return
	 */
    public static BitmapManager getInstance() {
        return manager;
    }

    /**
     * 判断URL是否为空
     * @param imageUrl
     * @return
     */
	private static String handleIfUrlIsNull(String imageUrl) {

		if (TextUtils.isEmpty(imageUrl)) {
			// TextUtils.isEmpty covers both null and the empty string, so every such call is
			// requested under this same key.
			imageUrl = "default_img_url_null";
		}
		return imageUrl;
	}

	/**
	 * 获取图片的方法
	 * @param imageUrl
	 * @param listener
	 * @return
	 */
	public static ImageLoader.ImageContainer showImg(String imageUrl, ImageLoader.ImageListener listener) {
		imageUrl = handleIfUrlIsNull(imageUrl);
		return getInstance().getImageLoader().get(imageUrl, listener);
	}

	private BitmapManager() {
    }

    /**
     * 获取ImageLoader
     * @return
     */
	 private ImageLoader getImageLoader() {
	        if (mImageLoader == null) {
	            mImageLoader = new ImageLoader(GlobalVar.getRequestQueue(), GlobalVar.getBitmapCache());
	        }
	        return mImageLoader;
	   }
}
