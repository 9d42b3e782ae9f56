/*
 * Turns each AppBarLayout pixel offset into a collapse fraction and passes it to the abstract
 * callback only when that fraction changes.
 */
package com.briratro.baselibrary.behaviorhelper;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private float mCurrentOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Example: offset -150 with a 300 px range gives 0.5; 0 means expanded and 1 means fully
        // collapsed.
        float offset = Math.abs((float) i) / (float) (appBarLayout.getTotalScrollRange());
        if (offset != mCurrentOffset) {
            mCurrentOffset = offset;
            onOffsetChanged(offset);
        }
    }

    public float getCurrentOffset() {
        return mCurrentOffset;
    }

    public abstract void onOffsetChanged(float offset);

}
