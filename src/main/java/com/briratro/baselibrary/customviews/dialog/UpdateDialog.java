/*
 * Shows an app upgrade prompt built from a VersionUpgradeBean, with an update button and a close
 * icon. Every constructor runs init, which inflates the layout, fills in the version and notes,
 * and routes both clicks to onClick. Results are reported through OnUpdateClickListener, which
 * should be set with setOnUpdateClickListener before the user taps. Without a listener, the close
 * icon does nothing.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.utils.ToastUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * 关闭按钮
     */
    private ImageView imv_close;

    private OnUpdateClickListener onClickListener;

    private AppBaseBean.VersionUpgradeBean dataBean;

    public UpdateDialog(Context context, AppBaseBean.VersionUpgradeBean dataBean) {
        super(context);
        init(dataBean);
    }

    public UpdateDialog(Context context, int themeResId, AppBaseBean.VersionUpgradeBean dataBean) {
        super(context, themeResId);
        init(dataBean);
    }

    public UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, AppBaseBean.VersionUpgradeBean dataBean) {
        super(context, cancelable, cancelListener);
        init(dataBean);
    }

    /**
     * dataBean is dereferenced at once, so it must be non-null. Empty notes keep the layout's own
     * text, and an empty version number hides the version view.
     */
    private void init(AppBaseBean.VersionUpgradeBean dataBean) {
        this.dataBean = dataBean;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        TextView content = view.findViewById(R.id.update_content);
        imv_close = view.findViewById(R.id.imv_close);
        TextView version = view.findViewById(R.id.tv_version);
        TextView update = view.findViewById(R.id.tv_update);
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            content.setText(dataBean.getContent());
        }
        if (!TextUtils.isEmpty(dataBean.getVersionno())) {
            version.setText(dataBean.getVersionno());
        } else {
            version.setVisibility(View.GONE);
        }
        imv_close.setOnClickListener(this);
        update.setOnClickListener(this);
        Window window = getWindow();
        // The window feature has to be requested before setContentView adds content, or the window
        // throws. The transparent background is set afterwards, so only the inflated layout is
        // visible.
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Works any time after construction, since imv_close is bound in the constructor.
     */
    public void enableClose(boolean enable) {
        if (imv_close != null) {
            imv_close.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_update) {
            String url = dataBean.getDownloadurl();
            // The update callback fires only when a listener exists and the download URL is
            // non-empty and matches Patterns.WEB_URL. Any other case shows an error toast and
            // reports onClose if a listener exists. In every case the dialog then dismisses.
            if (onClickListener != null && !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches())
                onClickListener.onClickUpdate();
            else {
                ToastUtils.show("APP更新链接错误");
                if (onClickListener != null) onClickListener.onClose();
            }
            dismiss();
        } else if (id == R.id.imv_close) {
            if (onClickListener != null) {
                onClickListener.onClose();
                dismiss();
            }
        }
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 点击更新按钮调用
     */
    public interface OnUpdateClickListener {
        void onClickUpdate();

        void onClose();
    }

}
