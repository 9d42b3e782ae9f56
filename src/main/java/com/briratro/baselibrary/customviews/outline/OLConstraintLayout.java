package com.briratro.baselibrary.customviews.outline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briratro.baselibrary.R;

/**
 * ConstraintLayout drawn as a rounded card through OLHelper. The XML attributes ol_radius,
 * ol_elevation and ol_alpha set the corner radius, the shadow elevation and the outline alpha;
 * without them the card has 4dp corners, a 5dp elevation and alpha 0.4.
 */
public class OLConstraintLayout extends ConstraintLayout {

    private static final int DEFAULT_RADIUS_DP = 4;
    private static final int DEFAULT_ELEVATION_DP = 5;
    private static final float DEFAULT_ALPHA = 0.4f;

    public OLConstraintLayout(Context context) {
        this(context, null);
    }

    public OLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float radius = DEFAULT_RADIUS_DP * density;
        float elevation = DEFAULT_ELEVATION_DP * density;
        float alpha = DEFAULT_ALPHA;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OLConstraintLayout);
            radius = a.getDimension(R.styleable.OLConstraintLayout_ol_radius, radius);
            elevation = a.getDimension(R.styleable.OLConstraintLayout_ol_elevation, elevation);
            alpha = a.getFloat(R.styleable.OLConstraintLayout_ol_alpha, alpha);
            a.recycle();
        }
        OLHelper.setOutlinePx(this, radius, elevation, alpha);
    }
}
