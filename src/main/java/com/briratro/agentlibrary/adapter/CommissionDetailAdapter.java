/*
 * Shows an order or commission detail as a list of groups, and renders each group into its own
 * nested vertical RecyclerView backed by CommissionDetailChildAdapter. The hosting screen passes
 * the order id and page type through setDetailInfo. The click listener on each child list reads
 * those two fields at click time, so tapping the row titled "订单编号" (order number) opens a detail
 * screen through ARouter, picked by page type. Taps do nothing while the id is empty.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.activities.CommissionDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.adapter.decorations.DividerDecoration;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.List;

public class CommissionDetailAdapter extends BaseQuickAdapter<OrderDetailHelper.DataBean, BaseViewHolder> {

    private Context context;
    private String customOrderId;
    private int pageType;

    /**
     * Stores the id and page type used by the row-click routing; it can be called before or after
     * binding, because the listeners read these fields only when a row is tapped.
     */
    public void setDetailInfo(String customOrderId, int pageType){
        this.customOrderId = customOrderId;
        this.pageType = pageType;
    }

    public CommissionDetailAdapter(List<OrderDetailHelper.DataBean> data, Context context) {
        super(R.layout.item_orderdetail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailHelper.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are recycled, so a nested RecyclerView can come back on a later bind; checking the
        // count adds the 1dp divider once instead of stacking another one on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerDecoration(context, 0, DensityUtils.dp2px(1), ContextCompat.getColor(context, R.color.theme_color_alpha10)));
        }
        linearLayoutManager.setAutoMeasureEnabled(true);

        // A new child adapter is built on every bind from this group's list, which replaces
        // whatever the recycled nested list showed before.
        CommissionDetailChildAdapter commissionDetailChildAdapter = new CommissionDetailChildAdapter(item.getList());
        commissionDetailChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderDetailHelper.DataBean.OrderDetailChild orderDetailChild = commissionDetailChildAdapter.getItem(position);
            // Only a row whose title is exactly the order-number label navigates; a null child or
            // an empty id makes the tap a no-op.
            if(orderDetailChild != null && !TextUtils.isEmpty(customOrderId)){
                String title = orderDetailChild.getTitle();
                if(!TextUtils.isEmpty(title) && title.equals("订单编号")){
                    // Page types 0, 1 and 21 open the DJ order detail, 2 and 3 the RG order
                    // detail, 4 the settlement detail keyed by SETTLEMENT_ID, and 18 the
                    // commission detail; any other type does nothing.
                    if(pageType == 0 ||
                            1 == pageType ||
                            21 == pageType){
                        ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                                .withString("customOrderId", customOrderId)
                                .withInt("key_type", pageType)
                                .navigation();
                    }else if( 2 == pageType||
                            3 == pageType){
                        ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                                .withString("customOrderId", customOrderId)
                                .withInt("key_type", pageType)
                                .navigation();
                    }else if(4 == pageType){
                        ARouter.getInstance().build("/receive/SettlementOrderDetailInfoActivity")
                                .withString("SETTLEMENT_ID", customOrderId)
                                .navigation();
                    }else if(18 == pageType){
                        // For page type 18 the id goes through Integer.parseInt, so customOrderId
                        // must be a decimal integer such as "1024" here, or the tap throws
                        // NumberFormatException.
                        ARouter.getInstance().build("/agent/CommissionDetailActivity")
                                .withInt(CommissionDetailActivity.KEY_COMMISSION_ID, Integer.parseInt(customOrderId))
                                .navigation();
                    }
                }
            }
        });

        recyclerView.setAdapter(commissionDetailChildAdapter);
    }
}
