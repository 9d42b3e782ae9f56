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
     * @param mobile
     * @param cityId
     * @param name
     * @param genderId
     * @param areaId
     * @param blockId
     * @param addressInfo
     * @param projectId
     * @param remarksInfo
     * @param hopeTime
     * @param interested
     * @param brokerName
     * @param brokerId
     * @param organId
     * @param listener
     */
    public void saveGuestDraft(String mobile, String cityId, String name, String genderId, String areaId, String blockId, String addressInfo, String projectId, String remarksInfo, String hopeTime, String interested, String brokerName, int brokerId, String organId, ResponseListener<BaseBean> listener) {
        // brokerId is the only int among the fields. The other fields are strings passed through
        // with no checks.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().saveGuestDraft(mobile, cityId, name, genderId
                , areaId, blockId, addressInfo, projectId, remarksInfo, hopeTime, interested, brokerName, brokerId, organId)).subscribe(listener);
    }

    /**
     * 提交报备
     *
     * @param mobile
     * @param cityId
     * @param name
     * @param genderId
     * @param areaId
     * @param blockId
     * @param addressInfo
     * @param projectId
     * @param remarksInfo
     * @param hopeTime
     * @param interested
     * @param brokerName
     * @param brokerId
     * @param organId
     * @param listener
     */
    public void reporGuest(String mobile, String cityId, String name, String genderId, String areaId, String blockId, String addressInfo,
                           String projectId, String remarksInfo, String hopeTime, String interested, String brokerName,
                           int brokerId, String organId, ResponseListener<BaseBean> listener) {
        // This uses the same field order as saveGuestDraft. Only the remote call differs.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().reporGuest(mobile, cityId, name, genderId
                , areaId, blockId, addressInfo, projectId, remarksInfo, hopeTime, interested, brokerName, brokerId, organId)).subscribe(listener);
    }

    /**
     * 经纪人报备客户（多）
     *
     * @param mobile
     * @param name
     * @param sex
     * @param districtId
     * @param blockId
     * @param addressInfo
     * @param projectId
     * @param buyAreaIds
     * @param buyStartTotalPrice
     * @param buyEndTotalPrice
     * @param expectTime
     * @param acceptCount
     * @param organId
     * @param listener
     */
    public void reportCustomerMultiple(String mobile, String name, String sex, String districtId, String blockId, String addressInfo, String projectId, String buyAreaIds, String buyStartTotalPrice, String buyEndTotalPrice, String expectTime, String isCollect, int acceptCount, String organId, ResponseListener<BaseBean> listener) {
        // isCollect sits between expectTime and acceptCount in both this method and the remote
        // call, although the doc above leaves it out.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().reportCustomerMultiple(mobile, name, sex, districtId, blockId
                , addressInfo, projectId, buyAreaIds, buyStartTotalPrice, buyEndTotalPrice, expectTime, isCollect, acceptCount, organId)).subscribe(listener);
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
