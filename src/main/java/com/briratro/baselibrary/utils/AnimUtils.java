/*
 * Runs circular-reveal animations on API 21 and up and falls back to plain visibility changes or
 * direct starts on older versions. Activity launches cover the window with an image that grows
 * from the centre of a trigger view, start the target through an Intent or an ARouter path when
 * the growth ends, then shrink the image away after 500 ms and remove it. The many startActivity,
 * show and hide overloads fill in defaults, 400 ms and a start or end radius of 0, and forward to
 * one full method each. A separate pair of methods reads and resets ValueAnimator's global
 * duration scale by reflection.
 */
package com.briratro.baselibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/*** * android 5.0 以上的 动画
 */
public class AnimUtils {
    /**
     * Default duration in milliseconds used by every overload that takes no duration.
     */
    public static final long PERFECT_MILLS = 400L ;// 默认动画时间

    /**
     * Radius 0: the circle a reveal starts from or a hide shrinks to.
     */
    public static final int MINI_RADIUS = 0 ; //最小的圆圈

    /**
     * 动画被关闭时恢复动画时长比例
     */
    public static void resetDurationScaleIfDisable(){
        // Only an exact 0 triggers the reset; a failed read gives -1, so a scale that can't be
        // read is left alone.
        if (getDurationScale() == 0f ) resetDurationScale();
    }

    /**
     * 将动画时长比例恢复为1
     */
    public static void resetDurationScale(){
        try {
            // The field is static, so null is passed as the instance; 1 restores normal animation
            // speed.
            getField().setFloat(null, 1 );
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * 得到动画设置
     * @return
     */
    private static float getDurationScale() {
        try {
            return getField().getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a failed read; it can never equal 0, so resetDurationScaleIfDisable does
            // nothing in that case.
            return -1 ;
        }
    }

    /**
     * 通过反射得到动画信息
     * @return
     * @throws NoSuchFieldException
     */
    private static Field getField() throws NoSuchFieldException {
        // sDurationScale is a private static field of ValueAnimator; setAccessible lets getFloat
        // and setFloat reach it, and NoSuchFieldException goes to the callers, whose catch blocks
        // print it.
        Field fDurationScale = ValueAnimator.class.getDeclaredField("sDurationScale");
        fDurationScale.setAccessible( true );
        return fDurationScale;
    }


    /**
     * Covers the window with image id, reveals it from the centre of view, then starts the
     * activity. After 500 ms it shrinks the image back and removes it. Below API 21 the intent is
     * started at once, with no overlay.
     */
    public static void startActivityForResult(final Activity activity, final Intent intent, final Integer requestCode, final Bundle bundle, View view, int id, long duration) {
        // On older versions a null requestCode starts the intent plainly and drops the bundle;
        // otherwise ActivityCompat passes both requestCode and bundle.
        if (Build.VERSION.SDK_INT < 21) {
            if ( requestCode == null){
                activity.startActivity(intent);
            }else{
                ActivityCompat.startActivityForResult( activity, intent, requestCode , bundle ) ;
            }
            return ;
        }

        final Activity thisActivity = activity ;
        final View trigger = view;
        final int cx;
        final int cy;
        int[] location = new int[2];
        // Centre of the trigger in window coordinates; the overlay fills the decor view, which
        // begins at the window origin, so these also serve as the overlay's coordinates.
        trigger.getLocationInWindow(location);
        cx = location[0] + trigger.getWidth() / 2;
        cy = location[1] + trigger.getHeight() / 2;

        final ImageView view1 = new ImageView(activity);
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view1.setImageResource(id );
        final ViewGroup decorView = (ViewGroup) thisActivity.getWindow().getDecorView();
        final int w = decorView.getWidth();
        final int h = decorView.getHeight();
        // Added on top of the window content at the decor view's current size, so it covers
        // everything while the reveal runs.
        decorView.addView(view1, w, h);
        // The diagonal plus 1 is the farthest any point of the view can be from a centre inside
        // it, so the final circle covers the whole view wherever it starts. For 1080 by 1920,
        // sqrt(4852800) is about 2202.9, cast to 2202, plus 1 gives 2203.
        final int finalRadius = (int) Math.sqrt((double) w * w + (double) h * h)+1;
        final Animator anim = ViewAnimationUtils.createCircularReveal(view1, cx, cy, MINI_RADIUS, finalRadius);
        anim.setDuration( duration );
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The launch waits until the overlay fully covers the window. A null requestCode
                // means a plain start; with a code, the bundle variant is used only when a bundle
                // was passed.
                if ( requestCode == null){
                    thisActivity.startActivity(intent);
                }else  if ( bundle == null){
                    thisActivity.startActivityForResult( intent, requestCode ) ;
                }else{
                    thisActivity.startActivityForResult( intent, requestCode , bundle ) ;
                }
                // Replaces the default transition with a fade, so the new activity fades in over
                // the covered window.
                thisActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The overlay stays for 500 ms after launching, then shrinks back from finalRadius
                // to 0 around the same centre; after that it is removed from the decor view, and a
                // failed removal is only printed.
                trigger.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animator anim = ViewAnimationUtils.createCircularReveal(view1, cx, cy, finalRadius , 0);
                        anim.setDuration( duration ) ;
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    decorView.removeView(view1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        anim.start();
                    }
                }, 500);
            }
        });
        anim.start();
    }
    /**
     * No bundle and the 400 ms default; a null requestCode makes this a plain start.
     */
    public static void startActivityForResult(final Activity activity, final Intent intent, final Integer requestCode,   View view, int id ) {
        startActivityForResult( activity, intent , requestCode, null , view, id ,  PERFECT_MILLS );
    }
    /**
     * 带有动画的 跳转
     * @param activity
     * @param intent
     * @param view
     * @param id
     * @param duration
     */
    public static void startActivity(final Activity activity, final Intent intent, View view, int id ,  long duration) {
        // A plain start is a result start with a null requestCode and bundle.
        startActivityForResult( activity, intent , null, null , view, id ,  duration );
    }

    /**
     * 带有动画的 跳转
     * @param activity
     * @param intent
     * @param view
     * @param id
     */
    public static void startActivity(final Activity activity, final Intent intent, View view, int id ) {
        startActivity( activity, intent , view, id ,  PERFECT_MILLS );
    }


    /**
     * Builds an explicit Intent for targetActivity from the given activity.
     */
    public static void startActivity(final Activity activity, final Class<?> targetActivity , View view, int id ) {
        startActivity( activity, new Intent(activity , targetActivity )  , view, id ,  PERFECT_MILLS );
    }







    /**
     * Same cover, launch and uncover sequence as startActivityForResult, except the target is an
     * ARouter path in webValue, with the bundle attached as an extra under key and an optional
     * ActivityOptionsCompat.
     */
    public static void startActivityForResultArouter(final Activity activity, final Integer code, final String webValue,   final String key, final Bundle bundle, final ActivityOptionsCompat optionsCompat, View view, int id, long duration) {
        if (Build.VERSION.SDK_INT < 21) {
            // ARouter's withTransition sets a fade for the launch, matching the
            // overridePendingTransition call in the intent variant.
            Postcard postcard = ARouter.getInstance().build( webValue ).withTransition(android.R.anim.fade_in, android.R.anim.fade_out);;
            // The bundle is attached only when key is non-empty and bundle non-null.
            if ( !TextUtils.isEmpty( key ) && bundle != null ){
                postcard.withBundle( key , bundle);
            }
            if ( optionsCompat != null  ){
                postcard.withOptionsCompat( optionsCompat ) ;
            }
            // A non-null code launches for a result with that request code; otherwise a plain
            // navigation from activity.
            if ( code != null ){
                postcard.navigation( activity , code);
            }else{
                postcard.navigation( activity );
            }
            return ;
        }

        final Activity thisActivity = activity;
        final View trigger = view;
        final int cx;
        final int cy;
        int[] location = new int[2];
        trigger.getLocationInWindow(location);
        cx = location[0] + trigger.getWidth() / 2;
        cy = location[1] + trigger.getHeight() / 2;

        final ImageView view1 = new ImageView(thisActivity);
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view1.setImageResource(id );
        final ViewGroup decorView = (ViewGroup) thisActivity.getWindow().getDecorView();
        final int w = decorView.getWidth();
        final int h = decorView.getHeight();
        decorView.addView(view1, w, h);
        final int finalRadius = (int) Math.sqrt((double) w * w + (double) h * h)+1;
        final Animator anim = ViewAnimationUtils.createCircularReveal(view1, cx, cy, MINI_RADIUS, finalRadius);
        anim.setDuration( duration );
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Navigation happens only after the overlay has fully grown, so the target opens
                // behind a covered window.
                Postcard postcard = ARouter.getInstance().build( webValue ).withTransition(android.R.anim.fade_in, android.R.anim.fade_out);;
                if ( bundle != null ){
                    postcard.withBundle( key , bundle);
                }
                if ( code != null && activity!= null  ){
                    postcard.navigation( activity , code);
                }else{
                    postcard.navigation( thisActivity );
                }

                // Same 500 ms hold, shrink and removal as the intent variant.
                trigger.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animator anim = ViewAnimationUtils.createCircularReveal(view1, cx, cy, finalRadius , 0);
                        anim.setDuration( duration ) ;
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    decorView.removeView(view1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        anim.start();
                    }
                }, 500);
            }
        });
        anim.start();
    }

    public static void startActivityArouter(final Activity activity, final String webValue,   final String key, final Bundle bundle, View view, int id ) {
        // Default forms: no request code, and 400 ms unless a duration is given.
        startActivityForResultArouter( activity, null , webValue , key,  bundle , null,  view, id , PERFECT_MILLS );
    }
    public static void startActivityArouter(final Activity activity, final String webValue,   final String key, final Bundle bundle, ActivityOptionsCompat optionsCompat, View view, int id ) {
        startActivityForResultArouter( activity, null , webValue , key,  bundle , optionsCompat,  view, id , PERFECT_MILLS );
    }
    public static void startActivityArouter(final Activity activity, final String webValue,   final String key, final Bundle bundle , ActivityOptionsCompat optionsCompat,  View view, int id , long duration) {
        startActivityForResultArouter( activity, null , webValue , key,  bundle , optionsCompat,  view, id , duration );
    }


    //====================== api 21 以上 reveal 动画 ==========================
    public static void show(View myView) {
        // Reveals from radius 0 at the view's own centre; -1 for cx and cy asks the full method to
        // compute that centre.
        show(myView, MINI_RADIUS, PERFECT_MILLS, -1, -1);
    }

    public static void show(View myView, float startRadius, long duration) {
        show(myView, startRadius, duration, -1, -1);
    }

    public static void show(View myView, View anchorView) {
        // The anchor's centre is taken from getLeft and getTop, which are in its parent's
        // coordinates, and passed on as the reveal centre.
        show(myView, MINI_RADIUS, PERFECT_MILLS, anchorView.getLeft()+anchorView.getWidth()/2, anchorView.getTop()+anchorView.getHeight()/2);
    }

    public static void show(View myView, float startRadius, View anchorView) {
        show(myView, startRadius, PERFECT_MILLS, anchorView.getLeft()+anchorView.getWidth()/2, anchorView.getTop()+anchorView.getHeight()/2);
    }


    public static void show(View myView, long duration, View anchorView) {
        show(myView, MINI_RADIUS, duration, anchorView.getLeft() + anchorView.getWidth() / 2, anchorView.getTop() + anchorView.getHeight() / 2);
    }

    public static void show(View myView, int cx, int cy) {
        show(myView, MINI_RADIUS, PERFECT_MILLS, cx, cy);
    }

    public static void show(View myView, float startRadius, long duration, int cx, int cy) {
        if (Build.VERSION.SDK_INT < 21) {
            myView.setVisibility( View.VISIBLE ) ;
            return ;
        }
        final View myView1 = myView;
        // 获取 mView 的中心坐标
        if (cx == -1 || cy == -1) {
            cx = myView1.getWidth() / 2;
            cy = myView1.getHeight() / 2;
        }
        int w = myView1.getWidth();//实际宽度px
        int h = myView1.getHeight();//实际高度px
        // 获取最终半径，也就是对角线的长度
        int finalRadius = (int) Math.sqrt((double) w * w + (double) h * h)+1;
        Animator anim = ViewAnimationUtils.createCircularReveal(myView1, cx, cy, startRadius, finalRadius);
        // Made visible before the animation starts so the reveal is drawn as it grows from
        // startRadius.
        myView1.setVisibility(View.VISIBLE);
        anim.setDuration( duration );
        anim.start();
    }


    //====================== api 21 以上 reveal 动画 ==========================
    public static void hide(final View myView) {
        hide(myView, MINI_RADIUS , PERFECT_MILLS);
    }

    public static void hide(View myView , float endRadius, long duration) {
        hide(myView , endRadius , duration, -1, -1);
    }

    public static void hide(View myView, int cx, int cy) {
        hide(myView, MINI_RADIUS , PERFECT_MILLS, cx, cy);
    }

    public static void hide(View myView, View anchorView) {
        hide(myView, MINI_RADIUS , PERFECT_MILLS, anchorView.getLeft()+anchorView.getWidth()/2, anchorView.getTop()+anchorView.getHeight()/2);
    }

    public static void hide(View myView, float endRadius, View anchorView) {
        hide(myView, endRadius, PERFECT_MILLS, anchorView.getLeft()+anchorView.getWidth()/2, anchorView.getTop()+anchorView.getHeight()/2);
    }

    public static void hide(View myView, long duration, View anchorView) {
        hide(myView, MINI_RADIUS , duration, anchorView.getLeft()+anchorView.getWidth()/2, anchorView.getTop()+anchorView.getHeight()/2);
    }

    /**
     * Reverse of show: the circle shrinks from the diagonal radius to endRadius and the view
     * becomes GONE only once the animation ends; older versions hide it at once.
     */
    public static void hide(final View myView, float endRadius, long duration, int cx, int cy) {
        if (Build.VERSION.SDK_INT < 21) {
            myView.setVisibility( View.GONE ) ;
            return ;
        }
        // 获取 mView 的中心坐标
        if (cx == -1 || cy == -1){
            cx = myView.getWidth() / 2;
            cy = myView.getHeight() / 2;
        }
        int w = myView.getWidth();//实际宽度px
        int h = myView.getHeight();//实际高度px
        // 获取起始半径，也就是对角线的长度
        int finalRadius = (int) Math.sqrt((double) w * w + (double) h * h)+1;
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, endRadius);
        anim.setDuration( duration );
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Without this the view would show fully again at the end, since the reveal clips
                // it only while running.
                myView.setVisibility( View.GONE ) ;
            }
        });
        anim.start();

    }

}
