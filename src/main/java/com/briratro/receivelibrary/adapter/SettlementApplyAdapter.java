/*
 * Lists settlement-apply orders with a check icon per row and keeps its own multi-selection. A tap
 * on the icon toggles the row's sign order id in idList and its bean in selectedList, then rebinds
 * every row so the icons follow idList. clearSelectedDataList empties both lists, and
 * getSelectedDataList hands the selected beans to the screen.
 */
package com.briratro.receivelibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.SettlementApplyListBean;
import com.briratro.receivelibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SettlementApplyAdapter extends
        BaseQuickAdapter<SettlementApplyListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Ids of selected orders; convert checks membership here to choose the icon, while
     * selectedList keeps the matching beans in tap order.
     */
    private List<String> idList = new ArrayList<>();
    private List<SettlementApplyListBean.DataBean.ListBean> selectedList = new ArrayList<>();

    public SettlementApplyAdapter() {
        super(R.layout.item_settlement_apply);
    }

    /**
     * Clears both lists together so they stay in step, then refreshes all rows so every icon shows
     * unchecked.
     */
    public void clearSelectedDataList(){
        idList.clear();
        selectedList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SettlementApplyListBean.DataBean.ListBean item) {
        // The upstream price shows the modified commission when it is above zero and the original
        // otherwise; for example, a modified value of 0 with an original of 800 shows the
        // original.
        baseViewHolder.setText(R.id.txt_no, "编号：" + item.getSignOrderNo())
                .setText(R.id.client_name, item.getCustomerName())
                .setText(R.id.client_phone, item.getCustomerPhone())
                .setText(R.id.agent_name, item.getBrokerName())
                .setText(R.id.agent_phone, item.getBrokerPhone())
                .setText(R.id.upstream_price,
                        String.valueOf(item.getUpCommissionPriceModified() <= 0 ?
                                item.getUpCommissionPrice() :
                                item.getUpCommissionPriceModified()))
                .addOnClickListener(R.id.edit_upstream_price);

        ImageView selectIv = baseViewHolder.getView(R.id.select_state);
        // The bean is stored as the view's tag and read back in the listener, so a tap acts on
        // whichever item is currently bound to this recycled view.
        selectIv.setTag(item);
        selectIv.setOnClickListener(view -> {
            SettlementApplyListBean.DataBean.ListBean dataBean =
                    (SettlementApplyListBean.DataBean.ListBean) view.getTag();
            String signOrderId = dataBean.getSignOrderId();
            if (idList.contains(signOrderId)) {
                idList.remove(signOrderId);

                // Removes only the first bean with a matching id, mirroring the single id just
                // removed from idList.
                for (int i = 0; i < selectedList.size(); i++) {
                    if (TextUtils.equals(selectedList.get(i).getSignOrderId(), signOrderId)) {
                        selectedList.remove(i);
                        break;
                    }
                }
            } else {
                idList.add(signOrderId);
                selectedList.add(dataBean);
            }
            this.notifyDataSetChanged();
        });

        if (idList.contains(item.getSignOrderId())) {
            selectIv.setImageResource(R.drawable.receive_check);
        } else {
            selectIv.setImageResource(R.drawable.receive_uncheck);
        }
    }

    /**
     * Returns the adapter's own list object, so later toggles or clears change what a caller
     * holds.
     */
    public List<SettlementApplyListBean.DataBean.ListBean> getSelectedDataList() {
        return selectedList;
    }
}
