// Stand-in for the jaiky image picker (com.jaiky.imagespickers), which no registry serves: only the members this app calls.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Image loader handed to ImageConfig.Builder by the app.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
