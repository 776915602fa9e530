// Stand-in for the UMeng social SDK: a picture to share (nothing is shared here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
