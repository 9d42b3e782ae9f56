package com.briratro.baselibrary.data;

import android.text.TextUtils;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.ChannelBusinessCircleBean;
import com.briratro.baselibrary.bean.ChannelOrderStatisticsBean;
import com.briratro.baselibrary.bean.ChannelReportStatisticsBean;
import com.briratro.baselibrary.bean.ChannelSummaryStatisticsBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 渠道相关数据
 */
public class ChannelData {

    /**
     * 代理公司管家新增门店
     * @param companyName
     * @param shortName
     * @param licenseCode
     * @param accountName
     * @param mobilePhone
     * @param logoImgPath
     * @param listener
     */
    public void addCompany(String companyName, String shortName, String licenseCode, String accountName, String mobilePhone, String logoImgPath, ResponseListener<BaseBean> listener) {
        // The logo part stays null when logoImgPath is null or empty, and the request then goes
        // out with only the five text fields.
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(logoImgPath)) {
            File file = new File(logoImgPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
            // The form field is named "logoImg" and keeps the file's own name, so the server sees
            // the original file name.
            body =
                    MultipartBody.Part.createFormData("logoImg", file.getName(), requestBody);
        }
        // The capacity of 5 matches the five text fields put below.
        Map<String, RequestBody> map = new HashMap<>(5);
        // Each text field is wrapped as a text/plain part so it travels in the same multipart
        // request as the logo.
        map.put("companyName", RequestBody.create(MediaType.parse("text/plain"), companyName));
        map.put("shortName", RequestBody.create(MediaType.parse("text/plain"), shortName));
        map.put("licenseCode", RequestBody.create(MediaType.parse("text/plain"), licenseCode));
        map.put("accountName", RequestBody.create(MediaType.parse("text/plain"), accountName));
        map.put("mobilePhone", RequestBody.create(MediaType.parse("text/plain"), mobilePhone));

        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().addCompany(map, body))
                .subscribe(listener);
    }

    /**
     * 代理公司管家新增门店【旧】
     * @param storeName
     * @param accountName
     * @param mobilePhone
     * @param companyId
     * @param businessCircleId
     * @param listener
     */
    public void addCompanyStore(String storeName, String accountName, String mobilePhone, String companyId, String businessCircleId, ResponseListener<BaseBean> listener) {
        // Unlike addCompany, this sends the fields as plain arguments and carries no logo.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().addCompanyStore(storeName, accountName, mobilePhone, companyId, businessCircleId))
                .subscribe(listener);
    }

    /**
     * 门店/公司结算分配的公司列表【旧】
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getAssignedCompany(String keyword, int pageNum, int pageSize, ResponseListener<BrokerOrganizeBean> listener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getAssignedCompany(keyword, pageNum, pageSize))
                .subscribe(listener);
    }

    /**
     * 门店/公司结算分配的公司旗下门店列表【旧】
     * @param companyId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getAssignedCompanyShop(String companyId, int pageNum, int pageSize, ResponseListener<BrokerOrganizeBean> listener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getAssignedCompanyShop(companyId, pageNum, pageSize))
                .subscribe(listener);
    }

    /**
     * 楼盘商圈列表
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getBusinessCircleList(String keyword, int pageNum, int pageSize, ResponseListener<ChannelBusinessCircleBean> listener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getBusinessCircleList(keyword, pageNum, pageSize))
                .subscribe(listener);
    }

    /**
     * 带看(代必填)【旧】
     * @param brokerStoreId
     * @param brokerPhone
     * @param brokerName
     * @param projectId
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
    public void replaceBrokerReportGuest(String brokerStoreId, String brokerPhone, String brokerName, String projectId,
                                         String customName, String customMobilephone, String customSex, String customBudget, String modelType, String projectType,
                                         String modelArea, String importanceDegree, String remarks, int brokerCustomProtect, String expectedVisitTime,
                                         ResponseListener<BaseBean> listener) {
        // All fifteen values are forwarded in the order they are received; brokerCustomProtect is
        // the only int and the visit time stays a string.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().replaceBrokerReportGuest(brokerStoreId, brokerPhone, brokerName, projectId, customName, customMobilephone, customSex, customBudget, modelType, projectType, modelArea, importanceDegree, remarks, brokerCustomProtect, expectedVisitTime))
                .subscribe(listener);
    }

    /**
     * 多带一(代必填)【旧】
     * @param projectIdArr
     * @param brokerStoreId
     * @param brokerPhone
     * @param brokerName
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
    public void replaceBrokerMultipleGuest(String projectIdArr, String brokerStoreId, String brokerPhone, String brokerName,
                                           String customName, String customMobilephone, String customSex, String customBudget, String modelType, String projectType,
                                           String modelArea, String importanceDegree, String remarks, int brokerCustomProtect, String expectedVisitTime,
                                           ResponseListener<BaseBean> listener) {
        // Same argument list and order as replaceBrokerReportGuest, sent to the multiple-guest
        // service call.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().replaceBrokerMultipleGuest(projectIdArr, brokerStoreId, brokerPhone, brokerName, customName, customMobilephone, customSex, customBudget, modelType, projectType, modelArea, importanceDegree, remarks, brokerCustomProtect, expectedVisitTime))
                .subscribe(listener);
    }

    /**
     * 带看汇总统计
     * @param listener
     */
    public void getSummaryStatistics(ResponseListener<ChannelSummaryStatisticsBean> listener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getSummaryStatistics())
                .subscribe(listener);
    }

    /**
     * 带看公司维度统计列表
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getCompanyReportStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelReportStatisticsBean> listener) {
        // The service takes pageNo and pageSize first and dateType last, so the order here differs from
        // this method's own parameters; keep the swap if either side changes.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getCompanyReportStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }

    /**
     * 带看门店维度统计列表
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getShopReportStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelReportStatisticsBean> listener) {
        // Same reordering as the company list: pageNo, pageSize, then dateType.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getShopReportStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }

    /**
     * 带看经纪人维度统计列表
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getBrokerReportStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelReportStatisticsBean> listener) {
        // Same reordering: pageNo, pageSize, then dateType.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getBrokerReportStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }

    /**
     * 成交公司/门店/经纪人 统计数据
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getCompanyOrderStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelOrderStatisticsBean> listener) {
        // The service order is pageNo, pageSize, dateType, not the dateType-first order of this method.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getCompanyOrderStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }

    /**
     * 成交门店维度统计列表
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getShopOrderStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelOrderStatisticsBean> listener) {
        // Same reordering: pageNo, pageSize, then dateType.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getShopOrderStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }

    /**
     * 成交经纪人维度统计列表
     * @param dateType
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getBrokerOrderStatistics(int dateType, int pageNo, int pageSize, ResponseListener<ChannelOrderStatisticsBean> listener) {
        // Same reordering: pageNo, pageSize, then dateType.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getBrokerOrderStatistics(pageNo, pageSize, dateType))
                .subscribe(listener);
    }
}
