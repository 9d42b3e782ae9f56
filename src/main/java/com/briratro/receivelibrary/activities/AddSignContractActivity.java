/*
 * Collects the details of a new signing contract for one reported customer and submits them.
 * initMain reads the project and customer record from the intent and starts two separate requests:
 * one prefills the ID card, building, unit and room from the customer's record, the other loads
 * the selectable types into chooseDialog. The date picker writes the chosen date into tv_time, and
 * the type dialog writes the display name into tv_type's text and the value to send into its tag.
 * submit checks required fields in a fixed order, sends addSigning, and finishes with RESULT_OK on
 * success.
 */
package com.briratro.receivelibrary.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ProjectTypeBean;
import com.briratro.baselibrary.bean.SomeRecordInputBean;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;

import java.util.Calendar;

public class AddSignContractActivity extends BaseTitleActivity {

    TextView report_project;  // 报备项目
    TextView tv_customer_name;  // 客户名
    EditText edit_order_no;  // 编号
    EditText edit_card_no;  // 身份证
    TextView tv_time;  // 时间
    TextView tv_type;  // 类型
    EditText edit_building;  // 幢
    EditText edit_element;  // 座
    EditText edit_room_no;  // 房号
    EditText edit_total_price;  // 总价
    EditText edit_covered_area;  // 建筑面积
    EditText edit_inside_area;  // 套内面积
    TextView submit_add;  // 新增


    /**
     * Rebuilt on every click of tv_time; the field lets the set-date callback dismiss it.
     */
    private DatePickerDialog datePicker;
    /**
     * Set once in initMain, so the picker always opens at the screen's opening day rather than at
     * a previously picked date.
     */
    private Calendar mCalendar;
    /**
     * Picker result as year-month-day with no zero padding and a trailing space, which submit
     * trims away.
     */
    private String date;
    /**
     * Created in bindViews but empty until getProjectTypes delivers data.
     */
    private ChooseDialog chooseDialog;

    private String projectName;
    private String projectId;
    /**
     * Defaults to 0 when the extra is missing; sent to the server as a string.
     */
    private int customerRecordId;
    private String customerName;

    private ReceiveClientData receiveClientData;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("新增签约单");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_sign_contract;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        edit_order_no = findViewById(R.id.edit_order_no);
        edit_card_no = findViewById(R.id.edit_card_no);
        tv_time = findViewById(R.id.tv_time);
        tv_type = findViewById(R.id.tv_type);
        edit_building = findViewById(R.id.edit_building);
        edit_element = findViewById(R.id.edit_element);
        edit_room_no = findViewById(R.id.edit_room_no);
        edit_total_price = findViewById(R.id.edit_total_price);
        edit_covered_area = findViewById(R.id.edit_covered_area);
        edit_inside_area = findViewById(R.id.edit_inside_area);
        submit_add = findViewById(R.id.submit_add);

        chooseDialog = new ChooseDialog(activity);
        chooseDialog.setOnItemClickListener((adapter, view, position) -> {
            ChooseDialog.ChooseAdmin chooseAdmin = (ChooseDialog.ChooseAdmin) adapter.getItem(position);
            tv_type.setText(chooseAdmin.getName());
            // The tag carries the value sent by submit while the text carries the name shown;
            // submit validates the text but sends the tag.
            tv_type.setTag(chooseAdmin.getValue());
            chooseDialog.dismiss();
        });
        tv_time.setOnClickListener((View view) -> showDatePickerDialog());

        tv_type.setOnClickListener((View view) -> {
            // 选择类型
            if (chooseDialog.getData() != null && chooseDialog.getData().size() > 0) {
                // Opens only after getProjectTypes has supplied at least one item; before that, or
                // after a failed load, the toast is shown instead.
                chooseDialog.show();
            } else {
                ToastUtils.show("没有可选业态类型。");
            }
        });

        submit_add.setOnClickListener((View view) -> {
            submit();
        });
    }

    @Override
    protected void initMain() {
        receiveClientData = new ReceiveClientData();
        mCalendar = Calendar.getInstance();
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        customerRecordId = getIntent().getIntExtra("customerRecordId", 0);

        report_project.setText(projectName);
        tv_customer_name.setText(customerName);
        // Both requests run at once; only the record request shows the loading dialog.
        getSomeRecordInput();
        getProjectTypes();
    }

    private void showDatePickerDialog() {
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months are zero-based, so picked month 0 is written as 1.
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            tv_time.setText(date);
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Prefills four fields from the customer's record on success; the other fields stay as the
     * user left them, and errors only close the loading dialog.
     */
    private void getSomeRecordInput() {
        showLoadingDialog();
        receiveClientData.getSomeRecordInput(customerRecordId + "", new ResponseListener<SomeRecordInputBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(SomeRecordInputBean baseBean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(baseBean)) {
                    edit_card_no.setText(baseBean.getData().getCustomerIdentityId());
                    edit_building.setText(baseBean.getData().getBuildingNo());
                    edit_element.setText(baseBean.getData().getUnitNo());
                    edit_room_no.setText(baseBean.getData().getHouseNo());
                }
            }
        });
    }

    /**
     * Loads the selectable types into chooseDialog; a failure shows the server message when one is
     * available, otherwise a generic message.
     */
    private void getProjectTypes() {
        receiveClientData.getHavePolicyProTypes(projectId, new ResponseListener<ProjectTypeBean>() {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("获取业态类型失败。");
            }

            @Override
            public void onResponseNext(ProjectTypeBean baseBean) {
                if (RetrofitHelper.isReqSuccess(baseBean)) {
                    chooseDialog.setData(baseBean.getData());
                } else {
                    if (baseBean != null) {
                        ToastUtils.show("获取业态类型失败，" + baseBean.getMsg());
                    } else {
                        ToastUtils.show("获取业态类型失败。");
                    }
                }
            }
        });
    }

    /**
     * Required fields are checked in on-screen order and the first empty one shows its hint as the
     * message; total price is checked after the area pair.
     */
    private void submit() {
        if (edit_order_no.getText().toString().isEmpty()) {
            ToastUtils.show(edit_order_no.getHint().toString());
            return;
        }
        if (edit_card_no.getText().toString().isEmpty()) {
            ToastUtils.show(edit_card_no.getHint().toString());
            return;
        }
        if (tv_time.getText().toString().isEmpty()) {
            ToastUtils.show(tv_time.getHint().toString());
            return;
        }
        if (tv_type.getText().toString().isEmpty()) {
            ToastUtils.show(tv_type.getHint().toString());
            return;
        }
        if (edit_building.getText().toString().isEmpty()) {
            ToastUtils.show(edit_building.getHint().toString());
            return;
        }
        if (edit_element.getText().toString().isEmpty()) {
            ToastUtils.show(edit_element.getHint().toString());
            return;
        }
        if (edit_room_no.getText().toString().isEmpty()) {
            ToastUtils.show(edit_room_no.getHint().toString());
            return;
        }
        // Either area is enough; the empty one is sent as an empty string.
        if (edit_covered_area.getText().toString().isEmpty()
                && edit_inside_area.getText().toString().isEmpty()) {
            ToastUtils.show("请输入建筑面积或套内面积");
            return;
        }
        if (edit_total_price.getText().toString().isEmpty()) {
            ToastUtils.show(edit_total_price.getHint().toString());
            return;
        }
        showLoadingDialog();
        // tv_time is trimmed to drop the picker's trailing space, and the type comes from the tag
        // set by the dialog; inside area is passed before covered area.
        receiveClientData.addSigning(projectId, edit_order_no.getText().toString(), customerRecordId + "",
                edit_card_no.getText().toString(), "", tv_time.getText().toString().trim(), (String) tv_type.getTag(),
                edit_total_price.getText().toString(), edit_building.getText().toString(),
                edit_element.getText().toString(), edit_room_no.getText().toString(),
                edit_inside_area.getText().toString(), edit_covered_area.getText().toString(), new ResponseListener<BaseBean>() {
                    @Override
                    public void onResponseError(Throwable e) {
                        ToastUtils.show("新增失败。");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponseNext(BaseBean baseBean) {
                        hideLoadingDialog();
                        // Success reports RESULT_OK to the launching activity and closes the form;
                        // failures keep it open for another attempt.
                        if (RetrofitHelper.isReqSuccess(baseBean)) {
                            ToastUtils.show("新增成功。");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            if (baseBean != null) {
                                ToastUtils.show("新增失败，" + baseBean.getMsg());
                            } else {
                                ToastUtils.show("新增失败。");
                            }
                        }
                    }
                });

    }
}
