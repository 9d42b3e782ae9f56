/*
 * Lists transactions with project, guest, dock contact and order number, plus a label naming which
 * order number is shown. A constructor state from 0 to 3 fixes one label for all rows. For any
 * other state, each row's string stageType "1" to "4" picks the label. Unlike the agent-record
 * list, the label view is never hidden, only given empty text. The guest and dock phone views are
 * registered as clickable children, and the free-agent tag appears only for independent entries.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.TransactionBean;

import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<TransactionBean.DataPageBean.ListBean, BaseViewHolder> {

    /**
     * Fixed in the constructor. When it is non-empty, every row's own stageType is ignored.
     */
    private String orderNumHint;
    private Context context;

    /**
     * For example, state 2 gives every row the order_number_rg label, while state -1 or 4 leaves
     * the field empty.
     */
    public TransactionAdapter(Context context, @Nullable List<TransactionBean.DataPageBean.ListBean> data, int state) {
        super(R.layout.item_transaction, data);
        this.context = context;
        //state 0登记 1认筹 2认购 3签约
        switch (state) {
            case 0:
                orderNumHint = context.getString(R.string.order_number_dj);
                break;
            case 1:
                orderNumHint = context.getString(R.string.order_number_rc);
                break;
            case 2:
                orderNumHint = context.getString(R.string.order_number_rg);
                break;
            case 3:
                orderNumHint = context.getString(R.string.order_number_qy);
                break;
            default:
                orderNumHint = "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionBean.DataPageBean.ListBean item) {
        // Uses a local variable, so the per-row fallback never overwrites the shared field.
        String hint = orderNumHint;
        if (TextUtils.isEmpty(orderNumHint)) {
            /**交易状态（1-登记，2-认筹，3-认购，4-签约）*/
            String stageType = item.getStageType();
            if (!TextUtils.isEmpty(stageType)) {
                // Row codes run one higher than the constructor states: "1" gets the label for
                // state 0, up to "4" for state 3. A null, empty or unmatched code gives an empty
                // hint.
                switch (stageType) {
                    case "1":
                        //登记
                        hint = context.getString(R.string.order_number_dj);
                        break;
                    case "2":
                        //认筹
                        hint = context.getString(R.string.order_number_rc);
                        break;
                    case "3":
                        //认购
                        hint = context.getString(R.string.order_number_rg);
                        break;
                    case "4":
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

        // The hint is set even when it is empty, so a recycled row loses the previous row's label,
        // while the label view keeps its space.
        helper.setText(R.id.tv_order_num_hint, hint)
                .setText(R.id.tv_pro_name, item.getProjectName())
                .setText(R.id.tv_guest_name, item.getCustomName())
                .setText(R.id.tv_guest_phone, item.getCustomMobilephone())
                .setText(R.id.tv_dock_name, item.getDockerName())
                .setText(R.id.tv_dock_phone, item.getDockerMobilephone())
                .setVisible(R.id.tv_free_agent, item.getIsIdependent() == 1)
                .setText(R.id.tv_order_num, item.getCustomOrderNo())
                .addOnClickListener(R.id.tv_guest_phone)
                .addOnClickListener(R.id.tv_dock_phone);
    }
}
