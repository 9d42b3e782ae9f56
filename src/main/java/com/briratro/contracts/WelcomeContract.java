/*
 * Pairs the welcome screen's view callbacks with its presenter actions. The presenter fetches base
 * app data, then drives the view to show an update, an image, video or GIF ad, a countdown, and
 * finally the next page.
 */
package com.briratro.contracts;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.AppBaseBean;

public interface WelcomeContract {
    interface WelcomeView extends BaseView {
        //启动广告兼更新版本
        void showUpdate(AppBaseBean.VersionUpgradeBean upgradeBean);
        //读秒跳转
        void countDown();
        //图片类广告
        void loadAdImage(String path,String AdvertUrl);
        //视频类广告
        void loadVideo(String path);
        //动图类广告
        void loadAdGif(String path,String AdvertUrl);
        boolean  getNeedNextPage();
        void finishActivity();
        //更新当前时间显示.
        void updateCountTime(int secondsUntilNextAction);
        //增加句柄，表明可以点击即可跳转
        void toNextPage();
    }

    interface WelcomePre{
        void getAppBase();
        //更新跳过标志位
        void updateClearLogin();

        void handleMainPage(Context context);
        void handleNext();
    }
}
