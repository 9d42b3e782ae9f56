// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry serves: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Crop view; the app only uses its Guidelines option.
 */
public class CropImageView extends FrameLayout {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the crop guidelines are shown.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
