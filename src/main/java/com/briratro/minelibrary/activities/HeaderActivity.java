/*
 * Lets the user replace their portrait. A gallery pick or a camera shot goes to the CropImage
 * cropper; the camera path first passes the CAMERA check in HeaderActivityPermissionsDispatcher.
 * The crop result is resolved to a file path and compressed on an io thread, then previewed on the
 * main thread. imagePath carries state between these steps: it is cleared while a crop is
 * processed, then points at the compressed file, and the title-bar save text is shown only after
 * that. Tapping save hands imagePath to the presenter for upload, and a successful upload returns
 * the local path to the caller before finishing.
 */
package com.briratro.minelibrary.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.chrisbanes.photoview.PhotoView;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.BitmapUtils;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.ImageCaptureManager;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.minelibrary.R;
import com.briratro.minelibrary.contract.HeaderContract;
import com.briratro.minelibrary.presenter.HeaderPresenter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/mine/HeaderActivity")
public class HeaderActivity extends BaseTitleMvpActivity<HeaderPresenter> implements HeaderContract.HeaderView {

    private PhotoView imageView;
    private TextView selectImg;
    private TextView takeImg;
    /**
     * Pixel width from DensityUtils.getPxWidth, reused in initMain as the preview's height.
     */
    private int sw;
    private String imgUrl;
    private Uri fileUri;
    private ImageCaptureManager captureManager;
    /**
     * Set once when the activity is created, so every crop in one activity instance writes to the
     * same file name under filePath.
     */
    private String fileName = System.currentTimeMillis() + "header.png";
    private String filePath = AppConfig.appPath_compress_img;
    /**
     * Path handed to the upload; while empty, the save handler refuses to upload.
     */
    private String imagePath;
    /**
     * Request codes matched in onActivityResult alongside the cropper's own code.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private PermissionHelper permissionHelper;
    private HeaderHelper headerHelper;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // Kept so setSaveVisible can toggle the save text later; setSaveVisible ignores calls made
        // before this assignment.
        this.headerHelper = headerHelper;
        // Mode 4 with the hint_save string and a right-hand save text, hidden right after so it
        // appears only once a crop has finished.
        headerHelper.setMode(4, getString(R.string.hint_save))
                .setTitle("修改头像")
                .setRightText("保存")
                .addEventListener(HeaderHelper.RIGHT_TEXT, v -> {
                    // An empty path means no crop has finished, so a toast asks for a new portrait
                    // instead of uploading.
                    if (TextUtils.isEmpty(imagePath)) {
                        showToast("请更换新的头像");
                    } else {
                        presenter.uploadHeader(imagePath);
                    }
                });
        headerHelper.setVisibility(HeaderHelper.RIGHT_TEXT, false);
    }

    private void setSaveVisible(boolean visible) {
        if (headerHelper != null) {
            headerHelper.setVisibility(HeaderHelper.RIGHT_TEXT, visible);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_header;
    }

    @Override
    protected void bindViews() {
        imageView = findViewById(R.id.imageView);
        selectImg = findViewById(R.id.select_img);
        takeImg = findViewById(R.id.take_img);
    }

    @Override
    protected void initMain() {
        permissionHelper = new PermissionHelper();
        imgUrl = getIntent().getStringExtra("headImg");
        sw = DensityUtils.getPxWidth(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sw));
        // Shows the portrait passed in the "headImg" extra, falling back to default_user_portrait.
        MFQImgUtils.showImage(this, imgUrl, R.drawable.default_user_portrait, imageView);
        captureManager = new ImageCaptureManager(this);
        selectImg.setOnClickListener(view -> {
            // The result comes back under PHOTO_REQUEST_GALLERY, and its data URI is sent to the
            // cropper.
            PhoneUtils.startImageCapture(this, PHOTO_REQUEST_GALLERY);
        });
        takeImg.setOnClickListener(view -> {
            // The camera needs CAMERA permission; the dispatcher calls afterPermissionGrant once
            // it is held.
            checkPivotalPermissions();//检测必要的权限
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera result is found through fileUri, not through the returned intent, so fileUri
        // must survive the activity being recreated while the camera app is in front.
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("fileUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through untouched, leaving the previous preview and imagePath as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The camera wrote to the fileUri set in startCameraPicCut, so that URI is
                    // cropped rather than anything in data.
                    startPhotoZoom(fileUri);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    if (data != null) {
                        // Cleared, with save hidden, before the background work so a save tap
                        // during processing cannot upload the previous file.
                        imagePath = null;
                        setSaveVisible(false);
                        showLoadingDialog();
                        // 裁剪结果在后台线程压缩保存
                        Observable.<Uri>create(emitter -> {
                            // This lambda runs on Schedulers.io(); any exception thrown in it,
                            // including the one saveImage throws when compression fails, is
                            // delivered to onError instead of onNext.
                            Uri uri = CropImage.getActivityResult(data).getUri();
                            // First the source path of the cropped file; saveImage then replaces
                            // it with the compressed copy's path.
                            imagePath = getRealFilePath(this, uri);
                            saveImage();
                            emitter.onNext(uri);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Uri>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        presenter.addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(Uri uri) {
                                        try {
                                            hideLoadingDialog();
                                            if (imageView != null) {
                                                MFQImgUtils.clear(HeaderActivity.this, imageView);
                                                MFQImgUtils.showImage(HeaderActivity.this, uri, R.drawable.default_user_portrait, imageView);
                                            }
                                            // Reached only if showing the image did not throw;
                                            // otherwise the exception is dropped and save stays
                                            // hidden.
                                            setSaveVisible(true);
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Nulled again because it may still hold the uncompressed
                                        // source path, so a save tap toasts instead of uploading
                                        // it.
                                        imagePath = null;
                                        hideLoadingDialog();
                                        showToast("图片处理失败");
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Precondition: imagePath holds the resolved source file path. Afterwards imagePath points at
     * the compressed copy, which is what gets uploaded and returned. When no copy is written it
     * throws, so the crop ends in onError.
     */
    private void saveImage() {
        File saveFile = new File(filePath);
        File file = new File(filePath, fileName);
        // Creates the output folder and any missing parents before compressing into it.
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        if (!BitmapUtils.compressImage(BitmapUtils.getFile(imagePath), filePath, fileName, 300, true)) {
            throw new IllegalStateException("cannot compress " + imagePath);
        }
        // Built from the same folder and name passed to compressImage, so it names the file the
        // compression wrote.
        imagePath = filePath + File.separator + fileName;
    }

    @Override
    public void changeHeaderSuccess(InfoBean infoBean) {
        showToast("上传头像成功");
        Intent intent = new Intent();
        // Returns the local compressed path rather than anything from infoBean, so the caller gets
        // the file that was uploaded.
        intent.putExtra("imgPath", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void changeHeaderFail(InfoBean infoBean) {
        // The activity stays open with imagePath kept, so tapping save again retries the same
        // file.
        showToast("上传头像失败，errorCode:" + infoBean.getErrorCode());
    }

    @Override
    protected HeaderPresenter getPresenterInstance() {
        return new HeaderPresenter(this);
    }

    /**
     * 根据content://...格式的URI解析得到文件的真实路径
     *
     * @param context 上下文对象
     * @param uri     URI地址
     * @return 文件路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads the MediaStore DATA column; a null cursor, an empty result or a missing column
            // leave data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    private void startPhotoZoom(Uri uri) {
        // The cropped result returns to onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);

    }

    /**
     * 拍照获取图片
     */
    private void startCameraPicCut() {
        Intent cameraIntent = null;
        try {
            // The output URI is read back from the intent's EXTRA_OUTPUT and stored before
            // launching, because the camera result is found through fileUri. On IOException
            // nothing is launched and fileUri keeps its old value.
            cameraIntent = captureManager.dispatchTakePictureIntent();
            fileUri = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        } catch (IOException e) {
            showToast("拍照失败");
            return;
        }
        startActivityForResult(cameraIntent, PHOTO_REQUEST_TAKEPHOTO);
    }

    protected void checkPivotalPermissions() {
        // Runs afterPermissionGrant at once when CAMERA is already held; otherwise the request and
        // its outcome are handled by the dispatcher.
        HeaderActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(HeaderActivity.this);
    }

    /**
     * Package-private so the dispatcher can call it; reached only when CAMERA is granted.
     */
    void afterPermissionGrant() {
        startCameraPicCut();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher match its own request code and call afterPermissionGrant,
        // onNeverAskAgain or onPermissionDenied.
        HeaderActivityPermissionsDispatcher.onRequestPermissionsResult(HeaderActivity.this, requestCode, grantResults);

    }

    void showRationale(PermissionRequest request) {
        // Called by the dispatcher when a rationale is due; the helper gets the request so it can
        // proceed or cancel.
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale, "拍照"), request);
    }

    void onPermissionDenied() {
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined, "拍照"));
    }

    void onNeverAskAgain() {
        // Called after a denial once Android no longer reports that a rationale should be shown.
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "拍照"), 0x111);
    }
}
