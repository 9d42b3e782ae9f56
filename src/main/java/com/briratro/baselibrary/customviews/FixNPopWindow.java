package com.briratro.baselibrary.customviews;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose MATCH_PARENT height works as a drop-down. From Android 7.0 (API 24) a
 * drop-down popup with a MATCH_PARENT height covers the whole window, anchor included, instead of
 * filling the space below the anchor. Before each drop-down show, this window measures the room
 * left below the anchor and uses that as its height.
 */
public class FixNPopWindow extends PopupWindow {

    /**
     * True while the height asked for is MATCH_PARENT, so the fixed pixel height set at show time
     * is not mistaken for the caller's choice.
     */
    private boolean fillBelowAnchor;

    public FixNPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setHeight(int height) {
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
        super.setHeight(height);
    }

    /**
     * showAsDropDown(View) and showAsDropDown(View, int, int) both end here.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (fillBelowAnchor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorBottom = location[1] + anchor.getHeight();
            // e.g. a 1920 px tall visible frame and an anchor ending at 400 px give 1520 px.
            int height = frame.bottom - anchorBottom - yoff;
            if (height > 0) {
                super.setHeight(height);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
