/*
 * Wraps the house-detail service calls. Each method passes its arguments straight to a call on
 * RetrofitHelper.getAppManger(), runs it through the shared RetrofitHelper instance's observe, and
 * subscribes the caller's listener. No fields are kept, so the methods can be called in any order,
 * and results come back only through the listener.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.ActivityClientDetailRouteBean;
import com.briratro.baselibrary.bean.ActivityClientsBean;
import com.briratro.baselibrary.bean.ActivityLinkBean;
import com.briratro.baselibrary.bean.ActivitySignListBean;
import com.briratro.baselibrary.bean.AtlasBean;
import com.briratro.baselibrary.bean.HouseActivitiesList;
import com.briratro.baselibrary.bean.HouseDetail;
import com.briratro.baselibrary.bean.HouseDynamicListBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 *   楼盘详情数据请求类
 */

public class HouseDetailData {
    /**
     * Both ids go out together in this order; neither is checked for null or empty here.
     */
    public void getHouseDetail(String houseId, String accountId, ResponseListener<HouseDetail> listener) {
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseDetail(houseId, accountId))
                .subscribe(listener);
    }
    /**
     * 获取楼盘活动列表[楼盘详情页面活动]
     * */
    public void getHouseActivitiesList(int pageNum, int pageSize, String houseId, ResponseListener<HouseActivitiesList> listener) {
        // Paging comes before houseId here, the reverse of getHouseDynamicList, which puts houseId
        // first. Keep each order matched to its own service call.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseActivitiesList(pageNum, pageSize, houseId))
                .subscribe(listener);
    }

    /**
     * 获取楼盘活动签到列表
     * */
    public void getActivitySignList(int pageNum, int pageSize, String houseActivityId, ResponseListener<ActivitySignListBean> listener) {
        // Keyed by houseActivityId rather than houseId, with paging first as in
        // getHouseActivitiesList.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getActivitySignList(pageNum, pageSize, houseActivityId))
                .subscribe(listener);
    }

    /**
     * 获取总楼盘图册信息
     * */
    public void getHouseAlbumList(String houseId, ResponseListener<AtlasBean> listener) {
        // Takes only houseId and no paging values, unlike the list methods around it.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseAlbumList(houseId))
                .subscribe(listener);
    }

    /**
     * 活动邀客客户签到详情信息
     * */
    public void getActivityClients(String projectId, String stageType, String keyword, int pageNum, int pageSize, ResponseListener<ActivityClientsBean> listener) {
        // stageType and keyword are forwarded as given, together with paging, to list one
        // project's activity clients.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getActivityClients(projectId, stageType, keyword, pageNum, pageSize))
                .subscribe(listener);
    }

    /**
     * 获取活动链接路由信息
     * */
    public void getActivityClientRoute(int activityClientId, int pageNo, int pageSize, ResponseListener<ActivityClientDetailRouteBean> listener) {
        // The id and both paging values are ints and are forwarded in the same order.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getActivityClientRoute(activityClientId, pageNo, pageSize))
                .subscribe(listener);
    }

    /**
     * 根据楼盘链接获取活动签到二维码链接
     * */
    public void getHouseActivityLink(String houseId, String activityType, String labelId, ResponseListener<ActivityLinkBean> listener) {
        // houseId, activityType and labelId are all sent; the link comes back in an
        // ActivityLinkBean.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseActivityLink(houseId, activityType, labelId))
                .subscribe(listener);
    }

    /**
     * 获得楼盘动态列表
     * */
    public void getHouseDynamicList(String houseId, int pageNum, int pageSize, ResponseListener<HouseDynamicListBean> listener) {
        // The service method called is getHouseDynamic, not getHouseDynamicList. houseId goes
        // first, then pageNum and pageSize, all unchanged.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHouseDynamic(houseId, pageNum, pageSize))
                .subscribe(listener);
    }
}
