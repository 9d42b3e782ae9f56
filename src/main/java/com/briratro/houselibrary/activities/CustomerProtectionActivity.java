/*
 * Shows, for one house, a protection duration for up to nine record steps. bindViews reads the
 * HouseDetailDataBean from the intent under IntentConfig.KEY_HOUSE_DATA and binds the name and
 * time views. initMain then walks the bean's overtime list and matches each recordCode to its time
 * view. It writes the duration with a unit chosen by valueType.
 */
package com.briratro.houselibrary.activities;

import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;

import java.util.List;

public class CustomerProtectionActivity extends BaseTitleActivity {
    /**
     * Nine name and time pairs; this class writes text only to the time views, while the name
     * views are bound and left as inflated.
     */
    TextView tvJjrdjkeName, tvJjrdjkeTime, tvJjrbckecgName, tvJjrbckecgTime,
            tvSqbbName, tvSqbbTime, tvQrbbName, tvQrbbTime, tvQrdfName, tvQrdfTime,
            tvDjName, tvDjTime, tvRcName, tvRcTime, tvRgName, tvRgTime, tvQyName, tvQyTime;
    /**
     * Read from the intent in bindViews and used by initMain.
     */
    private HouseDetailDataBean dataBean;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_customer_protection;
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("客户保护期");
    }

    @Override
    protected void bindViews() {
        dataBean = (HouseDetailDataBean) getIntent().getSerializableExtra(IntentConfig.KEY_HOUSE_DATA);
        tvJjrdjkeName = findViewById(R.id.tv_jjrdjke_name);
        tvJjrdjkeTime = findViewById(R.id.tv_jjrdjke_time);
        tvJjrbckecgName = findViewById(R.id.tv_jjrbckecg_name);
        tvJjrbckecgTime = findViewById(R.id.tv_jjrbckecg_time);
        tvSqbbName = findViewById(R.id.tv_sqbb_name);
        tvSqbbTime = findViewById(R.id.tv_sqbb_time);
        tvQrbbName = findViewById(R.id.tv_qrbb_name);
        tvQrbbTime = findViewById(R.id.tv_qrbb_time);
        tvQrdfName = findViewById(R.id.tv_qrdf_name);
        tvQrdfTime = findViewById(R.id.tv_qrdf_time);
        tvDjName = findViewById(R.id.tv_dj_name);
        tvDjTime = findViewById(R.id.tv_dj_time);
        tvRcName = findViewById(R.id.tv_rc_name);
        tvRcTime = findViewById(R.id.tv_rc_time);
        tvRgName = findViewById(R.id.tv_rg_name);
        tvRgTime = findViewById(R.id.tv_rg_time);
        tvQyName = findViewById(R.id.tv_qy_name);
        tvQyTime = findViewById(R.id.tv_qy_time);
    }

    @Override
    protected void initMain() {
        // An entry whose recordCode matches no case leaves textView null and is skipped. If two
        // entries share a code, the later one's text replaces the earlier.
        List<HouseDetailDataBean.OvertimeDataBean> list = dataBean.getOvertimeList();
        for (HouseDetailDataBean.OvertimeDataBean overtimeDataBean : list) {
            TextView textView = null;
            switch (overtimeDataBean.getRecordCode()) {
                case "recordCode001":
                    textView = tvJjrdjkeTime;
                    break;
                case "recordCode003":
                    textView = tvJjrbckecgTime;
                    break;
                case "recordCode006":
                    textView = tvSqbbTime;
                    break;
                case "recordCode007":
                    textView = tvQrbbTime;
                    break;
                case "recordCode008":
                    textView = tvQrdfTime;
                    break;
                case "recordCode009":
                    textView = tvDjTime;
                    break;
                case "recordCode010":
                    textView = tvRcTime;
                    break;
                case "recordCode011":
                    textView = tvRgTime;
                    break;
                case "recordCode012":
                    textView = tvQyTime;
                    break;
            }
            if (textView != null) {
                // valueType 99 shows a fixed text with no number. Types 1, 2 and 3 add a day, hour
                // or minute unit to recordValue, e.g. value 7 with type 1 shows "7天". Any other
                // type leaves the view as inflated.
                if (overtimeDataBean.getValueType() == 99) {
                    textView.setText("无限期");
                } else {
                    switch (overtimeDataBean.getValueType()) {
                        case 1:
                            textView.setText(overtimeDataBean.getRecordValue() + "天");
                            break;
                        case 2:
                            textView.setText(overtimeDataBean.getRecordValue() + "小时");
                            break;
                        case 3:
                            textView.setText(overtimeDataBean.getRecordValue() + "分钟");
                            break;
                    }
                }
            }
        }
    }
}
