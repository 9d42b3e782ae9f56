/*
 * Declares the view and presenter pair for adding or editing a client. The presenter handles
 * gender changes, purchase-intent navigation and its result, other activity results by request
 * code, and submission. The view supplies the entered phone, name, importance and note, reports
 * whether it is in edit mode, and shows the outcome.
 */
package com.briratro.agentlibrary.contracts;

import android.app.Activity;
import android.content.Intent;

import com.briratro.baselibrary.base.BaseView;

/**
 * @Description : 协议类
 */
public interface AddMyClientContract {
    interface View extends BaseView {

        void leadFromTel();

        void setPhoneType(boolean isChina);

        boolean getCustomPhoneArea();

        String getCustomPhone();

        String getCustomName();

        String getImportance();

        String getNote();

        boolean isEdit();

        void updateResultName(String payload);

        void updateResultPhone(String payload);

        void setModifiedState(boolean modified);

        void saveOrReportFail(String msg);

        void addClientSuccess(String data);

        void editClientSuccess(String data);

        void showMessageDialog(String msg);
    }


    interface Presenter {
        void navigatePurchaseIntent(Activity activity);

        void changeGender(String sex);

        void submit();

        void updateResult(Intent data, int requestCode);

        void onGetPurchaseIntent(Intent data);
    }
}
