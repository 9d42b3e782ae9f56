/*
 * Shows the signed-in user's portrait, name, phone and organisation from UserHelper, and lets the
 * user change the portrait or open the name screen. A portrait change goes through ImagePicker
 * (one image, camera allowed), the CropImage cropper, and a path lookup on an io thread, then an
 * upload through UserInfoData.updateUserInfo. A successful upload writes the new head image into
 * UserHelper and posts an InfoBean on EventBus, which this activity's own onInfoChanged receives
 * on the main thread to redraw. Disposables are collected in compositeDisposable and disposed in
 * onDestroy, where the EventBus registration made in initMain is also removed.
 */
package com.briratro.minelibrary.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.minelibrary.R;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.loader.GlideLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页
 */
@Route(path = "/mine/InfoActivity")
public class InfoActivity extends BaseTitleActivity {

    /**
     * REQUEST_PORTRAIT is the picker's request code; REQUEST_NAME is used for the name screen,
     * whose result onActivityResult does not act on.
     */
    public static final int REQUEST_PORTRAIT = 0x01;
    public static final int REQUEST_NAME = 0x02;

    protected CompositeDisposable compositeDisposable;
    private UserInfoData userInfoData;
    /**
     * Path of the cropped image, set on the io thread and read by updatePortrait.
     */
    private String imagePath;

    private ImageView info_header, info_header_arrow, info_name_arrow;
    private TextView txt_header, info_name, info_phone, info_company;
    /**
     * Routes clicks by view id: the three portrait views open the picker, the two name views open
     * ChangeNameActivity for a result, and other ids do nothing.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.info_header || id == R.id.info_header_arrow || id == R.id.txt_header) {
                // With a max count of 1, "selectItems" holds at most one path, which
                // onActivityResult takes at index 0.
                ImagePicker.getInstance()
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(InfoActivity.this, REQUEST_PORTRAIT);
            } else if (id == R.id.info_name || id == R.id.info_name_arrow) {
                ARouter.getInstance().build("/mine/ChangeNameActivity").navigation(InfoActivity.this, REQUEST_NAME);
            }
        }
    };

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle(getString(R.string.info_title));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_info;
    }

    @Override
    protected void bindViews() {
        info_header = findViewById(R.id.info_header);
        txt_header = findViewById(R.id.txt_header);
        info_header_arrow = findViewById(R.id.info_header_arrow);
        info_name = findViewById(R.id.info_name);
        info_name_arrow = findViewById(R.id.info_name_arrow);
        info_phone = findViewById(R.id.info_phone);
        info_company = findViewById(R.id.info_company);

        txt_header.setOnClickListener(clickListener);
        info_header.setOnClickListener(clickListener);
        info_header_arrow.setOnClickListener(clickListener);
        info_name.setOnClickListener(clickListener);
        info_name_arrow.setOnClickListener(clickListener);
    }

    @Override
    protected void initMain() {
        // Registered here and unregistered in onDestroy; this activity also receives the InfoBean
        // it posts itself after an upload.
        EventBus.getDefault().register(this);
        compositeDisposable = new CompositeDisposable();
        userInfoData = new UserInfoData();
        MFQImgUtils.showCircleImage(this, UserHelper.getInstance().getUserPortrait(), R.drawable.default_user_portrait, info_header);
        info_name.setText(UserHelper.getInstance().getUserName());
        info_phone.setText(UserHelper.getInstance().getUserInfo().getMobilephone());
        info_company.setText(UserHelper.getInstance().getUserInfo().getOrganizeName());
    }

    /**
     * Redraws from UserHelper rather than from the event, so any InfoBean posted, including the
     * empty one from updatePortrait, triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(InfoBean infoBean) {
        info_name.setText(UserHelper.getInstance().getUserName());
        String imgUrl = UserHelper.getInstance().getUserInfo().getHeadImg();
        MFQImgUtils.showCircleImage(this, imgUrl, R.drawable.default_user_portrait, info_header);
    }

    private void updatePortrait() {
        // Passes an empty first argument and the cropped file path; the loading dialog shown
        // before the crop work is hidden in both response callbacks.
        userInfoData.updateUserInfo("", imagePath, new ResponseListener<InfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable t) {
                hideLoadingDialog();
                showToast("上传用户头像失败");
            }

            @Override
            public void onResponseNext(InfoBean response) {
                hideLoadingDialog();
                if (response != null) {
                    // On success the head image returned by the server is saved into the cached
                    // user info and portrait, then the EventBus post redraws this screen. If data
                    // is null the success toast still shows but nothing is updated.
                    if (RetrofitHelper.isReqSuccess(response)) {
                        showToast("修改成功");
                        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
                        InfoBean.DataBean data = response.getData();
                        if (data != null) {
                            userInfo.setHeadImg(data.getHeadImg());
                            UserHelper.getInstance().saveUserInfo(userInfo);
                            UserHelper.getInstance().setUserPortrait(data.getHeadImg());
                            EventBus.getDefault().post(new InfoBean());
                        }
                    } else {
                        // A failed request shows the server message only when it is non-empty;
                        // otherwise no toast appears.
                        String msg = response.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                } else {
                    // A null response is reported as a failure.
                    showToast("修改失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PORTRAIT) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                    if (paths != null && !paths.isEmpty()) {
                        String src = paths.get(0);
                        File destination = new File(src);
                        // The picker returns a plain file path, so it is wrapped as a file URI for
                        // the cropper, whose result comes back under
                        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        startPhotoZoom(Uri.fromFile(destination));
                    }
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                if (data != null) {
                    showLoadingDialog();
                    Observable.<Uri>create(emitter -> {
                        Uri uri = CropImage.getActivityResult(data).getUri();
                        // The path lookup runs on the io thread; an exception here reaches
                        // onError, which only hides the dialog.
                        imagePath = FileUtil.getFilePathFromUri(this, uri);
                        emitter.onNext(uri);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Uri>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(Uri uri) {
                                    try {
                                        // The dialog stays up until updatePortrait's callbacks
                                        // hide it; only an exception thrown while starting the
                                        // request hides it here.
                                        updatePortrait();
                                    } catch (Exception e) {
                                        hideLoadingDialog();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    }

    private void startPhotoZoom(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);

    }

    /**
     * Creates the container when it is null, for example after onDestroy has cleared it.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (compositeDisposable != null) {
            // Disposing stops pending crop work and upload callbacks; nulling lets a later
            // addDisposable start a fresh container.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
