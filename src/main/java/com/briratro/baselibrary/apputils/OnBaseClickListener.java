package com.briratro.baselibrary.apputils;

import android.view.View;

/**
 * A base click interface.
 */
public interface OnBaseClickListener {

    /**
     * Passes the clicked view together with a position index supplied by the caller.
     */
    void onClick(View v, int position);
}
