/*
 * Builds an image slideshow from drawable resource ids and starts flipping; stopping trims the
 * flipper back to its first child.
 */
package com.briratro.baselibrary.customviews.tuoke

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ViewFlipper

class TuoKeViewFlipper(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {

    fun initViewFlipper(arr: IntArray) {
        for (i in arr) {
            val view = ImageView(context)
            view.setImageResource(i)
            addView(view)
        }
        startFlipping()
    }


    fun stopViewFlipping() {
        if (isFlipping) {
            stopFlipping()
            try {
                // Keeps index 0 so one image stays on screen; five children become one.
                this.removeViews(1, this.childCount - 1)
            } catch (e: Exception) {
            }
        }

    }
}
