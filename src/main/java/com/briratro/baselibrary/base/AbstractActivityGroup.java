/*
 * Base for an ActivityGroup that shows one child activity at a time inside a container view
 * supplied by the subclass. setContainerView starts a child under a string id through the
 * LocalActivityManager, empties the container, adds the child's window decor view to fill it, and
 * records the id so isShowThisActivity can tell which child is showing. initRadioBtns runs once
 * from onCreate, and initBtton routes a view's clicks to the subclass's onClick.
 */
package com.briratro.baselibrary.base;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * ActivityGroup 基类
 *
 * 主要作用：在子类提供的容器中切换显示子Activity
 */
public abstract class AbstractActivityGroup extends ActivityGroup implements View.OnClickListener {
	protected abstract void initRadioBtns();
	/**
	 * Queried once, on the first setContainerView, and then kept; a different view returned later
	 * is never used.
	 */
	protected abstract ViewGroup getContainer();

	public LocalActivityManager localActivityManager;

	private String currentActivityName;

	private ViewGroup container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRadioBtns();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * initBtton 为控件设置点击监听. <br>
	 * 输入参数说明： 控件的id<br>
	 */
	protected void initBtton(int id) {
		// The id must exist in the current content view, or findViewById returns null and this
		// call throws.
		findViewById(id).setOnClickListener(this);
	}

    private Intent initIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

	/**
	 * The id keys the child inside the LocalActivityManager and is also remembered as the one now
	 * shown.
	 */
	protected void setContainerView(String id, Class<?> activity) {
		if (localActivityManager == null) {
			localActivityManager = getLocalActivityManager();
		}
		if (container == null) {
			container = getContainer();
		}
		// Emptying first keeps exactly one child view in the container.
		container.removeAllViews();
		currentActivityName = id;
		localActivityManager.startActivity(id, initIntent(activity));
		// The child's decor view fills the container both ways; LinearLayout params are used
		// whatever the container's type.
		container.addView(localActivityManager.getActivity(id).getWindow().getDecorView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Same steps as the Class overload, but the caller builds the intent, so its extras and flags
	 * reach the child.
	 */
	protected void setContainerView(String id, Intent intent) {
		if (localActivityManager == null) {
			localActivityManager = getLocalActivityManager();
		}
		if (container == null) {
			container = getContainer();
		}
		container.removeAllViews();
		currentActivityName = id;
		localActivityManager.startActivity(id, intent);
		container.addView(localActivityManager.getActivity(id).getWindow().getDecorView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Empties the container without stopping the child or clearing currentActivityName, so
	 * isShowThisActivity still reports the last id; container is only set by setContainerView,
	 * which must have run first.
	 */
	protected void remoteContainerView() {
		container.removeAllViews();

	}

	protected boolean isShowThisActivity(final String id) {
		// False for every id until something has been shown.
		return !TextUtils.isEmpty(currentActivityName) && TextUtils.equals(currentActivityName, id);
	}


	/**
	 * 让光标到最后面，延时弹出软键盘
	* @param editText
	*/
	protected void showInputMethod(final EditText editText) {

		String text = editText.getText().toString();
		// Moves the cursor after existing text, so "abc" puts it at 3.
		if (text.length() > 0) editText.setSelection(text.length());

		// Focus and the keyboard request happen 200 ms later, on the UI thread that owns the view.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (editText == null) return;

				// The focusable flags come first because requestFocus does nothing on a view that
				// cannot take focus.
				editText.setFocusable(true);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
				//获取焦点 光标出现
				InputMethodManager inputManager = (InputMethodManager) editText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
