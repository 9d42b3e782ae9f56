/*
 * Binds project entries into equal-width cards so that three cards fit across the screen width
 * less 60 dp. Each card shows the project name, a VR badge when the item's flag is 1, and a
 * rounded cover image. The card width is computed once in the constructor and reused on every
 * bind.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.AgentMainHouse;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.MFQImgUtils;

public class AgentMainProjectAdapter extends BaseQuickAdapter<AgentMainHouse.DataBean, BaseViewHolder> {

    /**
     * Card width in pixels, shared by every bound row.
     */
    private int item_width;


    public AgentMainProjectAdapter(Context mContext) {
        super(R.layout.item_agentmain_project);
        int width = DensityUtils.getPxWidth(mContext);
        int margin = DensityUtils.dp2px(60);
        int res = width - margin;
        // Example: on a 1080 px wide screen where 60 dp converts to 180 px, res is 900 and each
        // card is 300 px wide; integer division drops any remainder.
        item_width = res / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMainHouse.DataBean item) {
        helper.setText(R.id.tv_pro_name, item.getProjectName());
        ConstraintLayout clHousePrice = helper.getView(R.id.parent_house);
        // 默认为LayoutParams类型,不支持以下设置属性
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clHousePrice.getLayoutParams();
        // The cast above works only when this view is the row root attached to a RecyclerView;
        // otherwise it throws ClassCastException.
        layoutParams.width = item_width;
        clHousePrice.setLayoutParams(layoutParams);

        // Any flag value other than 1 hides the badge, so a recycled row never keeps a previous
        // item's badge.
        if (item.getProjectVrFlag() == 1) {
            helper.setVisible(R.id.house_vr_tip, true);
        } else {
            helper.setVisible(R.id.house_vr_tip, false);
        }

        ImageView imvProject = helper.getView(R.id.imv_project);
        MFQImgUtils.showRoundImage(mContext, item.getFileName(), 6, MFQImgUtils.defImg, imvProject);


    }
}
