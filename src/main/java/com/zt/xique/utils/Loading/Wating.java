/*
 * Shows and hides one reusable progress dialog per holder, created lazily on the first start.
 */
package com.zt.xique.utils.Loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求期间的加载对话框，每个页面持有一个。
 */
public class Wating {
    private ProgressDialog mDialog;

    public void startProgressDialog(Context context) {
        // The dialog is built once, with the context from the first call; later calls reuse it
        // even when given a different context.
        if (mDialog == null) {
            mDialog = new ProgressDialog(context);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        // Guards against showing the dialog twice. Stopping before any start, or while the dialog
        // is hidden, does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
