package com.briratro.houselibrary.contracts;

import android.content.Intent;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.bean.PosterModel;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.dorvovia.model.RedPacketModel;

import java.util.List;

/**
 * Pairs the house detail screen's view callbacks with the presenter actions that load its data and
 * open its sub-pages.
 */
public interface HouseDetailContract {
    interface HouseDetailView extends BaseView {
        void init();

        /**
         * The role type and agency status arrive together; how each role is shown is left to the
         * view.
         */
        void setRoleType(int roleType, String agencyStatus);

        void setAdapter(List<TabItem> tabItems);

        void setInfoView(HouseDetailDataBean modelData);

        void setRoomType(HouseDetailDataBean modelData);

        void initViewFlipper(List<ActivityBean> activityBeans);

        void setRedPacketData(RedPacketModel redPacketModel);

        void initHousePosterList(List<PosterModel> data);
    }

    interface HouseDetailPre {
        //初始化intent数据
        void initIntent(Intent intent);
        //如户型图和大图展示，实拍等
        void getHouseDetailInfo(String projectId);

        void getHousePosterData(String projectNo);

        void share();

        /**
         * Paging values are passed through as given; the presenter decides which page to ask for.
         */
        void getHouseActivitiesList(int pageNumber, int pageSize, String keyword, String projectId);

        void getRedPacket();

        void shareRedPacket();

        void toReportPage();//举报页面

        void toGetCustomerProtectionPage();//客户报备

        void toGetGuestRole();//访客入口

        void toVideoSpeakHousePage();//视频说房

        void toActivitiesPage();//楼盘活动详情页

        void toHouseVRPage();

        void toHouseVideoPage();

        /**
         * The flag tells the map page whether to show the navigation window.
         */
        void toMapPage(boolean isNavigation);

        void toGetHouseDynamicPage();//楼盘动态

        void toRoomList();//楼盘户型列表

        void toRoomDetail(String modelId);//楼盘户型详情

        void toOnlineSelectedHousePage();//楼盘在线选房/推荐楼栋

        void toActivitiesWebPage(int position);

        void toPosterInfoPage(PosterModel posterInfo);
    }
}
