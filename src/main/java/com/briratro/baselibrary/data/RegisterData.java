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
     * @param token
     * @param listener
     */
    public void getOpenedServiceCity(final String token, final ResponseListener<CityBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getOpenedServiceCity(token)).subscribe(listener);
    }

    /**
     * 获取经纪机构数据
     *
     * @param token
     * @param districtId 区域
     * @param blockId    板块
     * @param onSuccess  成功
     */
    public void getBrokerOrganTrees(final String token, final String districtId,
                                    final String blockId,
                                    final int pageSize,
                                    final int pageNum,
                                    final ResponseListener<CompanyBean> onSuccess) {
        // pageSize precedes pageNum in both this method and the remote call.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getBrokerOrganTrees
                (token, districtId, blockId, pageSize, pageNum)).subscribe(onSuccess);
    }


    /**
     * 注册
     *
     * @param token
     * @param cityId
     * @param brokerCode
     * @param onSuccess
     */
    public void register(final String token, final String cityId,
                         final String brokerCode,
                         final String code,
                         final ResponseListener<RegisterBean> onSuccess) {
        // code is not listed in the doc above. It is sent last, after brokerCode.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().register(token,
                cityId, brokerCode, code)).subscribe(onSuccess);
    }


}
