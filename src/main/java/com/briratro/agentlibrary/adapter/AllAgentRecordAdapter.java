/*
 * Lists agent order records with project, broker, customer and order number, plus an order-number
 * label. The constructor fixes the label from the list type. When the type maps to no label,
 * convert picks one per row from the item's stage type string. setOrderNumHint shows or hides the
 * divider, label and number together, depending on whether a label was found.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.AllAgentRecordBean;

public class AllAgentRecordAdapter extends BaseQuickAdapter<AllAgentRecordBean.DataPageBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Label fixed for the whole list; empty means each row picks its own label in convert.
     */
    private String orderNumHint;

    public AllAgentRecordAdapter(Context context, int type) {
        super(R.layout.item_all_agent_record);
        this.context = context;
        // Types 2 to 5 each map to one label; any other type leaves the hint empty so the stage
        // decides per row.
        switch (type) {
            case 2:
                orderNumHint = context.getString(R.string.order_number_dj);
                break;
            case 3://认筹
                orderNumHint = context.getString(R.string.order_number_rc);
                break;
            case 4://认购
                orderNumHint = context.getString(R.string.order_number_rg);
                break;
            case 5://签约
                orderNumHint = context.getString(R.string.order_number_qy);
                break;
            default:
                orderNumHint = "";
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAgentRecordBean.DataPageBean.ListBean item) {
        if (TextUtils.isEmpty(orderNumHint)) {
            String stageType = item.getStageType();
            // This local shadows the field, so a per-row choice never overwrites the list-wide
            // label.
            String orderNumHint = "";
            if (!TextUtils.isEmpty(stageType)) {
                // Stage strings are offset by one from the constructor types: stage "3" gives the
                // same label as type 2, and "6" the same as type 5. A null, empty or unknown stage
                // leaves the label empty, which hides the order-number views.
                switch (stageType) {
                    case "3":
                        orderNumHint = context.getString(R.string.order_number_dj);
                        break;
                    case "4":
                        orderNumHint = context.getString(R.string.order_number_rc);
                        break;
                    case "5":
                        orderNumHint = context.getString(R.string.order_number_rg);
                        break;
                    case "6":
                        orderNumHint = context.getString(R.string.order_number_qy);
                        break;
                    default:
                        break;
                }
            }
            setOrderNumHint(helper, orderNumHint);
        } else {
            setOrderNumHint(helper, orderNumHint);
        }
        helper.
                setText(R.id.tv_pro_name, item.getProjectName()).
                setText(R.id.tv_agent_name, item.getBrokerName()).
                setText(R.id.tv_guest_name, item.getCustomName()).
                setText(R.id.tv_order_num, item.getCustomOrderNo());
    }

    /**
     * setGone shows the views when passed true and removes them when passed false, so an empty
     * hint removes all three views from the layout.
     */
    private void setOrderNumHint(BaseViewHolder helper, String orderNumHint) {
        if (TextUtils.isEmpty(orderNumHint)) {
            helper.
                    setGone(R.id.view_line, false).
                    setGone(R.id.tv_order_num_hint, false).
                    setGone(R.id.tv_order_num, false);
        } else {
            helper.
                    setGone(R.id.view_line, true).
                    setGone(R.id.tv_order_num_hint, true).
                    setGone(R.id.tv_order_num, true);
            // Only the label text is set here; the order number itself is filled in convert
            // whether or not it is shown.
            helper.setText(R.id.tv_order_num_hint, orderNumHint);
        }
    }
}
