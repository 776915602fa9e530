/*
 * Shows short toasts. Overloads without a context go through the Application instance from
 * GlobalVar, so they need its onCreate to have run.
 */
package com.zt.xique.utils;

import android.content.Context;
import android.widget.Toast;

import com.zt.xique.view.GlobalVar;

/**
 * 短提示；不带 Context 的方法用 Application。
 */
public class ToastUtil {

    public static void showToast(String text) {
        showToast(GlobalVar.getInstance(), text);
    }

    public static void showToast(int resId) {
        // The id is resolved to text before showing, so it must be a string resource id.
        showToast(GlobalVar.getInstance(), GlobalVar.getInstance().getString(resId));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
