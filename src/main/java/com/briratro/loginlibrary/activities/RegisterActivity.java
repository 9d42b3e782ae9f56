/*
 * Registration screen that collects a phone number, SMS code, name, city and company, and passes
 * each step to RegisterPresenter. The presenter answers through the RegisterContract view
 * callbacks. A city or company can also come back through onActivityResult from a picker screen
 * that returns a bean under "key_data". The chosen city and company are kept in fields, and a
 * company can only be requested once a city is set. A successful registration closes the screen
 * with the new account id as its result.
 */
package com.briratro.loginlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.bean.RegisterBean;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.contracts.RegisterContract;
import com.briratro.loginlibrary.presenter.RegisterPresenter;

public class RegisterActivity extends BaseTitleMvpActivity<RegisterPresenter> implements RegisterContract.RegisterView {

    /**
     * 账号id
     */
    public static final String INTENT_ACCOUNT_ID = "intent_account_id";

    /**
     * 手机号
     */
    public static final String INTENT_PHONE = "intent_phone";

    private ImageView img_back;
    private EditText login_fast_admin_input;
    private EditText login_fast_sms_input;
    private TextView send_sms;

    private EditText login_name_input;
    private TextView login_city_input;
    private TextView login_company_input;

    private LinearLayout login_fast_submit;
    private View title_line;

    /**
     * 选中的城市
     */
    private CityBean.DataBean selectedCity;

    /**
     * 选中的公司
     */
    private CompanyBean.DataBean selectedCompany;

    @Override
    protected RegisterPresenter getPresenterInstance() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setTitle("注册账号");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void bindViews() {
        login_fast_admin_input = findViewById(R.id.login_fast_admin_input);
        login_fast_sms_input = findViewById(R.id.login_fast_sms_input);
        send_sms = findViewById(R.id.send_sms);

        login_name_input = findViewById(R.id.login_name_input);
        login_city_input = findViewById(R.id.login_city_input);
        login_company_input = findViewById(R.id.login_company_input);

        login_fast_submit = findViewById(R.id.login_fast_submit);

        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
    }

    @Override
    protected void initMain() {
        // The phone number is trimmed before the presenter is asked to send the code, and the same
        // trimmed value goes to the city and company lookups.
        send_sms.setOnClickListener(v -> presenter.sendCode(login_fast_admin_input.getText().toString().trim()));

        login_city_input.setOnClickListener(v -> presenter.selectedCity(login_fast_admin_input.getText().toString().trim()));

        // Without a chosen city the company picker does not open, and the city field's hint is
        // shown as the toast instead.
        login_company_input.setOnClickListener(v -> {
            if (selectedCity != null) {
                presenter.selectedCompany(selectedCity.cityCode, login_fast_admin_input.getText().toString().trim());
            } else {
                ToastUtils.show(login_city_input.getHint().toString());
            }
        });

        login_fast_submit.setOnClickListener(v -> register());
    }

    /**
     * 注册
     */
    private void register() {
        // Fields are checked top to bottom, and the first empty one shows its own hint as the
        // toast, so the hint doubles as the error text; e.g. with phone and code filled but the
        // name empty, the name hint is shown and nothing is sent.
        if (login_fast_admin_input.getText().toString().isEmpty()) {
            ToastUtils.show(login_fast_admin_input.getHint().toString());
            return;
        }
        if (login_fast_sms_input.getText().toString().isEmpty()) {
            ToastUtils.show(login_fast_sms_input.getHint().toString());
            return;
        }
        if (login_name_input.getText().toString().isEmpty()) {
            ToastUtils.show(login_name_input.getHint().toString());
            return;
        }
        if (login_city_input.getText().toString().isEmpty()) {
            ToastUtils.show(login_city_input.getHint().toString());
            return;
        }
        // Both the bean and its shown name must be present, since the request below reads
        // selectedCompany.id.
        if (selectedCompany == null || login_company_input.getText().toString().isEmpty()) {
            ToastUtils.show(login_company_input.getHint().toString());
            return;
        }
        presenter.register(selectedCompany.id, login_name_input.getText().toString(), login_fast_admin_input.getText().toString(), login_fast_sms_input.getText().toString());
    }

    @Override
    public void setSendBtnText(int seconds, String text) {
        // runOnUiThread lets the countdown be reported from any thread; text is the label shown on
        // the button.
        runOnUiThread(() -> {
            // the button is clickable again once the countdown is back at its start value
            if (60 == seconds) {
                send_sms.setClickable(true);
            } else {
                send_sms.setClickable(false);
            }
            send_sms.setText(text);
        });
    }

    @Override
    public void getCodeFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void getCodeSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void getSelectedCity(CityBean.DataBean data) {
        // Choosing a city also clears the company bean and its field, because the company list
        // depends on the city.
        this.selectedCity = data;
        login_city_input.setText(data.cityName);
        this.selectedCompany = null;
        login_company_input.setText("");
    }

    @Override
    public void getSelectedCompany(CompanyBean.DataBean data) {
        this.selectedCompany = data;
        login_company_input.setText(data.name);
    }

    @Override
    public void registerFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void registerSuccess(String message, RegisterBean.Data data) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }

        // The result intent carries only the account id; RESULT_OK plus finish() hands it back to
        // the activity that started this screen.
        Intent intent = new Intent();
        intent.putExtra(INTENT_ACCOUNT_ID, data.accountId);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to KeyBoardUtil.hideSoftInput with the event and is then
        // dispatched normally, so the return value is the framework's.
        KeyBoardUtil.hideSoftInput(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled: request code 1 carries a city bean and 2 a company
        // bean under "key_data". Both go through the same setters the presenter uses, so a city
        // picked here also clears the company.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        getSelectedCity((CityBean.DataBean) data.getSerializableExtra("key_data"));
                        break;
                    case 2:
                        getSelectedCompany((CompanyBean.DataBean) data.getSerializableExtra("key_data"));
                        break;
                }
                break;
        }
    }
}
