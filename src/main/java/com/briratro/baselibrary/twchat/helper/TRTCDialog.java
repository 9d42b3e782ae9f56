/*
 * A chat dialog shown as a system-wide overlay window rather than inside an activity. The
 * constructor retypes the window and makes the dialog non-cancelable at 75% width, and
 * showSystemDialog shows it only when overlays are allowed.
 */
package com.briratro.baselibrary.twchat.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TRTCDialog extends TUIKitDialog {

    private Context mContext;

    public TRTCDialog(Context context) {
        super(context);
        mContext = context;
        // Must run before dialog is read below, because the window type is set on dialog's window.
        builder();
        // 修改type，作为系统悬浮窗显示
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams attrParams = mWindow.getAttributes();
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            attrParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            attrParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mWindow.setAttributes(attrParams);
        setCancelable(false);
        setCancelOutside(false);
        setDialogWidth(0.75f);
    }

    //如果API<23或已经开启权限，show()方法可以正常使用
    public boolean showSystemDialog() {
        // Returns true only when this call showed the dialog; false means it was already showing
        // or overlay permission is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!dialog.isShowing()) {
                super.show();
                return true;
            }
        } else {
            if (!Settings.canDrawOverlays(mContext)) {
                ToastUtil.toastLongMessage("\u8bf7\u6253\u5f00\u8bbe\u7f6e\u201c\u5141\u8bb8\u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u7684\u4e0a\u5c42\u201d\u9009\u9879");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // NEW_TASK lets the settings screen start from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else {
                if (!dialog.isShowing()) {
                    super.show();
                    return true;
                }
            }
        }
        return false;
    }
}
