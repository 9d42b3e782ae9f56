/*
 * Binds one title/content line of an order detail. When the title is empty, the title view is
 * hidden and the content is styled as a 17sp bold heading. Otherwise the title is shown and the
 * content appears as 15sp regular text.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.OrderDetailHelper;

import java.util.List;

public class OrderDetailChildAdapter extends BaseQuickAdapter<OrderDetailHelper.DataBean.OrderDetailChild,BaseViewHolder> {

    public OrderDetailChildAdapter(int layoutResId, @Nullable List<OrderDetailHelper.DataBean.OrderDetailChild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailHelper.DataBean.OrderDetailChild item) {
        TextView orderdetail_title = helper.getView(R.id.orderdetail_title);
        TextView orderdetail_content = helper.getView(R.id.orderdetail_content);
        // Both branches set visibility, size and bold state explicitly, so a recycled row
        // switching between heading and normal line does not keep its old styling.
        if (TextUtils.isEmpty(item.getTitle())){
            orderdetail_title.setVisibility(View.GONE);
            // setTextSize(float) takes scaled-pixel (sp) units.
            orderdetail_content.setTextSize(17);
            // setFakeBoldText works on the view's own Paint, so the setting stays with that
            // TextView until the other branch sets it back.
            orderdetail_content.getPaint().setFakeBoldText(true);
        }else if (!TextUtils.isEmpty(item.getTitle())){
            orderdetail_title.setVisibility(View.VISIBLE);
            orderdetail_title.setText(item.getTitle());
            orderdetail_content.setTextSize(15);
            orderdetail_content.getPaint().setFakeBoldText(false);
        }
        // The content text is set after the branch, so it is shown in both cases.
        helper.setText(R.id.orderdetail_content,item.getContent());
    }
}
