/*
 * Shows a form for adding a recognition order for one customer record in a project. The project
 * and customer come from the launching Intent. The record's ID-card number is fetched from the
 * server to prefill its field, and the date is chosen through a picker. submit requires order
 * number, ID number, price and date to be non-empty, then calls ReceiveClientData.addConfirmHouse
 * with those values and empty strings for its three remaining text arguments. On success it
 * returns RESULT_OK and closes.
 */
package com.briratro.receivelibrary.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.SomeRecordInputBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;

import java.util.Calendar;

public class AddRecognitionActivity extends BaseTitleActivity {

    /**
     * Filled in bindViews. The Intent values are written into the first two views in initMain, so
     * binding must happen earlier.
     */
    TextView report_project;
    TextView tv_customer_name;
    EditText edit_order_no;
    EditText edit_card_no;
    EditText edit_price;
    TextView tv_time;
    TextView submit_add;

    /**
     * A field so the date callback can dismiss its own dialog.
     */
    private DatePickerDialog datePicker;
    /**
     * Fixed at initMain, so the picker's starting day never moves to a later choice.
     */
    private Calendar mCalendar;
    private String date;

    /**
     * Created in initMain, before the prefill request that uses it.
     */
    private ReceiveClientData receiveClientData;
    private String projectId, projectName, customerName;
    private int customerRecordId;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1).setTitle("新增认筹单");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_recognition;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        edit_order_no = findViewById(R.id.edit_order_no);
        edit_card_no = findViewById(R.id.edit_card_no);
        edit_price = findViewById(R.id.edit_price);
        tv_time = findViewById(R.id.tv_time);
        submit_add = findViewById(R.id.submit_add);

        // The date can be entered only through the picker.
        tv_time.setOnClickListener(v -> showDatePickerDialog());
        submit_add.setOnClickListener(v -> submit());
    }

    @Override
    protected void initMain() {

        receiveClientData = new ReceiveClientData();

        mCalendar = Calendar.getInstance();
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        // Becomes 0 if the launching Intent carries no record id.
        customerRecordId = getIntent().getIntExtra("customerRecordId",0);

        report_project.setText(projectName);
        tv_customer_name.setText(customerName);

        getSomeRecordInput();
    }

    private void showDatePickerDialog() {
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // Zero-based month plus 1, no padding and a trailing space, so month index 0 and day 9
            // give "…-1-9 ".
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            tv_time.setText(date);
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    // 获取身份证用请求
    private void getSomeRecordInput(){
        showLoadingDialog();
        receiveClientData.getSomeRecordInput(customerRecordId+"", new ResponseListener<SomeRecordInputBean>() {
            @Override
            public void onResponseError(Throwable e) {
                // A failed lookup leaves the ID field for the user to fill by hand.
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(SomeRecordInputBean responseBean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(responseBean)) {
                    // Overwrites the ID field with the stored number when the request succeeds.
                    edit_card_no.setText(responseBean.getData().getCustomerIdentityId());
                }
            }
        });
    }

    //新增认筹
    private void submit(){
        // Only four fields are required here. The first empty one shows its hint and ends the
        // method.
        if (edit_order_no.getText().toString().isEmpty()){
            ToastUtils.show(edit_order_no.getHint().toString());
            return;
        }
        if (edit_card_no.getText().toString().isEmpty()){
            ToastUtils.show(edit_card_no.getHint().toString());
            return;
        }
        if (edit_price.getText().toString().isEmpty()){
            ToastUtils.show(edit_price.getHint().toString());
            return;
        }
        if (tv_time.getText().toString().isEmpty()){
            ToastUtils.show(tv_time.getHint().toString());
            return;
        }

        showLoadingDialog();
        // The three text arguments after the date are sent as empty strings, and the date is
        // trimmed of the picker's trailing space.
        receiveClientData.addConfirmHouse(projectId, edit_order_no.getText().toString(), customerRecordId+"", edit_card_no.getText().toString(),
                edit_price.getText().toString(), tv_time.getText().toString().trim(),
                "", "", "", new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("新增失败。");
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(BaseBean responseBean) {
                // Cleared before any outcome is handled, so the loading dialog never stays open
                // after a response.
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(responseBean)) {
                    ToastUtils.show("新增成功。");
                    // Signals the caller that a new record exists before this screen is removed.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Appends the server's message only when a response object came back.
                    // Otherwise a fixed failure message is shown.
                    if (responseBean != null){
                        ToastUtils.show("新增失败，" + responseBean.getMsg());
                    }else {
                        ToastUtils.show("新增失败。");
                    }

                }
            }
        });
    }
}
