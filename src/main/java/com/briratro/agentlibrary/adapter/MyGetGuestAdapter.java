/*
 * Shows the guest list with two row layouts, chosen by each item's view type: type 1 uses the
 * register layout and type 2 the push layout. Both branches fill the same four bean fields
 * (project name, guest name, phone, record time) into that layout's own view IDs. Each branch
 * registers its phone view as a clickable child, so the screen's item-child listener can act on
 * the number.
 */
package com.briratro.agentlibrary.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.MyGetGuestBean;

import java.util.List;

public class MyGetGuestAdapter extends BaseMultiItemQuickAdapter<MyGetGuestBean.DataPageBean.ListBean, BaseViewHolder> {
    public MyGetGuestAdapter(List<MyGetGuestBean.DataPageBean.ListBean> data) {
        super(data);
        // These type numbers must match what the items report as their type, or no registered
        // layout pairs with a row.
        addItemType(1, R.layout.item_my_get_guest_register);
        addItemType(2, R.layout.item_my_get_guest_push)
        ;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGetGuestBean.DataPageBean.ListBean item) {
        // For any view type other than 1 or 2, no field is bound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_register_pro_name, item.getProjectName())
                        .setText(R.id.tv_register_guest_name, item.getCustomName())
                        .setText(R.id.tv_register_guest_tel, item.getCustomMobilephone())
                        .setText(R.id.tv_register_time, item.getRecordTime())
                        .addOnClickListener(R.id.tv_register_guest_tel);
                break;
            case 2:
                helper.setText(R.id.tv_push_pro_name, item.getProjectName())
                        .setText(R.id.tv_push_guest_name, item.getCustomName())
                        .setText(R.id.tv_push_guest_tel, item.getCustomMobilephone())
                        .setText(R.id.tv_push_time, item.getRecordTime())
                        .addOnClickListener(R.id.tv_push_guest_tel);
                break;
        }
    }
}
