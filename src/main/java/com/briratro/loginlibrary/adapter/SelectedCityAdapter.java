/*
 * Binds city rows in a list and, on the row that matches the last entry, shows a footer link that
 * opens a contact dialog for users whose city is not listed. The phone set through setEditPhone
 * prefills that dialog. Confirming the dialog passes the entered number to NoDataUpload, which
 * sends it to the server behind a loading dialog and reports the result in a toast. Calling
 * setIsGoneNoData(true) keeps the footer hidden on every row.
 */
package com.briratro.loginlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.base.BaseActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.customviews.dialog.NoCityDialog;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.R;

public class SelectedCityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {

    FrameLayout layoutNoData;
    TextView txtNoData;
    String phone;
    /**
     * When true, the footer stays hidden on every row. It is read at bind time, so it only affects
     * rows bound after it is set.
     */
    boolean isGone = false;

    public SelectedCityAdapter() {
        super(R.layout.item_city_list);
    }

    public void setEditPhone(String phone) {
        this.phone = phone;
    }

    public void setIsGoneNoData(boolean goneNoData) {
        isGone = goneNoData;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        layoutNoData = helper.getView(R.id.layout_no_data);
        txtNoData = helper.getView(R.id.txt_no_data);
        TextView name = helper.getView(R.id.txt_name);
        // The footer goes on any row whose cityId equals that of the data entry at getItemCount()
        // - 1, which is normally the last row. TextUtils.equals treats two nulls as equal, so if
        // the last cityId is null, every row with a null cityId also shows it.
        if (TextUtils.equals(getData().get(getItemCount() - 1).cityId, item.cityId) && !isGone) {
            layoutNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("没有找到所在城市，点这里");
            // The listener reads the phone field when tapped, not when bound, so a setEditPhone
            // call made after binding still prefills the dialog.
            txtNoData.setOnClickListener(v -> {
                NoCityDialog noCityDialog = new NoCityDialog(mContext, new OnDialogClickListener<String>() {
                    @Override
                    public void onPositive(String data) {
                        NoDataUpload(data);
                    }

                    @Override
                    public void onNegative(String data) {

                    }
                });
                noCityDialog.show();
                noCityDialog.setContent("优居网现处于高速拓展阶段，如找不到所在城市可以留下您的联系方式：");
                noCityDialog.setEditPhone(phone);
                noCityDialog.show();
            });
        } else {
            // Row views are recycled, so the footer must be hidden explicitly; otherwise a view
            // that was once the last row would keep showing it.
            layoutNoData.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.cityName)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            // Registering the child click lets the host's item-child click listener receive taps
            // on the name.
            helper.setText(R.id.txt_name, item.cityName).addOnClickListener(R.id.txt_name);
        }
    }

    /**
     * 添加缺失数据
     */
    final void NoDataUpload(String mobile) {
        // The loading dialog is only shown for a BaseActivity context. Both callbacks hide it
        // under the same check, so it closes on success and on error alike.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().addNoCompany(mobile))
                .subscribe(new ResponseListener<BaseBean>() {
                    @Override
                    public void onResponseNext(BaseBean data) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).hideLoadingDialog();
                        }
                        ToastUtils.show("提交成功，我们会尽快与您联系。");
                    }

                    @Override
                    public void onResponseError(Throwable throwable) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).hideLoadingDialog();
                        }
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
