/*
 * Multi-choice dropdown rows: the constructor switches ChoiceAdapter to multi mode so onChoice
 * toggles each row on its own, and convert shows the checked state through the title view's
 * selected state.
 */
package com.briratro.baselibrary.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.SingleDropBean;

public class MultiDropSelectAdapter extends ChoiceAdapter<SingleDropBean, BaseViewHolder> {


    public MultiDropSelectAdapter() {
        super(R.layout.item_drop_multi_menu);
        setMulti(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDropBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getTitle());
        textView.setSelected(item.isChecked());
    }
}
