/*
 * Sends login and account requests to the backend, one API call per method. Each call is built on
 * RetrofitHelper.getAppManger(), wrapped by RetrofitHelper.getInstance().observe(...) and handed
 * to the caller's ResponseListener, which is the only way results come back. Arguments are
 * forwarded as given, with no checks or local state, so callers decide the order, such as
 * requesting a code before a code-based login.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.PersonalBean;
import com.briratro.baselibrary.bean.QuickLoginBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class LoginData {

    //获取验证code
    public void getCode(String phone, ResponseListener<BaseBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getCode(phone))
                .subscribe(responseListener);
    }

    //账号登录
    public void loginWithPassword(String mobile,
                                  String password,
                                  ResponseListener<AccountLoginBean> responseListener) {
        // mobile and password are sent unchanged; no trimming or empty check happens here.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().loginWithPassword(mobile, password))
                .subscribe(responseListener);
    }

    //登录
    public void quickLogin(String phone, String code, ResponseListener<QuickLoginBean> responseListener) {
        // The phone and code are sent as given; this method does not check that the code came from
        // a getCode call.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().quickLogin(phone, code))
                .subscribe(responseListener);
    }

    //注册
    public void verifyLogin(String phone, String code, ResponseListener<BaseBean> responseListener) {
        // The public name differs from the API method it calls, varifyLogin; look for that
        // spelling when tracing the request.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().varifyLogin(phone, code))
                .subscribe(responseListener);
    }

    // 忘记密码、重置密码、设置新密码
    public void resetPwd(String loginName, String mobilePhone, String code, String password, String confirmPassword, ResponseListener<BaseBean> responseListener) {
        // Five Strings are forwarded in order; password and confirmPassword are not compared here,
        // both are sent as given.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().resetPassword(loginName, mobilePhone, code, password, confirmPassword))
                .subscribe(responseListener);
    }

    // 选择账号
    public void chooseAccount(String id, ResponseListener<BaseBean> responseListener) {
        // Only the account id is sent; the result is a plain BaseBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().chooseAccount(id))
                .subscribe(responseListener);
    }

    public void logout(ResponseListener<BaseBean> responseListener) {
        // Only the logout request is sent; nothing in this method clears UserHelper or any other
        // local session state.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().logout())
                .subscribe(responseListener);
    }

    public void getPersonalCenterInfo(ResponseListener<PersonalBean> responseListener) {
        // Takes no arguments; the backend decides whose information to return.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getPersonalCenterInfo())
                .subscribe(responseListener);
    }

}
