/*
 * Renders order-detail groups, each row holding a nested vertical list of title/value children.
 * Clicking the child titled "订单编号" opens a detail screen chosen by pageType and carrying
 * customOrderId. Both values come from setDetailInfo. Until an id has been set, such clicks do
 * nothing.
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

public class BonusDetailAdapter extends BaseQuickAdapter<OrderDetailHelper.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, which follows the same route as types 1 and 21.
     */
    private int pageType;
    private String customOrderId;
    private Context context;

    public BonusDetailAdapter(List<OrderDetailHelper.DataBean> data, Context context) {
        super(R.layout.item_orderdetail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailHelper.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is added only when none is present, because a recycled nested list keeps its
        // decorations and would otherwise stack dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerDecoration(context, 0, DensityUtils.dp2px(1),
                    ContextCompat.getColor(context, R.color.theme_color_alpha10)));
        }
        layoutManager.setAutoMeasureEnabled(true);
        // A new child adapter is built on every bind. Its listener reads customOrderId and
        // pageType at click time, so a later setDetailInfo call takes effect without rebinding.
        CommissionDetailChildAdapter adapter = new CommissionDetailChildAdapter(item.getList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderDetailHelper.DataBean.OrderDetailChild data = adapter.getItem(position);
            if (data != null && !TextUtils.isEmpty(customOrderId)) {
                String title = data.getTitle();
                if (!TextUtils.isEmpty(title) && title.equals("订单编号")) {
                    // Types 0, 1 and 21 open the DJ detail; 2 and 3 open the RG detail; 4 opens
                    // settlement detail keyed by SETTLEMENT_ID; 18 opens commission detail. Any
                    // other type does nothing.
                    if (pageType == 0 || 1 == pageType || 21 == pageType) {
                        ARouter.getInstance().build("/agent/OrderDetailDJActivity").withString("customOrderId", customOrderId).withInt("key_type", pageType).navigation();
                    } else if (2 == pageType || 3 == pageType) {
                        //打开订单详情页(认购)
                        ARouter.getInstance().build("/agent/OrderDetailRGActivity").withString("customOrderId", customOrderId).withInt("key_type", pageType).navigation();
                    } else if (4 == pageType) {//结算订单;
                        ARouter.getInstance().build("/receive/SettlementOrderDetailInfoActivity").withString("SETTLEMENT_ID", customOrderId).navigation();
                    } else if (18 == pageType) {
                        // Integer.parseInt throws NumberFormatException if the id is not all
                        // digits, for example "A12".
                        ARouter.getInstance().build("/agent/CommissionDetailActivity").withInt(CommissionDetailActivity.KEY_COMMISSION_ID, Integer.parseInt(customOrderId)).navigation();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setDetailInfo(String customOrderId, int pageType) {
        this.customOrderId = customOrderId;
        this.pageType = pageType;
    }
}
