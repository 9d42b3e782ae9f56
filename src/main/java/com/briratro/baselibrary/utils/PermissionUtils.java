/*
 * Asks AppOpsManager, by reflection on its hidden three-argument checkOp, whether an app op is
 * allowed for the calling uid and this package; any failure gives false.
 */
package com.briratro.baselibrary.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    public static final int OP_SYSTEM_ALERT_WINDOW = 24;


    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<?> clazz = AppOpsManager.class;
            Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside a binder call, Binder.getCallingUid returns this process's own uid.
            int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return AppOpsManager.MODE_ALLOWED == property;
        } catch (Exception e) {
            return false;
        }

    }
}
