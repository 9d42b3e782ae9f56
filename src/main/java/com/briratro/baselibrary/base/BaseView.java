/*
 * Feedback calls: a toast from text or an int, and a loading dialog.
 */
package com.briratro.baselibrary.base;

public interface BaseView {
    void showToast(String toast);
    void showToast(int toast);
    void showLoadingDialog();
    void hideLoadingDialog();
}
