/*
 * Binds company or store rows for a picker, putting a right arrow on rows that have children and
 * making each name clickable. Once every page is loaded, meaning the page total is no greater than
 * the item count, the last row also shows a footer link. Its text and dialog depend on dataType: 1
 * opens a phone-entry dialog whose input NoDataUpload sends to the server, and any other value
 * opens a dialog listing the contacts given to setContactsManagerData. The page data, contacts,
 * type and phone come from their setters and are read as fields during binding or on tap.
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
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.bean.ContactsManagerBean;
import com.briratro.baselibrary.customviews.dialog.NoCityDialog;
import com.briratro.baselibrary.customviews.dialog.NoShopDialog;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.R;

import java.util.List;

public class SelectedCompanyAdapter extends BaseQuickAdapter<CompanyBean.DataBean, BaseViewHolder> {

    FrameLayout layoutNoData;
    TextView txtNoData;
    /**
     * Stays null until setPageData is called, and while it is null the footer never appears.
     */
    CompanyBean.PageBean pageData;
    List<ContactsManagerBean> contactsManagerBeanList;
    /**
     * A value of 1 selects the company wording and the phone-entry dialog; every other value,
     * including the default 0, selects the store wording and the contact-list dialog.
     */
    int dataType;
    String phone;

    public SelectedCompanyAdapter() {
        super(R.layout.item_city_list);
    }

    public void setPageData(CompanyBean.PageBean pageData) {
        this.pageData = pageData;
    }

    public void setContactsManagerData(List<ContactsManagerBean> contactsManagerBeans) {
        this.contactsManagerBeanList = contactsManagerBeans;
    }

    public void setDataType(int type) {
        this.dataType = type;
    }

    public void setEditPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean.DataBean item) {
        layoutNoData = helper.getView(R.id.layout_no_data);
        txtNoData = helper.getView(R.id.txt_no_data);
        TextView name = helper.getView(R.id.txt_name);
        // Example: with a page total of 25 and 20 items loaded, 25 <= 20 fails and the footer
        // stays hidden. After the next page brings the count to 25, it appears on the row whose id
        // equals the final entry's id.
        if (TextUtils.equals(getData().get(getItemCount() - 1).id, item.id)
                && pageData != null && pageData.total <= getItemCount()) {
            layoutNoData.setVisibility(View.VISIBLE);
            if (dataType == 1) {
                txtNoData.setText("没有找到所在公司，点这里");
            } else {
                txtNoData.setText("没有找到所在门店，点这里");
            }
            // dataType, phone and the contact list are read when the footer is tapped, so setter
            // calls made after binding still take effect.
            txtNoData.setOnClickListener(v -> {
                if (dataType == 1) {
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
                    noCityDialog.setContent("优居网现处于高速拓展阶段，如找不到所在公司可以留下您的联系方式：");
                    noCityDialog.setEditPhone(phone);
                } else {
                    // The contact list is passed after show(), using whatever list was last given
                    // to setContactsManagerData.
                    NoShopDialog noShopDialog = new NoShopDialog(mContext);
                    noShopDialog.show();
                    noShopDialog.setData(contactsManagerBeanList);
                }
            });
        } else {
            // Row views are recycled, so this reset keeps a view that was once the last row from
            // carrying its footer over.
            layoutNoData.setVisibility(View.GONE);
        }
        // The drawable is set in both branches so a recycled view does not keep an arrow from an
        // earlier row that had children.
        if (item.childrenCount > 0) {
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_right_gray, 0);
        } else {
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (TextUtils.isEmpty(item.name)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            // Registering the child click lets the host's item-child click listener handle taps on
            // the name.
            helper.setText(R.id.txt_name, item.name).addOnClickListener(R.id.txt_name);
        }
    }

    /**
     * 添加缺失数据
     */
    final void NoDataUpload(String mobile) {
        // Follows the same flow as the city list: the loading dialog is shown only for a
        // BaseActivity context and hidden again in both callbacks, then a toast shows the success
        // text or the error's message.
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
