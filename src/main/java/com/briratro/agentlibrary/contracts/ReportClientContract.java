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
    /**
     * The getters give the presenter the current form values; the update and show methods push
     * results and dialogs back.
     */
    interface ReportClientView extends BaseView {

        void leadFromClient();

        void leadFromTel();

        void handleBudget(String budgetStr);

        void handleFx(String fx);

        void handleSize(String sizeStr);

        void handleLx(String legislationId);

        boolean getCustomPhoneArea();

        void showReportDialog(String msg);

        void showProjectDialog(List<HouseListBean.DataBean> projectList);

        void updateResultName(String payload);

        void updateResultPhone(String payload);

        void showProjectDemandFail(String errMsg);

        void updateMultipleProjectName(String payload);

        void updateProjectName(String payload);

        /**
         * Receives the checked value together with a flag for the check-in date case.
         */
        void updateResultCheckBox(int checked, boolean isCheckInDate);

        void updateResultGender(int payload);

        void updateNote(String payload);

        void updatePhoneState(boolean payload);

        String getCustomPhone();

        String getCustomName();

        String getBudget();

        String getNote();

        String getArriveTime();

        void setPhoneType(boolean isAreaCode);

        void setModifiedState(boolean canCancel);

        void showProjectDemand(String data);

        void saveOrReportFail(String msg);

        /**
         * The first argument identifies the draft request this success belongs to.
         */
        void saveOrReportSuccess(int requestDraft, String msg);

        void showAgentInfo(String realName, String companyName);
    }


    /**
     * saveDraft and submit take the same isReport flag, which tells a report apart from a plain
     * save.
     */
    interface ReportClientPre {

        void onGetIntent(Intent data);

        void updateSelectedMultipleHouse(Intent data);

        /**
         * The view queries these to decide which mode it is in.
         */
        boolean isSaveClient();

        boolean isFreeAgentPush();

        void onSelectProject(String houseId);

        void saveDraft(boolean isReport);

        void submit(boolean isReport);

        void updateResult(Intent data, int requestCode);

        void changeGender(String sex);

        void navigatePurchaseIntent(Activity activity);

        void onGetPurchaseIntent(Intent data);

        void showLeadDialog();

        void getProject();
    }
}
