/*
 * Sends a profile update through UserInfoData and reports the result to the view. A response that
 * passes RetrofitHelper.isReqSuccess goes to changeInfoSuccess. A rejected response goes to
 * changeInfoFail with that bean, and a transport error goes to changeInfoFail with null. Every
 * view call is guarded because the view may be null by the time the response arrives.
 */
package com.briratro.minelibrary.presenter;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.minelibrary.contract.InfoContract;

public class InfoPresenter extends BasePresenter<InfoContract.InfoView>
    implements InfoContract.InfoPres {
  public InfoPresenter(InfoContract.InfoView view) {
    super(view);
  }

  private UserInfoData userInfoData = new UserInfoData();

  @Override
  public void uploadInfo(String value, String filed, int gender, String desc) {
    // The gender is sent as its decimal string, so 1 becomes "1".
    userInfoData.updateUserInfo(value, filed, gender + "", desc, new ResponseListener<InfoBean>(view, this) {
      @Override public void onResponseError(Throwable t) {
        if (view != null) {
          view.changeInfoFail(null);
        }
      }

      @Override public void onResponseNext(InfoBean baseBean) {
        if (RetrofitHelper.isReqSuccess(baseBean)) {
          if (view != null) {
            view.changeInfoSuccess(baseBean);
          }
        } else {
          if (view != null) {
            view.changeInfoFail(baseBean);
          }
        }
      }
    });
  }
}
