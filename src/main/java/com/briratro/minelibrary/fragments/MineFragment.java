/*
 * Shows the signed-in user's avatar, name and organization in a header above a fixed list of
 * account actions, and sends each tapped action to a screen, a confirmation dialog, cache clearing
 * or sign-out. The KEY_SINGLE argument picks the layout and toolbar style; bindViews and initMain
 * then wire the views, register for EventBus and build the list. The header is drawn from
 * UserHelper: onResume asks UserInfoData for fresh data, whose listener writes back into
 * UserHelper and redraws, while InfoBean events redraw it directly. Every RxJava subscription is
 * collected in one CompositeDisposable that onDestroy disposes. A cropped image is compressed off
 * the main thread and then uploaded as a portrait or QR code, depending on nowClickUpload.
 */
package com.briratro.minelibrary.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.behaviorhelper.AppBarStateChangeListener;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.data.LoginData;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.briratro.baselibrary.utils.BitmapUtils;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.minelibrary.R;
import com.briratro.minelibrary.adapter.MineListAdapter;
import com.briratro.minelibrary.bean.MineItemBean;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Action codes for the list items. onRecyclerItemClick compares each item's getType() against
     * them, so every code must stay distinct; the numbers carry no order.
     */
    public static final int ABOUT = 7;//关于
    public static final int CHANGE_PWD = 6;//更改密码
    public static final int CLEAR_CACHE = 5;//清除缓存
    public static final int COMMISSION = 4;//我的提成
    public static final int FEEDBACK = 8;//意见反馈
    public static final int HELP = 11;//帮助
    public static final int PRIVACY_POLICY = 15;//隐私政策
    public static final int QUIT = 9;//退出登录
    public static final int SETTINGS = 10;//设置
    public static final int SWITCH = 12;//切换账号
    public static final int USER_AGREEMENT = 13;//用户协议
    public static final int VERSION = 14;//版本号
    public static final int ZHUXIAO = 16;//账号注销


    /**
     * Serve both as the request code compared in onActivityResult and as the values of
     * nowClickUpload that pick which upload runs after cropping.
     */
    public static final int REQUEST_PORTRAIT = 1;// 上传头像
    public static final int REQUEST_QRCODE = 2;//微信二维码



    private AppBarStateChangeListener appBarStateChangeListener;//AppBar收缩/展开状态变化监听事件
    private LoginDataBean loginDataBean;
    private RecyclerView recycler_view;
    private LinearLayout layout_header;
    private ImageView info_header;
    private Toolbar toolbar;//标题栏
    private TextView txt_header;


    private boolean isInit;

    private UserInfoData userInfoData;

    /**
     * Written on the IO thread from the crop result, then replaced by saveImage with the path of
     * the compressed copy; updatePortrait and updateQr read it later on the main thread.
     */
    private String imagePath;
    /**
     * 0 means no upload is pending; onNext of the crop pipeline resets it to 0 after choosing
     * between REQUEST_PORTRAIT and REQUEST_QRCODE.
     */
    private int nowClickUpload = 0;

    private ResponseListener<AccountLoginBean> responseListener;
    /**
     * Created lazily by addDisposable and set to null in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private int roleType;

    public static final String KEY_SINGLE = "is_single";

    /**
     * Defaults to true, so a fragment created without arguments gets the arrow layout and a back
     * button that finishes the activity.
     */
    private boolean isSingle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isSingle is set before super.onCreateView runs, so getContentViewResId and bindViews, if
        // called during that call, see the right mode. Bundle.getBoolean returns false for a
        // missing key, so a non-null bundle without KEY_SINGLE selects tab mode.
        Bundle arguments = getArguments();
        if (arguments != null){
            isSingle = arguments.getBoolean(KEY_SINGLE);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentViewResId() {
        if (isSingle){
            return R.layout.fragment_mine_with_arrow;
        } else {
            return R.layout.fragment_mine;
        }
    }

    @Override
    protected void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        HeaderHelper headerHelper = new HeaderHelper((AppCompatActivity) getActivity(), toolbar);
        layout_header = view.findViewById(R.id.layout_header);
        txt_header = view.findViewById(R.id.txt_header);
        info_header = view.findViewById(R.id.info_header);
        recycler_view = view.findViewById(R.id.recycler_view);

        // noDoubleClickListener is a field initializer, so it already exists when bindViews runs.
        layout_header.setOnClickListener(noDoubleClickListener);

        if (isSingle){
            headerHelper.setTitle("设置");
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_theme_19dp);
            // The null check covers a click that arrives after the fragment has been detached from
            // its activity.
            toolbar.setNavigationOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (null != activity){
                    activity.finish();
                }
            });
        } else {
            headerHelper.setTitle("个人中心",true);
            // Tab mode shows no navigation icon, so there is nothing to go back to.
            toolbar.setNavigationIcon(null);
        }

        roleType = UserHelper.getInstance().getRoleType();

    }

    @Override
    protected void initMain(View view) {
        setAppBarListener();
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        // onResume dereferences userInfoData and passes responseListener, and both are created
        // here, so initMain has to run before onResume.
        userInfoData = new UserInfoData();
        initRecyclerView();
        setUserInfo();

        isInit = true;
        initRespon();
    }

    private void initRespon() {
        // Listener for the profile refresh started in onResume. Errors are ignored, so the header
        // keeps its cached values.
        responseListener = new ResponseListener<AccountLoginBean>() {

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Tracking the disposable lets onDestroy cancel a refresh that is still
                    // running.
                    addDisposable(d);
                }


                @Override
                public void onResponseError(Throwable e) {
                }

                @Override
                public void onResponseNext(AccountLoginBean bean) {
                    // Only a successful response changes anything. The avatar and nickname are
                    // copied into the stored user object and also into UserHelper's separate name
                    // and portrait fields, because setUserInfo reads those fields. The header is
                    // redrawn from the store even when the response carries no data.
                    if (RetrofitHelper.isReqSuccess(bean)){
                        loginDataBean = bean.getData();
                        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
                        if (loginDataBean != null){
                            userInfo.setHeadImg(loginDataBean.getHeadImg());
                            userInfo.setNickName(loginDataBean.getNickName());
                            UserHelper.getInstance().saveUserInfo(userInfo);
                            UserHelper.getInstance().setUserName(loginDataBean.getNickName());
                            UserHelper.getInstance().setUserPortrait(loginDataBean.getHeadImg());
                        }
                        setUserInfo();
                    }
                }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfoData.refreshUserInfo(responseListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInit){
        }
    }

    /**
     * Lazily creates the container, so it works both before the first use and after onDestroy has
     * cleared it.
     */
    private void addDisposable(Disposable d){
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    /**
     * Draws the avatar, falling back to the default portrait drawable, and joins the name and
     * organization with four spaces: name "A" and organization "B" give "A    B". Java string
     * concatenation turns a null organization into the text "null".
     */
    private void setUserInfo(){
        MFQImgUtils.showCircleImage(getContext(), UserHelper.getInstance().getUserPortrait(),R.drawable.default_user_portrait, info_header);
        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
        String organizeName = userInfo.getOrganizeName();
        txt_header.setText(UserHelper.getInstance().getUserName() + "" + "    " + organizeName);
    }

    /**
     * Builds the fixed menu. Items are appended in display order after the adapter is set, and a
     * 24dp Space footer leaves room under the last item.
     */
    private void initRecyclerView(){
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        List<MineItemBean> list = new ArrayList<>();
        MineListAdapter adapter = new MineListAdapter(list);
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(24)));
        adapter.addFooterView(space);
        // Clicks are dispatched by the item's action code rather than by its position, so
        // reordering the adds below does not change what each item does.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            MineItemBean item = ((MineListAdapter) adapter1).getItem(position);
            if (item != null) {
                onRecyclerItemClick(item);
            }
        });
        recycler_view.setAdapter(adapter);

        int roleType = UserHelper.getInstance().getRoleType();
        list.add(new MineItemBean(R.drawable.ic_mine_clear, getString(R.string.mine_clear_cache), true, CLEAR_CACHE, MineItemBean.TYPE_LINE));
        list.add(new MineItemBean(R.drawable.ic_mine_changepwd, getString(R.string.mine_change_password), true, CHANGE_PWD, MineItemBean.TYPE_LINE));
        list.add(new MineItemBean(R.drawable.ic_mine_about, getString(R.string.mine_about), true, ABOUT, MineItemBean.TYPE_LINE));
        //版本号
        list.add(new MineItemBean(R.drawable.ic_mine_version, getString(R.string.mine_version), false, VERSION, MineItemBean.TYPE_LINE));
        list.add(new MineItemBean(R.drawable.ic_mine_feedback, getString(R.string.mine_feedback), true, FEEDBACK, MineItemBean.TYPE_LINE));//意见反馈
        list.add(new MineItemBean(R.drawable.ic_mine_user_agreement, getString(R.string.mine_user_agreement), true, USER_AGREEMENT, MineItemBean.TYPE_LINE));
        list.add(new MineItemBean(R.drawable.ic_mine_user_agreement, getString(R.string.mine_privacy_policy), true,PRIVACY_POLICY,  MineItemBean.TYPE_LINE));//隐私政策
        list.add(new MineItemBean(R.drawable.ic_mine_switch, getString(R.string.mine_switch), true, SWITCH, MineItemBean.TYPE_NONE));//切换账号
        // The last two rows have no icon (0) and use their own view types: centered text for
        // account deletion and a button for logout.
        list.add(new MineItemBean(0,"注销账号", false, ZHUXIAO, MineItemBean.TYPE_CENTRE_TEXT));//注销账号
        list.add(new MineItemBean(0, getString(R.string.mine_quit), false, QUIT, MineItemBean.TYPE_BUTTON));//退出登录
    }

    private void onRecyclerItemClick(MineItemBean mineItemBean){
        // Codes that match no case are ignored. Deletion, logout, switching account and clearing
        // the cache all show a confirmation dialog first; the other codes navigate directly
        // through ARouter.
        switch (mineItemBean.getType()){
            case COMMISSION:
                ARouter.getInstance().build("/agent/CommissionActivity").withInt("key_type", 0).navigation();
                break;
            case CLEAR_CACHE://清除缓存
                clearDialog();
                break;
            case HELP:
                ARouter.getInstance().build("/mine/HelpActivity").navigation();
                break;
            case FEEDBACK:
                ARouter.getInstance().build("/mine/FeedBackActivity").navigation();
                break;
            case ABOUT:
                ARouter.getInstance().build("/mine/AboutActivity").navigation();
                break;
            case SETTINGS:
                ARouter.getInstance().build("/mine/SettingsActivity").navigation();
                break;
            case QUIT:
                exitAccount();
                break;
            case CHANGE_PWD:
                ARouter.getInstance().build("/login/ForgetPasswordActivity").navigation();
                break;
            case SWITCH:
                switchAccount();
                break;
            case USER_AGREEMENT:
                // The user agreement and the privacy policy open the same web route and differ
                // only in title and bundled asset URL.
                ARouter.getInstance().build("/app/PolicyWebActivity")
                        .withString("title","用户协议")
                        .withString("url","file:///android_asset/yhxy.html")
                        .navigation();
                break;
            case PRIVACY_POLICY:
                ARouter.getInstance().build("/app/PolicyWebActivity")
                        .withString("title","隐私政策")
                        .withString("url","file:///android_asset/yszc.html")
                        .navigation();
                break;
            case ZHUXIAO:
                zhuxiaoDialog();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. The avatar and nickname
     * come from the event, and the organization still comes from the stored user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(InfoBean infoBean){
        //更新个人信息
        MFQImgUtils.showCircleImage(getContext(), infoBean.getData().getHeadImg(), R.drawable.default_user_portrait, info_header);
        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
        String organizeName = userInfo.getOrganizeName();
        txt_header.setText(infoBean.getData().getNickName() + "" + "    " + organizeName);
    }

    /**
     * 处理图片选择和裁剪的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so nowClickUpload and imagePath are left as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PORTRAIT) {
                if (data != null) {
                    // Only the first path in "selectItems" is used, and it is wrapped as a file
                    // Uri for the cropper; any extra selections are dropped.
                    ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                    if (images != null && !images.isEmpty()) {
                        String path = images.get(0);
                        File file = new File(path);
                        Uri uri = Uri.fromFile(file);
                        startPhotoZoom(uri, nowClickUpload);
                    }

                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
                showLoadingDialog();

                // Resolving the path and compressing the image run on the IO thread. An exception
                // thrown inside create goes to onError, which hides the dialog and shows a failure
                // toast.
                Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    imagePath = FileUtil.getFilePathFromUri(getActivity(), resultUri);
                    saveImage();
                    emitter.onNext(resultUri);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Uri>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Uri uri) {
                                try {

                                    hideLoadingDialog();
                                    // The upload is chosen by nowClickUpload, not by request code;
                                    // with 0 no upload starts, and the field is reset either way.
                                    if (nowClickUpload == REQUEST_PORTRAIT){
                                        updatePortrait();
                                    } else if (nowClickUpload == REQUEST_QRCODE){
                                        updateQr();
                                    }

                                    nowClickUpload = 0;

                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                showToast("修改失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Sends an empty first argument with the compressed image path. On success the new avatar URL
     * is stored in both UserHelper fields and an InfoBean is posted to EventBus subscribers, this
     * fragment included. Server failures show the server's message only when it is non-empty.
     */
    private void updatePortrait() {
        userInfoData.updateUserInfo("", imagePath, new ResponseListener<InfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }


            @Override
            public void onResponseError(Throwable e) {
                showToast("上传用户头像失败");
            }

            @Override
            public void onResponseNext(InfoBean bean) {
                if (bean != null){
                    if (!RetrofitHelper.isReqSuccess(bean)){
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)){
                            showToast(msg);
                        }

                    } else {
                        showToast("修改成功");
                        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
                        InfoBean.DataBean data = bean.getData();
                        if (data != null){
                            userInfo.setHeadImg(data.getHeadImg());
                            UserHelper.getInstance().saveUserInfo(userInfo);
                            UserHelper.getInstance().setUserPortrait(data.getHeadImg());
                            EventBus.getDefault().post(new InfoBean());
                        }
                    }
                } else {
                    showToast("修改失败");
                }
            }
        });
    }

    /**
     * Reports success, the server's message, or a generic failure; the message is skipped when
     * empty, just as in updatePortrait.
     */
    private void updateQr(){
        upLoadQr(imagePath, new ResponseListener<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("上传微信二维码失败");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if (bean != null){
                    if (RetrofitHelper.isReqSuccess(bean)){
                        showToast("上传微信二维码成功");
                    } else {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)){
                            showToast(msg);
                        }
                    }
                } else {
                    showToast("上传微信二维码失败");
                }
            }
        });
    }

    /**
     * 上传微信二维码
     *
     * @param mFilePath 二维码路径
     */
    public void upLoadQr(String mFilePath, ResponseListener<BaseBean> responseListener) {
        // With an empty path the part stays null and the request is still sent without a file.
        // Otherwise the file goes in the multipart field "wxCode" under its own file name.
        MultipartBody.Part body1 = null;
        if (!TextUtils.isEmpty(mFilePath)) {
            File file = new File(mFilePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image"), file);
            body1 = MultipartBody.Part.createFormData("wxCode", file.getName(), fileBody);
        }

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().upLoadQr(body1)).subscribe(responseListener);
    }

    /**
     * Returns silently when detached. The crop screen is started with the activity and guidelines
     * shown; clickType is not passed along.
     */
    private void startPhotoZoom(Uri uri, int clickType) {
        FragmentActivity activity = getActivity();
        if (activity == null){
            return;
        }

        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(activity);

    }



    /**
     * Runs on the IO thread. The cache folder is created if missing, then the image at imagePath
     * is decoded and compressed into a file named by the current millisecond count followed by
     * "header.png", and imagePath is pointed at the new file so the upload sends the compressed
     * copy.
     */
    private void saveImage() {
        String tempPath = FileUtil.getCachePath(getContext(), AppConfig.appPath_img);
        //判断应用的文件是否存在
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Bitmap bitmap = BitmapUtils.getFile(imagePath);
        String fileName = System.currentTimeMillis() + "header.png";
        BitmapUtils.compressImage(bitmap, tempPath, fileName, 300, true);
        imagePath = tempPath + File.separator + fileName;
    }

    public void clearDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Cache clearing starts only after the positive button; the negative button just
        // dismisses.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("是否清空本地缓存？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    clearAppCache();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * 切换账号
     */
    private void switchAccount() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null listener on the negative button still dismisses the dialog, which is
        // AlertDialog's default behaviour.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("您确定切换账号吗？")
                .setPositiveButton("确定并退出", (dialog, which) -> doExitAccount(activity, true))
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }



    /**
     * 账号注销
     */
    private void zhuxiaoDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("您确定注销当前账号吗？注销后您的所有数据将全部清除。")
                .setPositiveButton(R.string.ok, (dialog, which) -> zhuxiao())
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * On success the same sign-out sequence runs as for a normal logout. A failure toast appends
     * the server's message, or the exception message on a transport error, when there is one.
     */
    private void zhuxiao() {
        userInfoData.zhuxiao(new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("注销失败。" + e.getMessage());
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if (RetrofitHelper.isReqSuccess(bean)){
                    ToastUtils.show("注销成功。");
                    doExitAccount(getActivity(), false);
                } else if (TextUtils.isEmpty(bean.getMsg())){
                    ToastUtils.show("注销失败。");
                } else {
                    ToastUtils.show("注销失败。" + bean.getMsg());
                }

            }
        });
    }

    /**
     * 退出账号
     */
    private void exitAccount() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("您确定退出当前账号吗？")
                .setPositiveButton(R.string.ok, (dialog, which) -> doExitAccount(activity, false))
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * 执行退出账号
     *
     * @param context         当前页面
     * @param isSwitchAccount 是否是切换账号
     */
    private void doExitAccount(Activity context, boolean isSwitchAccount) {
        // Order matters: the server logout and the IM logout start before UserHelper.logout clears
        // the local session. Push alias and tags are removed, the search history preference is
        // emptied and the old user's stored data is cleared. The login screen then opens with
        // CLEAR_TASK and NEW_TASK, so Back cannot return to this signed-in task.
        serverLogout();
        logoutTWCaht();
        JPushInterface.deleteAlias(context, 104);
        JPushInterface.cleanTags(context, 105);
        UserHelper.getInstance().logout();
        PreferencesUtils.setStringValue("searchRecord", "");
        //清除用户保存的数据
        new AuthorizationUtils(context).clearOldUserData();
        ARouter.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("isSwitchAccount",isSwitchAccount)
                .navigation();
    }

    /**
     * 腾讯微聊退出登录
     */
    private void logoutTWCaht() {
        // The UI kit is shut down only after a successful IM logout; a failure is just logged and
        // does not stop the local sign-out.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.d("腾讯微聊", "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                TUIKit.unInit();
            }
        });
    }

    /**
     * 退出登录并处理与后台相关的事宜
     */
    private void serverLogout(){
        // The response is ignored both ways, so a failed server logout never blocks the local
        // sign-out that follows it.
        LoginData loginData = new LoginData();
        loginData.logout(new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable e) {

            }

            @Override
            public void onResponseNext(BaseBean baseBean) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        if (compositeDisposable != null) {
            // Disposing cancels pending refreshes, uploads and cache clearing. Setting the field
            // to null matters because a disposed CompositeDisposable disposes anything added to it
            // at once, so a later addDisposable would cancel its work immediately.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        //图片框架清理
        ImagePicker.getInstance().clear();
    }

    /**
     * Deletes Glide's photo cache directory and four app cache folders on the IO thread, then
     * shows a toast on the main thread. If the fragment has no context, nothing is deleted but the
     * completion toast still appears.
     */
    public void clearAppCache() {
        showLoadingDialog();

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Context context = getContext();
            if (context != null) {
                File cacheLocation = Glide.getPhotoCacheDir(context);
                if (cacheLocation != null) {
                    FileUtil.delFolder(cacheLocation.getPath());
                }
                FileUtil.delFolder(FileUtil.getCachePath(context, AppConfig.appPath_tuoke));
                FileUtil.delFolder(FileUtil.getCachePath(context, AppConfig.appPath_video));
                FileUtil.delFolder(FileUtil.getCachePath(context, AppConfig.appPath_img));
                FileUtil.delFolder(FileUtil.getCachePath(context, AppConfig.appPath_compress_img));
            }
            // No onComplete is emitted, so onNext is what hides the dialog; onError hides it too
            // if a deletion throws.
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        hideLoadingDialog();

                        showToast("清理完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    private void setAppBarListener() {
    }

    /**
     * Ignores double taps through NoDoubleClickListener and reacts only to the header layout,
     * opening the profile screen.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.layout_header) {
                ARouter.getInstance().build("/mine/InfoActivity").navigation();
            }
        }
    };

}
