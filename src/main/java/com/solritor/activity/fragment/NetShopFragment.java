package com.solritor.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.activity.EntrustDemandListActivity;
import com.solritor.activity.FindHouseDemandListActivity;
import com.solritor.activity.GetNetCustomerActivityNew;
import com.solritor.activity.LendersToolboxActivity;
import com.solritor.activity.PerfectInformationActivity;
import com.solritor.activity.ShareNetShopPreviewActivity;
import com.solritor.activity.twchat.TWChatConversationActivity;
import com.solritor.constant.NetConstant;
import com.solritor.customview.CustomShareBusinessCardDialog;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.VisitorModel;
import com.briratro.baselibrary.config.TWChatConfig;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.dorvovia.constant.Config;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.UserBusinessCardModel;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * class：我的网店
 */
public class NetShopFragment extends BaseFragment {

    @BindView(R2.id.btn_open_my_net_shop)
    Button btnOpenMyNetShop;
    @BindView(R2.id.img_example)
    ImageView imgExample;
    @BindView(R2.id.layout_example)
    FrameLayout layoutExample;
    @BindView(R2.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_phone)
    TextView txtPhone;
    @BindView(R2.id.txt_company)
    TextView txtCompany;
    @BindView(R2.id.txt_company_shop)
    TextView txtCompanyShop;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.txt_job)
    TextView txtJob;
    @BindView(R2.id.txt_signature)
    TextView txtSignature;
    @BindView(R2.id.layout_visitor)
    LinearLayout layoutVisitor;
    @BindView(R2.id.txt_visitor_num)
    TextView txtVisitorNum;
    @BindView(R2.id.layout_visit_user)
    LinearLayout layoutVisitUser;
    @BindView(R2.id.layout_visit_info)
    LinearLayout layoutVisitInfo;
    @BindView(R2.id.txt_min_praise_num)
    TextView txtMinPraiseNum;
    @BindView(R2.id.txt_praise_num)
    TextView txtPraiseNum;
    @BindView(R2.id.layout_praise)
    LinearLayout layoutPraise;
    @BindView(R2.id.layout_wechat)
    RelativeLayout layoutWechat;
    @BindView(R2.id.txt_wechat_num)
    TextView txtWechatNum;
    @BindView(R2.id.txt_share_user)
    TextView txtShareUser;
    @BindView(R2.id.txt_edit_user)
    TextView txtEditUser;
    @BindView(R2.id.txt_unread_num)
    TextView txtUnreadNum;
    @BindView(R2.id.layout_generalize_card)
    LinearLayout layoutGeneralizeCard;
    @BindView(R2.id.layout_generalize_wshop)
    LinearLayout layoutGeneralizeWshop;
    @BindView(R2.id.layout_oneself)
    LinearLayout layoutOneself;
    @BindView(R2.id.layout_find_house_demand)
    LinearLayout layoutFindHouseDemand;
    @BindView(R2.id.layout_entrust_demand)
    LinearLayout layoutEntrustDemand;
    @BindView(R2.id.layout_lenders_toolbox)
    LinearLayout layoutLendersToolbox;

    private UserBusinessCardModel userBusinessCardModel;
    /*授权类*/
    private AuthorizationUtils authorizationUtils;
    private MyMessageListener myMessageListener;
    private MyBroadcastReceiver myBroadcastReceiver;

    private Activity activity;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_net_shop;
    }

    @Override
    protected void bindViews(View rootView) {
        activity = getActivity();
        ButterKnife.bind(this, rootView);
    }

    /**
     * 显示示例/我的页面
     *
     * @param isExample
     */
    private void visibleExample(boolean isExample) {
        if (!isExample) {
            layoutExample.setVisibility(View.GONE);
            layoutOneself.setVisibility(View.VISIBLE);
        } else {
            layoutExample.setVisibility(View.VISIBLE);
            layoutOneself.setVisibility(View.GONE);

            imgExample.getLayoutParams().height = (int) (AppUtil.getInstance(activity).getDisplayWidth() / 0.68493f);
        }
    }

    @Override
    protected void initMain(View view) {
        /*设置是否显示示例页面*/
        visibleExample(!SPUtil.getInstance(activity).getBooleanData("is_open_net_shop"));

        authorizationUtils = new AuthorizationUtils(activity);
        //授权
        if (!authorizationUtils.isAuth()) {
            authorizationUtils.authUser("");
            authorizationUtils.setAuthorizationListener(new AuthorizationUtils.AuthorizationListener() {
                @Override
                public void onSuccess() {
                    getUserBusinessCard();
                }

                @Override
                public void onFail(String errorMsg) {
                    String msg = "授权失败，请联系管理员";
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msg += "，" + errorMsg;
                    }
                    MyDialogView dialogView = new MyDialogView(activity, false);
                    dialogView.setCancelable(false);
                    dialogView.setTitleText("提示");
                    dialogView.setContentText(msg);
                    dialogView.setConfirmText("退出应用");
                    dialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
                        @Override
                        public void onClick() {
                            activity.finish();
                        }
                    });
                    dialogView.show();
                }
            });
        } else {
            getUserBusinessCard();
        }

        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_user");
        LocalBroadcastManager.getInstance(activity).registerReceiver(myBroadcastReceiver, filter);

        //开启我的网店
        btnOpenMyNetShop.setOnClickListener((view1) -> openNetShop());
        txtShareUser.setOnClickListener((view1) -> showCustomShareBusinessCardDialog());
        txtEditUser.setOnClickListener((view1) -> ARouter.getInstance().build("/getnetcustomer/PerfectInformationActivity")
                .withString("intent_string", "编辑名片").navigation());
        /*打开微聊*/
        layoutWechat.setOnClickListener((view1) -> {
            Intent intent = new Intent(activity, TWChatConversationActivity.class);
            getActivity().startActivity(intent);
        });
        /*跳转访客*/
        layoutVisitor.setOnClickListener((view1) -> {
            ((GetNetCustomerActivityNew) getActivity()).getJpTabBar().setSelectTab(3);
            ((GetNetCustomerActivityNew) getActivity()).getViewPager().setCurrentItem(3);
        });
        /*跳转赞*/
        layoutPraise.setOnClickListener((view1) -> {
            ((GetNetCustomerActivityNew) getActivity()).getJpTabBar().setSelectTab(3);
            ((GetNetCustomerActivityNew) getActivity()).getViewPager().setCurrentItem(3);
        });

        /*监听消息改变*/
        myMessageListener = new MyMessageListener();
        TIMManager.getInstance().addMessageListener(myMessageListener);

        layoutGeneralizeCard.setOnClickListener((view1) -> showCustomShareBusinessCardDialog());
        layoutGeneralizeWshop.setOnClickListener((view1) -> startActivity(new Intent(activity, ShareNetShopPreviewActivity.class)));
        layoutFindHouseDemand.setOnClickListener((view1) -> startActivity(new Intent(activity, FindHouseDemandListActivity.class)));
        layoutEntrustDemand.setOnClickListener((view1) -> startActivity(new Intent(activity, EntrustDemandListActivity.class)));
        layoutLendersToolbox.setOnClickListener((view1) -> startActivity(new Intent(activity, LendersToolboxActivity.class)));

        new MyHandler().sendEmptyMessageDelayed(1, 100);
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
            LogUtil.debug("腾讯微聊，GetNetCustomerActivityNew updateUnread = " + count);
            unReadNum = count;
            updateBadge(unReadNum);
        });
    }

    /*mUnreadTotal*/
    private long unReadNum;

    /**
     * update Badge
     */
    private void updateBadge(long num) {
        LogUtil.debug("腾讯微聊， updateBadge = " + num);
        if (unReadNum > 0) {
            txtUnreadNum.setVisibility(View.VISIBLE);
            txtUnreadNum.setText(unReadNum > 99 ? "99" : "" + unReadNum);
        } else {
            txtUnreadNum.setVisibility(View.GONE);
        }
    }


    /**
     * 分享名片
     */
    private void showCustomShareBusinessCardDialog() {
        CustomShareBusinessCardDialog dialog = new CustomShareBusinessCardDialog(activity, new CustomShareBusinessCardDialog.ResultHandler() {
            @Override
            public void handle(View v, File file) {
                int id = v.getId();
                if (id == R.id.layout_wechat) {
                    shareWX(file);
                } else if (id == R.id.layout_wechat_circle) {
                    shareWXCircle(file);
                } else if (id == R.id.layout_save) {
                    showSaveResult(file);
                }
            }
        });
        dialog.show();
    }


    /**
     * 更新微聊资料
     */
    private void updateTWChatUserInfo() {
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", userBusinessCardModel.name);
        if (!TextUtils.isEmpty(userBusinessCardModel.headImgUrl)) {
            profileMap.put("Tag_Profile_IM_Image", userBusinessCardModel.headImgUrl);
        }

        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {//回调
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                LogUtil.debug("modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("modifySelfProfile success");
            }
        });
    }


    /**
     * 开启网店
     */
    private void openNetShop() {
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.OPEN_NET_SHOP, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String result) {
                super.responseSucceed(flag, result);
                ToastUtil.longToast(activity, "网店已开启");
                SPUtil.getInstance(activity).saveBooleanData("is_open_net_shop", true);
                imgExample.setVisibility(View.GONE);
                btnOpenMyNetShop.setVisibility(View.GONE);
                layoutOneself.setVisibility(View.VISIBLE);
                getUserBusinessCard();
            }

            @Override
            public void responseFail(int flag, String errorResult) {
                super.responseFail(flag, errorResult);
                ToastUtil.longToast(activity, errorResult);
            }
        });
        myOkHttpGetUtil.executeDialogRequest(String.class);
    }

    /**
     * getUserBusinessCard
     */
    private void getUserBusinessCard() {
        MyOkHttpGetUtil<UserBusinessCardModel> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_USER_BUSINESS_CARD, new OnNetResponseListener<UserBusinessCardModel>() {
            @Override
            public void responseSucceed(int flag, UserBusinessCardModel result) {
                userBusinessCardModel = result;
                LogUtil.debug("userBusinessCardModel.eshopState = " + userBusinessCardModel.eshopState);
                /*是否显示开通页面*/
                visibleExample(userBusinessCardModel.eshopState == 0);
                if (!TextUtils.equals(result.name, UserHelper.getInstance().getUserName())
                        ||
                        !TextUtils.equals(result.headImgUrl, UserHelper.getInstance().getUserPortrait())) {
                    userBusinessCardModel.name = UserHelper.getInstance().getUserName();
                    userBusinessCardModel.headImgUrl = UserHelper.getInstance().getUserInfo().getHeadImg();
                    updateUser(UserHelper.getInstance().getUserName(), UserHelper.getInstance().getUserPortrait());
                }
                showUserBusinessCard();
            }

            @Override
            public void responseFail(int flag, String errorResult) {
                ToastUtil.longToast(activity, errorResult);
            }
        });
        myOkHttpGetUtil.executeDialogRequest(UserBusinessCardModel.class);
    }

    /**
     * 加载用户名片信息
     */
    private void showUserBusinessCard() {
        if (TextUtils.isEmpty(userBusinessCardModel.name)
                ||
                TextUtils.isEmpty(userBusinessCardModel.headImgUrl)
                ||
                TextUtils.isEmpty(userBusinessCardModel.post)) {
            MyDialogView dialogView = new MyDialogView(activity, false);
            dialogView.setTitleText("温馨提示");
            dialogView.setContentText("    您的信息还不完善，使用网店获客功能需要先完善信息。");
            dialogView.setGoneCancelButton(true);
            dialogView.setConfirmText("完善信息");
            dialogView.setOnConfirmClickListener(() -> startActivity(new Intent(activity, PerfectInformationActivity.class)));
            dialogView.show();
        }

        if (!TextUtils.isEmpty(userBusinessCardModel.headImgUrl)) {
            if (!userBusinessCardModel.headImgUrl.startsWith("http://")
                    && !userBusinessCardModel.headImgUrl.startsWith("https://")) {
                GlideUtil.getInstance(activity).displayRoundImage(Config.IMAGE_URL + userBusinessCardModel.headImgUrl, imgAvatar, R.mipmap.img_default_card_user, 17);
            } else {
                GlideUtil.getInstance(activity).displayRoundImage(userBusinessCardModel.headImgUrl, imgAvatar, R.mipmap.img_default_card_user, 17);
            }

        }

        txtName.setText(userBusinessCardModel.name);
        txtPhone.setText(userBusinessCardModel.phone);
        txtCompany.setText(userBusinessCardModel.companyName);
        txtCompanyShop.setText(userBusinessCardModel.storeName);
        txtAddress.setText(TextUtils.isEmpty(userBusinessCardModel.contactAddress) ? "打上面的电话就可以找到我的联系地址" : userBusinessCardModel.contactAddress);
        txtJob.setText(userBusinessCardModel.post);
        showVisitorData();
        txtVisitorNum.setText(String.valueOf(userBusinessCardModel.totalVisitors));
        txtPraiseNum.setText(String.valueOf(userBusinessCardModel.totalLikes));
        txtMinPraiseNum.setText("点赞 " + String.valueOf(userBusinessCardModel.totalLikes));
        txtSignature.setText(TextUtils.isEmpty(userBusinessCardModel.personalSignature) ? "金牌地产人 十年老兵" : userBusinessCardModel.personalSignature);

        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            TIMManager.getInstance().autoLogin(UserHelper.getInstance().getAccountId(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.debug("腾讯微聊，快捷登录失败。s = " + s);
                    String sign = TWChatConfig.genTestUserSig(UserHelper.getInstance().getUserInfo().getAccountId());
                    TIMManager.getInstance().login(UserHelper.getInstance().getAccountId(), sign, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtil.debug("腾讯微聊，登录失败。s = " + s);
                        }

                        @Override
                        public void onSuccess() {
                            updateTIMConversationList();
                            updateTWChatUserInfo();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    updateTIMConversationList();
                    updateTWChatUserInfo();
                }
            });
        } else {
            updateTIMConversationList();
            updateTWChatUserInfo();
        }

        //将用户信息保存到本地
        UserModel userModel = UserUtil.getInstance(activity).getUser();
        userModel.name = userBusinessCardModel.name;
        userModel.headImgUrl = userBusinessCardModel.headImgUrl;
        userModel.phone = userBusinessCardModel.phone;
        userModel.companyId = userBusinessCardModel.companyId;
        userModel.companyName = userBusinessCardModel.companyName;
        userModel.post = userBusinessCardModel.post;
        userModel.cityId = userBusinessCardModel.cityId;
        userModel.cityName = userBusinessCardModel.cityName;
        userModel.storeId = userBusinessCardModel.storeId;
        userModel.storeName = userBusinessCardModel.storeName;
        userModel.wechatNumber = userBusinessCardModel.wechatNumber;
        userModel.contactAddress = userBusinessCardModel.contactAddress;
        userModel.labelList = userBusinessCardModel.labelList;
        userModel.mainCommunityList = userBusinessCardModel.mainCommunityList;
        userModel.personalSignature = userBusinessCardModel.personalSignature;
        UserUtil.getInstance(activity).setUser(userModel);
    }

    /**
     * 加载微聊会话列表
     */
    private void updateTIMConversationList() {
        List<TIMConversation> TIMConversations = TIMManager.getInstance().getConversationList();
        if (TIMConversations != null) {
            txtWechatNum.setText(String.valueOf(TIMConversations.size()));
        } else {
            txtWechatNum.setText(String.valueOf(0));
        }
    }


    /**
     * showVisitorData
     */
    private void showVisitorData() {
        List<VisitorModel> beans = userBusinessCardModel.visitorList;
        if (beans != null && beans.size() > 0) {
            int tagDiminsion = (AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(166)) / 6;
            ViewGroup.LayoutParams lp = layoutVisitInfo.getLayoutParams();
            lp.height = tagDiminsion;
            for (int i = 0; i < beans.size(); i++) {
                if (i == 5) {
                    break;
                }
                VisitorModel visitorModel = beans.get(i);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tagDiminsion, tagDiminsion);
                layoutParams.rightMargin = AppUtil.getInstance(activity).dip2px(10);
                imageView.setLayoutParams(layoutParams);
                GlideUtil.getInstance(activity).displayHead(visitorModel.visitorHeadImg, imageView);
                layoutVisitUser.addView(imageView);
            }

            if (beans.size() >= 6) {
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(tagDiminsion, tagDiminsion));
                imageView.setImageResource(R.mipmap.ic_more_visitor);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                layoutVisitUser.addView(imageView);
            }
        }
    }

    /**
     * updateUser
     */
    private void updateUser(String realName, String headImgUrl) {
        MyOkHttpUtil myOkHttpUtil = new MyOkHttpUtil<>(activity, com.dorvovia.constant.NetConstant.MODIFY_USER_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String result) {

            }

            @Override
            public void responseFail(int flag, String errorResult) {

            }
        });
        JSONObject params = new JSONObject();
        params.put("realName", realName);
        if (!TextUtils.isEmpty(headImgUrl)) {
            params.put("headImgUrl", headImgUrl);
        }
        myOkHttpUtil.setJsonParams(params);
        myOkHttpUtil.executeDefaultRequest(String.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myMessageListener != null) {
            TIMManager.getInstance().removeMessageListener(myMessageListener);
        }
        if (myBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(myBroadcastReceiver);
        }
    }


    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_update_user")) {
                getUserBusinessCard();
            }
        }
    }


    /**
     * 消息监听器
     */
    class MyMessageListener implements TIMMessageListener {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {//消息的内容为TIMMessage对象
            LogUtil.debug("NetShopFragment onNewMessages");
            updateTIMConversationList();
            if (list != null) {
                for (TIMMessage message : list) {
                    if (!message.isRead()) {
                        unReadNum += 1;
                    }
                }
            }
            updateBadge(unReadNum);
            return false;
        }
    }


    class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            List<TIMConversation> TIMConversations = TIMManager.getInstance().getConversationList();

            LogUtil.debug("腾讯微聊，GetNetCustomerActivityNew TIMConversations = " + TIMConversations.size());
            unReadNum = 0;
            for (int i = 0; i < TIMConversations.size(); i++) {
                TIMConversation conversation = TIMConversations.get(i);
                if (conversation != null) {
                    LogUtil.debug("腾讯微聊，GetNetCustomerActivityNew conversation = " + conversation);
                    unReadNum += conversation.getUnreadMessageNum();
                }
                LogUtil.debug("腾讯微聊，GetNetCustomerActivityNew mUnreadTotal = " + unReadNum);
            }
            updateBadge(unReadNum);
        }
    }

    /**
     * 分享微信好友
     *
     * @param file
     */
    private void shareWX(File file) {
        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.imagePath = file.getAbsolutePath();
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.iwxapi.sendReq(req);
        AddShareCountRequestUtil.getInstance(activity).execute(UserHelper.getInstance().getAccountId(), null, 1);
    }

    /**
     * 分享朋友圈
     *
     * @param file
     */
    private void shareWXCircle(File file) {
        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.imagePath = file.getAbsolutePath();
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.iwxapi.sendReq(req);
        AddShareCountRequestUtil.getInstance(activity).execute(UserHelper.getInstance().getAccountId(), null, 1);
    }

    /**
     * 保存成功提示
     *
     * @param file
     */
    private void showSaveResult(File file) {
        MyDialogView myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("保存成功");
        myDialogView.setContentText("文件已保存，位置：" + file.getAbsolutePath());
        myDialogView.setConfirmText("打开");
        myDialogView.setCancelText("关闭");
        myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "image/*");
                startActivity(intent);
            }
        });
        myDialogView.show();
    }


    /**
     * 上传网店logo
     */
    private void uploadLogoFile(String filePath) {
        MyOkHttpUtil myOkHttpUtil = new MyOkHttpUtil<>(activity, NetConstant.UPLOAD_FILE, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String result) {
                super.responseSucceed(flag, result);
                editLogo(result);
            }

            @Override
            public void responseFail(int flag, String errorResult) {
                super.responseFail(flag, errorResult);
                ToastUtil.longToast(activity, errorResult);
                hideLoadingDialog();
            }
        });
        myOkHttpUtil.addFile("file", new File(filePath));
        myOkHttpUtil.addParams("uploadType", "9");//9 我的网店logo
        myOkHttpUtil.executeDefaultRequest(String.class);
    }

    /**
     * 修改网店logo
     */
    private void editLogo(String url) {
        editUserInfo(1, url);
    }

    /**
     * 修改个人资料
     *
     * @param type    1，logo。2、个人签名
     * @param content 具体内容
     */
    private void editUserInfo(int type, String content) {
        MyOkHttpUtil myOkHttpUtil = new MyOkHttpUtil<>(activity, com.dorvovia.constant.NetConstant.MODIFY_USER_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String result) {
                if (type == 1) {
                    userBusinessCardModel.eshopLogo = content;
                } else if (type == 2) {
                    userBusinessCardModel.personalSignature = content;
                }
                ToastUtil.longToast(activity, "修改成功");
            }

            @Override
            public void responseFail(int flag, String errorResult) {
                ToastUtil.longToast(activity, errorResult);
            }
        });
        JSONObject jsonObject = new JSONObject();
        if (type == 1) {
            jsonObject.put("eshopLogo", content);
        } else if (type == 2) {
            jsonObject.put("personalSignature", content);
        }
        myOkHttpUtil.setJsonParams(jsonObject);
        myOkHttpUtil.executeDialogRequest(String.class);
    }

}
