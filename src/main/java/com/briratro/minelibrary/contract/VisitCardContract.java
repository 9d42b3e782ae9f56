/*
 * Declares the two sides of the visitor business card screen. The presenter loads the data and
 * handles sending the card, moving to offline prospecting and sharing to WeChat. The view receives
 * results through its show callbacks, receives failures through onGetInfoError, and can be asked
 * to open the share dialog.
 */
package com.briratro.minelibrary.contract;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.VisitCardBean;
import com.briratro.baselibrary.bean.VisitCardCustomDynBean;

import java.util.List;

/**
 * 访客名片合约类
 */
public interface VisitCardContract {

    /**
     * Adds getContext to BaseView so the presenter can reach a Context through this interface.
     */
    interface View extends BaseView{
        /**
         * 经纪人基本信息回调
         * @param data
         */
        void showAgentInfo(VisitCardBean.DataBean data);

        /**
         * 加载带看访客信息
         * @param list
         */
        void showViewPortraits(List<String> list);

        /**
         * 查看获取数据异常信息
         * @param msg
         */
        void onGetInfoError(String msg);

        /**
         * 访客动态信息
         * @param dynamicDataList
         */
        void showNewDynamic(List<VisitCardCustomDynBean> dynamicDataList);

        /**
         * 获取最新意向客户
         * @param dataList
         */
        void showHuokeInfo(List<VisitCardBean.CustomNewBean> dataList);

        /**
         * 展示分享dialog
         */
        void showShareDialog();

        /**
         * Lets a presenter get a Context from the view without depending on a concrete activity
         * type.
         */
        Context getContext();
    }

    /**
     * Does not extend PresenterInter, so this contract declares no method for binding a view to
     * the presenter.
     */
    interface Presenter{
        /**
         * 获取用户信息
         */
        void getMainData();

        /**
         * 经纪人发送名片消息
         */
        void sendCard();

        /**
         * 跳转到线下拓客界面
         */
        void toOfflineTuoKe();

        /**
         * 分享名片到微信
         * @param title
         * @param shareUrl
         */
        void shareCardToWeChat(String title, String shareUrl);
        /**
         * 分享名片到微信朋友圈
         * @param title
         * @param shareUrl
         */
        void shareCardToWeChatMoment(String title, String shareUrl);
    }
}
