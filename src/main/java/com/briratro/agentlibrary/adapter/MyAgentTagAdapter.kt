/*
 * Binds MyAgentTagBean rows into one shared layout for both item types, showing transValue and
 * picking the text background from the item type.
 */
package com.briratro.agentlibrary.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratro.agentlibrary.R
import com.briratro.agentlibrary.bean.MyAgentTagBean

class MyAgentTagAdapter (data: List<MyAgentTagBean>?) : BaseMultiItemQuickAdapter<MyAgentTagBean, BaseViewHolder>(data) {
    init {
        addItemType(2, R.layout.item_my_agent_tag)
        addItemType(1, R.layout.item_my_agent_tag)
    }

    override fun convert(helper: BaseViewHolder, item: MyAgentTagBean?) {
        val textView = helper.getView<TextView>(R.id.tv_content)
        textView.text = item?.transValue
        // Type 2 gets the tag shape and type 1 has its background removed; any other type, or a
        // null item, leaves the background as it was.
        when(item?.itemType){
            2 -> textView.setBackgroundResource(R.drawable.shape_my_agent_tag_bg)
            1 -> textView.background = null
        }
    }

}
