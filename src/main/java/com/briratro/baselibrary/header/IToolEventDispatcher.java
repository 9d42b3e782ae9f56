package com.briratro.baselibrary.header;

/**
 * 方法类名    描述：事件调度 时间机制接口
 *
 *
 */
public interface IToolEventDispatcher {

	/**
	 * 发送事件
	 * @param event
	 */
	public void dispatchEvent(Event event);

	/**
	 * 添加事件监听
	 * @param type
	 * @param callBack
	 */
	public HeaderHelper addEventListener(String type,ICallBack callBack);

	/**
	 * 删除某个事件监听
	 * @param type
	 * @param callBack
	 */
	public void removeEventListener(String type,ICallBack callBack);
	
	/**
	 * 判断是否有事件监听
	 * @param evtType
	 * @return
	 */
	public boolean hasEventListener(String evtType);
	
	/**
	 * 删除所有的事件监听
	 */
	public void removeAllEventListener();
	
}
