/*
 * A fragment base for pager pages that holds back initMain until the page has a view and has been
 * reported visible through setUserVisibleHint, whichever comes last. onViewCreated binds the views
 * and arms isCanLoadData, and a visible hint sets isVisible. isCanLoadData() runs initMain once
 * both are set and then clears both, so showing the page again does not reload it. BaseView calls
 * are forwarded to the host activity as in BaseFragment.
 */
package com.briratro.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseLazyFragment extends Fragment implements BaseView {

    /**
     * Kept so that initMain can be given the view later, from setUserVisibleHint, outside
     * onViewCreated.
     */
    private View view;

    /**
     * FragmentPagerAdapter懒加载模式
     */
    private boolean isInitView = false;
    private boolean isVisible = false;
    /**
     * 该变量标记是否可以加载数据了，如果可以了，才调用initMain去初始化
     */
    private boolean isCanLoadData = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewResId() != 0) {
            view = inflater.inflate(getContentViewResId(), container, false);
        } else {
            view = getContentView();
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        isInitView = true;
        isCanLoadData = true;
        // Covers a visible hint that came before the view: isVisible is already true, so initMain
        // runs now.
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If the view does not exist yet, isCanLoadData is false and the load waits for
            // onViewCreated.
            isVisible = true;
            // 可以加载数据了
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 数据是否可以加载了
     * 可以加载时调用抽象方法initMain，并重置标志
     */
    protected void isCanLoadData() {
        if (isCanLoadData && isVisible) {
            initMain(view);
            // Both flags are cleared even though the page is still visible. A later visible hint
            // reloads only after setIsCanLoadData(true) re-arms the flag, and re-arming alone
            // never calls initMain.
            isCanLoadData = false;
            isVisible = false;
        }
    }

    /**
     * 设置是否可以加载数据，仅在视图初始化后生效
     *
     * @param isCanLoadData 是否加载
     */
    protected void setIsCanLoadData(boolean isCanLoadData) {
        // Before the first onViewCreated this is ignored, and onViewCreated sets the flag to true
        // anyway.
        if (isInitView) this.isCanLoadData = isCanLoadData;
    }


    protected abstract void bindViews(View view);

    protected abstract void initMain(View view);

    protected abstract int getContentViewResId();

    protected View getContentView() {
        return null;
    }


    @Override
    public void showToast(String toast) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showToast(toast);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showToast(int toast) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showToast(toast);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoadingDialog();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoadingDialog();
                }
            } catch (Exception e) {
            }
        }
    }
}
