/*
 * Fills one report result row for a client: gender icon, name, source, phone, project, report time
 * and reason. Clicks on the dial icon go to the adapter's child-click listener.
 */
package com.briratro.agentlibrary.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratro.agentlibrary.R
import com.briratro.baselibrary.bean.ReportResultBean

class ReportClientResultAdapter : BaseQuickAdapter<ReportResultBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_report_result_failed) {
    override fun convert(helper: BaseViewHolder, item: ReportResultBean.DataBean.ListBean?) {
        val imvGender = helper.getView<ImageView>(R.id.imv_gender)
        // A customSex of 1 shows the male icon and 2 shows the female icon; any other value or a
        // null item hides the icon with GONE, so it takes no space.
        if (item != null && 1 == item.customSex) {
            imvGender.visibility = View.VISIBLE
            imvGender.setImageResource(R.drawable.ic_report_result_male)
        } else if (item != null && 2 == item.customSex) {
            imvGender.visibility = View.VISIBLE
            imvGender.setImageResource(R.drawable.ic_report_result_female)
        } else {
            imvGender.visibility = View.GONE
        }
        // Name and phone fall back to placeholder strings when null, while source, project and
        // time go straight into their format strings. The reason fallback sits inside its label
        // format, so the label still shows.
        helper.setText(R.id.tv_client_name, item?.customerName ?: mContext.getString(R.string.info_unknown))
                .setText(R.id.tv_client_source, mContext.getString(R.string.client_source, item?.customSource))
                .setText(R.id.tv_client_phone, item?.customMobilephone ?: mContext.getString(R.string.info_unknown_phone))
                .setText(R.id.tv_project, mContext.getString(R.string.client_report_project, item?.projectName))
                .setText(R.id.tv_report_time, mContext.getString(R.string.client_report_time, item?.customCreateTime))
                .setText(R.id.tv_reason, mContext.getString(R.string.client_report_reason, item?.reason ?: mContext.getString(R.string.info_unknown_reason)))
                .addOnClickListener(R.id.imv_dial)
    }
}
