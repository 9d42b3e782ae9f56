package com.briratro.minelibrary.contract;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.base.PresenterInter;
import com.briratro.baselibrary.bean.InfoBean;

/**
 * 更改头像合约
 */
public class HeaderContract {

    /**
     * Both callbacks receive the InfoBean for the header change, whether it succeeded or failed.
     */
    public interface HeaderView extends BaseView {

        /**
         * 上传头像成功回调
         * @param baseInfo
         */
        void changeHeaderSuccess(InfoBean baseInfo);

        /**
         * 上传头像失败回调
         * @param baseInfo
         */
        void changeHeaderFail(InfoBean baseInfo);

    }

    /**
     * Bound to HeaderView through PresenterInter. uploadHeader takes the image path to submit.
     */
    public interface HeaderPres extends PresenterInter<HeaderView> {

        /**
         * 上传头像
         * @param path
         */
        void uploadHeader(String path);

    }
}
