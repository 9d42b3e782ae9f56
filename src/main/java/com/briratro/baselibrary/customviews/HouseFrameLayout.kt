/*
 * Asks the parent chain to stop intercepting touches on each down or move event, then dispatches
 * normally, so enclosing scrollers leave gestures inside this layout alone.
 */
package com.briratro.baselibrary.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class HouseFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Up and cancel events pass through without renewing the request.
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_MOVE){
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
