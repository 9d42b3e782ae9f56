package com.briratro.baselibrary.lifecycle;

import android.app.Fragment;

/**
 * 无界面 Fragment，用于监听 android.app.Activity 的生命周期
 * <p>
 * LifeCycleRequest adds it to an Activity that is not a FragmentActivity and registers on
 * getLifeCycle; the fragment's start, stop and destroy are passed on to it.
 */
public class LifeCycleFragment extends Fragment {

    private final FragmentLifeCycle lifeCycle = new FragmentLifeCycle();

    public FragmentLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycle.onDestroy();
    }
}
