/*
 * Binds one label/value row of an order detail group. A row with an empty title is a heading: the
 * title view is hidden and the value is drawn at 17sp in bold. A titled row shows its title and
 * draws the value at 15sp, orange for the order-number label and dark blue for every other label.
 */
package com.briratro.agentlibrary.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.OrderDetailHelper;

import java.util.List;

public class CommissionDetailChildAdapter extends BaseQuickAdapter<OrderDetailHelper.DataBean.OrderDetailChild, BaseViewHolder> {
    public CommissionDetailChildAdapter(List<OrderDetailHelper.DataBean.OrderDetailChild> data) {
        super(R.layout.item_orderdetail_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailHelper.DataBean.OrderDetailChild item) {

        TextView title = helper.getView(R.id.orderdetail_title);
        TextView content = helper.getView(R.id.orderdetail_content);

        // Both branches set the title visibility and the value size, so a recycled view does not
        // keep the look of the other kind of row.
        if(TextUtils.isEmpty(item.getTitle())){
            title.setVisibility(View.GONE);
            content.setTextSize(17);
            //加粗
            content.getPaint().setFakeBoldText(true);
        }else {
            if(!TextUtils.isEmpty(item.getTitle())){
                if(item.getTitle().equals("订单编号")){
                    content.setTextColor(Color.parseColor("#FCAB0C"));
                }else {
                    content.setTextColor(Color.parseColor("#395274"));
                }
                title.setVisibility(View.VISIBLE);
                title.setText(item.getTitle());
                content.setTextSize(15);
            }
        }
            // The value text is set for every row, whether it is a heading or a titled row.
            helper.setText(R.id.orderdetail_content, item.getContent());
    }
}
