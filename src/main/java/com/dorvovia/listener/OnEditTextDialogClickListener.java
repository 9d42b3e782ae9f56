package com.dorvovia.listener;

/**
 * desc : 输入框弹框点击监听
 */

public interface OnEditTextDialogClickListener<T> {

    /**
     * 确认点击
     *
     * @param content 输入的内容
     */
    void onConfirmClick(String content, T data);

    // 取消点击
    void onCancelClick(String content);
}
