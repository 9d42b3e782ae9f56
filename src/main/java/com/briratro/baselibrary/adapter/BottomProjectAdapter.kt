/*
 * Lists project names in a one-line layout, and shows the info_unknown string for a null project
 * name or a null item.
 */
package com.briratro.baselibrary.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratro.baselibrary.R
import com.briratro.baselibrary.bean.HouseListBean

class BottomProjectAdapter : BaseQuickAdapter<HouseListBean.DataBean, BaseViewHolder>(R.layout.item_bottom_project) {
    override fun convert(helper: BaseViewHolder, item: HouseListBean.DataBean?) {
        helper.setText(R.id.tv_project, item?.projectName ?: mContext.getString(R.string.info_unknown))
    }
}
