package com.dorvovia.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvovia.R;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.util.AppUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

    private Unbinder unbinder;

    /**
     * 进度弹窗，第一次 showProgress 时创建
     */
    private MyDialogView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getContext();
        setContentView(getViewId());
        unbinder = ButterKnife.bind(this);
        View back = findViewById(R.id.img_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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
     * <p>
     * One dialog per screen: calling again while it shows only changes the text. It cannot be
     * cancelled by the user; dismissProgress closes it.
     *
     * @param content 提示语
     */
    public void showProgress(String content) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyDialogView(this, true);
            progressDialog.setTitleText("提示");
        }
        progressDialog.setProgressContentText(content);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度弹窗，未显示时不做任何事
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化下拉刷新列表：下拉箭头、隐藏的加载更多底部（与屏幕同宽）、纵向线性布局
     */
    protected void initXRecyclerView(XRecyclerView recyclerView) {
        initLoadingViews(recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 同 initXRecyclerView，但使用指定列数的网格布局
     */
    protected void initGridXRecyclerView(XRecyclerView recyclerView, int column) {
        initLoadingViews(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, column));
    }

    private void initLoadingViews(XRecyclerView recyclerView) {
        recyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_more_loading, null);
        footer.setVisibility(View.GONE);
        footer.setMinimumWidth(AppUtil.getInstance(this).getDisplayWidth());
        recyclerView.setFootView(footer, null);
    }
}
