/*
 * Binds each house-model entry of a house detail to a list row: the model format and area with
 * fallback labels, a model image, and a child click on the add button that BaseQuickAdapter
 * reports through its item-child click listener.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.houselibrary.R;

import java.util.List;

public class OnlineSelectedHouseListAdapter extends BaseQuickAdapter<HouseDetailDataBean.ModelDateBean, BaseViewHolder> {
    Context context;

    public OnlineSelectedHouseListAdapter(List<HouseDetailDataBean.ModelDateBean> data, Context context) {
        super(R.layout.item_online_selected_house, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, HouseDetailDataBean.ModelDateBean item) {

        holder.setText(R.id.txt_room_num, StringUtil.setText(item.getModelFormat(), "未知户型"))
                .setText(R.id.txt_room_area, StringUtil.setText(item.getModelArea(), "- ㎡"))
                .addOnClickListener(R.id.btn_add_selected_house);
        ImageView imgModel = holder.getView(R.id.img_house_type);
        // Uses the base adapter's mContext; the context field stored by the constructor is not
        // read here.
        MFQImgUtils.showImage(mContext, item.getModelFacepath(), imgModel);

    }
}
