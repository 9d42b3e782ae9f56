/*
 * Keeps listeners as type and callback pairs in one Vector made by the constructor, and
 * dispatchEvent calls each pair whose type equals the event's type, in order of registration.
 */
package com.briratro.baselibrary.header;

import java.util.Vector;

/**
 *
 * 方法类名    事件调度实现类（所有事件触发机制要实现此接口）
 *
 *
 */
public abstract class ToolEventDispatcher implements IToolEventDispatcher {

	protected Vector<ModEvt> vector;
	
	public ToolEventDispatcher() {
		vector=new Vector<>();
	}
	
	/**
	 * 删除事件
	 * @param type
	 * @param evtListener
	 */
	@Override
	public void removeEventListener(String type,ICallBack evtListener) {
		Vector<ModEvt> v=new Vector<>();
		for (ModEvt ove:vector) {
			// Matches are gathered first and removed afterwards, since removing while the for-each
			// walks the vector would throw ConcurrentModificationException; callbacks compare by
			// identity.
			if(ove.type.equals(type)&&ove.callBack==evtListener){
				v.add(ove);
			}
		}
		vector.removeAll(v);
	}

	/**
	 * 事件是否存在	
	 * @param evtType
	 * @return
	 */
	@Override
	public boolean hasEventListener(String evtType) {
		for (ModEvt ove:vector) {
			if(ove.type.equals(evtType)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除所有事件
	 */
	@Override
	public void removeAllEventListener() {
		vector.clear();
	}

	/**
	 * 派发事件
	 * @param event
	 */
	@Override
	public synchronized void dispatchEvent(Event event) {
		event.setTarget(this);
		for (ModEvt ove:vector) {
			if(ove.type.equals(event.type)){
				ove.callBack.CallBackFunction(event);
			}
		}
	}
	
	
	/**
	 * 方法类名    描述：模型事件
	 
	 *
	 */
	protected static class ModEvt {
		
		public String type;
		
		public ICallBack callBack;
		
		/**
		 * 创建一个事件模型
		 * @param type
		 * @param callBack
		 */
		public ModEvt(String type,ICallBack callBack) {
			super();
			this.type = type;
			this.callBack = callBack;
		} 
	}
}
