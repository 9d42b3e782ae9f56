/*
 * Lets the user complete a profile (photo, name, job, address, signature and main communities) and
 * sends it to two back ends in sequence. initView prepares the image picker, and initData fills a
 * job picker from preferences and prefills the fields from the stored user. On submit, checkData
 * validates the form. Then either upload runs first, stores the returned URL in fileUrl and calls
 * submit, or submit is called directly. A successful submit chains into updateNewHouseUser, which
 * refreshes the cached login data, broadcasts the change and finishes. When no title is passed in,
 * the back arrow is hidden and the back key is swallowed.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.dorvovia.activity.SetMainCommunityActivity;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.CustomOrientationPicker;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.LabelModel;
import com.dorvovia.model.UserMainCommunityFocusModel;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PerfectInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only by updateNewHouseUser, for the second profile update after the first request
     * succeeds.
     */
    private UserInfoData userInfoData;

    @BindView(R2.id.txt_title) TextView txtTitle;
    @BindView(R2.id.img_left) ImageView imgLeft;
    @BindView(R2.id.img_avatar) NiceImageView imgAvatar;
    @BindView(R2.id.layout_avatar) LinearLayout layoutAvatar;
    @BindView(R2.id.btn_submit) LinearLayout btnSubmit;
    @BindView(R2.id.edit_name) EditText editName;
    @BindView(R2.id.edit_address) EditText editAddress;
    @BindView(R2.id.edit_signature) EditText editSignature;
    @BindView(R2.id.txt_job) TextView txtJob;
    @BindView(R2.id.txt_main_village) TextView txtMainVillage;


    /**
     * Parsed job labels. The picker shows each label's des, and submit maps the chosen des back to
     * its value for postId.
     */
    private List<LabelModel> userJobList;
    private CustomOrientationPicker jobPicker;
    /**
     * Server URL of the avatar. It is null after a new photo is picked until upload stores the URL
     * it gets back.
     */
    private String fileUrl;
    /**
     * Title passed in the intent. When it is empty the screen is treated as mandatory: there is no
     * back arrow and the back key does nothing.
     */
    private String title;

    /**
     * Request codes that tell apart the two results onActivityResult handles.
     */
    private final int SET_MAIN_VILLAGE_REQUEST_CODE = 300;
    private final int INTENT_PHOTO_CODE = 123;
    private ImageConfig imageConfig;
    /**
     * Local paths of the picked photos. onActivityResult replaces the field with the list from the
     * result, and onClick clears whichever list the field currently holds.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_PHOTO_CODE:
                    // If the extra is missing, pathList becomes null; the later null checks then
                    // treat this as no photo picked.
                    pathList = data.getStringArrayListExtra("select_result");
                    // 获取最后一个选择的图片路径
                    if (pathList != null && pathList.size() > 0) {
                        // Clearing the known URL makes the next submit upload the newly picked
                        // image instead of resending the old URL.
                        fileUrl = null;
                        GlideUtil.getInstance(activity).displayHead(pathList.get(pathList.size() - 1), imgAvatar);
                    }
                    break;
                case SET_MAIN_VILLAGE_REQUEST_CODE:
                    // Rereads the stored user, because the community screen may have changed its
                    // main community list.
                    showMainCommunity();
                    break;
            }
        }
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("intent_string");
        // Without a title, the default heading is shown and the back arrow is hidden, which goes
        // with onKeyDown blocking the back key.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("完善信息");
            imgLeft.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        // Configures a single-image pick from gallery or camera, cropped to a 1:1 square of 600 by
        // 600. The result comes back to onActivityResult under INTENT_PHOTO_CODE.
        imageConfig = new ImageConfig.Builder(GlideUtil.getInstance(activity))
                .steepToolBarColor(getResources().getColor(R.color.color_primary))
                .titleBgColor(getResources().getColor(R.color.color_primary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect() //单选
                .crop(1,1, 600, 600)      //裁剪大小
                .pathList(pathList)  //路径list
                .filePath("/hfyg/temp") //图片存放路径
                .showCamera() //是否有拍摄
                .requestCode(INTENT_PHOTO_CODE)
                .build();
    }

    @Override
    public void initData() {
        // Created before any submit can run, because updateNewHouseUser relies on it.
        userInfoData = new UserInfoData();
        getUserJob();
        showData();
    }

    private void showData() {
        UserModel userInfo = UserUtil.getInstance(activity).getUser();
        editName.setText(TextUtils.isEmpty(userInfo.name) ? "" : userInfo.name);
        txtJob.setText(TextUtils.isEmpty(userInfo.post) ? "" : userInfo.post);
        if (!TextUtils.isEmpty(userInfo.headImgUrl)) {
            // A stored avatar URL counts as a photo in checkData() and, until a new photo is
            // picked, makes onClick skip the upload.
            fileUrl = userInfo.headImgUrl;
            GlideUtil.getInstance(activity).displayHead(userInfo.headImgUrl, imgAvatar);
        }
        // The placeholder text goes into the field itself, not its hint. Because submit sends any
        // non-empty address or signature, this text is submitted unless the user clears it.
        editAddress.setText(TextUtils.isEmpty(userInfo.contactAddress) ? "打上面的电话就可以找到我的联系地址" : userInfo.contactAddress);
        editSignature.setText(TextUtils.isEmpty(userInfo.personalSignature) ? "金牌地产人 十年老兵" : userInfo.personalSignature);
        showMainCommunity();
    }

    @Override
    public void initListener() {
        layoutAvatar.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        txtJob.setOnClickListener(this);
        txtMainVillage.setOnClickListener(this);
    }

    private void getUserJob() {
        // Reads the job list as JSON stored under "user_job_list" and turns each label's des into
        // one picker entry.
        String userJobString = SPUtil.getInstance(activity).getData("user_job_list");
        userJobList = JSONArray.parseArray(userJobString, LabelModel.class);
        List<String> dataStringList = new ArrayList<>();
        for (LabelModel labelModel : userJobList) {
            dataStringList.add(labelModel.des);
        }
        // The picker writes the chosen description into txtJob; submit later looks it up again to
        // find the postId.
        jobPicker = new CustomOrientationPicker(activity, dataStringList, new CustomOrientationPicker.ResultHandler() {
            @Override
            public void handle(String time) {
                txtJob.setText(time);
            }
        });
        jobPicker.setIsLoop(false);
        jobPicker.setTitle("请选择职位");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_avatar) {
            // Drops the previous pick before opening the picker. Example: the user picks a photo
            // (fileUrl becomes null), then reopens the picker and cancels. pathList is now empty
            // and fileUrl is null, so checkData rejects the submit.
            pathList.clear();
            ImageSelector.open(activity, imageConfig);
        } else if (id == R.id.btn_submit) {
            if (!checkData()) return;
            // Uploads only when a photo was picked and no URL is known yet. Picking a photo
            // clears fileUrl; once it is set, by the stored profile or an earlier upload, that
            // URL is submitted as is.
            if (pathList != null && pathList.size() > 0 && TextUtils.isEmpty(fileUrl)) {
                upload();
            } else {
                showProgress("正在提交，请稍候...");
                submit();
            }
        } else if (id == R.id.txt_job) {
            // Passes the current text so the picker can start at the job already chosen.
            jobPicker.show(txtJob.getText().toString());
        } else if (id == R.id.txt_main_village) {
            startActivityForResult(new Intent(activity, SetMainCommunityActivity.class), SET_MAIN_VILLAGE_REQUEST_CODE);
        }
    }

    /**
     * Passes only when there is a picked photo or a known avatar URL, a non-empty name and a
     * chosen job. For name and job, the field's hint is shown as the error text.
     */
    private boolean checkData() {
        if (pathList == null || pathList.size() == 0) {
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtil.longToast(activity, "请上传一张您的形象照吧。");
                return false;
            }
        }

        if (editName.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, editName.getHint().toString());
            return false;
        }

        if (txtJob.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, txtJob.getHint().toString());
            return false;
        }

        return true;
    }

    private void submit() {
        // Sends realName always, and each other key only when its value is non-empty. On success
        // the progress dialog stays up while updateNewHouseUser runs; on failure it is dismissed
        // and the server message is shown.
        MyOkHttpUtil httpUtil = new MyOkHttpUtil<>(activity, NetConstant.MODIFY_USER_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int ygcode, String data) {
                updateNewHouseUser();
            }

            @Override
            public void responseFail(int ygcode, String message) {
                dismissProgress();
                ToastUtil.longToast(activity, message);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("realName", editName.getText().toString());
        if (!TextUtils.isEmpty(fileUrl)) {
            jsonObject.put("headImgUrl", fileUrl);
        }
        if (!editAddress.getText().toString().isEmpty()) {
            jsonObject.put("contactAddress", editAddress.getText().toString());
        }
        if (!editSignature.getText().toString().isEmpty()) {
            jsonObject.put("personalSignature", editSignature.getText().toString());
        }
        if (!txtJob.getText().toString().isEmpty()) {
            // Takes the value of the first label whose description matches the shown job. If none
            // matches, postId is left out.
            for (LabelModel labelModel : userJobList) {
                if (TextUtils.equals(labelModel.des, txtJob.getText().toString())) {
                    jsonObject.put("postId", labelModel.value);
                    break;
                }
            }
        }

        httpUtil.setJsonParams(jsonObject);
        httpUtil.executeDefaultRequest(String.class);
    }

    /**
     * Second update call, with the name and the local path of the first picked photo, or an empty
     * string when none is picked. On success it copies the returned head image and nickname into
     * the cached login data, broadcasts, and finishes with RESULT_OK. On a failed result the
     * screen stays open.
     */
    private void updateNewHouseUser() {
        String imagePath = "";
        if (pathList != null && pathList.size() > 0) {
            imagePath = pathList.get(0);
        }
        userInfoData.updateUserInfo(editName.getText().toString(),
                imagePath,
                new ResponseListener<InfoBean>() {
                    @Override
                    public void onResponseNext(InfoBean result) {
                        dismissProgress();
                        if (RetrofitHelper.isReqSuccess(result)) {
                            LoginDataBean loginDataBean = UserHelper.getInstance().getUserInfo();

                            InfoBean.DataBean dataBean = result.getData();

                            // With no data in the reply, the cache is left unchanged but the
                            // broadcast and finish still happen.
                            if (dataBean != null) {
                                LogUtil.debug("dataBean.getHeadImg() = "+ dataBean.getHeadImg());
                                LogUtil.debug("dataBean.getNickName() = "+ dataBean.getNickName());
                                loginDataBean.setHeadImg(dataBean.getHeadImg());
                                loginDataBean.setNickName(dataBean.getNickName());
                                UserHelper.getInstance().saveUserInfo(loginDataBean);
                                UserHelper.getInstance().setUserName(dataBean.getNickName());
                                UserHelper.getInstance().setUserPortrait(dataBean.getHeadImg());
                            }
                            // Lets other screens registered for "action_update_user" reload the
                            // user.
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_user"));
                            ToastUtil.longToast(activity, "完善成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.longToast(activity, "完善信息出错了。");
                        }
                    }

                    @Override
                    public void onResponseError(Throwable e) {
                        dismissProgress();
                        ToastUtil.longToast(activity, "完善信息出错了，" + e.getMessage());
                    }
                });
    }

    /**
     * Joins the community names with "、"; names A and B give "A、B". The text is cleared first so
     * repeated calls don't append twice. When the user or the list is null, the existing text is
     * left as it is.
     */
    private void showMainCommunity() {
        UserModel userInfo = UserUtil.getInstance(activity).getUser();
        if (userInfo != null && userInfo.mainCommunityList != null) {
            txtMainVillage.setText("");
            for (UserMainCommunityFocusModel mainCommunityFocusModel : userInfo.mainCommunityList) {
                if (!txtMainVillage.getText().toString().isEmpty()) {
                    txtMainVillage.append("、");
                }
                txtMainVillage.append(mainCommunityFocusModel.name);
            }
        }
    }

    /**
     * Uploads the first picked file as multipart part "file" with uploadType 1. On success the
     * returned data becomes fileUrl before submit runs, so a retry after a failed submit skips the
     * upload.
     */
    private void upload() {
        showProgress("正在提交，请稍候...");
        MyOkHttpUtil httpUtil = new MyOkHttpUtil<>(activity, NetConstant.UPLOAD_FILE, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int ygcode, String data) {
                fileUrl = data;
                submit();
            }

            @Override
            public void responseFail(int ygcode, String message) {
                ToastUtil.longToast(activity, message);
                dismissProgress();
            }
        });
        httpUtil.addFile("file", new File(pathList.get(0)));
        httpUtil.addParams("uploadType", "1");
        httpUtil.executeDefaultRequest(String.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key when no title was given, so the user can't leave before
        // submitting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(title)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit, including a back press, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
