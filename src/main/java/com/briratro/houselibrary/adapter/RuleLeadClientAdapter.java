/*
 * Shows each rule as a row with its title and content text, taken from the list held by
 * BaseQuickAdapter.
 */
package com.briratro.houselibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.activities.RuleLeadClientActivity;

public class RuleLeadClientAdapter extends BaseQuickAdapter<RuleLeadClientActivity.RuleBean, BaseViewHolder> {
    /**
     * Starts with no data, so items are supplied later through the base adapter.
     */
    public RuleLeadClientAdapter() {
        super(R.layout.item_lead_rules);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleLeadClientActivity.RuleBean item) {
        helper.setText(R.id.rule_title, item.getTitle())
                .setText(R.id.rule_content, item.getContent());
    }
}
