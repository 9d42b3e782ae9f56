// Stand-in for the lcw image picker (com.lcw.library.imagepicker), which no registry serves: only the members this app calls.
package com.lcw.library.imagepicker.loader;

import android.widget.ImageView;

/**
 * Loads an image file into a view; set on ImagePicker with setImageLoader.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}
