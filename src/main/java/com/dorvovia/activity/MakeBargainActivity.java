/*
 * Deal-report form: the user picks a house and an agency in separate list activities, picks a date
 * in a date picker, enters a price, and submits it as JSON to the server. Selections come back
 * through onActivityResult, which keeps the chosen models and shows their text, and submit()
 * checks that every field is filled before it reads those models. A successful submit opens the
 * report list and closes this screen, and a failure shows the returned message.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.CustomDatePicker;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKCompanyModel;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 成交报备
 */
public class MakeBargainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_banner)
    ImageView imgBanner;

    @BindView(R.id.txt_house) // 成交的房源
    TextView txtHouse;
    @BindView(R.id.txt_time) // 成交时间
    TextView txtTime;
    @BindView(R.id.txt_company) // 中介公司
    TextView txtCompany;
    @BindView(R.id.edit_price) // 成交价格
    EditText editPrice;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Null until the selection activity returns RESULT_OK; submit() dereferences both.
     */
    private HKHouseModel houseModel;
    private HKCompanyModel companyModel;

    /**
     * Chosen date as yyyy-MM-dd; it starts as today so the picker opens on today's date.
     */
    private String timeStr;
    private CustomDatePicker customDatePicker;

    @Override
    public void initView() {
        txtTitle.setText("成交报备");
        txtRight.setText("报备记录");
        txtRight.setVisibility(View.VISIBLE);

        // The banner height is the screen width minus 30dp, divided by 2.8; with a 1080 px width
        // and 3x density, (1080 - 90) / 2.8 = 353.57, truncated to 353 px.
        int imgBannerWidth = (int) ((AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(30)) / 2.8F);
        imgBanner.getLayoutParams().height = imgBannerWidth;
    }

    private void initTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Sets the picker's latest selectable date to the same month and day one year after the
        // given time.
        calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        String endTimeStr = DateUtil.getInstance(activity).getStringByDate(calendar.getTime(), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm"; only the part before the space is kept,
                // since hours and minutes are hidden.
                timeStr = time.split(" ")[0];
                txtTime.setText(timeStr);
            }
        }, "2019-01-01 00:00", endTimeStr); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

        // Only timeStr is set here, not txtTime, so the time field stays empty and the submit
        // check still requires a pick.
        timeStr = DateUtil.getInstance(activity).getStringByDate(new Date(), DateUtil.getInstance(activity).getDateFormatByYYYYMMdd());
    }

    @Override
    public void initData() {
        initTime(System.currentTimeMillis());
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(this);

        txtHouse.setOnClickListener(this);
        txtCompany.setOnClickListener(this);
        txtTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_make_bargain;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.txt_right) { // 报备记录
            Intent intent = new Intent(activity, MakeBargainListActivity.class);
            intent.putExtra("intent_string", "报备记录");
            intent.putExtra("intent_boolean", true);
            startActivity(intent);

        } else if (i == R.id.txt_house) {
            startActivityForResult(new Intent(activity, SelectedHouseListActivity.class), SELECTED_HOUSE_REQUEST_CODE);

        } else if (i == R.id.txt_time) {
            // Adds a midnight time so the string matches the yyyy-MM-dd HH:mm format that the
            // picker expects.
            customDatePicker.show(timeStr + " 00:00");

        } else if (i == R.id.txt_company) {
            startActivityForResult(new Intent(activity, SelectedMakeCompanyActivity.class), SELECTED_COMPANY_REQUEST_CODE);

        } else if (i == R.id.btn_submit) { // 提交
            submit();

        }
    }

    private void submit() {
        // Checks run in screen order, and only the first empty field is reported.
        if (txtHouse.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, "请选择成交的房源");
            return;
        }
        if (txtTime.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, "请选择成交的时间");
            return;
        }
        if (txtCompany.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, "请选择成交的中介公司");
            return;
        }
        if (editPrice.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, "请输入成交的价格");
            return;
        }

        // On success the report list opens with a title and flag extra, and this screen finishes
        // so Back does not return to a submitted form.
        MyOkHttpUtil<String> myOkHttpUtil = new MyOkHttpUtil<>(activity, NetConstant.MAKE_BARGAIN, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String model) {
                ToastUtil.longToast(activity, "报备成功，等待审核。");

                Intent intent = new Intent(activity, MakeBargainListActivity.class);
                intent.putExtra("intent_string", "报备列表");
                intent.putExtra("intent_boolean", true);
                startActivity(intent);

                finish();
            }

            @Override
            public void responseFail(int what, String exception) {
                ToastUtil.longToast(activity, exception);
            }
        });
        JSONObject json = new JSONObject();
        // In this class txtHouse and txtCompany are only set right after houseModel and
        // companyModel are assigned, so the empty-text checks above are what keep these reads from
        // hitting null.
        json.put("houseId", houseModel.houseId);
        // dealTime is sent as a Date parsed from timeStr with the yyyy-MM-dd format, not as the
        // displayed text.
        json.put("dealTime", DateUtil.getInstance(activity).getDateByString(timeStr, DateUtil.getInstance(activity).getDateFormatByYYYYMMdd()));
        // The price is sent as the raw text that was entered, with no numeric parsing.
        json.put("dealPrice", editPrice.getText().toString());
        json.put("companyId", companyModel.id);
        myOkHttpUtil.setJsonParams(json);
        myOkHttpUtil.executeDialogRequest(String.class);
    }

    /**
     * Request codes that tell the two selection screens' results apart in onActivityResult.
     */
    private final int SELECTED_HOUSE_REQUEST_CODE = 1;
    private final int SELECTED_COMPANY_REQUEST_CODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored and the earlier selection stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECTED_HOUSE_REQUEST_CODE: // 选择房源
                    // Both selection screens return their model under the "intent_data" extra.
                    houseModel = (HKHouseModel) intent.getSerializableExtra("intent_data");

                    txtHouse.setText(houseModel.communityName);
                    // Building and door numbers are appended with no separator; for example
                    // community "A", building "3" and door "101" display as "A3101".
                    if(TextUtils.isEmpty(houseModel.buildingNo) == false) {

                        txtHouse.append(houseModel.buildingNo);
                    }
                    if(TextUtils.isEmpty(houseModel.doorplateNo) == false) {

                        txtHouse.append(houseModel.doorplateNo);
                    }

                    break;

                case SELECTED_COMPANY_REQUEST_CODE: // 选择中介公司
                    companyModel = (HKCompanyModel) intent.getSerializableExtra("intent_data");
                    // Only the agency name is shown; its id is sent on submit.
                    txtCompany.setText(companyModel.name);
                    break;
            }
        }
    }

}
