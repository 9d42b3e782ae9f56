// Stand-in for the lcw image picker (com.lcw.library.imagepicker), which no registry serves: only the members this app calls.
package com.lcw.library.imagepicker.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageLoader backed by Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
