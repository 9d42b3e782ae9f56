/*
 * Collects the fields of a new subscription order for one customer record and posts them to the
 * server. initMain reads the project and customer values from the intent and starts three
 * requests. One request prefills the ID card, building, unit and house number fields. The other
 * two fill the business type picker and the commission policy picker. Each picker puts the chosen
 * item's name into its TextView and the item's value into that view's tag, and submit sends those
 * tags as ids. On success the screen returns RESULT_OK and closes.
 */
package com.briratro.receivelibrary.activities;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CommissionPolicyTypeBean;
import com.briratro.baselibrary.bean.ProjectTypeBean;
import com.briratro.baselibrary.bean.SomeRecordInputBean;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddSubscribleActivity extends BaseTitleActivity {
    TextView report_project;
    TextView tv_customer_name;

    EditText edit_order_no;
    EditText edit_card_no;
    EditText edit_price;
    TextView tv_time;
    TextView tv_type;

    TextView tv_commission_type;
    EditText edit_building;
    EditText edit_element;

    EditText edit_room_no;
    EditText edit_covered_area;
    EditText edit_inside_area;

    EditText edit_total_price;
    TextView submit_add;

    /**
     * Created in initMain; the prefill, both picker loads and the submit request all go through
     * it.
     */
    private ReceiveClientData receiveClientData;
    private String projectId;
    private String projectName;
    private String customerName;
    /**
     * Read with a default of 0 when the extra is absent, then sent as a string in the prefill,
     * commission and submit requests.
     */
    private int customerRecordId;

    /**
     * A new dialog is built on each tap, always opening at mCalendar's date, which initMain sets
     * once to the creation time and nothing here changes.
     */
    private DatePickerDialog datePicker;
    private Calendar mCalendar;
    /**
     * Holds the last picked value, but submit reads tv_time's text rather than this field.
     */
    private String date;
    private ChooseDialog chooseDialog;
    private ChooseDialog commissionTypeDialog;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle("新增认购单");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_subscrible;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        edit_order_no = findViewById(R.id.edit_order_no);
        edit_card_no = findViewById(R.id.edit_card_no);
        edit_price = findViewById(R.id.edit_price);
        tv_time = findViewById(R.id.tv_time);
        tv_type = findViewById(R.id.tv_type);
        tv_commission_type = findViewById(R.id.tv_commission_type);
        edit_building = findViewById(R.id.edit_building);
        edit_element = findViewById(R.id.edit_element);
        edit_room_no = findViewById(R.id.edit_room_no);
        edit_covered_area = findViewById(R.id.edit_covered_area);
        edit_inside_area = findViewById(R.id.edit_inside_area);
        edit_total_price = findViewById(R.id.edit_total_price);
        submit_add = findViewById(R.id.submit_add);

        // In the business type picker a tap shows the name on tv_type and stores the value in its
        // tag; submit checks the text but sends the tag.
        chooseDialog = new ChooseDialog(activity);
        chooseDialog.setOnItemClickListener((adapter, view, position) -> {
            ChooseDialog.ChooseAdmin chooseAdmin = (ChooseDialog.ChooseAdmin) adapter.getItem(position);
            tv_type.setText(chooseAdmin.getName());
            tv_type.setTag(chooseAdmin.getValue());
            chooseDialog.dismiss();
        });

        // The commission picker works the same way, but submit checks its tag rather than its
        // text.
        commissionTypeDialog = new ChooseDialog(activity);
        commissionTypeDialog.setOnItemClickListener((adapter, view, position) -> {
            ChooseDialog.ChooseAdmin chooseAdmin = (ChooseDialog.ChooseAdmin) adapter.getItem(position);
            tv_commission_type.setText(chooseAdmin.getName());
            tv_commission_type.setTag(chooseAdmin.getValue());
            commissionTypeDialog.dismiss();
        });
        tv_time.setOnClickListener(view -> showDatePickerDialog());

        // The dialog opens only after getProjectTypes has delivered a non-empty list; before that,
        // or after a failed load, a tap only shows a toast.
        tv_type.setOnClickListener(view -> {
            if (chooseDialog.getData() != null && chooseDialog.getData().size() > 0) {
                chooseDialog.show();
            } else {
                ToastUtils.show("没有可选业态类型。");
            }
        });

        tv_commission_type.setOnClickListener(view -> {
            if (commissionTypeDialog.getData() != null && commissionTypeDialog.getData().size() > 0) {
                commissionTypeDialog.show();
            } else {
                ToastUtils.show("没有可选佣金策略。");
            }
        });

        submit_add.setOnClickListener(view -> submit());
    }

    @Override
    protected void initMain() {
        // Must run before the three requests below, which use this object and the intent values
        // read here.
        receiveClientData = new ReceiveClientData();
        mCalendar = Calendar.getInstance();
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        customerRecordId = getIntent().getIntExtra("customerRecordId", 0);
        report_project.setText(projectName);
        tv_customer_name.setText(customerName);
        // The three requests start one after another without waiting. Only the first shows the
        // loading dialog, so the pickers may still be empty when it closes.
        getSomeRecordInput();
        getProjectTypes();
        getCommissionType();
    }

    //展示时间选择对话框
    private void showDatePickerDialog() {
        // The picker's month is zero-based, hence month + 1. Picking the first month gives
        // year-1-day followed by a trailing space, which submit trims off before sending.
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            //注意：month从0开始计算
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            tv_time.setText(date);
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * 获取身份证号、楼栋、单元号、房号
     */
    private void getSomeRecordInput() {
        // The loading dialog is hidden on both the error and the response paths. If the request
        // fails, the fields stay empty for manual entry.
        showLoadingDialog();
        receiveClientData.getSomeRecordInput(customerRecordId + "", new ResponseListener<SomeRecordInputBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(SomeRecordInputBean obj) {
                hideLoadingDialog();
                // Prefills only on a successful response, and server values overwrite anything
                // already typed into these four fields.
                if (RetrofitHelper.isReqSuccess(obj)) {
                    edit_card_no.setText(obj.getData().getCustomerIdentityId());
                    edit_building.setText(obj.getData().getBuildingNo());
                    edit_element.setText(obj.getData().getUnitNo());
                    edit_room_no.setText(obj.getData().getHouseNo());
                }
            }
        });
    }

    /**
     * 获取配置了佣金策略的业态类型
     */
    private void getProjectTypes() {
        receiveClientData.getHavePolicyProTypes(projectId, new ResponseListener<ProjectTypeBean>() {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("获取业态类型失败。");
            }

            @Override
            public void onResponseNext(ProjectTypeBean obj) {
                if (RetrofitHelper.isReqSuccess(obj)) {
                    // Items go to the picker as returned; their name and value become tv_type's
                    // text and tag.
                    chooseDialog.setData(obj.getData());
                } else if (obj != null) {
                    ToastUtils.show("获取业态类型失败，" + obj.getMsg());
                } else {
                    ToastUtils.show("获取业态类型失败。");
                }

            }
        });
    }

    /**
     * 获取可选佣金策略
     */
    private void getCommissionType() {
        receiveClientData.getCommissionPolicyTypes(projectId, String.valueOf(customerRecordId), new ResponseListener<CommissionPolicyTypeBean>() {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("获取佣金策略失败。");
            }

            @Override
            public void onResponseNext(CommissionPolicyTypeBean obj) {
                if (RetrofitHelper.isReqSuccess(obj)) {
                    // Builds each label from the title, or an empty string if it is missing, plus
                    // a bracketed part. That part shows value × 100 followed by 元 when type is 1
                    // and by % otherwise. fixedAmount is added after a plus sign only when it is
                    // above zero. For example, type 2 with value 0.5 and no fixed amount shows the
                    // title followed by 50 and a percent sign in brackets.
                    List<ChooseDialog.ChooseAdmin> list = new ArrayList<>();
                    for (CommissionPolicyTypeBean.ListBean data : obj.getData()) {
                        ChooseDialog.ChooseAdmin admin = new ChooseDialog.ChooseAdmin();
                        String title = "";
                        if (TextUtils.isEmpty(data.title)) {
                            title = "";
                        } else {
                            title = data.title;
                        }
                        if (data.type == 1) {
                            if (data.fixedAmount > 0) {
                                title = title + "（" + data.value * 100 + "元+" + data.fixedAmount + "）";
                            } else {
                                title = title + "（" + data.value * 100 + "元）";
                            }

                        } else {
                            if (data.fixedAmount > 0) {
                                title = title + "（" + data.value * 100 + "%+" + data.fixedAmount + "）";
                            } else {
                                title = title + "（" + data.value * 100 + "%）";
                            }
                        }
                        admin.setName(title);
                        // The policy id becomes the item value, which ends up in
                        // tv_commission_type's tag and is sent by submit.
                        admin.setValue(data.id);
                        list.add(admin);
                        commissionTypeDialog.setData(list);
                    }
                } else if (obj != null) {
                    ToastUtils.show("获取佣金策略失败，" + obj.getMsg());
                } else {
                    ToastUtils.show("获取佣金策略失败。");
                }

            }
        });
    }

    /**
     * 提交参数
     */
    private void submit() {
        // Checks run in screen order and stop at the first empty field, showing that field's
        // layout hint as the message, so the hints double as error prompts.
        if (edit_order_no.getText().toString().isEmpty()) {
            ToastUtils.show(edit_order_no.getHint().toString());
            return;
        }
        if (edit_card_no.getText().toString().isEmpty()) {
            ToastUtils.show(edit_card_no.getHint().toString());
            return;
        }
        if (edit_price.getText().toString().isEmpty()) {
            ToastUtils.show(edit_price.getHint().toString());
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
        // Checked by tag, which only a picker selection sets.
        if (tv_commission_type.getTag() == null) {
            ToastUtils.show("请选择佣金策略");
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
        // Either area is enough. Both are sent as typed, so one of them may be an empty string.
        if (edit_covered_area.getText().toString().isEmpty() && edit_inside_area.getText().toString().isEmpty()) {
            ToastUtils.show("请输入建筑面积或套内面积");
            return;
        }
        if (edit_total_price.getText().toString().isEmpty()) {
            ToastUtils.show(edit_total_price.getHint().toString());
            return;
        }
        // Arguments must follow addSubscription's parameter order. The type and commission ids
        // come from the picker tags, and the date is trimmed to drop the picker's trailing space.
        showLoadingDialog();
        receiveClientData.addSubscription(projectId, edit_order_no.getText().toString(), customerRecordId + "",
                edit_card_no.getText().toString(), (String) tv_commission_type.getTag(),
                edit_price.getText().toString(), tv_time.getText().toString().trim(), (String) tv_type.getTag(),
                edit_total_price.getText().toString(), edit_building.getText().toString(), edit_element.getText().toString(),
                edit_room_no.getText().toString(), edit_inside_area.getText().toString(), edit_covered_area.getText().toString(), new ResponseListener<BaseBean>() {
                    @Override
                    public void onResponseError(Throwable e) {
                        ToastUtils.show("新增失败。");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponseNext(BaseBean obj) {
                        hideLoadingDialog();
                        if (RetrofitHelper.isReqSuccess(obj)) {
                            ToastUtils.show("新增成功。");
                            // RESULT_OK tells the calling screen that a record was added before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        } else if (obj != null) {
                            ToastUtils.show("新增失败，" + obj.getMsg());
                        } else {
                            ToastUtils.show("新增失败。");
                        }

                    }
                });
    }
}
