/*
 * Wraps common FragmentManager operations so each helper opens a transaction, applies one add,
 * replace, hide, show or remove, and commits it, letting callers change an activity's fragments in
 * one call. The remaining helpers query ActivityManager: one reports whether the app's own process
 * is at foreground importance, the other returns the class name of the top activity in the most
 * recent task, or null.
 */
package com.briratro.baselibrary.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briratro.baselibrary.BaseApplication;

import java.util.List;

public class ActivityUtils {


        /**
        * 向FragmentActivity中添加fragment
        *
                *@param fragmentManager
                * @param fragment
                * @param frameId
                */
       public static void addFragmentToActivity(FragmentManager fragmentManager,
        Fragment fragment, int frameId) {
            // Every helper here begins and commits its own transaction, so two helper calls
            // produce two separate transactions rather than one combined change; commit()
            // schedules the work rather than running it at once.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(frameId, fragment);
            transaction.commit();
        }

    /**
     * 向FragmentActivity中添加fragment
     *
     * @param fragmentManager
     * @param fragment
     * @param frameId
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag lets the fragment be found again later through
        // FragmentManager.findFragmentByTag.
        transaction.add(frameId, fragment,tag);
        transaction.commit();
    }

        /**
        * 向FragmentActivity中添加fragment
        *
                *@param fragmentManager
                * @param fragment
                * @param frameId
                * @param addToBackStack  是否将此页面存入回退栈
                */
       public static void addFragmentToActivity(FragmentManager fragmentManager,
        Fragment fragment, int frameId,boolean addToBackStack) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(frameId, fragment);
            if (addToBackStack) {
                // The back stack entry is named after the fragment's simple class name, so
                // pressing back reverses this add and takes the fragment out of the container.
                transaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            transaction.commit();
        }


    /**
     * 替换FragmentActivity中的Fragment
     *
     * @param fragmentManager
     * @param fragment
     * @param frameId
     */
    public static void replaceFragmentOnActivity(FragmentManager fragmentManager,
                                                 Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes the fragments already added to frameId before adding this one.
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    /**
     * 隐藏FragmentActivity中的Fragment
     *
     * @param fragmentManager
     * @param fragment
     */
    public static void hideFragmentOnActivity(FragmentManager fragmentManager,
                                              Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }

    /**
     * 显示FragmentActivity中的Fragment
     *
     * @param fragmentManager
     * @param fragment
     */
    public static void showFragmentOnActivity(FragmentManager fragmentManager,
                                              Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment the manager does not currently hold is ignored: the method returns and the
        // transaction it began is never committed.
        if(!fragmentManager.getFragments().contains(fragment)){
            return;
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * 移除FragmentActivity中的Fragment
     *
     * @param fragmentManager
     * @param fragment
     */
    public static void removeFragmentOnActivity(FragmentManager fragmentManager,
                                                Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same guard as in showFragmentOnActivity: removal only goes ahead for a fragment the
        // manager currently holds.
        if(!fragmentManager.getFragments().contains(fragment)){
            return;
        }
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * 检测app是否在前台
     * @return
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the state can't be read, so the app is reported as not in the
        // foreground.
        if( activityManager == null){
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if(appProcesses == null){
            return false;
        }
        // A match needs the process name to equal the package name exactly, so only the main
        // process counts and a process named like package:remote does not; that process must also
        // be at IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回栈顶的Activity
     * @return
     */
    public static String getTopActivityName() {
        // Takes its context from BaseApplication's instance, so no Context argument is needed.
        ActivityManager activityManager = ContextCompat.getSystemService(BaseApplication.getInstance(), ActivityManager.class);
        if (activityManager != null) {
            // Asks for at most one task, the most recent, whose top activity is read below.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if (null != runningTaskInfo && !runningTaskInfo.isEmpty()) {
                ActivityManager.RunningTaskInfo activity = runningTaskInfo.get(0);
                if (activity != null) {
                    ComponentName cn = activity.topActivity;
                    if (cn != null) {
                        return cn.getClassName();
                    }
                }
            }
        }
        // Null whenever the service, task list, task or top component is missing.
        return null;
    }
  }
