/*
 * Lists projects by name, each next to a QR code image. The image is loaded from a server URL
 * built from the signed-in account ID and the row's project ID.
 */
package com.briratro.agentlibrary.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.utils.MFQImgUtils;

public class ProjectQRCodeAdapter extends BaseQuickAdapter<HouseListBean.DataBean, BaseViewHolder> {

    public ProjectQRCodeAdapter() {
        super(R.layout.item_project_qr_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean.DataBean item) {
        helper.setText(R.id.tv_pro_name, item.getProjectName());

        ImageView imageView = helper.getView(R.id.imv_qr_code);
        // The image loader uses the ImageView's own context.
        MFQImgUtils.showImage(imageView.getContext(), getQRCodeUrl(item), imageView);
    }

    /**
     * Concatenates BASE_URL, the path and two query parameters. For example, account 12 and
     * project 34 end in "getAccountQrcode?accountId=12&projectId=34". The account ID is read from
     * UserHelper at each bind.
     */
    private String getQRCodeUrl(HouseListBean.DataBean item) {
        return com.dorvovia.constant.Config.BASE_URL + "mfapp/qrcode/getAccountQrcode?accountId=" + UserHelper.getInstance().getAccountId() + "&projectId=" + item.getProjectId();
    }
}
