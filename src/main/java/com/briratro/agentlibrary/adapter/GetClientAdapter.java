/*
 * Binds a paged list of client records to one of five row layouts, picked by each record's item
 * type as BaseMultiItemQuickAdapter requires. By layout, the types are 1 unreported, 2
 * unconfirmed, 3 reported, 4 all and 5 requesting. Every layout shows project, client name and
 * phone, shows a free-agent marker when getIsIdependent() is 1, and registers the phone views as
 * child-click targets, so the hosting screen handles the taps. The isFreeAgent flag is fixed at
 * construction and only changes how the combined "all" layout maps a record's state to a status
 * icon.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.GetClientBean;
import com.briratro.baselibrary.utils.TimeUtils;

import java.util.List;

public class GetClientAdapter extends BaseMultiItemQuickAdapter<GetClientBean.DataPageBean.ListBean, BaseViewHolder> {

    /**
     * Picks which state numbering the "all" rows use: free-agent lists have an extra requesting
     * state at 2, which shifts the later states up by one.
     */
    private boolean isFreeAgent;

    public GetClientAdapter(boolean isFreeAgent, List<GetClientBean.DataPageBean.ListBean> data) {
        super(data);
        this.isFreeAgent = isFreeAgent;
        // These type numbers must match the values each bean's getItemType returns, because the
        // layouts are keyed by them.
        addItemType(1, R.layout.item_get_client_unreported);
        addItemType(2, R.layout.item_get_client_unconfirm);
        addItemType(3, R.layout.item_get_client_reported);
        addItemType(4, R.layout.item_get_client_all);
        addItemType(5, R.layout.item_get_client_requesting);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetClientBean.DataPageBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_unreported_pro_name, item.getProjectName())
                        .setText(R.id.tv_unreported_guest_name, item.getCustomName())
                        .setText(R.id.tv_unreported_guest_phone, item.getCustomMobilephone())
                        .setVisible(R.id.tv_unreported_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_unreported_guest_phone);
                break;
            case 2:
                helper.setText(R.id.tv_unconfirm_pro_name, item.getProjectName())
                        .setText(R.id.tv_unconfirm_guest_name, item.getCustomName())
                        .setText(R.id.tv_unconfirm_guest_phone, item.getCustomMobilephone())
                        .setVisible(R.id.tv_unconfirm_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_unconfirm_guest_phone);
                // Remaining time: an empty value shows the unlimited label, the unlimited label
                // itself is kept as is, and any other value is read as a count of seconds; for
                // example "3600" is parsed to 3600 and formatted by
                // TimeUtils.parseSecond2RemainTime.
                TextView remainTimeTextView = helper.getView(R.id.tv_unconfirm_remain_time);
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
            case 3:
                // Reported rows also show the docking contact and the confirmation time, and
                // expose both the client phone and the docking phone as child-click targets.
                helper.setText(R.id.tv_reported_pro_name, item.getProjectName())
                        .setText(R.id.tv_reported_guest_name, item.getCustomName())
                        .setText(R.id.tv_reported_guest_phone, item.getCustomMobilephone())
                        .setText(R.id.tv_reported_dock_name, item.getDockerName())
                        .setText(R.id.tv_reported_dock_phone, item.getDockerMobilephone())
                        .setText(R.id.tv_reported_confirm_date, item.getReportConfirmTime())
                        .setVisible(R.id.tv_reported_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_reported_guest_phone)
                        .addOnClickListener(R.id.tv_reported_dock_phone);
                break;
            case 4:
                helper.setText(R.id.tv_all_pro_name, item.getProjectName())
                        .setText(R.id.tv_all_guest_name, item.getCustomName())
                        .setText(R.id.tv_all_guest_phone, item.getCustomMobilephone())
                        .setVisible(R.id.tv_all_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_all_guest_phone);
                // A state outside the listed cases sets no image, so the view keeps whatever image
                // it last showed.
                ImageView imvState = helper.getView(R.id.imv_all_state);
                // Free-agent mapping: 1 unreported, 2 requesting, 3 unconfirmed, 4 reported, 49
                // lost.
                if (isFreeAgent) {
                    switch (item.getState()) {
                        case 1:
                            imvState.setImageResource(R.drawable.get_client_unreported);
                            break;
                        case 2:
                            imvState.setImageResource(R.drawable.get_client_requesting);
                            break;
                        case 3:
                            imvState.setImageResource(R.drawable.get_client_unconfirm);
                            break;
                        case 4:
                            imvState.setImageResource(R.drawable.get_client_reported);
                            break;
                        case 49:
                            imvState.setImageResource(R.drawable.get_client_lossed);
                            break;
                    }
                } else {
                    // Mapping for other lists: 1 unreported, 2 unconfirmed, 3 reported, 49 lost;
                    // so state 2 gets a different icon here than in the free-agent list.
                    switch (item.getState()) {
                        case 1:
                            imvState.setImageResource(R.drawable.get_client_unreported);
                            break;
                        case 2:
                            imvState.setImageResource(R.drawable.get_client_unconfirm);
                            break;
                        case 3:
                            imvState.setImageResource(R.drawable.get_client_reported);
                            break;
                        case 49:
                            imvState.setImageResource(R.drawable.get_client_lossed);
                            break;
                    }
                }
                break;
            case 5:
                helper.setText(R.id.tv_requesting_pro_name, item.getProjectName())
                        .setText(R.id.tv_requesting_guest_name, item.getCustomName())
                        .setText(R.id.tv_requesting_guest_phone, item.getCustomMobilephone())
                        .setVisible(R.id.tv_requesting_free_agent, item.getIsIdependent() == 1)
                        .addOnClickListener(R.id.tv_requesting_guest_phone);
                break;
        }
    }
}
