/*
 * Binds floor-plan entries into the item_housedetail_mode row: name, layout, area, average price,
 * a 3D badge and a cover image. Missing text falls back to fixed placeholders through
 * StringUtil.setText, and the list comes either from the constructor or later through the base
 * adapter.
 */
package com.briratro.houselibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.houselibrary.R;

import java.util.List;

/**
 * 户型库
 */

public class HouseDetailModeAdapter extends BaseQuickAdapter<HouseDetailDataBean.ModelDateBean, BaseViewHolder> {

    public HouseDetailModeAdapter() {
        super(R.layout.item_housedetail_mode);
    }

    public HouseDetailModeAdapter(List<HouseDetailDataBean.ModelDateBean> data) {
        super(R.layout.item_housedetail_mode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailDataBean.ModelDateBean item) {

        String roomName = item.getModelName();
        // An empty name becomes the "未命名户型" placeholder; a name lacking "户型" gets it appended, so
        // "三室" becomes "三室户型" while "A户型" stays as is.
        if(TextUtils.isEmpty(roomName)){
            roomName = "未命名户型";
        }else{
            if(!roomName.contains("户型")){
                roomName+="户型";
            }
        }
        helper.setText(R.id.tv_room_name, roomName)
                .setText(R.id.tv_room_info, StringUtil.setText(item.getModelFormat(), "未知户型"))
                .setText(R.id.tv_room_size, StringUtil.setText(item.getModelArea(), ""))
                .setText(R.id.tv_room_price, StringUtil.setText(item.getModelAveragePrice(), "价格待定"));

        String model3dFlag = item.getModel3dFlag();
        // The badge shows only when the flag is exactly "1"; null, empty or any other value hides
        // it, which also clears a badge left on a recycled row.
        if (!TextUtils.isEmpty(model3dFlag) && TextUtils.equals(model3dFlag,"1")) {
            helper.setVisible(R.id.imv_house_feature, true);
        } else {
            helper.setVisible(R.id.imv_house_feature, false);
        }
        // The same default image serves as both placeholder and error image; mContext is the base
        // adapter's context.
        MFQImgUtils.showImage(mContext, item.getModelFacepath(), MFQImgUtils.defImg, MFQImgUtils.defImg, 2, (ImageView) helper.getView(R.id.imv_room));
    }
}
