/*
 * Ties a listener to an Activity's lifecycle by adding a new tagged fragment with no UI to the
 * Activity and registering this object on that fragment's lifecycle. bindFragment picks the
 * support or platform fragment path from the given Context. The onStart, onStop and onDestroy
 * callbacks this object then receives are forwarded to the listener passed to the constructor.
 */
package com.briratro.baselibrary.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * 通过向Activity添加无界面Fragment来监听其生命周期
 */

public class LifeCycleRequest implements LifecycleListener {

    /**
     * FragmentActivity is tested before Activity because it is a subclass of it. Any other
     * ContextWrapper is unwrapped to its base context and tried again, and a Context that is none
     * of these binds nothing.
     */
    public void bindFragment(Context context) {
        if (context instanceof FragmentActivity) {
            bindFragment((FragmentActivity) context);
        } else if (context instanceof Activity) {
            bindFragment((Activity) context);
        } else if (context instanceof ContextWrapper) {
            bindFragment(((ContextWrapper) context).getBaseContext());
        }
    }

    public void bindFragment(FragmentActivity activity) {
        supportFragmentGet(activity, isActivityVisible(activity));
    }

    public void bindFragment(Activity activity) {
        fragmentGet(activity, isActivityVisible(activity));
    }

    private void supportFragmentGet(FragmentActivity activity, boolean isVisible) {
        SupportLifeCycleFragment lifeCycleFragment = new SupportLifeCycleFragment();
        // A new fragment is created and added on every call, so binding the same Activity twice
        // adds two fragments.
        activity.getSupportFragmentManager().beginTransaction().add(lifeCycleFragment, "managerLife").commitAllowingStateLoss();
        lifeCycleFragment.getLifeCycle().addListener(this);
        // When the Activity is not finishing, onStart is fired at once instead of waiting for the
        // fragment's own start.
        if (isVisible) {
            lifeCycleFragment.getLifeCycle().onStart();
        }
    }

    private void fragmentGet(Activity activity, boolean isVisible) {
        LifeCycleFragment lifeCycleFragment = new LifeCycleFragment();
        activity.getFragmentManager().beginTransaction().add(lifeCycleFragment, "managerLife").commitAllowingStateLoss();
        lifeCycleFragment.getLifeCycle().addListener(this);
        if (isVisible) {
            lifeCycleFragment.getLifeCycle().onStart();
        }
    }

    private boolean isActivityVisible(Activity activity) {
        return !activity.isFinishing();
    }

    private LifecycleListener lifecycleListener;

    /**
     * The listener may be null; each callback then does nothing.
     */
    public LifeCycleRequest(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void onStart() {
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
    }

}
