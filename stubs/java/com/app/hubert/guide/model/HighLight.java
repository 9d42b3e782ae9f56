// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** An area left uncovered by the guide's dark background: a fixed rectangle or a view's bounds. */
public class HighLight {

    public enum Shape {
        RECTANGLE, ROUND_RECTANGLE
    }

    private final RectF mRectF;
    private final View mView;
    private final Shape mShape;
    private final int mRound;

    HighLight(RectF rectF, View view, Shape shape, int round) {
        this.mRectF = rectF;
        this.mView = view;
        this.mShape = shape;
        this.mRound = round;
    }

    /** The area in window coordinates. */
    public RectF getRectF() {
        if (mView == null) {
            return mRectF;
        }
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        return new RectF(location[0], location[1],
                location[0] + mView.getWidth(), location[1] + mView.getHeight());
    }

    public Shape getShape() {
        return mShape;
    }

    public int getRound() {
        return mRound;
    }
}
