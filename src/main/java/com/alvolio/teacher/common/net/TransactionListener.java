/*
 * Base callback for network results. Both success variants only hide the view's progress
 * indicator, and both failure variants pass a message chosen from the error code to
 * hideProgressFailure. With no view, from the no-arg constructor, the defaults do nothing, so
 * subclasses override them to act on results.
 */
package com.alvolio.teacher.common.net;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.exception.NetWorkException;

/**
 * 网络请求的事物处理回调
 */
public abstract class TransactionListener<T> {

	public IBaseView view;

	public TransactionListener(IBaseView view) {
		this.view = view;
	}

	public TransactionListener() {
	}

	/**
	 * 网络请求成功的回调
	 * 
	 * @param t
	 */
	public void onSuccess(String t) {
		if(view!=null){
			view.hideProgress();
		}

	}

	/**
	 * 网络请求成功的回调
	 * 
	 * @param t
	 */
	public void onSuccess(String t, Object tag) {
		if(view!=null){
			view.hideProgress();
		}

	};

	/**
	 * 网络请求失败的回调
	 * 
	 * @param e
	 */
	public void onFailure(NetWorkException e) {
		netFailure(e);
	};

	/**
	 * 网络请求失败的回调
	 * 
	 * @param e
	 */
	public void onFailure(NetWorkException e, Object tag) {
		netFailure(e);
	};

	private void netFailure(NetWorkException e){
		if(view!=null){
			String msg ="";
			// ERROR_NETWORK and ERROR_NETWORK_NOT_AVAILABLE share one message; any other code,
			// SUCCESS included, leaves msg empty.
			switch (e.errorCode) {
			case ResponseCode.ERROR_NETWORK:
				msg = "网络异常";
				break;
			case ResponseCode.ERROR_NETWORK_NOT_AVAILABLE:
				msg = "网络异常";
				break;
			case ResponseCode.ERROR_PARSE:
				msg = "数据解析异常";
				break;
			case ResponseCode.ERROR_CONNECT_TIMEOUT:
				msg = "网络连接超时";
				break;
			default:
				break;
			}
			view.hideProgressFailure(msg);
		}
	}
}
