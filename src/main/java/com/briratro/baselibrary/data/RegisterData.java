package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.bean.RegisterBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * 注册相关接口网络请求
 */
public class RegisterData {

    /**
     * 获取验证码
     *
     * @param phone      手机号
     * @param onReceiver 监听
     */
    public void getCode(final String phone, final ResponseListener<BaseBean> onReceiver) {
        // The phone number is sent with no format check. The listener receives only a BaseBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCode(phone)).subscribe(onReceiver);
    }

    /**
     * 获取已开城,服务城市的信息
     *
     * @param cityName
     * @param listener
     */
    public void getOpenedServiceCity(final String cityName, final ResponseListener<CityBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getOpenedServiceCity(cityName)).subscribe(listener);
    }

    /**
     * 获取经纪机构数据
     *
     * @param cityCode
     * @param parentId
     * @param organName
     * @param onSuccess  成功
     */
    public void getBrokerOrganTrees(final String cityCode, final String parentId,
                                    final String organName,
                                    final int pageIndex,
                                    final int pageSize,
                                    final ResponseListener<CompanyBean> onSuccess) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getBrokerOrganTrees
                (cityCode, parentId, organName, pageIndex, pageSize)).subscribe(onSuccess);
    }


    /**
     * 注册
     *
     * @param brokerOrgId
     * @param accountName
     * @param mobilePhone
     * @param onSuccess
     */
    public void register(final String brokerOrgId, final String accountName,
                         final String mobilePhone,
                         final String vCode,
                         final ResponseListener<RegisterBean> onSuccess) {
        // vCode is not listed in the doc above. It is sent last, after mobilePhone.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().register(brokerOrgId,
                accountName, mobilePhone, vCode)).subscribe(onSuccess);
    }


}
