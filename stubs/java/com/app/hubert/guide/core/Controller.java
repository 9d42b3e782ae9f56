// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Shows a guide as a layer over the whole activity window: a dark background with the page's
 * highlights left clear, and the page's layout on top. A guide is shown once per label, as
 * remembered in SharedPreferences, unless alwaysShow is set. A tap that nothing else takes moves
 * to the next page, or removes the guide after the last one.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final GuideLayout guideLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.guideLayout = new GuideLayout(builder.activity);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < Controller.this.builder.guidePages.size() - 1) {
                    showPage(current + 1);
                } else {
                    remove();
                }
            }
        });
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        Activity activity = builder.activity;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if ((shown > 0 && !builder.alwaysShow) || builder.guidePages.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(guideLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        prefs.edit().putInt(builder.label, shown + 1).apply();
        showPage(0);
    }

    /** Replaces the page on screen with the page at position. */
    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) {
            throw new IllegalArgumentException("No guide page at " + position
                    + "; there are " + builder.guidePages.size());
        }
        current = position;
        GuidePage page = builder.guidePages.get(position);
        guideLayout.removeAllViews();
        guideLayout.page = page;
        guideLayout.invalidate();
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), guideLayout, false);
            guideLayout.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
    }

    /** Draws the dark background with the current page's highlights cut out. */
    private static class GuideLayout extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB2000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.INVERSE_WINDING);
            if (page != null) {
                for (HighLight highLight : page.getHighLights()) {
                    RectF rectF = highLight.getRectF();
                    if (highLight.getShape() == HighLight.Shape.ROUND_RECTANGLE) {
                        path.addRoundRect(rectF, highLight.getRound(), highLight.getRound(), Path.Direction.CW);
                    } else {
                        path.addRect(rectF, Path.Direction.CW);
                    }
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
