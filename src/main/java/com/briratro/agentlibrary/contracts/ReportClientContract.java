/*
 * Declares the view and presenter pair for reporting a client to one or more projects. The
 * presenter reads incoming intents and picker results, loads projects, and either saves a draft or
 * submits. The view supplies phone, name, budget, note and arrival time, receives an update call
 * for each form field, and shows dialogs and the save or report outcome.
 */
package com.briratro.agentlibrary.contracts;

import android.app.Activity;
import android.content.Intent;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.HouseListBean;

import java.util.List;

/**
 * @Description : 协议类
 */
public interface ReportClientContract {
    interface ReportClientView extends BaseView {

        void leadFromClient();

        void leadFromTel();

        void handleBudget(String budgetStr);

        void handleFx(String fx);

        void handleSize(String sizeStr);

        void handleLx(String code);

        boolean getCustomPhoneArea();

        void showReportDialog(String msg);

        /**
         * Receives the project entries from HouseListBean to offer a choice; onSelectProject is
         * the presenter method that takes a chosen house id.
         */
        void showProjectDialog(List<HouseListBean.DataBean> projectList);

        void updateResultName(String payload);

        void updateResultPhone(String payload);

        /**
         * Paired with showProjectDemand, so one project-demand request ends in either display text
         * or an error message.
         */
        void showProjectDemandFail(String errMsg);

        void updateMultipleProjectName(String payload);

        void updateProjectName(String payload);

        /**
         * Receives the checked value together with the clickable flag.
         */
        void updateResultCheckBox(int check, boolean clickable);

        void updateResultGender(int payload);

        void updateNote(String payload);

        void updatePhoneState(boolean payload);

        String getCustomPhone();

        String getCustomName();

        String getBudget();

        String getNote();

        String getArriveTime();

        void setPhoneType(boolean isChina);

        void setModifiedState(boolean modified);

        void showProjectDemand(String data);

        void saveOrReportFail(String msg);

        /**
         * The first argument is 1 after a save and 2 or 3 after a report.
         */
        void saveOrReportSuccess(int requestType, String msg);

        void showAgentInfo(String name, String phone);
    }


    /**
     * saveDraft and submit take the state of the protect checkbox.
     */
    interface ReportClientPre {

        void onGetIntent(Intent data);

        /**
         * Reads a multiple-project selection from a returned Intent; the view shows such a
         * selection through updateMultipleProjectName.
         */
        void updateSelectedMultipleHouse(Intent data);

        boolean isSaveClient();

        boolean isFreeAgentPush();

        void onSelectProject(String houseId);

        void saveDraft(boolean confirmMobile);

        void submit(boolean bothConfirm);

        void updateResult(Intent data, int requestCode);

        void changeGender(String sex);

        void navigatePurchaseIntent(Activity activity);

        void onGetPurchaseIntent(Intent data);

        void showLeadDialog();

        void getProject();
    }
}
