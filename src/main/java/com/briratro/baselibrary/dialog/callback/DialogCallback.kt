/*
 * Dialog callback where the positive action is required and the negative and dismiss hooks do
 * nothing by default.
 */
package com.briratro.baselibrary.dialog.callback

abstract class DialogCallback {
    abstract fun positiveButton()
    open fun negativeButton(){}
    open fun onDialogDismiss(){}
}
