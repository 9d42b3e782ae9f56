/*
 * Wraps the agent home-screen and agent-account service calls. Each method builds a call on the
 * service object from RetrofitHelper.getAppManger(), passes it through the shared RetrofitHelper
 * instance's observe, and subscribes the caller's listener to the result. The class holds no
 * fields, so calls are independent and need no order. Results and failures reach the caller only
 * through the listener it passes in.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.AgentMain;
import com.briratro.baselibrary.bean.AgentMainScore;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BtnManageBean;
import com.briratro.baselibrary.bean.ClientTagBean;
import com.briratro.baselibrary.bean.MainActiveTip;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class AgentMainData {

    /**三个积分数据
     */
    public void getScoreInfos(ResponseListener<AgentMainScore> listener) {
        // The score request takes no caller input; it always sends the fixed argument 2.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getScoreInfos(2))
                .subscribe(listener);
    }
    /**首页4个功能统计数量
     */
    public void getIndexInfos(ResponseListener<AgentMain> listener) {
        // The counts request also takes no caller input; its argument is a fixed literal, not a
        // value chosen by the caller.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getIndexInfos(""))
                .subscribe(listener);
    }
    /** 注册经纪人
     */
    public void addAgent( String mobilePhone, String realName, String independentBrokerLabels, ResponseListener<BaseBean> listener) {
        // Phone, name and labels are forwarded as given.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().addAgent(mobilePhone, realName, independentBrokerLabels))
                .subscribe(listener);
    }
    /** 接口重新获取验证码
     */
    public void sendSmsAgain(String mobilePhone, String independentAccountId, ResponseListener<BaseBean> listener) {
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().sendSmsAgain(mobilePhone, independentAccountId))
                .subscribe(listener);
    }

    /** 经纪人注册被锁定
     */
    public void getMainActiveTip( ResponseListener<MainActiveTip> listener) {
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getMainActiveTip())
                .subscribe(listener);
    }

    /**设置九宫格列表
     */
    public void setHomeBtnList(String json, ResponseListener<BaseBean> listener) {
        // json is sent exactly as the caller built it. Nothing here serializes, checks or trims
        // it, so a malformed list reaches the server unchanged.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().setHomeBtnList(json))
                .subscribe(listener);
    }
    /**获取九宫格列表
     */
    public void getHomeBtnList(ResponseListener<BtnManageBean> listener) {
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getHomeBtnList())
                .subscribe(listener);
    }

    /**修改客户标签
     */
    public void updateIndependentLables(String independentBrokerLabels, String independentBrokerAccountId, ResponseListener<BaseBean> listener) {
        // The labels string goes out as one value, whatever separator the caller used; no
        // splitting happens here.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().updateIndependentLables(independentBrokerLabels, independentBrokerAccountId))
                .subscribe(listener);
    }

    /**客户标签列表
     */
    public void getLables(String labelState, int pageNum, int pageSize, ResponseListener<ClientTagBean> listener) {
        // labelState and both paging values pass through unchanged. No bounds are checked, so a
        // zero or negative page reaches the service as is.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getLables(labelState, pageNum, pageSize))
                .subscribe(listener);
    }
}
