/*
 * Queries the package manager and activity manager: whether a package is installed, whether this
 * app's main process is in the foreground, and, if not, bringing its task to the front. setTopApp
 * calls isRunningForeground first, then scans up to 100 running tasks for one whose top activity
 * belongs to this package.
 */
package com.briratro.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {

    /**
     * appName must be an exact package name. A blank or whitespace-only name gives false without a
     * query, and null throws NullPointerException. GET_UNINSTALLED_PACKAGES also lists packages
     * removed with their data kept, so these count as present.
     */
    public static boolean appIsExist(Context context, String appName) {
        boolean isExist = false;
        if (!"".equals(appName.trim())) {
            List<PackageInfo> packages = context.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(appName)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
                .getRunningTasks(100);

        // The first matching task in list order is moved to the front with no flags, and the
        // method stops there.
        for (ActivityManager.RunningTaskInfo task : taskInfo) {
            if (task.topActivity.getPackageName().equals(
                    context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                return;
            }
        }

    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Both conditions must hold: a foreground secondary process of this app, or a
            // foreground process of another app, does not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
