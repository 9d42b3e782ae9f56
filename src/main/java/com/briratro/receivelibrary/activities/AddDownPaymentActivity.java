/*
 * Shows a form for creating a down-payment order for one customer record in one project, prefilled
 * from the server and then sent back. initMain reads the project and customer from the launching
 * Intent, shows their names, and asks the server for the record's ID-card number and building,
 * unit and room numbers to fill the matching fields. The date field is set only through a date
 * picker. submit checks that every input is non-empty, sends all of them through
 * ReceiveClientData.addEarnest, and on success returns RESULT_OK to the caller and closes.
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

public class AddDownPaymentActivity extends BaseTitleActivity {

    /**
     * Bound in bindViews. initMain and the network callbacks write to these views, so they must be
     * assigned before initMain runs.
     */
    TextView report_project;
    TextView tv_customer_name;
    EditText edit_order_no;
    EditText edit_card_no;
    EditText edit_price;
    TextView tv_time;
    EditText edit_building;
    EditText edit_element;
    EditText edit_room_no;
    TextView submit_add;

    /**
     * Kept in a field so the picker's own callback can dismiss it.
     */
    private DatePickerDialog datePicker;
    /**
     * Taken once in initMain, so every picker opens on the day the screen was created, not on the
     * last picked date.
     */
    private Calendar mCalendar;
    /**
     * Written only by the picker callback. submit reads the shown text of tv_time instead.
     */
    private String date;

    private ReceiveClientData receiveClientData;
    private String projectId, projectName, customerName;
    private int customerRecordId;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1).setTitle("新增定金单");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_down_payment;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        edit_order_no = findViewById(R.id.edit_order_no);
        edit_card_no = findViewById(R.id.edit_card_no);
        edit_price = findViewById(R.id.edit_price);
        tv_time = findViewById(R.id.tv_time);
        edit_building = findViewById(R.id.edit_building);
        edit_element = findViewById(R.id.edit_element);
        edit_room_no = findViewById(R.id.edit_room_no);
        submit_add = findViewById(R.id.submit_add);

        // The time is not typed. Tapping the field opens the picker, and that is the only path
        // here that sets its text.
        tv_time.setOnClickListener(v -> showDatePickerDialog());

        submit_add.setOnClickListener(v -> submit());
    }

    @Override
    protected void initMain() {

        receiveClientData = new ReceiveClientData();

        mCalendar = Calendar.getInstance();
        // A missing string extra leaves the value null, and a missing record id becomes 0 through
        // the default argument.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        customerRecordId = getIntent().getIntExtra("customerRecordId",0);

        report_project.setText(projectName);
        tv_customer_name.setText(customerName);

        // Runs after the data object exists and the names are shown, because both the request and
        // its callback depend on them.
        getSomeRecordInput();
    }

    private void showDatePickerDialog() {
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months are zero-based, hence the +1. Parts are not zero-padded and a
            // trailing space is appended, so month index 2 and day 5 give "…-3-5 ".
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            tv_time.setText(date);
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    // 获取身份证用请求
    private void getSomeRecordInput(){
        showLoadingDialog();
        // The int id is sent as text, so 42 becomes "42".
        receiveClientData.getSomeRecordInput(customerRecordId+"", new ResponseListener<SomeRecordInputBean>() {
            @Override
            public void onResponseError(Throwable e) {
                // On failure the fields are left unchanged for manual entry, and only the loading
                // dialog is closed.
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(SomeRecordInputBean responseBean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(responseBean)) {
                    // setText replaces anything the user has already typed in these four fields.
                    edit_card_no.setText(responseBean.getData().getCustomerIdentityId());
                    edit_building.setText(responseBean.getData().getBuildingNo());
                    edit_element.setText(responseBean.getData().getUnitNo());
                    edit_room_no.setText(responseBean.getData().getHouseNo());
                }
            }
        });
    }
    //新增定金
    private void submit(){
        // Fields are checked in screen order. The first empty one stops submission and shows its
        // own hint as the message. Whitespace-only text counts as filled.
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
        if (edit_building.getText().toString().isEmpty()){
            ToastUtils.show(edit_building.getHint().toString());
            return;
        }
        if (edit_element.getText().toString().isEmpty()){
            ToastUtils.show(edit_element.getHint().toString());
            return;
        }
        if (edit_room_no.getText().toString().isEmpty()){
            ToastUtils.show(edit_room_no.getHint().toString());
            return;
        }
        showLoadingDialog();
        // The date text is trimmed to drop the space the picker appends. The other fields are sent
        // as typed.
        receiveClientData.addEarnest(projectId, edit_order_no.getText().toString(), customerRecordId+"",
                edit_card_no.getText().toString(), edit_price.getText().toString(),
                tv_time.getText().toString().trim(), edit_building.getText().toString(),
                edit_element.getText().toString(), edit_room_no.getText().toString(),
                new ResponseListener<BaseBean>() {
                    @Override
                    public void onResponseError(Throwable e) {
                        ToastUtils.show("新增失败。");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponseNext(BaseBean responseBean) {
                        hideLoadingDialog();
                        if (RetrofitHelper.isReqSuccess(responseBean)) {
                            ToastUtils.show("新增成功。");
                            // RESULT_OK tells the launching screen that a record was added before
                            // this one closes.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // A null response gets the plain failure message. Otherwise the
                            // server's message is appended to it.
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
