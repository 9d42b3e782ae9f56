/*
 * Generic positive and negative dialog callback, each receiving an optional payload of type T.
 */
package com.briratro.baselibrary.dialog.callback

interface OnDialogClickListener<T> {
    fun onPositive(t:T?)
    fun onNegative(t:T?)
}
