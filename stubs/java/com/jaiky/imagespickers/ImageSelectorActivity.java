// Stand-in for the jaiky image picker (com.jaiky.imagespickers), which no registry serves: only the members this app calls.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Picker screen without UI of its own: it opens the system image picker (ACTION_GET_CONTENT),
 * copies the chosen images to local files (center-cropping a single image when crop was
 * configured) and returns their paths under ImageSelector.EXTRA_RESULT.
 * Needs an activity entry in the app manifest.
 */
public class ImageSelectorActivity extends Activity {

    static final String EXTRA_MULTI_SELECT = "multi_select";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_OUTPUT_X = "output_x";
    static final String EXTRA_OUTPUT_Y = "output_y";
    static final String EXTRA_FILE_PATH = "file_path";
    static final String EXTRA_PATH_LIST = "path_list";

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The system picker is already open.
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, true));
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
        Intent intent = getIntent();
        boolean multiSelect = intent.getBooleanExtra(EXTRA_MULTI_SELECT, true);
        String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
        File dir = new File(getCacheDir(), filePath == null ? "" : filePath);

        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> pathList = intent.getStringArrayListExtra(EXTRA_PATH_LIST);
        if (multiSelect && pathList != null) {
            result.addAll(pathList);
        }
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            for (Uri uri : pickedUris(data)) {
                if (!multiSelect && intent.getBooleanExtra(EXTRA_CROP, false)) {
                    result.add(cropImage(uri, dir,
                            intent.getIntExtra(EXTRA_ASPECT_X, 0), intent.getIntExtra(EXTRA_ASPECT_Y, 0),
                            intent.getIntExtra(EXTRA_OUTPUT_X, 0), intent.getIntExtra(EXTRA_OUTPUT_Y, 0)));
                } else {
                    result.add(toFilePath(uri, dir));
                }
                if (!multiSelect) {
                    break;
                }
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, result));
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
        File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = openStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Cuts the largest centered aspectX:aspectY area out of the image, scales it to
     * outputX x outputY and saves it as a JPEG in dir.
     */
    private String cropImage(Uri uri, File dir, int aspectX, int aspectY, int outputX, int outputY) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (outputX > 0 && outputY > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= outputX
                    && bounds.outHeight / (options.inSampleSize * 2) >= outputY) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap source;
        try (InputStream in = openStream(uri)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + uri);
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            cropHeight = width * aspectY / aspectX;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * aspectX / aspectY;
            }
        }
        Bitmap output = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        if (outputX > 0 && outputY > 0) {
            output = Bitmap.createScaledBitmap(output, outputX, outputY, true);
        }

        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private InputStream openStream(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
