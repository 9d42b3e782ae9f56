/*
 * Asks its parents not to intercept touches on each down or move event before normal RecyclerView
 * dispatch, so an enclosing scroller does not take over this list's gestures.
 */
package com.briratro.baselibrary.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class SpeakRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attributeSet, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_MOVE){
            // This runs after the parent has handled the down event itself, so the request holds
            // for the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
