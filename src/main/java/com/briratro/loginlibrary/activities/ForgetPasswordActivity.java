/*
 * Runs the password-reset form. It reads account, phone, SMS code and two password entries, and
 * forwards them as trimmed text to ForgetPasswordPresenter. The presenter reports back through the
 * view callbacks: countdown text for the send-code button, toasts for code and reset results, and
 * a finish on success. When a user is logged in, the account field is prefilled with the stored
 * account id and locked.
 */
package com.briratro.loginlibrary.activities;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.contracts.ForgetPasswordContract;
import com.briratro.loginlibrary.presenter.ForgetPasswordPresenter;

/**
 * One screen serves both forgotten and change-password flows, and initHeader picks the title from
 * login state.
 */
public class ForgetPasswordActivity extends BaseTitleMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordView, View.OnClickListener {

    private EditText forpwd_admin;
    private EditText forpwd_mobile;
    private EditText forpwd_sms;
    private TextView forpwd_send_sms;
    private EditText forpwd_newpassword;
    private ToggleButton forpwd_eye1;
    private EditText forpwd_newpassword2;
    private ToggleButton forpwd_eye2;
    private LinearLayout forpwd_submit;
    private View title_line;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setTitle("忘记密码");
        if (UserHelper.getInstance().isLogin()) {
            headerHelper.setTitle("修改密码");
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        forpwd_admin = findViewById(R.id.forpwd_admin);
        forpwd_mobile = findViewById(R.id.forpwd_mobile);
        forpwd_sms = findViewById(R.id.forpwd_sms);
        forpwd_send_sms = findViewById(R.id.forpwd_send_sms);
        forpwd_newpassword = findViewById(R.id.forpwd_newpassword);
        forpwd_eye1 = findViewById(R.id.forpwd_eye1);
        forpwd_newpassword2 = findViewById(R.id.forpwd_newpassword2);
        forpwd_eye2 = findViewById(R.id.forpwd_eye2);
        forpwd_submit = findViewById(R.id.forpwd_submit);
        title_line = findViewById(R.id.title_line);
        // Hides the divider below the toolbar on this screen.
        title_line.setVisibility(View.GONE);

        // The navigation icon simply closes the screen; nothing is sent to the presenter.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initMain() {
        // The account field is locked only when the user is logged in and the stored account id is
        // non-empty. In every other case it stays editable, so a logged-in user with no stored id
        // can still type one.
        if (UserHelper.getInstance().isLogin()) {
            forpwd_admin.setEnabled(false);
            String accountId = UserHelper.getInstance().getAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                forpwd_admin.setText(accountId);
            } else {
                forpwd_admin.setEnabled(true);
            }
        } else {
            forpwd_admin.setEnabled(true);
        }

        forpwd_send_sms.setOnClickListener(this);
        forpwd_submit.setOnClickListener(this);

        // Each eye toggle swaps only its own field between visible and masked password input. The
        // text class is combined with the variation because the variation alone does not form a
        // full input type.
        forpwd_eye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                forpwd_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                forpwd_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        });

        forpwd_eye2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                forpwd_newpassword2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                forpwd_newpassword2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        });
    }

    @Override
    protected ForgetPasswordPresenter getPresenterInstance() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void setSendBtnText(int seconds, String text) {
        // Wrapped in runOnUiThread so the presenter may call it from any thread. The button is
        // clickable only when seconds equals 60. For example, a call with 59 and its countdown
        // text disables the button, and a later call with 60 enables it again.
        runOnUiThread(() -> {
            if (60 == seconds) {
                forpwd_send_sms.setClickable(true);
            } else {
                forpwd_send_sms.setClickable(false);
            }
            forpwd_send_sms.setText(text);
        });
    }

    @Override
    public void getCodeFail(String info) {
        // Empty or null messages are dropped, so the presenter can report a result without a
        // toast.
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
    }

    @Override
    public void getCodeSuccess(String info) {
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
    }

    @Override
    public void resetFail(String info) {
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
    }

    @Override
    public void resetSuccess(String info) {
        // The screen closes on a successful reset even when no message is shown.
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Send-code passes only the phone number. Submit passes the Activity plus all five trimmed
        // fields, leaving every check on the values to the presenter.
        int i = v.getId();
        if (i == R.id.forpwd_send_sms) {
            presenter.sendCode(forpwd_mobile.getText().toString().trim());
        } else if (i == R.id.forpwd_submit) {
            presenter.changeSubmit(this,
                    forpwd_admin.getText().toString().trim(),
                    forpwd_mobile.getText().toString().trim(),
                    forpwd_sms.getText().toString().trim(),
                    forpwd_newpassword.getText().toString().trim(),
                    forpwd_newpassword2.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is forwarded to the presenter after the base class has run its own.
        presenter.onDestroy();
    }
}
