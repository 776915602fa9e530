/*
 * A modal confirmation dialog. The constructor inflates view_dialog, binds its views, blocks the
 * back key and outside taps, and sizes the root to about 80% of the screen width. Callers fill the
 * text with setMessage and register a DialogButtonClick listener. Both button taps go to that
 * listener, and neither handler dismisses the dialog, so the listener must close it.
 */
package com.zt.xique.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zt.xique.R;

public class MessageInfoDialog extends Dialog {

	private Context mContext;

	private String mMessage;

	@InjectView(R.id.root_layer)
	LinearLayout rootLayer;

	@InjectView(R.id.dialog_message)
	TextView dialogMessage;

	@InjectView(R.id.action_ok)
	TextView actionOk;

	@InjectView(R.id.action_cancel)
	TextView actionCancel;

	public interface DialogButtonClick {
		void clickCancel(MessageInfoDialog message);

		void click(MessageInfoDialog message);
	}

	private DialogButtonClick dialogButtonClick;

	public MessageInfoDialog(Context context) {
		this(context, R.style.MessageDialog);
	}

	public MessageInfoDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
		// With cancelling off, the dialog closes only when code calls dismiss, normally from the
		// listener.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		View mRootView = View.inflate(mContext, R.layout.view_dialog, null);
		setContentView(mRootView);
		ButterKnife.inject(this, mRootView);
		// Integer division runs first: 1080 px gives 1080/100 = 10, then 10*80 = 800, not 864.
		int width = mContext.getResources().getDisplayMetrics().widthPixels / 100 * 80;
		ViewGroup.LayoutParams layoutParams = rootLayer.getLayoutParams();
		layoutParams.width = width;
		rootLayer.setLayoutParams(layoutParams);
	}

	public void setDialogButtonClick(DialogButtonClick dialogButtonClick) {
		this.dialogButtonClick = dialogButtonClick;
	}

	@OnClick(R.id.action_cancel)
	void dismissMessageDialog() {
		// With no listener set, a tap on either button does nothing.
		if (dialogButtonClick != null) {
			dialogButtonClick.clickCancel(this);
		}
	}

	@OnClick(R.id.action_ok)
	void ok() {
		if (dialogButtonClick != null) {
			dialogButtonClick.click(this);
		}
	}

	public void setMessage(String message, String ok, String cancel) {
		this.mMessage = message;
		dialogMessage.setText(mMessage);

		// Labels change only if at least one is non-empty; then both are set, so an empty label
		// blanks its button.
		if (!TextUtils.isEmpty(ok) || !TextUtils.isEmpty(cancel)) {
			actionOk.setText(ok);
			actionCancel.setText(cancel);
		}

	}
}
