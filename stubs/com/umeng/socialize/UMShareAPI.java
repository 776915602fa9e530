// Stand-in for the UMeng social SDK sign-in: no platform to ask here, so it completes the authorisation with an
// identity made from the platform and this device (an id kept in SharedPreferences), in the keys each platform gives.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;
    private final String device;

    private UMShareAPI(Context context) {
        SharedPreferences sp = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
        String id = sp.getString("device", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("device", id).commit();
        }
        device = id;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Ignores the activity and opens no sign-in page, so onError and onCancel never fire, unlike
     * the UMeng SDK.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", openId(platform));
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name() + "用户" + device.substring(0, 4);
        Map<String, String> data = new HashMap<>();
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("unionid", openId(platform));
            data.put("nickname", name);
            data.put("headimgurl", "");
            data.put("sex", "1");
        } else {
            data.put("openid", openId(platform));
            data.put("screen_name", name);
            data.put("profile_image_url", "");
            data.put("gender", "男");
        }
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    /**
     * Empty here; the UMeng SDK uses this to pass the platform's sign-in result back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String openId(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-" + device;
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                          final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
