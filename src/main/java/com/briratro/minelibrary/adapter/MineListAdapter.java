/*
 * Renders the personal centre menu from MineItemBean items, mapping each of five item types to its
 * own layout. convert fills the title, icon and arrow for the plain, underlined and spaced rows,
 * and only the title for the button and centred rows. It then registers the child views whose
 * clicks the host receives. The version text is set only on the three icon rows.
 */
package com.briratro.minelibrary.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.apputils.AppUtils;
import com.briratro.minelibrary.R;
import com.briratro.minelibrary.bean.MineItemBean;

import java.util.List;

/**
 *  个人中心列表adapter
 */
public class MineListAdapter extends BaseMultiItemQuickAdapter<MineItemBean, BaseViewHolder> {

    /**
     * Every item's getItemType must return one of these five constants, because only they are
     * paired with a layout.
     */
    public MineListAdapter(List<MineItemBean> data) {
        super(data);
        addItemType(MineItemBean.TYPE_NONE, R.layout.item_mine_none);
        addItemType(MineItemBean.TYPE_LINE, R.layout.item_mine_line);
        addItemType(MineItemBean.TYPE_SPACE, R.layout.item_mine_space);
        addItemType(MineItemBean.TYPE_BUTTON, R.layout.item_mine_button);
        addItemType(MineItemBean.TYPE_CENTRE_TEXT, R.layout.item_mine_centre_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        switch (helper.getItemViewType()) {
            case MineItemBean.TYPE_NONE: {
                // The arrow is visible when isShowArrow is true; clicks are registered on the
                // title view, not on the whole row.
                helper.setText(R.id.mine_title, item.getTitle())
                        .setImageResource(R.id.imv_icon, item.getIcon())
                        .setGone(R.id.imv_arrow, item.isShowArrow())
                        .addOnClickListener(R.id.mine_title);

            }
            break;

            case MineItemBean.TYPE_LINE:{
                helper.setText(R.id.mine_title, item.getTitle())
                        .setImageResource(R.id.imv_icon, item.getIcon())
                        .setGone(R.id.imv_arrow, item.isShowArrow())
                        .addOnClickListener(R.id.mine_title);
            }
            break;

            case MineItemBean.TYPE_SPACE:{
                helper.setText(R.id.mine_title, item.getTitle())
                        .setImageResource(R.id.imv_icon, item.getIcon())
                        .setGone(R.id.imv_arrow, item.isShowArrow())
                        .addOnClickListener(R.id.mine_title);
            }
            break;

            case MineItemBean.TYPE_BUTTON:{
                // The button row reports its clicks from layout_exit rather than from the title.
                helper.setText(R.id.mine_title, item.getTitle())
                        .addOnClickListener(R.id.layout_exit);
            }
            break;

            case MineItemBean.TYPE_CENTRE_TEXT: {
                helper.setText(R.id.mine_title, item.getTitle())
                        .addOnClickListener(R.id.mine_title);
            }
            break;
        }

        //显示版本
        if (helper.getItemViewType() == MineItemBean.TYPE_NONE || helper.getItemViewType() == MineItemBean.TYPE_LINE || helper.getItemViewType() == MineItemBean.TYPE_SPACE) {
            // Only a row titled exactly "版本" shows the version, so a version name of 1.0 appears
            // as v1.0. A null title compares unequal, and every other row is cleared so that a
            // recycled view does not keep stale version text.
            if (TextUtils.equals(item.getTitle(), "版本")) {
                String versionName = AppUtils.getVersionName(mContext);
                helper.setText(R.id.txt_version, "v"+versionName);
            } else {
                helper.setText(R.id.txt_version, "");
            }
        }


    }


}
