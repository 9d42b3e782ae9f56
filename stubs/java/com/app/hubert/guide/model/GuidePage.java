// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/** One screen of a guide: the areas to highlight and the layout shown over them. */
public class GuidePage {

    private final List<HighLight> mHighLights = new ArrayList<>();
    private int mLayoutResId;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Highlights the view's bounds as a rectangle. */
    public GuidePage addHighLight(View view) {
        mHighLights.add(new HighLight(null, view, HighLight.Shape.RECTANGLE, 0));
        return this;
    }

    /** Highlights rectF, given in window coordinates; round is the corner radius in pixels. */
    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round) {
        mHighLights.add(new HighLight(rectF, null, shape, round));
        return this;
    }

    public GuidePage setLayoutRes(@LayoutRes int resId) {
        mLayoutResId = resId;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return mHighLights;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mOnLayoutInflatedListener;
    }
}
