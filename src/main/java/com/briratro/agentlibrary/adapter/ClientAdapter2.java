/*
 * Binds client menu cards, each showing a title with a left icon, a red dot for unread items, and
 * up to two sub-entries with a label and a count. Clicks on the sub-entry labels go out through
 * the adapter's child-click listener.
 */
package com.briratro.agentlibrary.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.bean.ClientBean;

import java.util.List;

public class ClientAdapter2 extends BaseMultiItemQuickAdapter<ClientBean, BaseViewHolder> {

    public ClientAdapter2(List<ClientBean> listBeans) {
        super(listBeans);
        // Only item type 4 is mapped to a layout.
        addItemType(4, R.layout.item_client_btn_two2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientBean item) {
        TextView txtLabel = helper.getView(R.id.tv_title);
        txtLabel.setText(item.getTitle());
        int drawableIt = item.getDrawable();
        // Passing 0 for the other three positions means no drawable there, so the icon appears
        // only on the left.
        txtLabel.setCompoundDrawablesWithIntrinsicBounds(drawableIt, 0, 0, 0);
        // The red dot is shown only for a positive unread count; zero or a negative count removes
        // it.
        helper.setGone(R.id.view_red_dot, item.getUnreadCount() > 0);

        List<ClientBean.SubItem> subList = item.getSubItems();
        if (subList != null) {
            int size = subList.size();
            // The first entry fills slot one; this slot's visibility is never changed here.
            if (size > 0) {
                ClientBean.SubItem info = subList.get(0);
                if (info != null) {
                    helper.
                            setText(R.id.tv_hint_one, info.getTitle()).
                            setText(R.id.tv_num_one, info.getNum()).
                            addOnClickListener(R.id.tv_hint_one);
                }
            }
            // With fewer than two entries the second slot is hidden. With a null list, neither
            // slot is touched.
            if (size > 1) {
                ClientBean.SubItem info = subList.get(1);
                if (info != null) {
                    helper.
                            setText(R.id.tv_hint_two, info.getTitle()).
                            setText(R.id.tv_num_two, info.getNum()).
                            setVisible(R.id.tv_hint_two, true).
                            setVisible(R.id.tv_num_two, true).
                            addOnClickListener(R.id.tv_hint_two);
                }
            } else {
                helper.
                        setVisible(R.id.tv_hint_two, false).
                        setVisible(R.id.tv_num_two, false);
            }
        }
    }
}
