/*
 * Shows one image from a URL argument in a zoomable PhotoView. A single tap closes the host
 * activity, and a long press offers a save option. Saving lets Glide download the image to its
 * cache file, copies that file on an IO thread into the download folder under a timestamp name,
 * and then asks the media scanner to index it. The copy's Disposable is kept so onDestroy can
 * cancel it.
 */
package com.briratro.houselibrary.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.houselibrary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageDetailFragment extends BaseFragment {
    /**
     * Target folder for saved images; initMain creates it if absent.
     */
    private String filePath = AppConfig.appPath_download;
    private static final String ARG_PARAM1 = "url";
    private PhotoView mImageView;
    private String mImageUrl;
    private Disposable disposable;
    private String fileName;//文件名
    private String fileDir;//文件所在路径

    /**
     * Stores the URL under the "url" key, which initMain reads back into mImageUrl.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageDetailFragment() {
        // Required empty public constructor

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected void bindViews(View view) {
        mImageView = view.findViewById(R.id.mImageView);
    }

    @Override
    protected void initMain(View view) {
        File folder = new File(filePath);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders; its boolean result is not checked.
            folder.mkdirs();
        }
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARG_PARAM1);
        }
        mImageView.setOnPhotoTapListener((view2, x, y) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        // Returning true consumes the long press so it does not also count as a tap.
        mImageView.setOnLongClickListener(v -> {
            longClick();
            return true;
        });
        // The loading dialog opened here is hidden by either image callback, success or failure.
        showLoadingDialog();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MFQImgUtils.showBannerDetail(activity, mImageUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mImageView.setImageBitmap(resource);
                    hideLoadingDialog();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    hideLoadingDialog();
                    showToast("加载图片失败");
                }
            });
        }
    }

    private void longClick() {
        if (getActivity() != null) {
            String[] items = new String[]{"保存"};
            new AlertDialog.Builder(getActivity())
                    .setItems(items, (dialogInterface, which) -> {
                        downloadImg();
                    }).show();
        }
    }

    /**
     * 将下载的缓存文件复制到目标路径 fileDir
     *
     * @param obj 缓存文件
     */
    private void copyFile(File obj) {
        // The copy runs on Schedulers.io, and the result is observed on the main thread because it
        // touches the dialog, toasts and activity.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean b = FileUtil.copyFileToOther(obj, fileDir);
            emitter.onNext(b);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest copy's subscription is kept, so onDestroy cancels at
                        // most that one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            hideLoadingDialog();
                            ToastUtils.show(getString(R.string.hint_saved_to_album));
                            //下载完成后需要将其加入到系统相册
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileDir)));
                            }
                        } else {
                            hideLoadingDialog();
                            ToastUtils.show("图片下载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载图片
     */
    private void downloadImg() {
        // Names the file after the current millisecond timestamp, so saves get distinct names
        // unless two happen in the same millisecond.
        fileName = System.currentTimeMillis() + ".jpg";
        // downloadOnly delivers Glide's cached File rather than a decoded bitmap, and that file is
        // then copied to the download folder.
        Glide.with(this).downloadOnly().load(mImageUrl).into(new SimpleTarget<File>() {
            @Override
            public void onStart() {
                super.onStart();
                ToastUtils.show("开始下载图片");
                showLoadingDialog();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hideLoadingDialog();
                ToastUtils.show("图片下载失败");
            }

            @Override
            public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                // fileDir must be set before copyFile, since both the copy and the media scan
                // broadcast read it.
                fileDir = filePath + File.separator + fileName;
                copyFile(resource);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending copy from delivering toasts or broadcasts after the fragment
        // is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
