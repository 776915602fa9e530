/*
 * Fresco image view with a helper that loads a picture from an address string.
 */
package com.zt.xique.view.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片控件，按地址字符串加载网络图片。
 */
public class SimpleImageView extends SimpleDraweeView {

    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // A null or empty address passes a null Uri instead of parsing an empty string.
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
