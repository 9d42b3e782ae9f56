/*
 * Shows tags whose selection is kept in each BaseTagBean's chooseFlag, with "1" meaning selected.
 * Clicks rewrite the flags and notify the list, then convert redraws each row's selected state
 * from them. The constructor flags choose radio-style, toggleable single or multi-select
 * behaviour.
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
class ClientTagAdapter constructor(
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
) : BaseQuickAdapter<BaseTagBean, BaseViewHolder>(R.layout.item_gridview_txt) {
    //默认的是没有数据的
    private var isEmpty = false

    /**
     * Multi-select is kept only when cancelling is allowed; the non-cancelable branch of
     * onItemSelected never reads isMulti anyway.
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
        // Only the exact value "1" marks the view selected; a null, empty or any other flag draws
        // it unselected.
        textView.isSelected = !TextUtils.isEmpty(dictCode) && "1" == dictCode
    }

    /**
     * Flags are changed before the base click handling runs, so anything it triggers reads the new
     * state; with isClickChange false, clicks pass through untouched.
     */
    override fun setOnItemClick(v: View, position: Int) {
        if (isClickChange) {
            onItemSelected(position, getItem(position))
        }
        super.setOnItemClick(v, position)
    }

    private fun onItemSelected(pos: Int, contentBean: BaseTagBean?) {
        if (!isCancelable) {//不可以点击当前的进行取消的操作
            // Re-tapping the chosen tag does nothing, so one tag always stays chosen. For example,
            // with A(1) and B(0), tapping A keeps A, while tapping B gives A(0) and B(1).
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
                contentBean.chooseFlag = "0"
                notifyItemChanged(pos)
            } else {
                // Multi mode flips only the tapped row, while single mode clears every flag first,
                // so at most one is "1".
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
     * Resets every tag to "0" and redraws all rows.
     */
    fun clearSelect() {
        if (isEmpty) return
        for (temp in data) {
            temp.chooseFlag = "0"//全部设置为不选中的状态
        }
        notifyDataSetChanged()
    }
}
