/*
 * Shows short toasts from any thread, using either the platform layout or a custom one. Calls made
 * off the main thread are posted to a Handler bound to the main looper, so showInternal always
 * runs on the UI thread. The application context is fetched once, when the object initializes, so
 * BaseApplication must already have an instance before the first use.
 */
package com.briratro.baselibrary.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.briratro.baselibrary.BaseApplication
import com.briratro.baselibrary.R

import kotlin.jvm.JvmStatic

object ToastUtils {

    private val context: Context
    private val mainHandler: Handler

    init {
        val context = BaseApplication.getInstance().applicationContext
        this.context = context
        this.mainHandler = Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun show(resId: Int) {
        val message: String = BaseApplication.getInstance().getString(resId)
        show(message)
    }

    @JvmStatic
    fun show(message: String) {
        show(message, false)
    }

    @JvmStatic
    fun show(message: String, isSelfLayout: Boolean) {
        // Empty messages are dropped silently.
        if (TextUtils.isEmpty(message)) {
            return
        }
        // Comparing loopers detects the main thread. Any other thread, even one with its own
        // looper, goes through the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal(message, isSelfLayout)
        } else {
            mainHandler.post { showInternal(message, isSelfLayout) }
        }
    }

    private fun showInternal(message: String, isSelfLayout: Boolean) {
        if (isSelfLayout) {
            createSelfToast(message)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun createSelfToast(message: String) {
        // The layout is inflated without a parent, so the layout params of its root element are
        // not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.toast_self, null)
        val textView = view.findViewById(R.id.toast_message) as TextView
        textView.text = message
        val toast = Toast(context)
        toast.view = view
        toast.show()
    }

}
