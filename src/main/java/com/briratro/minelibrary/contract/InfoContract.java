package com.briratro.minelibrary.contract;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.base.PresenterInter;
import com.briratro.baselibrary.bean.InfoBean;

/**
 * 更改个人信息合约
 */
public interface InfoContract {

    interface InfoView extends BaseView {

        /**
         * 上传信息成功
         *
         * @param baseInfo 更改信息成功回调
         */
        void changeInfoSuccess(InfoBean baseInfo);

        /**
         * 上传信息失败
         *
         * @param baseInfo 更改信息失败回调
         */
        void changeInfoFail(InfoBean baseInfo);
    }

    /**
     * uploadInfo takes type before lable, which is not the order the javadoc lists them. Callers
     * must pass arguments by position.
     */
    interface InfoPres extends PresenterInter<InfoView> {
        /**
         * 上传信息
         *
         * @param point 对应字段
         * @param value 修改内容
         * @param lable  标签id
         * @param type 操作类型
         */
        void uploadInfo(String point,  String value,int type,String lable);

    }
}
