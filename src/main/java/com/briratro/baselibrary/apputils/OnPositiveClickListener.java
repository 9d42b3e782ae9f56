/*
 * Single-method callback invoked with the clicked view as its only argument.
 */
package com.briratro.baselibrary.apputils;

import android.view.View;

public interface OnPositiveClickListener {
    void onClick(View view);
}
