/*
 * Collects a customer's name, phone, sex and an optional visit time for a product chosen by the
 * caller, and posts them as one JSON report. initData reads the product type and package id from
 * the launching Intent, and onClick sends each tap to contact import, gender choice, date-time
 * picking, phone-region choice or submission. The phone region is kept in isOverSeas together with
 * the phone title and length filter, and both setPhoneType and setPhone update all three. Contact
 * import runs through the permission dispatcher, then the contact picker result, then
 * backResultTel. submit validates before sending and closes the screen only on success.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.constant.NetConstant;
import com.briratro.baselibrary.bean.ContactPhones;
import com.briratro.baselibrary.bean.PhoneState;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.baselibrary.utils.VerifyUtil;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * @desc 报备客户
 */

public class ReportCustomerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.report_type)
    TextView reportType;
    @BindView(R2.id.report_name)
    EditText reportName;
    @BindView(R2.id.report_sex_woman)
    RadioButton reportSexWoman;
    @BindView(R2.id.report_sex_man)
    RadioButton reportSexMan;
    @BindView(R2.id.report_phone)
    EditText reportPhone;
    @BindView(R2.id.report_phone_title)
    TextView reportPhoneTitle;
    @BindView(R2.id.phone_title_arrow)
    ImageView phoneTitleArrow;
    @BindView(R2.id.report_lead)
    TextView reportLead;
    @BindView(R2.id.report_arrive)
    TextView reportArrive;
    @BindView(R2.id.report_submit)
    TextView reportSubmit;
    private boolean customPhoneType;
    /**
     * Decides whether checkData applies the 11-digit mainland checks. setPhoneType and setPhone
     * change it along with the title and length limit.
     */
    private boolean isOverSeas = false;
    private Calendar mCalendar;
    private DatePickerDialog datePicker;
    private String date;
    private int productType;
    private String productId;
    private String customName;
    private String customMobilephone;
    /**
     * Starts as "2", the same code the woman button passes to changeGender, so a form whose gender
     * was never tapped still submits "2".
     */
    private String customSex = "2";
    private ChooseDialog choosedialog_phone;
    /**
     * The two phone-region options. setPhoneType treats value "1" as mainland and any other value
     * as overseas.
     */
    private ArrayList<ChooseDialog.ChooseAdmin> accounts;
    private PermissionHelper permissionHelper;

    @Override
    public void initView() {
        txtTitle.setText("报备客户");

        // accounts must be filled before initChooseDialog, because setData and the item click
        // handler both read it.
        accounts = new ArrayList<>();
        accounts.add(new ChooseDialog.ChooseAdmin("中国大陆(+86)", "1"));
        accounts.add(new ChooseDialog.ChooseAdmin("港澳台及海外地区", "2"));
        initChooseDialog();
    }

    @Override
    public void initData() {
        // Falls back to type 1 when the extra is absent. productId may then be null, and submit
        // sends it only for types above 1.
        productType = getIntent().getIntExtra("intent_int", 1);
        productId = getIntent().getStringExtra("intent_string");
        mCalendar = Calendar.getInstance();
        permissionHelper = new PermissionHelper();
        // Only 1, 3, 5, 7 and 9 get a label. Any other type leaves reportType as the layout set
        // it, but the number is still sent unchanged in the report.
        switch (productType) {
            case 1:
                reportType.setText("装修服务");
                break;
            case 3:
                reportType.setText("主材包");
                break;
            case 5:
                reportType.setText("智能包");
                break;
                case 7:
                    reportType.setText("家具包");
                    break;
                case 9:
                    reportType.setText("家电包");
                    break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        reportPhoneTitle.setOnClickListener(this);
        reportSubmit.setOnClickListener(this);
        reportSexWoman.setOnClickListener(this);
        reportSexMan.setOnClickListener(this);
        reportLead.setOnClickListener(this);
        reportArrive.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_report_customer;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.report_lead == id) {
            leadFromTel();
        } else if (R.id.report_submit == id) {
            submit();
        } else if (R.id.report_sex_woman == id) {
            changeGender("2");
        } else if (R.id.report_sex_man == id) {
            changeGender("1");
        } else if (R.id.report_arrive == id) {
            showDatePickerDialog();
        } else if (R.id.report_phone_title == id || R.id.phone_title_arrow == id) {
            // The dialog is rebuilt if it is missing. The arrow turns to -180 while the dialog is
            // open and returns to 0 through the item click or dismiss listener set in
            // initChooseDialog.
            if (choosedialog_phone == null) initChooseDialog();
            if (!choosedialog_phone.isShowing()) {
                phoneTitleArrow.animate().rotation(-180);
                choosedialog_phone.show();
            }
        }
    }

    public void initChooseDialog() {
        choosedialog_phone = new ChooseDialog(this);
        choosedialog_phone.setTitle("");
        choosedialog_phone.setData(accounts);
        choosedialog_phone.setOnItemClickListener((adapter, view, position) -> {
            // The choice is taken from the item's value, not its position, so only the entry
            // valued "1" switches to mainland mode.
            setPhoneType(TextUtils.equals("1", accounts.get(position).getValue()));
            phoneTitleArrow.animate().rotation(0);
            choosedialog_phone.dismiss();
        });
        choosedialog_phone.setCancelable(true);
        choosedialog_phone.setOnDismissListener(dialog -> phoneTitleArrow.animate().rotation(0));
    }

    /**
     * Mainland mode gets an 11-character limit and the full checks in checkData. Overseas mode
     * gets a 20-character limit and only the non-empty check.
     */
    public void setPhoneType(boolean cnPhone) {
        if (cnPhone) {
            isOverSeas = false;
            setChinaPhone();
        } else {
            isOverSeas = true;
            setOtherPhone();
        }
    }

    private void setChinaPhone() {
        reportPhoneTitle.setText("手机号(+86)");
        reportPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void setOtherPhone() {
        reportPhoneTitle.setText("手机号(海外)");
        reportPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * The dispatcher calls this when a rationale should be shown. The request's proceed asks the
     * system again, and its cancel leads to onContractsDenied.
     */
    void showRationale(PermissionRequest request) {
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale, "读取通讯录"), request);
    }

    void onContractsDenied() {
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined, "读取通讯录"));
    }

    /**
     * Request code 273 comes back to onActivityResult, which runs the permission check again.
     */
    void onContractsNeverAskAgain() {
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "读取通讯录"), 273);
    }


    /**
     * Reached only once READ_CONTACTS is granted. It opens the contact list with code 274, and
     * onActivityResult passes that result to updateResult.
     */
    void afterPermissionGrant() {
        PhoneUtils.startTelList(this, 274);
    }

    public void leadFromTel() {
        // The dispatcher either calls afterPermissionGrant at once, shows the rationale, or asks
        // the system for the permission.
        ReportCustomerActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed so that the dispatcher's request code 0 ends in
        // afterPermissionGrant or in one of the denial callbacks.
        ReportCustomerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for the contact pick, so the form stays as it
        // was. The settings screen does not return RESULT_OK, so 273 is handled for any result.
        if (resultCode != RESULT_OK && requestCode != 273) return;
        switch (requestCode) {
            case 274:
                updateResult(data);
                break;

            case 273:
                ReportCustomerActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
                break;
        }
    }

    public void updateResult(Intent result) {
        // A result with no Intent leaves the form untouched.
        if (result == null) return;
        backResultTel(result);
    }

    private void backResultTel(Intent result) {
        Uri uri = result.getData();

        ContactPhones contactPhones = PhoneUtils.getContactFromUri(activity, uri);
        if (contactPhones != null) {
            // The name is overwritten whenever a contact is resolved. With two or more numbers the
            // user picks one, with exactly one it is used directly, and with none the phone field
            // keeps its old text.
            reportName.setText(contactPhones.contactName);
            if (contactPhones.phones.size() > 1) {
                showChooseDialog(contactPhones.phones);
            } else if (contactPhones.phones.size() > 0) {
                updateResultPhone(contactPhones.phones.get(0));
            }
        }
    }

    private void showChooseDialog(List<String> phones) {
        String[] phoneArray = phones.toArray(new String[0]);
        if (phoneArray != null && phoneArray.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("选择手机号");
            // -1 preselects no entry. Choosing an entry closes the dialog and fills the phone
            // field through updateResultPhone.
            builder.setSingleChoiceItems(phoneArray, -1, (dialog, which) -> {
                dialog.dismiss();
                updateResultPhone(phoneArray[which]);
            });
            builder.create().show();
        }
    }

    private void updateResultPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // handlePhoneNumber supplies the number and its region. If the phone is empty or the
            // result is null, the raw text goes into the field and the region and length limit
            // stay as they were.
            PhoneState phoneState = PhoneUtils.handlePhoneNumber(phone);
            if (phoneState != null) {
                setPhone(phoneState.getPhoneNum(), phoneState.isChina());
                return;
            }
        }
        reportPhone.setText(phone);
    }

    private void setPhone(String phoneNum, boolean isChina) {
        // Keeps validation in step with the contact's detected region rather than the region last
        // picked in the dialog.
        isOverSeas = !isChina;
        if (isChina) {
            setChinaPhone();
        } else {
            setOtherPhone();
        }
        reportPhone.setText(phoneNum);
    }

    public void changeGender(String sex) {
        this.customSex = sex;
    }


    private boolean checkData() {
        // The checks run in order: name, then phone presence, then mainland digit count and
        // format, then sex. The first failure shows a toast and returns false, so submit sends
        // nothing.
        customName = reportName.getText().toString();
        if (TextUtils.isEmpty(customName)) {
            saveOrReportFail("请输入客户姓名");
            return false;
        }

        customMobilephone = reportPhone.getText().toString();
        if (TextUtils.isEmpty(customMobilephone)) {
            saveOrReportFail("请输入客户电话");
            return false;
        } else if (!isOverSeas) {
            if (customMobilephone.length() != 11) {
                saveOrReportFail("手机号输入位数错误");
                return false;
            } else if (!VerifyUtil.isMobileNO(customMobilephone)) {
                saveOrReportFail("手机号输入格式错误");
                return false;
            }
        }

        if (TextUtils.isEmpty(customSex)) {
            saveOrReportFail("请选择客户性别");
            return false;
        }
        return true;
    }

    public void saveOrReportFail(String msg) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }

    }

    private void submit() {
        if (!checkData()) {
            return;
        }

        MyOkHttpUtil mOkHttpUtil = new MyOkHttpUtil(activity, NetConstant.REPORT_CUSTOMER, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String result) {
                super.responseSucceed(what, result);
                ToastUtil.longToast(activity, "报备成功");
                finish();
            }

            @Override
            public void responseFail(int what, String result) {
                super.responseFail(what, result);
                // A non-empty server text is appended after a full-width comma. An empty one ends
                // the message with "。" instead.
                String content = "报备失败" + (TextUtils.isEmpty(result) ? "。" : ("，" + result));
                ToastUtil.longToast(activity, content);
            }
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reportType", productType);
        // Type 1 sends no productPackageId. For example, type 3 sends reportType 3 plus the
        // package id received in initData.
        if (productType > 1) {
            jsonObject.put("productPackageId", productId);
        }
        jsonObject.put("customerName", customName);
        jsonObject.put("customerPhone", customMobilephone);
        jsonObject.put("customerSex", customSex);
        // appointmentTime is included only after the user has finished both the date picker and
        // the time picker.
        if (!reportArrive.getText().toString().isEmpty())
            jsonObject.put("appointmentTime", reportArrive.getText().toString());
        mOkHttpUtil.setJsonParams(jsonObject);
        mOkHttpUtil.executeDialogRequest(String.class);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    // 选择预约到店时间
    private void showDatePickerDialog()//开启
    {
        // The picker opens at the moment mCalendar captured in initData, not at any earlier
        // choice.
        datePicker = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based, hence the +1, and the month and day are not
            // padded. For example, month index 2 and day 5 produce "…-3-5 ", where the trailing
            // space comes before the time.
            date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            // Only the time step writes reportArrive. Cancelling the time picker leaves the
            // earlier value shown, while date keeps the partial text.
            showTimePickerDialog();
        }
                , (mCalendar.get(Calendar.YEAR))
                , (mCalendar.get(Calendar.MONTH))
                , (mCalendar.get(Calendar.DAY_OF_MONTH)));
        datePicker.show();
    }

    private void showTimePickerDialog() {
        TimePickerDialog dialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Hour and minute are padded to two digits and seconds are fixed at 00. For example, 9
            // and 7 append "09:07:00".
            String hour = (hourOfDay < 10) ? ("0" + hourOfDay) : "" + hourOfDay;
            String mint = (minute < 10) ? ("0" + minute) : "" + minute;
            date = date + hour + ":" + mint + ":00";
            reportArrive.setText(date);
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        dialog.show();
    }
}
