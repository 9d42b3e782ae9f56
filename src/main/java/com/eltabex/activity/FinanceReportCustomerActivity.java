/*
 * Collects a customer's name, phone and sex and posts them as JSON to the report-customer
 * endpoint. A click on the report button first runs checkData, and only if it passes does report
 * build and run the request with a dialog. Success shows a toast and closes the screen. Failure
 * shows a toast with the server's message when there is one.
 */
package com.eltabex.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.eltabex.R;
import com.eltabex.R2;
import com.eltabex.constant.NetConstant;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;

/**
 * 金融报备客户界面
 */

public class FinanceReportCustomerActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.edit_name)
    EditText editName;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.btn_report)
    Button btnReport;
    @BindView(R2.id.report_sex_woman)
    RadioButton reportSexWoman;
    @BindView(R2.id.report_sex_man)
    RadioButton reportSexMan;

    @Override
    public int getViewId() {
        return R.layout.activity_finance_report_customer;
    }

    @Override
    public Activity getContext() {
        return FinanceReportCustomerActivity.this;
    }

    @Override
    public void initView() {
        txtTitle.setText("报备客户");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        btnReport.setOnClickListener(v -> {
            if (!checkData()) {
                return;
            }
            report();
        });
    }

    private boolean checkData() {
        // Name is checked before phone, so only the first empty field is reported. Text made only
        // of spaces passes, since nothing is trimmed.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.longToast(activity, "请输入客户姓名");
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtil.longToast(activity, "请输入客户电话");
            return false;
        }
        return true;
    }

    private void report() {
        MyOkHttpUtil<String> myOkHttpUtil = new MyOkHttpUtil<String>(activity, NetConstant.REPORT_CUSTOMER, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int requestId, String result) {
                // The base handling runs before the toast and before the screen closes.
                super.responseSucceed(requestId, result);
                ToastUtil.longToast(FinanceReportCustomerActivity.this.activity, "报备成功");
                FinanceReportCustomerActivity.this.finish();
            }

            @Override
            public void responseFail(int requestId, String msg) {
                super.responseFail(requestId, msg);
                String toast;
                // A null or empty message falls back to a generic failure text; otherwise the
                // message is appended.
                if (TextUtils.isEmpty(msg)) {
                    toast = "报备失败。";
                } else {
                    toast = "报备失败，" + msg;
                }
                ToastUtil.longToast(FinanceReportCustomerActivity.this.activity, toast);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerName", editName.getText().toString());
        jsonObject.put("customerPhone", editPhone.getText().toString());
        // Sends "1" when the man button is checked and "2" in every other case, including when
        // neither button is checked.
        jsonObject.put("customerSex", reportSexMan.isChecked() ? "1" : "2");
        myOkHttpUtil.setJsonParams(jsonObject);
        // Parameters must be set before this call, because it sends the request; the response is
        // read as a String.
        myOkHttpUtil.executeDialogRequest(String.class);
    }
}
