/*
 * Outer order-detail list in which every row holds a nested vertical RecyclerView. On each bind,
 * the row gets a new LinearLayoutManager and a new OrderDetailChildAdapter over that DataBean's
 * child list. A divider decoration is added only the first time a given RecyclerView is bound. The
 * Context passed to the constructor is used to build the layout manager, the divider and its
 * colour.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.adapter.decorations.DividerDecoration;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailHelper.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Holds only the most recently created child adapter, because every bind replaces it. It does
     * not track the adapter of any particular row.
     */
    private OrderDetailChildAdapter adapter;

    public OrderDetailAdapter(int layoutResId, List<OrderDetailHelper.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailHelper.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        //设置分割线
        recyclerView.setLayoutManager(layoutManager);
        // A recycled holder keeps its decorations, so without this count check each rebind would
        // stack one more divider on the nested list.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Draws a 1dp divider in theme_color_alpha10, with the dp value converted to pixels by
            // DensityUtils.
            recyclerView.addItemDecoration(new DividerDecoration(context,0,
                    DensityUtils.dp2px(1),ContextCompat.getColor(context,R.color.theme_color_alpha10)));
        }
        // Auto-measure lets the nested list take its height from its children inside the outer
        // row.
        layoutManager.setAutoMeasureEnabled(true);
        // A new child adapter is created on every bind, so a recycled row always shows the current
        // item's list and never the previous one.
        adapter = new OrderDetailChildAdapter(R.layout.item_orderdetail_child, item.getList());
        recyclerView.setAdapter(adapter);
    }
}
