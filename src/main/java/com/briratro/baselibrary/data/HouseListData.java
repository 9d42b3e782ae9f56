/*
 * Requests house and project-city lists from the backend for the different user views. Every
 * method builds one API call on RetrofitHelper.getAppManger(), passes it through
 * RetrofitHelper.getInstance().observe(...) and subscribes the caller's ResponseListener, so
 * results reach the caller only through that listener. getHouseList is the one place with logic:
 * it reads the current role from UserHelper and delegates to the manager or agent overload. The
 * other methods forward their paging and filter arguments unchanged. No fields are kept, so calls
 * share no state and may be made in any order.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.AgentCoHouseList;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.AgentMainHouse;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ManagerHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class HouseListData {
    public void getHouseList(ResponseListener<HouseListBean> responseListener) {
        // The role is read on every call rather than cached, so a role change made through
        // UserHelper takes effect on the next request.
        int roleType = UserHelper.getInstance().getRoleType();
        // Only the city-manager and agent-manager roles get the manager list; every other role
        // value, including any not named here, falls through to the agent list.
        if (roleType == UserHelper.ROLE_TYPE_CITY_MANAGER || roleType == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
            getManagerHouseList(responseListener);
        } else {
            getAgentHouseList(responseListener);
        }
    }

    //分成库（自己间的数据共享）
    public void getAgentHouseList(ResponseListener<HouseListBean> responseListener) {
        // The no-argument overload, unlike the paged one below with the same name, hits
        // getHouseList and yields a HouseListBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseList())
                .subscribe(responseListener);
    }

    //二手公盘库
    public void getReceiverHouseList(ResponseListener<HouseListBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getReceiverHouseList())
                .subscribe(responseListener);
    }

    //管家二手房源
    public void getManagerHouseList(ResponseListener<HouseListBean> responseListener) {
        // getHouseList reaches this overload for manager roles; it takes no paging or filters.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerHouseList())
                .subscribe(responseListener);
    }

    //我的房源 - 分成库
    public void getAgentHouseList(int pageNo, int pageSize, String qryName, String projectCity, String projectDistrict, String projectType, final ResponseListener<AgentHouseList> responseListener) {
        // The arguments go out in declaration order; five of them are Strings, so swapping two
        // filters still compiles but queries with the wrong values.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getAgentHouseList(pageNo, pageSize, qryName, projectCity, projectDistrict, projectType))
                .subscribe(responseListener);
    }

    //判断是否是第一次进入我的房源分成限战
    public void queryFirstProject(final ResponseListener<AgentMainHouse> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().queryFirstProject())
                .subscribe(responseListener);
    }

    //管家房源
    public void getManagerHouseList(int pageNo, int pageSize, String agencyStatus, String cityCompanyId, String qryName, final ResponseListener<ManagerHouseList> responseListener) {
        // The paged manager overload returns ManagerHouseList, not the HouseListBean of the
        // no-argument one, and filters by agencyStatus and cityCompanyId.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerHouseList(pageNo, pageSize, agencyStatus, cityCompanyId, qryName))
                .subscribe(responseListener);
    }

    //经纪人新房源列表
    public void getAgentCoHouseList(int pageNo, int pageSize, String agencyStatus, String qryName, final ResponseListener<AgentCoHouseList> responseListener) {
        // The four filter arguments are forwarded in declaration order, with no defaults applied
        // here.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getAgentCoHouseList(pageNo, pageSize, agencyStatus, qryName))
                .subscribe(responseListener);
    }

    //有项目的城市信息
    public void getHaveProjectCitys(ResponseListener<ProjectCityBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getHaveProjectCitys())
                .subscribe(responseListener);
    }

    /*渠道信息*/
    //渠道有项目的城市信息
    public void getChannelHaveProjectCitys(ResponseListener<ProjectCityBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getChannelHaveProjectCitys())
                .subscribe(responseListener);
    }

    //渠道可报备房源
    public void getChannelCanReportHouseList(int pageNo, int pageSize, String qryName, String projectCity, String projectDistrict, String projectType,
                                             ResponseListener<ChannelReportHouseList> responseListener) {
        // The Java method name differs from the API call it makes, getCanReportHouseList; the six
        // arguments keep the same order as the paged getAgentHouseList.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getCanReportHouseList(pageNo, pageSize, qryName, projectCity, projectDistrict, projectType))
                .subscribe(responseListener);
    }
}
