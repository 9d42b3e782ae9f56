/*
 * Screen for winning customers through an online shop. It loads the signed-in user's business card
 * from the server, fills the header and counters, and routes each tap to a share, list or chat
 * screen. Push extras that arrive on creation or through onNewIntent jump straight into a chat or
 * the message home. Unread counts flow from the JMessage event callbacks through a local broadcast
 * to a receiver that toggles the hint dot; the receiver is registered in initView and removed in
 * onDestroy. A card with an empty name, avatar or post opens a prompt, and a successful return
 * from that prompt reloads the card in onActivityResult.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.activity.essay.EssayListActivity;
import com.solritor.activity.poster.PosterGetCustomerActivity;
import com.solritor.constant.NetConstant;
import com.solritor.customview.CustomShareBusinessCardDialog;
import com.solritor.wchat.MessageHomeActivity;
import com.solritor.wchat.WChatActivity;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.OpenDoorRecordActivity;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.LabelModel;
import com.dorvovia.model.UserBusinessCardModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.shehuan.niv.NiceImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

public class GetNetCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife binds these views from the layout returned by getViewId. The annotations use R2
     * ids, while onClick compares against R ids.
     */
    @BindView(R2.id.layout_wechat)
    RelativeLayout layoutWechat;

    @BindView(R2.id.img_avatar)
    NiceImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_company)
    TextView txtCompany;
    @BindView(R2.id.txt_company_shop)
    TextView txtCompanyShop;
    @BindView(R2.id.txt_job)
    TextView txtJob;
    @BindView(R2.id.txt_visitor_num)
    TextView txtVisitorNum;
    @BindView(R2.id.txt_order_num)
    TextView txtOrderNum;
    @BindView(R2.id.txt_bring_customer_num)
    TextView txtBringCustomerNum;
    @BindView(R2.id.txt_tag)
    TextView txtTag;
    @BindView(R2.id.layout_generalize_card)
    LinearLayout layoutGeneralizeCard;
    @BindView(R2.id.layout_generalize_wshop)
    LinearLayout layoutGeneralizeWshop;
    @BindView(R2.id.layout_generalize_house_information)
    LinearLayout layoutGeneralizeHouseInformation;
    @BindView(R2.id.layout_generalize_poster)
    LinearLayout layoutGeneralizePoster;
    @BindView(R2.id.txt_visitor)
    TextView txtVisitor;
    @BindView(R2.id.txt_bring_customer)
    TextView txtBringCustomer;
    @BindView(R2.id.txt_order_customer)
    TextView txtOrderCustomer;
    @BindView(R2.id.txt_wechat)
    TextView txtWechat;
    @BindView(R2.id.txt_generalize)
    TextView txtGeneralize;
    /**
     * This dot is visible only while JMessage reports at least one unread message; see
     * showUnReadMessageNum.
     */
    @BindView(R2.id.view_wechat_hint)
    View viewWechatHint;
    @BindView(R2.id.img_left)
    ImageView imgLeft;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;

    /**
     * Created once in initView and reused, so onClick can check isShowing before showing it again.
     */
    private WorkbenchViewDialog workbenchViewDialog;

    /**
     * Kept so that onDestroy unregisters the same instance that initView registered.
     */
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * getPushIntent fills this and the three fields below from the latest intent, and each new
     * intent overwrites all four.
     */
    private boolean isGetJMessage;

    private int jMessageId;
    private String jUserName;
    private String jNickName;

    /**
     * Set only after a successful card request. showUserBusinessCard reads it and expects it to be
     * non-null.
     */
    private UserBusinessCardModel userBusinessCardModel;

    /**
     * Created lazily by showSaveResult and reused on later saves.
     */
    private MyDialogView myDialogView;

    /**
     * Links the startActivityForResult call in showUserBusinessCard to the reload branch in
     * onActivityResult.
     */
    private final int REQUEST_PERFECT_INFO_CODE = 10;

    /**
     * Its handler receives the generated image file and routes on the id of the tapped view: chat
     * share, Moments share or save dialog.
     */
    private CustomShareBusinessCardDialog customShareBusinessCardDialog;

    @Override
    public void initView() {
        // Records the route of the page now in front on the application singleton.
        BaseApplication.getInstance().currentActivityPage = "/getnetcustomer/GetNetCustomerActivity";
        txtTitle.setText("网店获客");

        // The dialog builds the card image itself and passes back only the tapped view and the
        // resulting file. A view id that matches no branch is ignored.
        customShareBusinessCardDialog = new CustomShareBusinessCardDialog(activity, new CustomShareBusinessCardDialog.ResultHandler() {
            @Override
            public void handle(View view, File imgFile) {
                if (view.getId() == R.id.layout_wechat) {
                    shareWX(imgFile);
                } else if (view.getId() == R.id.layout_wechat_circle) {
                    shareWXCircle(imgFile);
                } else if (view.getId() == R.id.layout_save) {
                    showSaveResult(imgFile);
                }
            }
        });

        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(com.dorvovia.R.drawable.default_user_portrait);
        // Converts 30 dp to pixels for the current screen density; only the height is overridden,
        // and the width stays as the layout sets it.
        imgLeft.getLayoutParams().height = AppUtil.getInstance(activity).dip2px(30.0F);
        imgLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The left title icon opens the personal page through an ARouter route path rather than an
        // explicit class.
        imgLeft.setOnClickListener(view -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        txtRight.setText("工作台");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_workbench, 0, 0);
        txtRight.setPadding(0, AppUtil.getInstance(activity).dip2px(5.0F), 0, 0);

        workbenchViewDialog = new WorkbenchViewDialog(activity);

        // Listens only for the unread-count action, which is the same action that onEvent and
        // onEventMainThread broadcast.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_unread_msg_num");
        LocalBroadcastManager.getInstance(activity).registerReceiver(myBroadcastReceiver, filter);

        //显示未读消息提示
        showUnReadMessageNum();

        //获取推送intent数据
        getPushIntent(getIntent());
    }

    /**
     * When the activity is already running, a new push intent arrives here instead of through
     * initView, so it has to be parsed again. getIntent is not replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //获取新推送intent数据
        getPushIntent(intent);
    }

    /**
     * Missing extras fall back to false, 0 and null. Example: is_message_page true with msg_id 42
     * opens the chat for user_name and nick_name; with msg_id absent, so 0, it opens the message
     * home; with is_message_page false nothing opens.
     */
    private void getPushIntent(Intent intent) {
        isGetJMessage = intent.getBooleanExtra("is_message_page", false);
        jMessageId = intent.getIntExtra("msg_id", 0);
        jUserName = intent.getStringExtra("user_name");
        jNickName = intent.getStringExtra("nick_name");
        if (isGetJMessage) {
            if (jMessageId != 0) {
                Intent intent1 = new Intent(activity, WChatActivity.class);
                intent1.putExtra("intent_string", jUserName);
                intent1.putExtra("intent_string_2", jNickName);
                startActivity(intent1);
            } else {
                // Passes the same extra that the txt_wechat tap in onClick sends.
                Intent intent1 = new Intent(activity, MessageHomeActivity.class);
                intent1.putExtra("intent_boolean", false);
                startActivity(intent1);
            }
        }
    }

    /**
     * The dialog texts and the confirm listener are reset on every call, so the reused dialog
     * always opens the file saved most recently.
     */
    private void showSaveResult(File imgFile) {
        if (myDialogView == null)
            myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("保存成功");
        myDialogView.setContentText("文件已保存，位置：" + imgFile.getAbsolutePath());
        myDialogView.setConfirmText("打开");
        myDialogView.setCancelText("关闭");
        myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                Intent share_intent = new Intent(Intent.ACTION_VIEW);
                share_intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The read grant lets the external viewer open the content URI. NEW_TASK allows
                // the start outside the normal task flow.
                share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must equal the provider declared in the manifest. FileProvider
                // throws IllegalArgumentException when the file lies outside its configured paths.
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imgFile);
                share_intent.setDataAndType(imageUri, "image/*");
                startActivity(share_intent);
            }
        });
        myDialogView.show();
    }

    @Override
    public void initData() {
        getUserBusinessCard();
    }

    @Override
    public void initListener() {
        // Every view registered here reports to the single onClick below, which tells them apart
        // by id.
        txtRight.setOnClickListener(this);
        layoutGeneralizeCard.setOnClickListener(this);
        layoutGeneralizeWshop.setOnClickListener(this);
        layoutGeneralizeHouseInformation.setOnClickListener(this);
        layoutGeneralizePoster.setOnClickListener(this);

        txtVisitor.setOnClickListener(this);
        txtBringCustomer.setOnClickListener(this);
        txtOrderCustomer.setOnClickListener(this);
        txtWechat.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.get_net_customer_activity;
    }

    /**
     * Sends a GET request while a progress dialog shows. On success it stores the card and, if the
     * card's name or avatar differs from the locally held user, pushes the local values to the
     * server. It then renders the card with the values just received.
     */
    private void getUserBusinessCard() {
        new MyOkHttpGetUtil<UserBusinessCardModel>(activity, NetConstant.GET_USER_BUSINESS_CARD,
                new OnNetResponseListener<UserBusinessCardModel>() {
                    @Override
                    public void responseSucceed(int requestCode, UserBusinessCardModel t) {
                        userBusinessCardModel = t;
                        if (!TextUtils.equals(t.name, UserHelper.getInstance().getUserName())
                                || !TextUtils.equals(t.headImgUrl, UserHelper.getInstance().getUserInfo().getHeadImg())) {
                            updateUser(UserHelper.getInstance().getUserName(), UserHelper.getInstance().getUserInfo().getHeadImg());
                        }
                        showUserBusinessCard();
                    }

                    @Override
                    public void responseFail(int requestCode, String errorInfo) {
                        // On failure it only shows the server message. The card stays null and the
                        // views keep their layout defaults.
                        ToastUtil.longToast(activity, errorInfo);
                    }
                }).executeDialogRequest(UserBusinessCardModel.class);
    }

    /**
     * If the name, avatar or post is empty, a prompt with only a confirm button opens, and the
     * rest of the card is still rendered beneath it.
     */
    private void showUserBusinessCard() {
        if (TextUtils.isEmpty(userBusinessCardModel.name)
                || TextUtils.isEmpty(userBusinessCardModel.headImgUrl)
                || TextUtils.isEmpty(userBusinessCardModel.post)) {
            MyDialogView myDialogView = new MyDialogView(activity, false);
            myDialogView.setTitleText("提示");
            myDialogView.setContentText("您的信息还不完善，使用网店获客功能需要先完善信息。");
            myDialogView.setGoneCancelButton(true);
            myDialogView.setConfirmText("完善信息");
            myDialogView.setOnConfirmClickListener(() -> startActivityForResult(
                    new Intent(activity, PerfectInformationActivity.class), REQUEST_PERFECT_INFO_CODE));
            myDialogView.show();
        }

        GlideUtil.getInstance(activity).displayHead(userBusinessCardModel.headImgUrl, imgAvatar);
        txtName.setText(userBusinessCardModel.name);
        txtCompany.setText(userBusinessCardModel.companyName);
        txtCompanyShop.setText(userBusinessCardModel.storeName);
        txtJob.setText(userBusinessCardModel.post);
        // The counters are rendered as plain decimal strings of the model's numbers.
        txtVisitorNum.setText(String.valueOf(userBusinessCardModel.totalVisitors));
        txtOrderNum.setText(String.valueOf(userBusinessCardModel.totalNewproAppointment));
        txtBringCustomerNum.setText(String.valueOf(userBusinessCardModel.totalTakesee));
        // Joins each label's des with " | " and then removes the trailing separator by dropping
        // the last three characters. Example: labels A and B build "A | B | ", 8 characters, and
        // the view shows "A | B".
        if (userBusinessCardModel.labelList != null && userBusinessCardModel.labelList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (LabelModel labelModel : userBusinessCardModel.labelList) {
                stringBuffer.append(labelModel.des);
                stringBuffer.append(" | ");
            }
            if (stringBuffer.length() > 0) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText(stringBuffer.substring(0, stringBuffer.length() - 3));
            } else {
                txtTag.setVisibility(View.GONE);
            }
        } else {
            // A null or empty label list hides the tag line.
            txtTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only ids registered in initListener reach this dispatch.
        int i = v.getId();
        if (i == R.id.txt_right) {
            // This guard stops a second tap from showing the dialog again while it is already
            // open.
            if (!workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }

        } else if (i == R.id.layout_generalize_card) {
            customShareBusinessCardDialog.show();


        } else if (i == R.id.layout_generalize_wshop) {
            startActivity(new Intent(activity, ShareNetShopPreviewActivity.class));


        } else if (i == R.id.layout_generalize_house_information) {
            startActivity(new Intent(activity, EssayListActivity.class));


        } else if (i == R.id.layout_generalize_poster) {
            startActivity(new Intent(activity, PosterGetCustomerActivity.class));


        } else if (i == R.id.txt_visitor) {
            startActivity(new Intent(activity, VisitorListActivity.class));


        } else if (i == R.id.txt_bring_customer) {
            // Reuses the open-door record screen and passes its title text as the extra.
            Intent intent = new Intent(activity, OpenDoorRecordActivity.class);
            intent.putExtra("intent_string", "带看列表");
            startActivity(intent);


        } else if (i == R.id.txt_order_customer) {
            startActivity(new Intent(activity, MakeAppointmentListActivity.class));


        } else if (i == R.id.txt_wechat) {
            Intent intent = new Intent(activity, MessageHomeActivity.class);
            intent.putExtra("intent_boolean", false);
            startActivity(intent);
        }
    }

    /**
     * Sends the image by its local path as a chat message through the shared WeChat API instance,
     * then reports one share for the current account. The report runs without waiting for any
     * WeChat response.
     */
    private void shareWX(File imgFile) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = imgFile.getAbsolutePath();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.iwxapi.sendReq(req);

        AddShareCountRequestUtil.getInstance(activity).execute(
                UserHelper.getInstance().getAccountId(), null, 1);
    }

    /**
     * Same as shareWX except that the timeline scene posts to Moments instead of a chat.
     */
    private void shareWXCircle(File imgFile) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = imgFile.getAbsolutePath();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.iwxapi.sendReq(req);

        AddShareCountRequestUtil.getInstance(activity).execute(
                UserHelper.getInstance().getAccountId(), null, 1);
    }

    /**
     * Shares a mini program card whose path carries the account id and the user id as query
     * parameters, with webpageUrl as the fallback link. The bitmap is converted to the thumbnail
     * bytes by FormatUtil.Bitmap2Bytes.
     */
    private void shareWXxcx(Bitmap bitmap) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;      // 小程序原始id
        miniProgramObject.path = String.format("pages/home/home?id=%s&ygBrokerId=%s",
                UserHelper.getInstance().getAccountId(),
                UserUtil.getInstance(activity).getUser().id);            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "好房好家";                    // 小程序消息title
        msg.description = "刚更新了一些笋盘，快来我的网店看看吧";               // 小程序消息desc
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128000);
        SendMessageToWX.Req req =new SendMessageToWX.Req();

        // The current time gives each request its own transaction tag, which WeChat returns in its
        // response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.iwxapi.sendReq(req);

        AddShareCountRequestUtil.getInstance(activity).execute(
                UserHelper.getInstance().getAccountId(), null, 1);
    }

    /**
     * Opens the release build of the mini program directly at its index page, without sending a
     * share message.
     */
    private void launchWX() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constant.WXXCX_USER_NAME; // 填小程序原始id
        req.path = "pages/index/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        BaseApplication.iwxapi.sendReq(req);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back must be pressed twice within 2000 ms to finish. Example: with exitTime at 0, a
        // press at 10000 gives a gap over 2000, so a toast shows and exitTime becomes 10000; a
        // press at 11500 gives 1500 and finishes. Returning true consumes the key-down press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 是否触发按键为back键
            if (System.currentTimeMillis() - exitTime > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                ToastUtil.longToast(this, "再按一次退出程序");
                // 更新exitTime
                exitTime = System.currentTimeMillis();
            } else {
                // 否则退出程序
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 记录用户首次点击返回键的时间
    protected long exitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers work, so a cancelled info screen leaves the shown card as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERFECT_INFO_CODE:
                    getUserBusinessCard();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks JMessage for the unread total across all conversations; any count above zero shows the
     * dot.
     */
    private void showUnReadMessageNum() {
        if (JMessageClient.getAllUnReadMsgCount() > 0) {
            viewWechatHint.setVisibility(View.VISIBLE);
        } else {
            viewWechatHint.setVisibility(View.GONE);
        }
    }

    /**
     * 离线消息
     *
     * @param event 离线消息事件
     */
    public void onEvent(OfflineMessageEvent event) {
        // Does not touch views; it only broadcasts, and the receiver registered in initView
        // updates the dot on the main thread.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_unread_msg_num"));
    }

    /**
     * 接收消息
     *
     * @param event 消息事件
     */
    public void onEventMainThread(MessageEvent event) {
        // Uses the same broadcast path as offline messages, so the dot is updated in one place
        // only.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_unread_msg_num"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers destruction before initView has registered the receiver.
        if (myBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(myBroadcastReceiver);

        // Detaches this activity from JMessage event delivery so that the two onEvent methods stop
        // being called.
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Inner class so that onReceive can call showUnReadMessageNum on this activity. The action
     * check ignores any other intent delivered to it.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_update_unread_msg_num"))
                showUnReadMessageNum();
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Sends realName every time and headImgUrl only when it is non-empty, as JSON to the user-info
     * endpoint. Both callbacks are empty, so the result is neither shown nor retried.
     */
    private void updateUser(String realName, String headImgUrl) {
        MyOkHttpUtil<String> myOkHttpUtil = new MyOkHttpUtil<>(activity,
                com.dorvovia.constant.NetConstant.MODIFY_USER_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int requestCode, String t) {
            }

            @Override
            public void responseFail(int requestCode, String errorInfo) {
            }
        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("realName", realName);
        if (!TextUtils.isEmpty(headImgUrl))
            jsonObject.put("headImgUrl", headImgUrl);

        myOkHttpUtil.setJsonParams(jsonObject);
        myOkHttpUtil.executeDefaultRequest(String.class);
    }
}
