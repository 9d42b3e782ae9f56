package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.CalcuCommissionBean;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.bean.CommissionDetailResultBean;
import com.briratro.baselibrary.bean.CommissionPolicyBean;
import com.briratro.baselibrary.bean.RuleLeadClientBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 *   佣金数据请求类
 */
public class CommissionData {

    /**
     * 获取佣金列表
     *
     * @param beginDate
     * @param endDate
     * @param projectId
     * @param shopId
     * @param pageSize
     * @param listener
     */
    public void getCommission(String beginDate, String endDate, String projectId, String shopId,
                              int pageNum, int pageSize, String keyword,
                              ResponseListener<CommissionBean> listener) {
        // pageNum and keyword are forwarded as well, with pageNum and pageSize placed between
        // shopId and keyword as the service expects.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getCommission(beginDate, endDate,
                        projectId, shopId, pageNum, pageSize, keyword))
                .subscribe(listener);

    }

    /**
     * 获取起佣规则
     *
     * @param projectId
     * @param listener
     */
    public void getProjectRule(String projectId, ResponseListener<RuleLeadClientBean> listener) {
        // Only the project id is sent; the listener gets the rule as a RuleLeadClientBean.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getProjectRule(projectId))
                .subscribe(listener);
    }


    /**
     * 佣金政策
     *
     * @param houseId
     * @param listener
     */
    public void getCommissionPolicy(String houseId, ResponseListener<CommissionPolicyBean> listener) {
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getCommissionPolicy(houseId))
                .subscribe(listener);
    }

    /**
     * 佣金试算
     *
     * @param essentialType
     * @param essentialValue
     * @param houseId
     * @param listener
     */
    public void calculateCommission(String essentialType, String essentialValue, String houseId,
                                    ResponseListener<CalcuCommissionBean> listener) {
        // essentialValue stays a string and essentialType decides how the server reads it; no
        // number parsing happens here.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().calculateCommission(essentialType,
                        essentialValue, houseId))
                .subscribe(listener);
    }

    /**
     * 获取佣金详情
     *
     * @param pkId
     * @param listener
     */
    public void getCommissionDetail(String pkId, ResponseListener<CommissionDetailResultBean> listener) {
        // pkId is forwarded unchanged to fetch one commission record.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getCommissionDetail(pkId))
                .subscribe(listener);
    }


}
