/*
 * Renders BaseTagBean tags in the item_gridview_txt2 layout, using a chooseFlag of "1" as the
 * selected mark. A tap updates the flags and notifies the RecyclerView, after which convert sets
 * each text view's selected state. isCancelable and isMulti decide whether a tap selects one tag,
 * toggles it, or adds it.
 */
package com.briratro.baselibrary.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratro.baselibrary.R
import com.briratro.baselibrary.bean.BaseTagBean

/**
 * 客户标签的adapter
 * @property isMulti 是否是多选
 */
class ClientTagAdapter2 (
        /**
         * 是否是多选
         */
        var isMulti: Boolean = true,
        /**
         * 是否是点击切换选中状态 默认的活是-->点击切换
         */
        private val isClickChange: Boolean = true,
        /**
         * 是否可以点击当前的进行取消
         */
        private val isCancelable: Boolean = false
) : BaseQuickAdapter<BaseTagBean, BaseViewHolder>(R.layout.item_gridview_txt2) {
    //默认的是没有数据的
    private var isEmpty = false

    /**
     * When taps cannot cancel, isMulti is forced to false at construction.
     */
    init {
        if (!isCancelable) {
            isMulti = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseTagBean?) {
        val textView = helper.getView<TextView>(R.id.tv_content)
        val dictCode = item?.chooseFlag
        textView.text = item?.transValue
        // The view is selected only for a flag of exactly "1"; null, empty or "0" draws it
        // unselected.
        textView.isSelected = !TextUtils.isEmpty(dictCode) && "1" == dictCode
    }

    /**
     * With isClickChange false, flag handling is skipped; otherwise the selection is applied first
     * and then the base click handling runs.
     */
    override fun setOnItemClick(v: View, position: Int) {
        if (isClickChange) {
            onItemSelected(position, getItem(position))
        }
        super.setOnItemClick(v, position)
    }

    private fun onItemSelected(pos: Int, contentBean: BaseTagBean?) {
        // Non-cancelable mode acts like radio buttons. Re-tapping the chosen tag returns early,
        // and any other tap clears all flags, marks the new tag and redraws every row.
        if (!isCancelable) {//不可以点击当前的进行取消的操作
            if ("1" == contentBean?.chooseFlag) {
                return
            }
            for (temp in data) {
                temp.chooseFlag = "0"//全部设置为不选中的状态
            }
            contentBean?.chooseFlag = "1"//选中
            notifyDataSetChanged()
        } else {
            //当前是这个的时候  点击进行取消
            if ("1" == contentBean?.chooseFlag) {
                // A cancelable tap on a selected tag deselects it and redraws only that row.
                contentBean.chooseFlag = "0"
                notifyItemChanged(pos)
            } else {
                if (isMulti) {
                    contentBean?.chooseFlag = "1"
                    notifyItemChanged(pos)
                } else {
                    //单选的情况假设代表的是预算  那么她的子集预算只能有一個是选中的狀態
                    for (temp in data) {
                        temp.chooseFlag = "0"//全部设置为不选中的状态
                    }
                    contentBean?.chooseFlag = "1"//选中
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Clears every flag to "0" and refreshes the whole list.
     */
    fun clearSelect() {
        if (isEmpty) return
        for (temp in data) {
            temp.chooseFlag = "0"//全部设置为不选中的状态
        }
        notifyDataSetChanged()
    }

}
