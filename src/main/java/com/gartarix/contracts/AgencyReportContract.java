/*
 * Declares a two-sided contract for reporting a client. ReportClientPre takes actions: Intents,
 * submit requests, project choices, gender, and company and shop selections. ReportClientView
 * extends BaseView and offers String getters for the form's fields, plus show and update methods
 * that take results, messages and lists. Nothing here fixes an order of calls; implementations
 * decide it.
 */
package com.gartarix.contracts;

import android.content.Intent;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.HouseListBean;

import java.util.List;

/**
 * <p>
 * 经纪人报备客户Contract
 */

public interface AgencyReportContract {

    /**
     * Selected company and shop come in paired setters and getters, so whatever implements this
     * interface keeps that selection between calls.
     */
    interface ReportClientPre {
        void getProject();

        void onGetIntent(Intent intent);

        void onGetPurchaseIntent(Intent intent);

        void submit(boolean submitType);

        void showLeadDialog();

        /**
         * Takes an int request type with the Intent, so one method can accept more than one kind
         * of returned result.
         */
        void updateResult(Intent intent, int requestType);

        void onSelectProject(String projectId);

        boolean isFreeAgentPush();

        void changeGender(String gender);

        boolean isSaveClient();

        void updateSelectedMultipleHouse(Intent intent);

        void setSelectedCompany(BrokerOrganizeBean.DataBean.ListData selectedCompany);

        BrokerOrganizeBean.DataBean.ListData getSelectedCompany();

        void setSelectedCompanyShop(BrokerOrganizeBean.DataBean.ListData selectedCompanyShop);

        BrokerOrganizeBean.DataBean.ListData getSelectedCompanyShop();
    }

    /**
     * Form values come back as plain Strings, except getCustomPhoneArea, which is a boolean;
     * parsing and checking are left to the caller.
     */
    interface ReportClientView extends BaseView {
        String getCustomName();

        String getCustomPhone();

        String getBudget();

        String getArriveTime();

        String getNote();

        String getBrokerName();

        String getBrokerPhone();

        boolean getCustomPhoneArea();

        void showProjectDemand(String data);

        void showProjectDemandFail(String msg);

        void updateProjectName(String name);

        void updateNote(String note);

        void reportSuccess(String message);

        void setModifiedState(boolean b);

        void setPhoneType(boolean phoneType);

        void leadFromClient();

        void leadFromTel();

        void updatePhoneState(boolean editable);

        void saveOrReportFail(String message);

        void showProjectDialog(List<HouseListBean.DataBean> list);

        void updateMultipleProjectName(String houseNameStr);

        void showSelectedCompany(BrokerOrganizeBean.DataBean.ListData selectedCompanyInfo);

        void showSelectedCompanyShop(BrokerOrganizeBean.DataBean.ListData selectedCompanyShop);

        void updateResultName(String name);

        void updateResultPhone(String phone);

        void updateResultCheckBox(int type,boolean protect);

        void updateResultGender(int sex);

        /**
         * handleLx, handleFx, handleBudget and handleSize each take one raw String value.
         */
        void handleLx(String projectType);

        void handleFx(String modelType);

        void handleBudget(String budget);

        void handleSize(String size);

        void showReportDialog(String message);
    }
}
