package com.zt.xique.mvp.presenter;

import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.IFSResponse;
import com.zt.xique.utils.LogUtils;

/**
 * 封装数据状态， 请求状态
 */
public abstract class Presenter implements IFSResponse {


	public Presenter() {
	}

	@Override
	public void onSuccess(Object object) {
		// held until hideLoading, so the view can't be collected while success() reaches it again
		BaseView view = getMvpView();
		if (view != null) {
			if (object != null && view.getContext() != null) {
				success(object);
			} else if (object == null) {
				view.showError();
				LogUtils.d("result=null");
			}
			view.hideLoading();
		}
	}
	@Override
	public void onNetWorkError() {
		error();
	}
	@Override
	public void onServerError() {
		error();
	}
	private void error() {
		if (getMvpView() != null) {
			getMvpView().showError();
		}
	}

	/**
	 * 得到View
	 */
	public abstract BaseView getMvpView();


	/**
	 * 处理非空的请求结果
	 * @param object
	 */
	public abstract void success(Object object);


}
