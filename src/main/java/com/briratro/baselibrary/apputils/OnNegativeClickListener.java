/*
 * Single-method callback that receives the view that was clicked.
 */
package com.briratro.baselibrary.apputils;

import android.view.View;

public interface OnNegativeClickListener {

    void onClick(View view);
}
