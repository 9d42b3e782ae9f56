/*
 * Renders a single-choice filter option: its title, plus a check image and a title color taken
 * from the item's checked flag. Both branches set the image and the color, so a recycled row never
 * keeps the previous option's checked look.
 */
package com.briratro.agentlibrary.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.adapter.ChoiceAdapter;
import com.briratro.baselibrary.bean.SingleDropBean;

public class MyAgentFilterAdapter extends ChoiceAdapter<SingleDropBean, BaseViewHolder> {

    public MyAgentFilterAdapter() {
        super(R.layout.item_my_agent_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDropBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if(item.isChecked()) {
            helper.setImageResource(R.id.imv_check_state, R.drawable.select_true);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#4874FF"));
        }else {
            helper.setImageResource(R.id.imv_check_state, R.drawable.shape_none);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#0F1B3A"));
        }
    }
}
