/*
 * Binds each client entry into an item_my_client row: it turns the numeric source code into a
 * label, fills the name, phone, entry time and last-report time, and picks a gender icon. The
 * phone, entry-time and report-time values go through StringUtil.setText together with a fallback
 * label. Taps on the phone and report views are registered as child clicks, so the hosting
 * screen's item-child click listener handles them.
 */
package com.briratro.agentlibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.utils.StringUtil;

public class MyClientAdapter extends BaseQuickAdapter<MyClientBean.DataBean.ListBean, BaseViewHolder> {
    public MyClientAdapter() {
        super(R.layout.item_my_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClientBean.DataBean.ListBean item) {
        String sourceStr;
        int customSource = item.getCustomSource();
        // Source codes 1 to 4 each map to their own label, and every other value, including 0,
        // falls through to the generic "other" label.
        switch (customSource) {
            case 1:
                sourceStr = "手动添加";
                break;
            case 2:
                sourceStr = "讲盘";
                break;
            case 3:
                sourceStr = "AI名片";
                break;
            case 4:
                sourceStr = "3D/VR楼书";
                break;
            default:
                sourceStr = "其他";
                break;
        }
        // The "来源：" prefix is added outside StringUtil.setText, so it is shown even when the label
        // is the fallback.
        helper.setText(R.id.client_name, item.getCustomName())
                .setText(R.id.client_phone, StringUtil.setText(item.getCustomMobilephone(), "暂无电话"))
                .setText(R.id.client_resource, "来源：" + sourceStr)
                .addOnClickListener(R.id.client_phone)
                .addOnClickListener(R.id.tv_report)
                .setText(R.id.tv_input_time, "录入时间：" + StringUtil.setText(item.getEntryTime(), "未知"))
                .setText(R.id.tv_report_time, "最近报备时间：" + StringUtil.setText(item.getReportingTime(), "暂未报备"));
        // Only customSex 1 shows the male icon, and every other value, including 0, shows the
        // female icon.
        helper.setImageResource(R.id.client_sex, item.getCustomSex() == 1 ? R.drawable.ic_client_male : R.drawable.ic_client_female);
    }
}
