/*
 * Single-choice list of ProjectCityBean.DataBean entries: each row shows getProjectCityName in
 * bold theme color when the item is checked and in plain text2 color otherwise, redrawn when
 * ChoiceAdapter notifies that row.
 */
package com.briratro.baselibrary.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.ProjectCityBean;

public class ProjectLocProvinceAdapter extends ChoiceAdapter<ProjectCityBean.DataBean, BaseViewHolder> {

    public ProjectLocProvinceAdapter() {
        super(R.layout.item_location);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectCityBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getProjectCityName());
        // Both branches reset color and typeface, so a recycled row does not carry over another
        // item's checked look.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text2));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
