/*
 * Lets callers ask a card pager for its base elevation, the card view at a position, and its card
 * count.
 */
package com.fenrotia.adapter;

import android.widget.RelativeLayout;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    RelativeLayout getCardViewAt(int position);

    int getCount();

}
