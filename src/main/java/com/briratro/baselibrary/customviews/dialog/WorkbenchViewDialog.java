/*
 * Shows a menu of workbench entries, each of which dismisses the dialog and then shows a toast,
 * routes with ARouter to another Activity path, or asks for authorization first. Routing is
 * skipped when BaseApplication's currentActivityPage already equals the target path. After a route
 * the hosting Activity is finished, so context must be an Activity. Two entries require
 * authorizationUtils.isAuth(); when it is false, authorization shows AuthorizationLayoutDialog
 * and, on consent, passes the target path to authUser.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class WorkbenchViewDialog extends Dialog {

    Context context;

    ImageView img_close;

    TextView txt_new_house;

    FrameLayout txt_homekey;

    TextView txt_fitment_linkage;

    TextView txt_get_net_customer;

    FrameLayout txt_finance;

    FrameLayout txt_sojourn;

    GifLoadingDialog dialog;

    AuthorizationUtils authorizationUtils;

    public WorkbenchViewDialog(Context context) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        // Created once per dialog and shared by the click handlers and goGetNetCustomer.
        authorizationUtils = new AuthorizationUtils(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_workbench);
        txt_new_house = findViewById(R.id.txt_new_house);
        txt_homekey = findViewById(R.id.txt_homekey);
        txt_fitment_linkage = findViewById(R.id.txt_fitment_linkage);
        txt_get_net_customer = findViewById(R.id.txt_get_net_customer);
        txt_finance = findViewById(R.id.txt_finance);
        txt_sojourn = findViewById(R.id.txt_sojourn);
        img_close = findViewById(R.id.img_close);
        // This entry has no authorization check; it routes whenever its path is not already the
        // current page.
        txt_new_house.setOnClickListener(view -> {
            dismiss();
            if (!TextUtils.equals(BaseApplication.getInstance().currentActivityPage, "/agent/AgentMainActivity")) {
                ARouter.getInstance().build("/agent/AgentMainActivity").navigation();
                ((Activity) context).finish();
            }
        });
        txt_homekey.setOnClickListener(view -> {
            dismiss();
            // This entry and two others only show a coming-soon toast and never route.
            ToastUtils.show("升级中，敬请期待");
        });
        txt_fitment_linkage.setOnClickListener(view -> {
            dismiss();
            if (!TextUtils.equals(BaseApplication.getInstance().currentActivityPage, "/fitmentlinkage/FitmentLinkageMainActivity")) {
                // Users who are not yet authorized get the consent dialog instead of navigation,
                // and the host Activity stays open.
                if (!authorizationUtils.isAuth()) {
                    authorization("/fitmentlinkage/FitmentLinkageMainActivity", "装修联动申请", "装修联动功能需要获取您的个人信息:");
                } else {
                    ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageMainActivity").navigation();
                    ((Activity) context).finish();
                }
            }
        });
        txt_get_net_customer.setOnClickListener(view -> {
            dismiss();
            goGetNetCustomer(false, null);

        });
        txt_finance.setOnClickListener(view -> {
            dismiss();
            ToastUtils.show("升级中，敬请期待");
        });
        txt_sojourn.setOnClickListener(view -> {
            dismiss();
            ToastUtils.show("升级中，敬请期待");
        });
        img_close.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Does not touch the dialog's views, so callers can route without showing the menu. isTwChat
     * and chatInfo travel as the IS_TWCHAT and INTENT_DATA extras. When authorization is needed
     * they are not passed on; only the path reaches authUser.
     */
    public void goGetNetCustomer(boolean isTwChat, ChatInfo chatInfo) {
        if (!TextUtils.equals(BaseApplication.getInstance().currentActivityPage, "/getnetcustomer/GetNetCustomerActivityNew")) {
            if (!authorizationUtils.isAuth()) {
                authorization("/getnetcustomer/GetNetCustomerActivityNew", "网店获客申请", "网店获客功能需要获取您的个人信息:");
            } else {
                ARouter.getInstance().build("/getnetcustomer/GetNetCustomerActivityNew")
                        .withBoolean("IS_TWCHAT", isTwChat)
                        .withSerializable(IntentConfig.INTENT_DATA, chatInfo)
                        .navigation();
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Each call creates a new consent dialog. Declining only shows a toast, so the user stays on
     * the current page. The title and subheading are applied after show().
     */
    private void authorization(String className, String title, String subhead) {
        AuthorizationLayoutDialog dialog = new AuthorizationLayoutDialog(context);
        dialog.setOnDialogClickListener(new OnDialogClickListener<LoginDataBean>() {
            @Override
            public void onPositive(LoginDataBean bean) {
                authorizationUtils.authUser(className);
            }

            @Override
            public void onNegative(LoginDataBean bean) {
                ToastUtils.show("您拒绝了授权");
            }
        });
        dialog.show();
        dialog.setTitle(title);
        dialog.setSubheading(subhead);
    }

}
