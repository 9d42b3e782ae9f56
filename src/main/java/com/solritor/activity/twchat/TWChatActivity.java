/*
 * Hosts one chat screen built on the IM UI kit's ChatLayout, which must be opened with a ChatInfo
 * under "intent_data". initView must run before initListener, because the back handler goes on
 * mTitleBar, which initView sets. For brokers, the title bar's right icon opens a mini program
 * through the WeChat open SDK; its ids come from the server and are kept in fields. initData asks
 * for the microphone permission, and a refusal shows a dialog that can ask again or close the
 * screen.
 */
package com.solritor.activity.twchat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.twchat.helper.ChatLayoutHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似微信的聊天页面（微聊的聊天界面）
 */
public class TWChatActivity extends BaseActivity {

    /**
     * Package-visible because TWChatActivity_ViewBinding assigns it directly.
     */
    @BindView(R2.id.chat_layout)
    ChatLayout chatLayout;
    private TitleBarLayout mTitleBar;

    /**
     * Set from the "brokerId" extra only when "isBroker" is true; it is sent as mfBrokerId in the
     * config request and used as the id in the mini program path.
     */
    private String brokerId;
    private String originId;
    private String applicationAppid;

    @Override
    public void initView() {
        chatLayout.initDefault();
        // Precondition: the intent carries a ChatInfo under "intent_data", since getChatName is
        // called on it below without a null check.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("intent_data");
        chatLayout.setChatInfo(chatInfo);
        mTitleBar = chatLayout.getTitleBar();
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.color_white));
        mTitleBar.setLeftIcon(R.mipmap.ic_back_gray);
        // A missing "isBroker" extra counts as false, so callers that omit it, such as
        // TWChatConversationActivity, get a chat with the right group hidden.
        boolean isBroker = getIntent().getBooleanExtra("isBroker", false);
        if(!isBroker){
            mTitleBar.getRightGroup().setVisibility(View.GONE);
        }else{
            brokerId = getIntent().getStringExtra("brokerId");
            mTitleBar.setRightIcon(R.drawable.ic_open_net_shop);
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a first tap nothing is cached, so the config is fetched and its success
                    // handler launches; once either id is cached, taps launch straight away with
                    // the stored values.
                    if(TextUtils.isEmpty(applicationAppid) && TextUtils.isEmpty(originId)){
                        //获取经纪人是否开通了小程序入口的配置
                        getWXXCXConfig();
                    }else{
                        launchWX(originId, applicationAppid);
                    }
                }
            });
        }
        ChatLayoutHelper helper = new ChatLayoutHelper(activity);
        helper.customizeChatLayout(chatLayout);

    }

    /**
     * Sends brokerId as mfBrokerId and parses the reply as a JSONObject. Success caches originId
     * and applicationAppid and launches at once; failure only shows a long toast and leaves the
     * fields empty, so the next tap asks again.
     */
    private void getWXXCXConfig() {
        MyOkHttpGetUtil mHttpUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_WXXCX_CONFIG_BY_BROKERID, new OnNetResponseListener<JSONObject>() {
            @Override
            public void responseSucceed(int requestCode, JSONObject response) {
                super.responseSucceed(requestCode, response);
                originId = response.getString("originId");
                applicationAppid = response.getString("applicationAppid");
                launchWX(originId, applicationAppid);
            }

            @Override
            public void responseFail(int requestCode, String msg) {
                super.responseFail(requestCode, msg);
                ToastUtil.longToast(activity, msg);
            }
        });
        mHttpUtil.addParams("mfBrokerId", brokerId);
        mHttpUtil.executeDialogRequest(JSONObject.class);
    }

    /**
     * originId becomes the request's userName and applicationAppid the app id for IWXAPI, and the
     * release build is opened. For brokerId "42" the path is "pages/home/home?id=42&ygBrokerId=".
     */
    private void launchWX(String originId, String applicationAppid){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 小程序原始id
        req.path = String.format("pages/home/home?id=%s&ygBrokerId=%s", brokerId, "");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        IWXAPI api = WXAPIFactory.createWXAPI(activity, applicationAppid);
        api.sendReq(req);
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initListener() {
        // Loads the stored messages for the chat set in initView; both outcomes are only logged
        // here.
        chatLayout.getChatManager().loadLocalChatMessages(null, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.debug("onSuccess loadLocalChatMessages = " + data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtil.debug("onError module = " + module + ", errCode = " + errCode + ", errMsg = " + errMsg);
            }
        });
        mTitleBar.setOnLeftClickListener((v) -> {
            finish();
        });

    }

    @Override
    public int getViewId() {
        return R.layout.activity_twchat;
    }

    /**
     * 用于中断音频播放
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check means exitChat is skipped when the field was never bound or has already
        // been unbound.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finish() instead of the default handling, so the result set there applies.
        finish();
    }

    @Override
    public void finish() {
        // Each exit that calls finish() reports RESULT_OK to the caller: back, the title bar back
        // icon and the dialog's exit button.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 权限
     */
    private final int PERMISSION_STATE_REQUEST_CODE = 1;

    /**
     * Below Android 6.0 permissions are granted at install time, so it returns true without
     * checking. From 6.0 on only RECORD_AUDIO is checked: if granted it returns true, otherwise it
     * starts the system request and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean getPermission() {
        boolean isAllGranted = true;
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAllGranted = false;
            // 逐个判断哪些权限未授予，未授予的权限存储到permissionList中
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            // 如果有没有授予的权限
            if (permissionList.size() > 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_STATE_REQUEST_CODE);
            } else {
                isAllGranted = true;
            }
        }
        return isAllGranted;
    }

    //授权回调
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this screen's own request code are handled; permissions and grantResults
        // are parallel arrays. If the request is interrupted both are empty and no dialog appears.
        if (requestCode == PERMISSION_STATE_REQUEST_CODE) {
            //未授权的权限
            String deniedPermissions = "";
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Only RECORD_AUDIO has a label; any other denied permission is ignored and
                    // cannot bring up the dialog by itself.
                    switch (permissions[i]) {
                        case Manifest.permission.RECORD_AUDIO:
                            deniedPermissions = "麦克风的权限";
                            break;
                        default:
                            break;
                    }
                }
            }
            if (!TextUtils.isEmpty(deniedPermissions)) {
                deniedPermissions = deniedPermissions + "被拒绝，应用无法使用。";
                MyDialogView myDialogView = new MyDialogView(activity, false);
                myDialogView.setTitleText("权限被拒绝");
                myDialogView.setContentText(deniedPermissions);
                myDialogView.setConfirmText("获取权限");
                myDialogView.setCancelText("退出");
                // Confirm runs getPermission again, which asks only if the microphone is still not
                // granted; cancel closes the screen through finish().
                myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
                    @Override
                    public void onClick() {
                        getPermission();
                    }
                });
                myDialogView.setOnCancelClickListener(new OnMyDialogClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                myDialogView.show();
            }
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
