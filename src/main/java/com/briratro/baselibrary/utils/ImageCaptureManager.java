package com.briratro.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：创建保存照片的文件，并生成调用系统相机的Intent
 */
public class ImageCaptureManager {

    /**
     * Authority suffix of the FileProvider; the same one the share screens use
     * (package name + ".fileprovider").
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    private final Context mContext;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates an empty file "JPEG_yyyyMMdd_HHmmss.jpg" in the app's external pictures directory
     * (the internal files directory when there is none).
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("cannot create " + storageDir.getAbsolutePath());
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        if (!image.exists() && !image.createNewFile()) {
            throw new IOException("cannot create " + image.getAbsolutePath());
        }
        return image;
    }

    /**
     * 生成拍照Intent
     * The photo's target URI is in MediaStore.EXTRA_OUTPUT: a FileProvider content URI from
     * Android 7.0 on (the app must declare the provider with authority package name +
     * ".fileprovider" covering the external files directory), a file URI before that. The camera
     * app gets read and write access to it.
     *
     * @throws IOException when the photo file cannot be created
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + AUTHORITY_SUFFIX, photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return takePictureIntent;
    }
}
