package com.dorvovia.activity.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvovia.R;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.util.AppUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The part of the screen template that BaseActivity, BaseAppCompatActivity and
 * BaseFragmentActivity share: the same template on three Activity classes, so each holds one of
 * these and passes its calls on.
 */
final class ScreenSupport {

    private final Activity activity;

    private Unbinder unbinder;

    /**
     * 进度弹窗，第一次 showProgress 时创建
     */
    private MyDialogView progressDialog;

    ScreenSupport(Activity activity) {
        this.activity = activity;
    }

    /**
     * Binds the ButterKnife fields and makes the title bar's back button (img_left, when the
     * layout has one) finish the screen.
     */
    void bind() {
        unbinder = ButterKnife.bind(activity);
        View back = activity.findViewById(R.id.img_left);
        if (back != null) {
            back.setOnClickListener(v -> activity.finish());
        }
    }

    void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One dialog per screen: calling again while it shows only changes the text. It cannot be
     * cancelled by the user; dismissProgress closes it.
     */
    void showProgress(String content) {
        if (activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyDialogView(activity, true);
            progressDialog.setTitleText("提示");
        }
        progressDialog.setProgressContentText(content);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void initXRecyclerView(XRecyclerView recyclerView) {
        initLoadingViews(recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    void initGridXRecyclerView(XRecyclerView recyclerView, int column) {
        initLoadingViews(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, column));
    }

    private void initLoadingViews(XRecyclerView recyclerView) {
        recyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
        View footer = LayoutInflater.from(activity).inflate(R.layout.footer_more_loading, null);
        footer.setVisibility(View.GONE);
        footer.setMinimumWidth(AppUtil.getInstance(activity).getDisplayWidth());
        recyclerView.setFootView(footer, null);
    }
}
