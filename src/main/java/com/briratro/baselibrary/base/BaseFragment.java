/*
 * A base fragment that inflates its layout, sets it up in a fixed order and forwards BaseView
 * calls to the host activity. The view comes from getContentViewResId, or from getContentView when
 * that id is 0. onViewCreated then calls bindViews, initHeader and initMain, so the last two can
 * use the bound fields.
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

public abstract class BaseFragment extends Fragment implements BaseView {


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // A layout id of 0 selects getContentView, whose default returns null, so a subclass that
        // returns 0 must override it.
        if (getContentViewResId() != 0) {
            v = inflater.inflate(getContentViewResId(), container, false);
        } else {
            v = getContentView();
        }
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs first because initHeader and initMain read the views it looks up.
        bindViews(view);
        initHeader(view);
        initMain(view);
    }

    protected void initHeader(View view) {
    }

    protected View getContentView() {
        return null;
    }

    protected abstract int getContentViewResId();

    protected abstract void bindViews(View view);

    protected abstract void initMain(View view);

    protected void reGetData() {
    }


    @Override
    public void showToast(String toast) {
        // Does nothing when the fragment is detached or the host is not a BaseActivity, and any
        // exception from the host is swallowed. The other three BaseView methods below follow the
        // same pattern.
        FragmentActivity activity = getActivity();
        if (activity != null) {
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
        if (activity != null) {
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
        if (activity != null) {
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
        if (activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoadingDialog();
                }
            } catch (Exception e) {
            }
        }
    }

}
