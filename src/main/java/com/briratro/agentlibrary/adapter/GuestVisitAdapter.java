/*
 * Binds a paged list of client visit records to three row layouts, picked by each record's item
 * type: 1 not yet visited, 2 visited, 3 all. Every layout shows project, client and docking
 * contact, registers both phone views as child-click targets, and shows a free-agent marker when
 * getIsIdependent() is 1. Not-visited rows add a remaining-time label, and the "all" rows add a
 * state icon.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.GuestVisitBean;
import com.briratro.baselibrary.utils.TimeUtils;

import java.util.List;

public class GuestVisitAdapter extends BaseMultiItemQuickAdapter<GuestVisitBean.DataPageBean.ListBean, BaseViewHolder> {

    public GuestVisitAdapter(List<GuestVisitBean.DataPageBean.ListBean> data) {
        super(data);
        // These type numbers must match the values each bean's getItemType returns.
        addItemType(1, R.layout.item_guest_visit_un_visit);
        addItemType(2, R.layout.item_guest_visited_visit);
        addItemType(3, R.layout.item_guest_visit_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuestVisitBean.DataPageBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_un_visit_pro_name, item.getProjectName())
                        .setText(R.id.tv_un_visit_guest_name, item.getCustomName())
                        .setText(R.id.tv_un_visit_guest_phone, item.getCustomMobilephone())
                        .setText(R.id.tv_un_visit_dock_name, item.getDockerName())
                        .setText(R.id.tv_un_visit_dock_phone, item.getDockerMobilephone())
                        .setVisible(R.id.tv_un_visit_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_un_visit_guest_phone)
                        .addOnClickListener(R.id.tv_un_visit_dock_phone);
                // Same remaining-time rule as the client list: empty becomes the unlimited label,
                // the label itself passes through unchanged, and a numeric string such as "86400"
                // is read as seconds and formatted by TimeUtils.parseSecond2RemainTime.
                TextView remainTimeTextView = helper.getView(R.id.tv_un_visit_remain);
                String s = item.getRemaindTimes();
                if(TextUtils.isEmpty(s)){
                    s = "无限期";
                }else if(!s.equals("无限期")) {
                    try {
                        long l = Long.parseLong(s);
                        s = TimeUtils.parseSecond2RemainTime(l);
                    } catch (NumberFormatException nfe) {
                        // not a number of seconds: show the raw value
                    }
                }
                remainTimeTextView.setText(s);
                break;
            case 2:
                helper.setText(R.id.tv_visited_pro_name, item.getProjectName())
                        .setText(R.id.tv_visited_guest_name, item.getCustomName())
                        .setText(R.id.tv_visited_guest_phone, item.getCustomMobilephone())
                        .setText(R.id.tv_visited_dock_name, item.getDockerName())
                        .setText(R.id.tv_visited_dock_phone, item.getDockerMobilephone())
                        .setVisible(R.id.tv_visited_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_visited_guest_phone)
                        .addOnClickListener(R.id.tv_visited_dock_phone);
                break;
            case 3:
                // The "all" layout is its own layout resource, registered above as type 3, and it
                // shows the same contact fields as the other two types.
                helper.setText(R.id.tv_all_pro_name, item.getProjectName())
                        .setText(R.id.tv_all_guest_name, item.getCustomName())
                        .setText(R.id.tv_all_guest_phone, item.getCustomMobilephone())
                        .setText(R.id.tv_all_dock_name, item.getDockerName())
                        .setText(R.id.tv_all_dock_phone, item.getDockerMobilephone())
                        .setVisible(R.id.tv_all_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_all_guest_phone)
                        .addOnClickListener(R.id.tv_all_dock_phone);
                ImageView imvState = helper.getView(R.id.imv_all_state);
                // State 1 shows the not-visited icon, 2 the visited icon and 49 the lost icon; any
                // other state sets no image, so the view keeps what it last showed.
                switch (item.getState()){
                    case 1:
                        imvState.setImageResource(R.drawable.get_client_unvisit);
                        break;
                    case 2:
                        imvState.setImageResource(R.drawable.get_client_visited);
                        break;
                    case 49:
                        imvState.setImageResource(R.drawable.get_client_lossed);
                        break;
                }
                break;
        }
    }
}
