/*
 * Collects a client's details from the view, validates them, and sends them to MyClientData as
 * either an edit or a new-client request, then reports the outcome back to the view. The
 * purchase-intention values (model type, area, project type and budget) live in one
 * CustomIntentionBean. That bean is filled from a returned intent or by editClientInfo, and is
 * handed to the intention screen by navigatePurchaseIntent. Gender arrives through changeGender,
 * and a picked contact fills name and phone through updateResult. submit reads name, phone,
 * importance and note from the view when it is called, so intention and gender must already be
 * set.
 */
package com.briratro.agentlibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.activities.PurchaseIntentionActivity;
import com.briratro.agentlibrary.contracts.AddMyClientContract;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ContactPhones;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.MyClientData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.VerifyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddMyClientPresenter extends BasePresenter<AddMyClientContract.View> implements AddMyClientContract.Presenter {

    /**
     * Keys of the HashMap returned under the "purchase_intention" extra; onGetPurchaseIntent
     * copies each one into customIntention.
     */
    public static final String KEY_MODEL_TYPE = "modelType";
    public static final String KEY_MODEL_AREA = "modelArea";
    public static final String KEY_PROJECT_TYPE = "projectType";
    public static final String KEY_BUDGET = "customBudget";

    private static final String HINT_AGENT_REPORT = "客户报备成功，请等待对接人确认。";
    private static final String HINT_FREE_AGENT_REPORT = "客户报备成功，请等待经纪人申请报备。";

    private MyClientData myClientData;
    private Context context;
    /**
     * Starts empty, so checkData rejects every submission until changeGender supplies a non-empty
     * value.
     */
    private String customSex = "";


    private List<ChooseDialog.ChooseAdmin> projectData;

    private String customName;
    private String customMobilephone;
    private boolean customPhoneType;
    private List<String> saveDemand = new ArrayList<>();
    private String importanceDegree;
    private String remarks;
    /**
     * Holds the purchase intention and, in edit mode, the client id and source. editClientInfo
     * replaces it whole; onGetPurchaseIntent updates it field by field.
     */
    private ReportDraftBean.DataBean.CustomIntentionBean customIntention;

    public AddMyClientPresenter(AddMyClientContract.View view, Context context) {
        super(view);
        this.context = context;
        // Created empty here so navigatePurchaseIntent and submit never see a null bean, even
        // before any intention is chosen.
        customIntention = new ReportDraftBean.DataBean.CustomIntentionBean();
        myClientData = new MyClientData();
    }

    @Override
    public void onGetPurchaseIntent(Intent data) {
        // If the data is null or the extra is not a HashMap, customIntention stays as it was and
        // the modified state is not set.
        if (data != null) {
            Serializable serializableExtra = data.getSerializableExtra("purchase_intention");
            if (serializableExtra instanceof HashMap) {
                // The form is marked modified before copying; any of the four keys missing from
                // the map sets that field to null.
                view.setModifiedState(true);
                HashMap<String, String> hashMap = (HashMap<String, String>) serializableExtra;
                customIntention.setModelType(hashMap.get(KEY_MODEL_TYPE));
                customIntention.setModelArea(hashMap.get(KEY_MODEL_AREA));
                customIntention.setProjectType(hashMap.get(KEY_PROJECT_TYPE));
                customIntention.setCustomBudget(hashMap.get(KEY_BUDGET));
            }
        }
    }

    /**
     * Replaces the whole bean, so values received earlier through onGetPurchaseIntent are
     * discarded. customId and customSource are read only by the edit branch of submit.
     */
    public void editClientInfo(String modelType, String modelArea, String projectType, String customBudget, String customId, String customSource) {
        customIntention = new ReportDraftBean.DataBean.CustomIntentionBean(modelType, modelArea, projectType, customBudget);
        customIntention.setCustomId(customId);
        customIntention.setCustomSource(customSource);
    }

    @Override
    public void submit() {
        // Besides validating, checkData caches customName and customMobilephone, which both
        // requests below read.
        if (!checkData()) {
            return;
        }
        view.showLoadingDialog();
        importanceDegree = view.getImportance();
        remarks = view.getNote();
        // The edit call sends the stored customId and customSource; the add call sends neither.
        // The two calls also take importance and budget in different argument positions, so keep
        // the orders distinct when changing either one.
        if (view.isEdit()) {
            myClientData.editClient(customIntention.getCustomId(), customName, customMobilephone, customSex, customIntention.getCustomSource(), importanceDegree, customIntention.getCustomBudget()
                    , customIntention.getModelType(), customIntention.getProjectType(), customIntention.getModelArea(), remarks, new ResponseListener<BaseBean>() {
                        @Override
                        public void onResponseError(Throwable e) {
                            view.hideLoadingDialog();
                            if (view != null) {
                                view.saveOrReportFail("编辑失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean baseBean) {
                            view.hideLoadingDialog();
                            // When isReqSuccess rejects the response, the server message is shown
                            // only if it is non-empty; otherwise the loading dialog just closes
                            // with no feedback.
                            if (RetrofitHelper.isReqSuccess(baseBean)) {
                                if (view != null) {
                                    view.editClientSuccess("编辑成功");
                                }
                            } else {
                                if (view != null && baseBean != null) {
                                    String message = baseBean.getMsg();
                                    if (!TextUtils.isEmpty(message)) {
                                        view.showMessageDialog(message);
                                    }
                                }
                            }
                        }
                    });
        } else {
            myClientData.addNewClient(customName, customMobilephone, customSex, customIntention.getCustomBudget()
                    , customIntention.getModelType(), customIntention.getProjectType(), customIntention.getModelArea(), importanceDegree, remarks, new ResponseListener<BaseBean>() {
                        @Override
                        public void onResponseError(Throwable e) {
                            view.hideLoadingDialog();
                            if (view != null) {
                                view.saveOrReportFail("新增失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean baseBean) {
                            view.hideLoadingDialog();
                            if (RetrofitHelper.isReqSuccess(baseBean)) {
                                if (view != null) {
                                    view.addClientSuccess("新增成功");
                                }
                            } else {
                                if (view != null && baseBean != null) {
                                    String message = baseBean.getMsg();
                                    if (!TextUtils.isEmpty(message)) {
                                        view.showMessageDialog(message);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one message: name, then
     * phone, then phone length and format, then gender. Example: "1380013800" with the area flag
     * false fails on length (10 digits, not 11) before the format check runs.
     */
    private boolean checkData() {
        customName = view.getCustomName();
        if (TextUtils.isEmpty(customName)) {
            view.saveOrReportFail("请输入客户姓名");
            return false;
        }
        customMobilephone = view.getCustomPhone();
        if (TextUtils.isEmpty(customMobilephone)) {
            view.saveOrReportFail("请输入客户电话");
            return false;
        }
        // The 11-digit length check and the VerifyUtil format check apply only when
        // getCustomPhoneArea returns false; otherwise any non-empty number passes.
        if (!view.getCustomPhoneArea()) {
            if (customMobilephone.length() != 11) {
                view.saveOrReportFail("手机号输入位数错误");
                return false;
            } else if (!VerifyUtil.isMobileNO(customMobilephone)) {
                view.saveOrReportFail("手机号输入格式错误");
                return false;
            }
        }
        if (TextUtils.isEmpty(customSex)) {
            view.saveOrReportFail("请输入客户性别");
            return false;
        }
        return true;
    }

    @Override
    public void updateResult(Intent data, int requestCode) {
        if (data == null) {
            return;
        }
        // Only request code 1 is handled here; results with any other code are ignored.
        if (1 == requestCode) {
            backResultTel(data);
        }
    }

    /**
     * Resolves the picked contact URI through PhoneUtils and sets the name first. A single phone
     * is applied directly, several phones go to a chooser dialog, and a contact with no phones
     * updates only the name.
     */
    private void backResultTel(Intent data) {
        Uri contactData = data.getData();
        ContactPhones contactFromUri = PhoneUtils.getContactFromUri(context, contactData);
        if (contactFromUri != null) {
            updateResultName(contactFromUri.contactName);
            if (contactFromUri.phones.size() > 1) {
                showChooseDialog(contactFromUri.phones);
            } else if (contactFromUri.phones.size() > 0) {
                updateResultPhone(contactFromUri.phones.get(0));
            }
        }
    }

    private void showChooseDialog(List<String> list) {
        String[] items = list.toArray(new String[0]);
        if (items != null && items.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("选择手机号");
            // No item is preselected (index -1); tapping a number dismisses the dialog and applies
            // that number.
            builder.setSingleChoiceItems(items, -1, (dialog, which) -> {
                dialog.dismiss();
                updateResultPhone(items[which]);
            });
            builder.create().show();
        }
    }

    private void updateResultName(String contactName) {
        view.updateResultName(contactName);
    }

    private void updateResultPhone(String phoneNumber) {
        view.updateResultPhone(phoneNumber);
        // Also caches the number, though checkData reads the phone from the view again before any
        // submission.
        customMobilephone = phoneNumber;
    }

    @Override
    public void changeGender(String gender) {
        this.customSex = gender;
    }

    @Override
    public void navigatePurchaseIntent(Activity activity) {
        // Passes the current customIntention so the intention screen can start from it, launching
        // for a result with request code 275.
        ARouter.getInstance().build("/agent/PurchaseIntentionActivity")
                .withSerializable(PurchaseIntentionActivity.KEY_INTENTION, customIntention)
                .navigation(activity, 275);
    }
}
