/*
 * Draws an image span centered vertically on the text line's band from ascent to descent, rather
 * than sitting on the baseline.
 */
package com.dorvovia.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        // save and restore keep this span's translation from affecting later drawing on the
        // canvas.
        canvas.save();
        android.graphics.Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of the glyph band minus half the drawable's bottom bound. With
        // baseline y=100, ascent -40 and descent 10 the midpoint is 85, and a drawable with bottom
        // 30 is drawn from 70, covering 70..100.
        int transY = (y + fm.descent + y + fm.ascent) / 2
                - b.getBounds().bottom / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();


    }
}
