// Stand-in for the jaiky image picker (com.jaiky.imagespickers), which no registry serves: only the members this app calls.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picker. The chosen file paths come back to the activity's onActivityResult, with the
 * config's request code, as a String ArrayList under EXTRA_RESULT ("select_result").
 */
public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI_SELECT, config.mutiSelect);
        intent.putExtra(ImageSelectorActivity.EXTRA_CROP, config.crop);
        intent.putExtra(ImageSelectorActivity.EXTRA_ASPECT_X, config.aspectX);
        intent.putExtra(ImageSelectorActivity.EXTRA_ASPECT_Y, config.aspectY);
        intent.putExtra(ImageSelectorActivity.EXTRA_OUTPUT_X, config.outputX);
        intent.putExtra(ImageSelectorActivity.EXTRA_OUTPUT_Y, config.outputY);
        intent.putExtra(ImageSelectorActivity.EXTRA_FILE_PATH, config.filePath);
        intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_PATH_LIST, config.pathList);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
