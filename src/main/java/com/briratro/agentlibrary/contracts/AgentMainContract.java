/*
 * Declares the view and presenter pair for the agent home screen. The presenter loads score info,
 * the active tip and the first project, and receives activity results. The view gets each load
 * through its own callback, shows a list of button entries and is told to finish refreshing.
 */
package com.briratro.agentlibrary.contracts;

import android.content.Context;
import android.content.Intent;

import com.briratro.agentlibrary.bean.MainBtnBean;
import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.AgentMainHouse;
import com.briratro.baselibrary.bean.AgentMainScore;
import com.briratro.baselibrary.bean.MainActiveTip;

import java.util.List;

/**
 * describe : 经纪人首页契约
 */
public interface AgentMainContract {
    interface View extends BaseView {
        Context getContext();

        void finishRefresh();

        void getScoreInfoSuccess(AgentMainScore agentMainScore);

        void showBtn(List<MainBtnBean> list);

        void showActiveTip(MainActiveTip.DataBean dataBean);

        void queryFirstProjectSuccess(AgentMainHouse agentMainHouse);
    }


    interface Presenter {
        void getScoreInfos();

        void getMainActiveTip();

        void queryFirstProject();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
