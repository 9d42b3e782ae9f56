/*
 * Defines the view and presenter contract for a room-layout detail screen. The presenter reads its
 * start data from an Intent and handles navigation and sharing. The view receives the layout list,
 * the header tabs and one layout's details.
 */
package com.briratro.houselibrary.contracts;

import android.content.Intent;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.customviews.smarttab.TabItem;

import java.util.List;

public interface HouseRoomDetailContract {
    interface View extends BaseView {
        void initRecycler(List<HouseDetailDataBean.ModelDateBean> modelDateBeanList);
        void setHeadAdapter(List<TabItem> tabItems);
        void setRoomInfo(HouseDetailDataBean.ModelDateBean modelDateBean);
    }

    interface Presenter {
        //初始化intent数据
        void initIntent(Intent intent);

        void toRoomDetail(String modelId);

        void toMoreRoom();

        void share();
    }
}
