/*
 * Binds news entries into timeline rows showing content and creation time. Each row draws
 * connector lines above and below its marker, and the line is hidden at the top of the first entry
 * and at the bottom of the last, so the timeline does not run past its ends.
 */
package com.briratro.houselibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.HouseDynamicBean;
import com.briratro.houselibrary.R;

public class HouseDynamicAdapter extends BaseQuickAdapter<HouseDynamicBean, BaseViewHolder> {

    public HouseDynamicAdapter() {
        super(R.layout.item_house_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDynamicBean item) {
        TextView txtContent = helper.getView(R.id.txt_content);
        TextView txtTime = helper.getView(R.id.txt_time);

        View viewTopVerticalLine = helper.getView(R.id.view_top_vertical_line);
        View viewBottomVerticalLine = helper.getView(R.id.view_bottom_vertical_line);

        txtContent.setText(item.content);
        txtTime.setText(item.createTime);

        // Rows are matched to the first entry by id, not by position, so any entry sharing the
        // first entry's id also loses its top line; two null ids count as equal under
        // TextUtils.equals.
        if (TextUtils.equals(getItem(0).id, item.id)) {
            viewTopVerticalLine.setVisibility(View.INVISIBLE);
        } else {
            viewTopVerticalLine.setVisibility(View.VISIBLE);
        }

        // The same id check against the last entry hides the bottom line; a list with a single
        // entry hides both lines.
        if (TextUtils.equals(getItem(getItemCount() - 1).id, item.id)) {
            viewBottomVerticalLine.setVisibility(View.INVISIBLE);
        } else {
            viewBottomVerticalLine.setVisibility(View.VISIBLE);
        }

    }
}
