/*
 * Handles sign-in through two panels in one layout: account plus password, or account plus SMS
 * code. Switch links toggle the panels' visibility. Clicks and keyboard Done actions read and trim
 * the fields, then call LoginPresenter, which drives the screen back through the view callbacks:
 * an account picker, an SMS verification dialog, countdown text for the send button, toasts and
 * finishActivity. bindViews reads presenter.isSwitchAccount to hide the bottom switch bar, so the
 * presenter must exist before bindViews runs.
 */
package com.briratro.loginlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.contracts.LoginContract;
import com.briratro.loginlibrary.helper.GetSmsDialog;
import com.briratro.loginlibrary.presenter.LoginPresenter;

import java.util.List;

public class LoginActivity extends BaseTitleMvpActivity<LoginPresenter> implements LoginContract.LoginView, View.OnClickListener {

    private ConstraintLayout login_root;
    private ConstraintLayout login_password;
    private EditText login_password_admin_input;
    private EditText login_password_password_input;
    private ToggleButton password_eye;
    private Button login_password_submit;
    private LinearLayout layout_switch_bottom;
    private TextView switch_fast;
    private TextView login_forgetpassword;
    private ConstraintLayout login_fast;

    private EditText login_fast_admin_input;
    private EditText login_fast_sms_input;
    private TextView send_sms;
    private Button login_fast_submit;
    private TextView switch_password;
    private TextView login_register;
    private TextView switch_register;

    /**
     * Kept in a field so finishActivity can dismiss the verification dialog that showVerifyDialog
     * opened most recently.
     */
    private GetSmsDialog verifyDialog;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindViews() {
        login_root = findViewById(R.id.login_root);
        login_password = findViewById(R.id.login_password);
        login_password_admin_input = findViewById(R.id.login_password_admin_input);
        login_password_password_input = findViewById(R.id.login_password_password_input);
        password_eye = findViewById(R.id.password_eye);
        login_password_submit = findViewById(R.id.login_password_submit);
        layout_switch_bottom = findViewById(R.id.layout_switch_bottom);

        switch_fast = findViewById(R.id.switch_fast);
        login_forgetpassword = findViewById(R.id.login_forgetpassword);

        login_fast = findViewById(R.id.login_fast);
        login_fast_admin_input = findViewById(R.id.login_fast_admin_input);
        login_fast_sms_input = findViewById(R.id.login_fast_sms_input);
        send_sms = findViewById(R.id.send_sms);
        login_fast_submit = findViewById(R.id.login_fast_submit);
        switch_password = findViewById(R.id.switch_password);

        login_register = findViewById(R.id.login_register);
        switch_register = findViewById(R.id.switch_register);

        // Pressing Done on the SMS field submits fast login just like the button. Returning true
        // consumes the action; other actions return false and keep their default behaviour.
        login_fast_sms_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginFast();
                return true;
            }
            return false;
        });

        // Done on the password field submits the password login.
        login_password_password_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginPwd();
                return true;
            }
            return false;
        });

        //切换账号时隐藏底部切换栏
        layout_switch_bottom.setVisibility(presenter.isSwitchAccount ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void initMain() {
        initAnim();
        initListener();
    }

    private void initAnim() {
    }

    private void initListener() {
        login_password_submit.setOnClickListener(this);
        login_fast_submit.setOnClickListener(this);
        switch_password.setOnClickListener(this);
        switch_fast.setOnClickListener(this);
        login_forgetpassword.setOnClickListener(this);

        send_sms.setOnClickListener(this);
        login_register.setOnClickListener(this);
        switch_register.setOnClickListener(this);

        // Toggles the password field between visible and masked text.
        password_eye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                login_password_password_input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                login_password_password_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both register links lead to the same presenter call. The switch links only swap which
        // panel is visible, so text already typed into the hidden panel stays there.
        int i = v.getId();
        if (i == R.id.login_password_submit) {
            loginPwd();
        } else if (i == R.id.login_fast_submit) {
            loginFast();
        } else if (i == R.id.send_sms) {
            presenter.sendCode(login_fast_admin_input.getText().toString().trim());
        } else if (i == R.id.switch_password) {
            login_fast.setVisibility(View.GONE);
            login_password.setVisibility(View.VISIBLE);
        } else if (i == R.id.switch_fast) {
            login_password.setVisibility(View.GONE);
            login_fast.setVisibility(View.VISIBLE);
        } else if (i == R.id.login_forgetpassword) {
            presenter.forgotPwd();
        } else if (i == R.id.login_register || i == R.id.switch_register) {
            presenter.register();
        }
    }

    private void loginPwd() {
        // Account and password are trimmed before being sent, so surrounding spaces in either
        // field are ignored.
        String account = login_password_admin_input.getText().toString().trim();
        String pwd = login_password_password_input.getText().toString().trim();
        presenter.loginPassword(account, pwd);
    }

    private void loginFast() {
        presenter.loginFast(login_fast_admin_input.getText().toString().trim(),
                login_fast_sms_input.getText().toString().trim());
    }

    @Override
    protected LoginPresenter getPresenterInstance() {
        // The Activity is passed twice, once as the view callbacks and once as the second
        // constructor argument.
        return new LoginPresenter(this, this);
    }

    @Override
    public void showChooseDialog(List<ChooseDialog.ChooseAdmin> accounts) {
        ChooseDialog dialog = new ChooseDialog(this);
        dialog.setTitle("选择登录账号");
        dialog.setData(accounts);
        // A tap on a ChooseAdmin item records its position and then calls getInApp with the item's
        // value parsed as an int. If the value is not numeric, the position is still recorded but
        // getInApp is skipped. The dialog is dismissed after any tap, whatever the item type.
        dialog.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof ChooseDialog.ChooseAdmin) {
                ChooseDialog.ChooseAdmin admin = (ChooseDialog.ChooseAdmin) item;
                presenter.selectIndex(position);
                try {
                    presenter.getInApp(Integer.parseInt(admin.getValue()));
                } catch (NumberFormatException ignored) {
                }
            }
            dialog.dismiss();
        });
        dialog.setCancelable(false);//不可取消
        dialog.show();
    }

    @Override
    public void setSendBtnText(int seconds, String text) {
        // Posted to the UI thread so it may be called from any thread. The send button accepts
        // taps only when seconds is 60; any other value, such as 45 during a countdown, disables
        // it while showing the given text.
        runOnUiThread(() -> {
            if (60 == seconds) {
                send_sms.setClickable(true);
            } else {
                send_sms.setClickable(false);
            }
            send_sms.setText(text);
        });
    }

    @Override
    public void getCodeFail(String info) {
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
    public void loginFail(String info) {
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
    }

    @Override
    public void loginSuccess(String info) {
        // A successful login only shows the message here; closing the screen happens in
        // finishActivity.
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
    }

    @Override
    public void showVerifyDialog(String account) {
        // A new dialog is created on each call and replaces the field. Its resend action and its
        // confirm action both use the account passed in, not what is currently typed. Confirm with
        // an empty code shows a prompt instead of calling the presenter.
        verifyDialog = new GetSmsDialog(this);

        verifyDialog.setBaseClickListener((view, position) -> presenter.sendCode(account));

        verifyDialog.setOnPositiveClickListener(v -> {
            if (!TextUtils.isEmpty(verifyDialog.getSms())) {
                presenter.verifyLogin(account, verifyDialog.getSms());
            } else {
                showToast("请输入验证码");
            }
        });

        verifyDialog.setOnNegativeClickListener(v -> verifyDialog.cancel());

        verifyDialog.show();
        verifyDialog.start();
    }

    @Override
    public void finishActivity() {
        // Closes any open verification dialog before finishing the Activity.
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 输入法自动隐藏
        KeyBoardUtil.hideSoftInput(this, ev);
        // The keyboard check runs on every touch, and the base dispatch still runs afterwards, so
        // views receive the touch as normal.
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
        // Acts only on an OK result for request code 100. It then starts a password login with the
        // account id returned under "intent_account_id" and a fixed password string.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            String account_id = data.getStringExtra("intent_account_id");
            presenter.loginPassword(account_id, "111111");
        }
    }
}
