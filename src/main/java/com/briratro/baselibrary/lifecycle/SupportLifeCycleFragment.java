package com.briratro.baselibrary.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * 无界面 Fragment，用于监听 FragmentActivity 的生命周期
 * <p>
 * The androidx twin of LifeCycleFragment: LifeCycleRequest adds it through the support fragment
 * manager and registers on getLifeCycle.
 */
public class SupportLifeCycleFragment extends Fragment {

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
