// Stand-in for chrisbanes PhotoView (com.github.chrisbanes.photoview), which no registry serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Tap on the shown photo; x and y are the tap position as a fraction (0..1) of the photo's
 * width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
