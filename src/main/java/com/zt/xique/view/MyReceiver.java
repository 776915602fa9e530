package com.zt.xique.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.home.MessageActivity;

//自定义接收器
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an opened notification starts MessageActivity. FLAG_ACTIVITY_NEW_TASK is needed
        // because a receiver's context is not an Activity.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent i = new Intent(context, MessageActivity.class);
            //打开自定义的Activity
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        SharedPreferences mySharedPreferences = context.getSharedPreferences(XqStatic.XIQUE, Context.MODE_PRIVATE);
        // Counts every broadcast this receiver gets, not only opened notifications. The default is
        // 0, as the badges read it, so the first one stores 1.
        int mMessageCount = mySharedPreferences.getInt("messageCount", 0);
        mMessageCount++;
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("messageCount", mMessageCount);
        editor.commit();
    }
}
