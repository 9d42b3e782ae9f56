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
     * @param projectId
     * @param year
     * @param month
     * @param likeName
     * @param pageSize
     * @param listener
     */
    public void getCommission(String projectId, String year, String month, String likeName,
                              int pageNum, int pageSize, String status,
                              ResponseListener<CommissionBean> listener) {
        // pageNum and status are forwarded as well, with pageNum and pageSize placed between
        // likeName and status as the service expects.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getCommission(projectId, year,
                        month, likeName, pageNum, pageSize, status))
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
     * @param parameter
     * @param projectId
     * @param format
     * @param listener
     */
    public void calculateCommission(String parameter, String projectId, String format,
                                    ResponseListener<CalcuCommissionBean> listener) {
        // parameter, the typed total, stays a string; no number parsing happens here.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().calculateCommission(parameter,
                        projectId, format))
                .subscribe(listener);
    }

    /**
     * 获取佣金详情
     *
     * @param commissionOrderId
     * @param listener
     */
    public void getCommissionDetail(String commissionOrderId, ResponseListener<CommissionDetailResultBean> listener) {
        // commissionOrderId is forwarded unchanged to fetch one commission record.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getCommissionDetail(commissionOrderId))
                .subscribe(listener);
    }


}
