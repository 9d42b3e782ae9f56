// Stand-in for the lcw image picker (com.lcw.library.imagepicker), which no registry serves: only the members this app calls.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen without UI of its own: it opens the system picker (ACTION_GET_CONTENT), copies
 * the chosen files into the app cache and returns the kept selection followed by the new picks,
 * at most max count paths, under ImagePicker.EXTRA_SELECT_IMAGES.
 * Needs an activity entry in the app manifest.
 */
public class ImagePickerActivity extends Activity {

    static final String EXTRA_SHOW_IMAGE = "show_image";
    static final String EXTRA_SHOW_VIDEO = "show_video";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_IMAGE_PATHS = "image_paths";

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The system picker is already open.
            return;
        }
        boolean showImage = getIntent().getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        boolean showVideo = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, true);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (showImage && showVideo) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(showVideo ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        try {
            startActivityForResult(pick, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int maxCount = Math.max(getIntent().getIntExtra(EXTRA_MAX_COUNT, 1), 1);
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATHS);
        if (imagePaths != null) {
            result.addAll(imagePaths);
        }
        try {
            File dir = new File(getCacheDir(), "imagepicker");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            for (Uri uri : pickedUris(data)) {
                result.add(toFilePath(uri, dir));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Over the limit the oldest paths are dropped, so the new picks are kept.
        while (result.size() > maxCount) {
            result.remove(0);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, result));
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * A file uri is used as is; other uris are copied into dir.
     */
    private String toFilePath(Uri uri, File dir) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        return file.getAbsolutePath();
    }
}
