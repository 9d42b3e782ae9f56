package com.briratro.baselibrary.header;

/**
 * 方法类名    描述：回调接口
 *
 */
public interface ICallBack<T> {
	/**
	 * 回调方法
	 */
	void CallBackFunction(T t);
}
