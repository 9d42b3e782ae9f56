/*
 * Shows agent deal records with project, broker, guest phone and order number, plus a label naming
 * which order number is shown. The label comes from the constructor's stageType when that is 2 to
 * 5, and then every row shares it. For any other constructor value, each row uses its own string
 * stageType "3" to "6", which maps to the same four labels shifted by one. An empty label hides
 * the divider, the label and the number.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.AllAgentRecordBean;

public class SingleAgentRecordAdapter extends BaseQuickAdapter<AllAgentRecordBean.DataPageBean.ListBean, BaseViewHolder> {

    /**
     * Fixed in the constructor and never changed afterwards. An empty value tells convert to
     * decide per row.
     */
    private String orderNumHint;
    private Context context;

    /**
     * For example, stageType 4 gives every row the order_number_rg label. A value of 0, or any
     * value outside 2 to 5, leaves the field empty.
     */
    public SingleAgentRecordAdapter(Context context, int stageType) {
        super(R.layout.item_single_agent_record);
        this.context = context;
        //stageType 2登记 3认筹 4认购 5签约
        switch (stageType) {
            case 2:
                orderNumHint = context.getString(R.string.order_number_dj);
                break;
            case 3:
                orderNumHint = context.getString(R.string.order_number_rc);
                break;
            case 4:
                orderNumHint = context.getString(R.string.order_number_rg);
                break;
            case 5:
                orderNumHint = context.getString(R.string.order_number_qy);
                break;
            default:
                orderNumHint = "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAgentRecordBean.DataPageBean.ListBean item) {
        // Works on a local copy, so one row's choice never writes back into the shared field and
        // carries over to later rows.
        String hint = orderNumHint;
        if (TextUtils.isEmpty(orderNumHint)) {
            /**（3-登记，4-认筹，5-认购，6-签约）*/
            String stageType = item.getStageType();
            if (!TextUtils.isEmpty(stageType)) {
                // Row codes are one higher than the constructor's codes: "3" gets the label that
                // constructor value 2 gives, up to "6" for 5. Unknown, null and empty codes all
                // give an empty hint.
                switch (stageType) {
                    case "3":
                        //登记
                        hint = context.getString(R.string.order_number_dj);
                        break;
                    case "4":
                        //认筹
                        hint = context.getString(R.string.order_number_rc);
                        break;
                    case "5":
                        //认购
                        hint = context.getString(R.string.order_number_rg);
                        break;
                    case "6":
                        //签约
                        hint = context.getString(R.string.order_number_qy);
                        break;
                    default:
                        hint = "";
                        break;
                }
            } else {
                hint = "";
            }
        }
        // Sets visibility before the texts. The order number is still written into the view when
        // it is hidden.
        setOrderNumHint(helper, hint);
        helper.setText(R.id.tv_pro_name, item.getProjectName())
                .setText(R.id.tv_agent_name, item.getBrokerName())
                .setText(R.id.tv_guest_tel, item.getCustomMobilephone())
                .setText(R.id.tv_order_num, item.getCustomOrderNo());
    }

    /**
     * In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE, so the
     * three views appear or disappear together.
     */
    private void setOrderNumHint(BaseViewHolder helper, String orderNumHint) {
        if (TextUtils.isEmpty(orderNumHint)) {
            helper.setGone(R.id.view_line, false)
                    .setGone(R.id.tv_order_num_hint, false)
                    .setGone(R.id.tv_order_num, false);
        } else {
            helper.setGone(R.id.view_line, true)
                    .setGone(R.id.tv_order_num_hint, true)
                    .setGone(R.id.tv_order_num, true);
            // The hint text is set only when the views are shown, so a hidden row keeps whatever
            // stale text it had.
            helper.setText(R.id.tv_order_num_hint, orderNumHint);
        }
    }
}
