/*
 * Callback for a selection made in a popup, reporting the chosen values and their index.
 */
package com.briratro.baselibrary.customviews.dialog;

public interface PopListener {

    void onPopSelected(int subtype, String signValue, String qrcodeId, int index);

}
