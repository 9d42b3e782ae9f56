/*
 * Binds each PopMenuBean into an item_pop_menu row, setting the TextView's title from a string
 * resource and an optional left drawable.
 */
package com.briratro.baselibrary.customviews.popup

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratro.baselibrary.R

class PopMenuAdapter : BaseQuickAdapter<PopMenuBean, BaseViewHolder>(
    R.layout.item_pop_menu
) {
    override fun convert(helper: BaseViewHolder, item: PopMenuBean?) {
        val view = helper.getView<TextView>(R.id.tv_title)
        item?.let {
            view.text = mContext.getText(item.title)
            // A null icon clears all compound drawables, so a recycled row does not keep an
            // earlier item's icon.
            if (item.icon != null) view.setCompoundDrawablesWithIntrinsicBounds(item.icon!!, 0, 0, 0)
            else view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
