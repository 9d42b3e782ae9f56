package com.dorvovia.activity.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 类描述：FragmentActivity 基类
 * <p>
 * onCreate sets the layout from getViewId, binds the ButterKnife fields, makes the title bar's
 * back button (img_left, when the layout has one) finish the screen, and then calls initView,
 * initData and initListener in that order. A subclass may give img_left another listener in
 * initView. Same template as BaseActivity, on FragmentActivity for screens that host
 * support fragments.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * 当前页面，等于 getContext()，供弹窗、网络请求、吐司等使用
     */
    public Activity activity;

    private final ScreenSupport support = new ScreenSupport(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getContext();
        setContentView(getViewId());
        support.bind();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        support.unbind();
    }

    /**
     * 布局资源id
     */
    public abstract int getViewId();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 当前页面
     */
    public abstract Activity getContext();

    /**
     * 显示进度弹窗（默认提示语）
     */
    public void showProgress() {
        showProgress("正在加载，请稍候...");
    }

    /**
     * 显示进度弹窗
     *
     * @param content 提示语
     */
    public void showProgress(String content) {
        support.showProgress(content);
    }

    /**
     * 关闭进度弹窗，未显示时不做任何事
     */
    public void dismissProgress() {
        support.dismissProgress();
    }

    /**
     * 初始化下拉刷新列表：下拉箭头、隐藏的加载更多底部（与屏幕同宽）、纵向线性布局
     */
    protected void initXRecyclerView(XRecyclerView recyclerView) {
        support.initXRecyclerView(recyclerView);
    }

    /**
     * 同 initXRecyclerView，但使用指定列数的网格布局
     */
    protected void initGridXRecyclerView(XRecyclerView recyclerView, int column) {
        support.initGridXRecyclerView(recyclerView, column);
    }
}
