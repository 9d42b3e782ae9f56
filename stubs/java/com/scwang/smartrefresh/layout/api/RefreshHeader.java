// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

/** A view shown above the content while a refresh runs. */
public interface RefreshHeader {

    View getView();

    void setPrimaryColors(@ColorInt int... colors);
}
