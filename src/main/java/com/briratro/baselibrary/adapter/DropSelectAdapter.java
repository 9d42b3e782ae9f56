/*
 * Single-choice dropdown rows: each row shows the item's title, a check image when the item is
 * checked and an empty shape otherwise, and hides its divider line on the last row.
 */
package com.briratro.baselibrary.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.SingleDropBean;

public class DropSelectAdapter extends ChoiceAdapter<SingleDropBean, BaseViewHolder> {

    public DropSelectAdapter() {
        super(R.layout.item_drop_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDropBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Reads the item's own flag, which ChoiceAdapter sets before it notifies the row.
        if (item.isChecked()) {
            helper.setImageResource(R.id.imv_check_state, R.drawable.select_true);
        } else {
            helper.setImageResource(R.id.imv_check_state, R.drawable.shape_none);
        }
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }
}
