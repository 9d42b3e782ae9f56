// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry serves: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Crop screen without UI: no crop area is chosen, so the whole image is kept and the source uri
 * is returned as the result under CropImage.CROP_IMAGE_EXTRA_RESULT.
 * Needs an activity entry in the app manifest.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, source));
        }
        finish();
    }
}
