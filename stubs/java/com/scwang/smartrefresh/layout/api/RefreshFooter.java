// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

/** A view shown below the content while a load-more runs. */
public interface RefreshFooter {

    View getView();

    void setPrimaryColors(@ColorInt int... colors);
}
