package com.briratro.loginlibrary.contracts;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.bean.RegisterBean;

/**
 * Contract for registration. City and company are chosen by search, and each result comes back as
 * a single bean.
 */
public interface RegisterContract {
    interface RegisterView extends BaseView {
        //发送验证码成功
        void getCodeSuccess(String msg);

        //发送验证码失败
        void getCodeFail(String msg);

        //设置获取验证码btn文字
        void setSendBtnText(int seconds, String text);

        //注册成功
        void registerSuccess(String msg, RegisterBean.Data data);

        //注册失败
        void registerFail(String msg);

        //获取城市结果
        void getSelectedCity(CityBean.DataBean dataBean);

        //获取公司结果
        void getSelectedCompany(CompanyBean.DataBean dataBean);
    }

    /**
     * selectedCompany needs a city code, so a city has to be chosen before a company.
     */
    interface RegisterPre {
        /**
         * Sends the SMS code that register later submits.
         */
        void sendCode(String phone);

        //注册
        void register(String brokerOrgId, String accountName, String mobilePhone, String vCode);

        //选择城市
        void selectedCity(String phone);

        //选择公司
        void selectedCompany(String cityCode, String phone);

        void onDestroy();
    }
}
