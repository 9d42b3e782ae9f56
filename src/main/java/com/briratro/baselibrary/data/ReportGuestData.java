package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ProjectDemandBean;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * Report-guest requests. Draft save and submit take the same fourteen fields in the same order, so
 * one set of form values can go to either call.
 */
public class ReportGuestData {

    /**
     * 报备草稿保存
     *
     * @param projectId
     * @param customId
     * @param customName
     * @param customMobilephone
     * @param customSex
     * @param customBudget
     * @param modelType
     * @param projectType
     * @param modelArea
     * @param importanceDegree
     * @param remarks
     * @param customRecordId
     * @param brokerCustomProtect
     * @param expectedVisitTime
     * @param listener
     */
    public void saveGuestDraft(String projectId, String customId, String customName, String customMobilephone, String customSex, String customBudget, String modelType, String projectType, String modelArea, String importanceDegree, String remarks, String customRecordId, int brokerCustomProtect, String expectedVisitTime, ResponseListener<BaseBean> listener) {
        // brokerCustomProtect is the only int among the fields. The other fields are strings passed through
        // with no checks.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().saveGuestDraft(projectId, customId, customName, customMobilephone
                , customSex, customBudget, modelType, projectType, modelArea, importanceDegree, remarks, customRecordId, brokerCustomProtect, expectedVisitTime)).subscribe(listener);
    }

    /**
     * 提交报备
     *
     * @param projectId
     * @param customId
     * @param customName
     * @param customMobilephone
     * @param customSex
     * @param customBudget
     * @param modelType
     * @param projectType
     * @param modelArea
     * @param importanceDegree
     * @param remarks
     * @param customRecordId
     * @param brokerCustomProtect
     * @param expectedVisitTime
     * @param listener
     */
    public void reporGuest(String projectId, String customId, String customName, String customMobilephone, String customSex, String customBudget, String modelType,
                           String projectType, String modelArea, String importanceDegree, String remarks, String customRecordId,
                           int brokerCustomProtect, String expectedVisitTime, ResponseListener<BaseBean> listener) {
        // This uses the same field order as saveGuestDraft. Only the remote call differs.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().reporGuest(projectId, customId, customName, customMobilephone
                , customSex, customBudget, modelType, projectType, modelArea, importanceDegree, remarks, customRecordId, brokerCustomProtect, expectedVisitTime)).subscribe(listener);
    }

    /**
     * 经纪人报备客户（多）
     *
     * @param projectIdArr
     * @param customId
     * @param customName
     * @param customMobilephone
     * @param customSex
     * @param customBudget
     * @param modelType
     * @param projectType
     * @param modelArea
     * @param importanceDegree
     * @param remarks
     * @param brokerCustomProtect
     * @param expectedVisitTime
     * @param listener
     */
    public void reportCustomerMultiple(String projectIdArr, String customId, String customName, String customMobilephone, String customSex, String customBudget, String modelType, String projectType, String modelArea, String importanceDegree, String remarks, String customRecordId, int brokerCustomProtect, String expectedVisitTime, ResponseListener<BaseBean> listener) {
        // customRecordId sits between remarks and brokerCustomProtect in both this method and the remote
        // call, although the doc above leaves it out.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().reportCustomerMultiple(projectIdArr, customId, customName, customMobilephone, customSex
                , customBudget, modelType, projectType, modelArea, importanceDegree, remarks, customRecordId, brokerCustomProtect, expectedVisitTime)).subscribe(listener);
    }

    /**
     * 报备 查看项目需求
     *@param projectId 项目id
     *
     * @param listener
     */
    public void projectDemand(final String projectId
            , final ResponseListener<ProjectDemandBean> listener) {
        // projectId is passed as a String with no check.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().projectDemand(projectId)).subscribe(listener);
    }

    public void getRecordInfo(String reportId, ResponseListener<ReportDraftBean> listener){
        // Looks up one report by reportId. The listener receives a ReportDraftBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getRecordInfo(reportId)).subscribe(listener);
    }

}
