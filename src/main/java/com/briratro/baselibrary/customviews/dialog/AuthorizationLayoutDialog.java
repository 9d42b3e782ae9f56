/*
 * Shows a full-width dialog pinned to the bottom of the screen that asks the current user to allow
 * or refuse an authorization, filled with the user's portrait, name, phone and organization from
 * UserHelper. The constructor sizes the window. The title and subheading setters keep their text
 * in fields that onCreate applies once the views exist, so they can be called before or after
 * show. A tap on either button reports to the OnDialogClickListener and then dismisses the dialog,
 * while back presses and outside taps cannot close it.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.utils.MFQImgUtils;

public class AuthorizationLayoutDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Must be set before either button is tapped, because onClick calls it directly.
     */
    private OnDialogClickListener<LoginDataBean> listener;
    private TextView tv_authorization_title,tv_authorization_subheading;
    private String title,subheading;

    public AuthorizationLayoutDialog(@NonNull Context context) {
        super(context, R.style.ShareTKDialog);
        this.mContext = context;
        Window window = getWindow();
        if (window != null) {
            //        设置屏幕显示位置
            window.setGravity(Gravity.BOTTOM);
            //        去除Dialog四边的空白边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
            // A ColorDrawable made with no argument is transparent, so only the layout's own
            // background shows around the content.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
    public void setOnDialogClickListener(OnDialogClickListener<LoginDataBean> pListener) {
        listener = pListener;
    }

    public void setTitle(String title){
        this.title = title;
        // Before onCreate the view is null and only the field is kept. Empty text never replaces
        // what is already shown.
        if (tv_authorization_title != null && !TextUtils.isEmpty(title)) {
            tv_authorization_title.setText(title);
        }
    }

    public void setSubheading(String subheading){
        this.subheading = subheading;
        if (tv_authorization_subheading != null && !TextUtils.isEmpty(subheading)) {
            tv_authorization_subheading.setText(subheading);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authorization_layout);
        TextView txtUserName = findViewById(R.id.txt_user_name);
        TextView txtUserCompany = findViewById(R.id.txt_user_company);//公司
        TextView txtUserPhone = findViewById(R.id.txt_user_phone);//电话
        Button btn_allow = findViewById(R.id.btn_allow);
        Button btn_refuse = findViewById(R.id.btn_refuse);
        ImageView imageView = findViewById(R.id.info_header);
        // The portrait and user fields are read once, at creation, so later changes in UserHelper
        // do not appear in this dialog instance.
        MFQImgUtils.showCircleImage(mContext, UserHelper.getInstance().getUserPortrait(), R.drawable.default_user_portrait, imageView);
        txtUserName.setText(UserHelper.getInstance().getUserName());
        txtUserPhone.setText(UserHelper.getInstance().getUserInfo().getMobilephone());
        txtUserCompany.setText(UserHelper.getInstance().getUserInfo().getOrganizeName());
        tv_authorization_title = findViewById(R.id.tv_authorization_title);
        // A null or empty title keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tv_authorization_title.setText(title);
        }

        tv_authorization_subheading = findViewById(R.id.tv_authorization_subheading);
        if (!TextUtils.isEmpty(subheading)) {
            tv_authorization_subheading.setText(subheading);
        }

        btn_allow.setOnClickListener(this);
        btn_refuse.setOnClickListener(this);

        // With both turned off, the user can leave the dialog only through the allow or refuse
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_allow) {
            // Allow hands the current user's info to the caller and refuse passes null. In both
            // cases the dialog closes after the callback returns.
            listener.onPositive(UserHelper.getInstance().getUserInfo());
        } else if (id == R.id.btn_refuse) {
            listener.onNegative(null);
        }
        dismiss();
    }
}
