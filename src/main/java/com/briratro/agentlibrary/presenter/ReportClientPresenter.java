/*
 * Drives the screen for reporting a customer to one or more property projects: it collects the
 * project, customer, phone, gender and purchase intention, checks them, and sends either a draft
 * save or a report through ReportGuestData. onGetIntent seeds the state from the launching Intent
 * and, when a record id is present, loads a saved draft that overwrites those fields and refreshes
 * the view. onSelectProject fetches the project's reporting requirements into saveDemand, which
 * submit later checks against mapDemand. The three tag lists hold the selectable room, type and
 * area options and must be filled by initRecyclerData before getFx, getLx and getSize can report
 * choices. On success or a specific server error code, submit opens the result screen through
 * ARouter.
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
import com.briratro.agentlibrary.activities.ReportClientActivity;
import com.briratro.agentlibrary.contracts.ReportClientContract;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.ContactPhones;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ProjectDemandBean;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.bean.ReportRequireBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.customviews.dialog.ImportClientDialog;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.ReportGuestData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.baselibrary.utils.VerifyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ReportClientPresenter 报备 Presenter
 */

public class ReportClientPresenter extends BasePresenter<ReportClientContract.ReportClientView> implements ReportClientContract.ReportClientPre {
    /**
     * Keys shared by mapDemand, the purchase-intention map returned in onGetPurchaseIntent, and
     * the requirement names in saveDemand; a requirement whose name matches none of the keys in
     * mapDemand is treated as unfilled.
     */
    public static final String KEY_BUDGET = "customBudget";
    public static final String KEY_MODEL_TYPE = "modelType";
    public static final String KEY_PROJECT_TYPE = "projectType";
    public static final String KEY_MODEL_AREA = "modelArea";
    /**
     * Success hints passed to saveOrReportSuccess; the free-agent text is chosen when the
     * logged-in role is ROLE_TYPE_FREE_AGENT at the time the response arrives.
     */
    private final static String HINT_AGENT_REPORT = "客户报备成功，请等待对接人确认。";
    private final static String HINT_FREE_AGENT_REPORT = "客户报备成功，请等待经纪人申请报备。";

    /**
     * Used to build the import dialog, the phone chooser dialog and to read contacts, so it must
     * be a context that can show dialogs.
     */
    private Context context;
    private ReportGuestData reportGuestData;
    private HouseListData houseListData;
    /**
     * Cached project list from getProject; stays null until the first successful response, after
     * which the list is reused without a new request.
     */
    private List<HouseListBean.DataBean> projectData;
    private String projectId, projectName;   //楼盘id,楼盘名称
    private String customId, customRecordId;
    private String customName;
    private String customMobilephone;
    private String customSex;
    private String importanceDegree; //客户重要性
    private String remarks;      //备注
    private ReportDraftBean.DataBean.CustomIntentionBean customIntention; //购房意向
    /**
     * isFreeAgentPush and isSaveClient come only from the launching Intent and both switch off the
     * phone length and format checks in checkData.
     */
    private boolean isFreeAgentPush, isSaveClient, customPhoneType;
    /**
     * Holds the projects chosen for this report; more than one entry switches submit to the batch
     * request and the result screen to the batch extras, while one entry or none uses projectId.
     */
    public ArrayList<AgentHouseList.DataPageBean.ListBean> selectedHouseList = new ArrayList<>(); // 多选楼盘属性集合
    //选择后的类型暂存
    private List<BaseTagBean> listFx = new ArrayList<>(), listLx = new ArrayList<>(), listSize = new ArrayList<>();

    /**
     * Request helpers are created once here and used for every call; customSex gets a non-empty
     * default so checkData passes the gender check even when the user never changes it.
     */
    public ReportClientPresenter(Context context, ReportClientContract.ReportClientView view) {
        super(view);
        this.context = context;
        houseListData = new HouseListData();
        reportGuestData = new ReportGuestData();
        customSex = "2";
    }

    /**
     * Declared after the constructor but, as instance field initializers, still set before the
     * constructor body runs.
     */
    private Map<String, String> mapDemand = new HashMap<>();   //存储所有选项的值
    /**
     * True when the loaded draft has an independent agent phone; together with startProtect it
     * picks the phone shown and the state code sent by saveDraft and submit.
     */
    private boolean hasFreeAgent = false;
    /**
     * Defaults to 1 and is replaced only from a loaded draft; the value 2 makes the view show the
     * masked phone and keeps the state code at 2 instead of 3.
     */
    private int startProtect = 1;     //手机号隐藏开关
    /**
     * Config names of the current project's requirements; cleared and rebuilt on every
     * handleDemand call and checked in submit before any request is sent.
     */
    private List<String> saveDemand = new ArrayList<>();

    /**
     * Intent values are applied first and can later be overwritten by the asynchronous draft load,
     * so the fields reflect the draft once that response arrives.
     */
    @Override
    public void onGetIntent(Intent intent) {
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
            projectName = intent.getStringExtra("proName");
            view.updateProjectName(projectName);
            // A single project from the Intent replaces any prior selection with one entry built
            // from the id and name, so submit takes the single-project path for it.
            if (!TextUtils.isEmpty(projectId)) {
                onSelectProject(projectId);
                selectedHouseList.clear();
                AgentHouseList.DataPageBean.ListBean listBean = new AgentHouseList.DataPageBean.ListBean();
                listBean.setProjectId(projectId);
                listBean.setProjectName(projectName);
                selectedHouseList.add(listBean);
            } else {
                // Without a project id, a serialized multi-project list, if present, supplies both
                // the selection and projectId.
                if (intent.getSerializableExtra("INTENT_KEY_SELECTED_HOUSE_DATA") != null) {
                    updateSelectedMultipleHouse(intent);
                }
            }
            // Defaults to true when the extra is absent; the value is only forwarded to the view
            // here.
            customPhoneType = intent.getBooleanExtra("customPhoneType", true);
            view.setPhoneType(customPhoneType);
            customMobilephone = intent.getStringExtra("customPhone");
            customName = intent.getStringExtra("customName");
            view.updateResultPhone(customMobilephone);
            view.updateResultName(customName);
            customRecordId = intent.getStringExtra(ReportClientActivity.KEY_RECORD_ID);
            isFreeAgentPush = intent.getBooleanExtra(ReportClientActivity.KEY_IS_FREE_AGENT, false);
            isSaveClient = intent.getBooleanExtra(ReportClientActivity.KEY_IS_SAVE_CLIENT, false);
            // A record id means an existing draft is being edited: the phone field is disabled and
            // the record is fetched.
            if (!TextUtils.isEmpty(customRecordId)) {
                view.updatePhoneState(false);
                reportGuestData.getRecordInfo(customRecordId, new ResponseListener<ReportDraftBean>(view, this) {
                    @Override
                    public void onResponseError(Throwable e) {
                        ToastUtils.show("网络请求失败");
                    }

                    @Override
                    public void onResponseNext(ReportDraftBean bean) {
                        // A failed status or a null data block leaves all fields as the Intent set
                        // them; nothing is shown to the user.
                        if (RetrofitHelper.isReqSuccess(bean)) {
                            ReportDraftBean.DataBean data = bean.getData();
                            if (data != null) {
                                projectId = data.getProjectId();
                                customId = data.getCustomId();
                                customName = data.getCustomName();
                                customMobilephone = data.getCustomMobilephone();
                                customSex = data.getCustomSex() + "";
                                remarks = data.getRemarks();
                                customIntention = data.getCustomIntention();
                                // Intention values go both to the view and to mapDemand so the
                                // requirement check in submit can see them.
                                if (customIntention != null) {
                                    view.handleBudget(customIntention.getCustomBudget());
                                    view.handleFx(customIntention.getModelType());
                                    view.handleLx(customIntention.getProjectType());
                                    view.handleSize(customIntention.getModelArea());
                                    mapDemand.put(KEY_BUDGET, customIntention.getCustomBudget());
                                    mapDemand.put(KEY_MODEL_TYPE, customIntention.getModelType());
                                    mapDemand.put(KEY_PROJECT_TYPE, customIntention.getProjectType());
                                    mapDemand.put(KEY_MODEL_AREA, customIntention.getModelArea());
                                }
                                // Phone to display: with no independent agent the full phone is
                                // shown; with one, startProtect 2 shows the masked phone, e.g.
                                // hasFreeAgent true and startProtect 2 shows
                                // getCustomSecrecyMobilephone, any other value shows the full
                                // number.
                                hasFreeAgent = !TextUtils.isEmpty(data.getIndependentMobilephone());
                                startProtect = data.getBrokerCustomProtect();
                                view.updateProjectName(data.getProjectName());
                                view.updateResultName(data.getCustomName());
                                if (!hasFreeAgent) {
                                    view.updateResultPhone(data.getCustomMobilephone());
                                } else {
                                    if (startProtect == 2) {
                                        view.updateResultPhone(data.getCustomSecrecyMobilephone());
                                    } else {
                                        view.updateResultPhone(data.getCustomMobilephone());
                                    }
                                }
                                view.updateResultCheckBox(startProtect, hasFreeAgent);
                                view.updateResultGender(data.getCustomSex());
                                view.updateNote(data.getRemarks());
                                // Requirements and agent info are shown only for non-free-agent
                                // roles, matching onSelectProject which also skips them for free
                                // agents.
                                boolean isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
                                if (!isFreeAgent) {
                                    handleDemand(data.getReportRequire());
                                    view.showAgentInfo(data.getIndependentName(), data.getIndependentMobilephone());
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Position 1 imports from contacts and position 2 from the user's customers; any other
     * position leaves the dialog open.
     */
    @Override
    public void showLeadDialog() {
        final ImportClientDialog dialog = new ImportClientDialog(context);
        dialog.setOnBaseClickListener((v, position) -> {
            if (1 == position) { //通讯录导入
                dialog.dismiss();
                view.leadFromTel();
            } else if (2 == position) { //我的客户导入
                dialog.dismiss();
                view.leadFromClient();
            }
        });
        dialog.show();
    }

    @Override
    public void updateResult(Intent data, int requestCode) {
        if (data == null) {
            return;
        }
        //通讯录返回的值
        if (1 == requestCode) {
            // Only request code 1 is handled here; a null Intent is ignored before any code check.
            backResultTel(data);
        }
    }

    /**
     * Replaces the selection with the list from the Intent, shows the names joined by full-width
     * commas, e.g. "A" and "B" become "A，B" after the trailing comma is cut, and makes the first
     * project the current projectId.
     */
    @Override
    public void updateSelectedMultipleHouse(Intent data) {
        // A missing extra yields null, which the else branch turns into an empty list so later
        // size checks do not fail.
        selectedHouseList = (ArrayList<AgentHouseList.DataPageBean.ListBean>) data.getSerializableExtra("INTENT_KEY_SELECTED_HOUSE_DATA");
        if (selectedHouseList != null) {
            String longProjectName = "";
            for (AgentHouseList.DataPageBean.ListBean bean : selectedHouseList) {
                longProjectName += bean.getProjectName() + "，";
            }
            view.updateMultipleProjectName(longProjectName.substring(0, longProjectName.length() - 1));
            projectId = selectedHouseList.get(0).getProjectId();
        } else {
            selectedHouseList = new ArrayList<>();
        }
    }

    /**
     * projectId is stored before the role check, so free agents still get the selected project
     * even though no requirements are fetched.
     */
    @Override
    public void onSelectProject(String projectId) {
        this.projectId = projectId;
        boolean isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
        if (isFreeAgent) {
            return;
        }
        // The false argument is passed on to ResponseListener; view is null-checked in each
        // callback before it is touched.
        reportGuestData.projectDemand(projectId, new ResponseListener<ProjectDemandBean>(view, this, false) {

            @Override
            public void onResponseError(Throwable e) {
                if (view != null) {
                    view.showProjectDemandFail("获取报备要求失败");
                }
            }

            @Override
            public void onResponseNext(ProjectDemandBean bean) {
                if (RetrofitHelper.isReqSuccess(bean)) {
                    if (view != null) {
                        handleDemand(bean.getData());
                    }
                } else if (view != null && bean != null) {
                    String errorMsg = bean.getMsg();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        view.showProjectDemandFail(errorMsg);
                    }
                }
            }

        });
    }

    /**
     * Builds the hint from config values and saveDemand from config names; a null or empty list
     * clears the hint and leaves no requirements, so submit checks nothing.
     */
    private void handleDemand(List<ReportRequireBean> beanList) {
        saveDemand.clear();
        if (beanList == null || beanList.isEmpty()) {
            view.showProjectDemand(null);
        } else {
            StringBuilder demand = new StringBuilder();
            for (ReportRequireBean bean : beanList) {
                demand.append("【");
                demand.append(bean.getConfigValue());
                demand.append("】");
                demand.append("、");
                saveDemand.add(bean.getConfigName());
            }
            // Removes only the last separator, e.g. values X and Y give "【X】、【Y】".
            demand.deleteCharAt(demand.lastIndexOf("、"));
            String hint = "报备要求：填写" + demand.toString() + "信息才可报备客户。";
            view.showProjectDemand(hint);
        }
    }

    /**
     * The first successful non-empty list is cached and shown; later calls show the cache without
     * a request.
     */
    @Override
    public void getProject() {
        if (projectData == null) {
            houseListData.getHouseList(new ResponseListener<HouseListBean>(view, this, false) {
                @Override
                public void onResponseError(Throwable e) {
                    ToastUtils.show("网络请求失败");
                }

                @Override
                public void onResponseNext(HouseListBean bean) {
                    if (RetrofitHelper.isReqSuccess(bean)) {
                        // Re-checked inside the callback so that, when two requests overlap, only
                        // the first response fills the cache and opens the dialog.
                        if (projectData == null) {
                            projectData = bean.getData();
                            if (projectData != null && !projectData.isEmpty()) {
                                view.showProjectDialog(bean.getData());
                            } else {
                                ToastUtils.show("获取楼盘列表失败");
                            }
                        }
                    } else if (bean != null) {
                        String errorMsg = bean.getMsg();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        }
                    }
                }
            });
        } else {
            if (view != null) {
                view.showProjectDialog(projectData);
            }
        }
    }

    @Override
    public void onGetPurchaseIntent(Intent intent) {
        if (intent != null) {
            Serializable intent_key = intent.getSerializableExtra("purchase_intention");
            // Only a HashMap payload is accepted; mapDemand is replaced as a whole, so any keys it
            // held before are dropped.
            if (intent_key instanceof HashMap) {
                mapDemand = (HashMap<String, String>) intent_key;
                // Constructor arguments are given in the order model type, model area, project
                // type, budget.
                customIntention = new ReportDraftBean.DataBean.CustomIntentionBean(mapDemand.get(KEY_MODEL_TYPE),
                        mapDemand.get(KEY_MODEL_AREA), mapDemand.get(KEY_PROJECT_TYPE), mapDemand.get(KEY_BUDGET));
                view.setModifiedState(true);
            }
        }
    }

    //购房意向跳转
    @Override
    public void navigatePurchaseIntent(Activity activity) {
        // Passes the current intention, which may still be null for a new report, and starts the
        // page with request code 275, which the caller's result handling must match.
        ARouter.getInstance().build("/agent/PurchaseIntentionActivity")
                .withSerializable(PurchaseIntentionActivity.KEY_INTENTION, customIntention)
                .navigation(activity, 275);
    }

    /**
     * Stores the value as given; checkData only rejects an empty string.
     */
    @Override
    public void changeGender(String checked) {
        customSex = checked;
    }

    @Override
    public void saveDraft(boolean confirmMobile) {
        if (!checkData()) return;
        int saveState;
        boolean isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
        // State code: 1 for free agents or when mobile confirmation is off; otherwise 3 if the
        // draft has an independent agent whose protect value is not 2, else 2, e.g. confirmMobile
        // true, hasFreeAgent true, startProtect 1 gives 3.
        if (isFreeAgent || !confirmMobile) {
            saveState = 1;
        } else {
            if (hasFreeAgent && startProtect != 2) {
                saveState = 3;
            } else {
                saveState = 2;
            }
        }
        // Note, arrival time and budget are read from the view at save time, while room, type and
        // area come from the tag lists.
        remarks = view.getNote();
        String arriveTime = view.getArriveTime();  //预约到访时间
        String budget = view.getBudget();
        String FxType = getFx();
        String SizeType = getSize();
        String LxType = getLx();
        reportGuestData.saveGuestDraft(projectId, customId, customName, customMobilephone, customSex, budget, FxType, LxType, SizeType,
                importanceDegree, remarks, customRecordId, saveState, arriveTime, new ResponseListener<BaseBean>(view, this) {
                    @Override
                    public void onResponseError(Throwable e) {
                        if (view != null) {
                            view.saveOrReportFail("保存失败");
                        }
                    }

                    @Override
                    public void onResponseNext(BaseBean bean) {
                        if (RetrofitHelper.isReqSuccess(bean)) {
                            if (view != null) {
                                view.saveOrReportSuccess(1, "保存成功");
                            }
                        } else if (view != null && bean != null) {
                            String errorMsg = bean.getMsg();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                view.showReportDialog(errorMsg);
                            }
                        }
                    }
                });
    }


    @Override
    public boolean isFreeAgentPush() {
        return isFreeAgentPush;
    }

    @Override
    public boolean isSaveClient() {
        return isSaveClient;
    }

    //正常报备
    @Override
    public void submit(boolean bothConfirm) {
        // Report type follows the same rule as the save state in saveDraft, with bothConfirm in
        // place of confirmMobile but without the free-agent override.
        if (!checkData()) return;
        int reportType;
        if (bothConfirm) {
            if (hasFreeAgent && startProtect != 2) {
                reportType = 3;
            } else {
                reportType = 2;
            }
        } else {
            reportType = 1;
        }

        remarks = view.getNote();
        String budget = view.getBudget();
        String FxType = getFx();
        String SizeType = getSize();
        String LxType = getLx();

        // The current form values overwrite the four intention keys before the requirement check,
        // so values from the purchase-intention page under these keys are replaced here.
        mapDemand.put(KEY_BUDGET, budget);
        mapDemand.put(KEY_MODEL_TYPE, FxType);
        mapDemand.put(KEY_PROJECT_TYPE, LxType);
        mapDemand.put(KEY_MODEL_AREA, SizeType);
        // Any requirement name whose value is missing or empty stops the report before a request
        // is sent, e.g. a requirement named customBudget with an empty budget field.
        for (int i = 0; i < saveDemand.size(); i++) {
            String key = saveDemand.get(i);
            String value = mapDemand.get(key);
            if (TextUtils.isEmpty(value)) {
                view.saveOrReportFail("未达到报备标准，请按照要求填写完整信息");
                return;
            }
        }

        String arriveTime = view.getArriveTime();  //预约到访时间
        // One project id and at most one selected project use the single request; a selection of
        // two or more, or an empty projectId with a selection, uses the batch request.
        if (!TextUtils.isEmpty(projectId) && selectedHouseList.size() <= 1) {
            reportGuestData.reporGuest(projectId, customId, customName, customMobilephone, customSex, budget, FxType, LxType, SizeType,
                    importanceDegree, remarks, customRecordId, reportType, arriveTime, new ResponseListener<BaseBean>(view, this) {
                        @Override
                        public void onResponseError(Throwable e) {
                            if (view != null) {
                                view.saveOrReportFail("报备失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean bean) {
                            if (RetrofitHelper.isReqSuccess(bean)) {
                                if (view != null) {
                                    // The result screen is opened with state 2 before the view is
                                    // told; the success code is 2 for a new report and 3 when a
                                    // record id was loaded.
                                    toReportClientResult(new ReportResultBean(), 2);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT) {
                                        if (TextUtils.isEmpty(customRecordId)) {
                                            view.saveOrReportSuccess(2, HINT_FREE_AGENT_REPORT);
                                        } else {
                                            view.saveOrReportSuccess(3, HINT_FREE_AGENT_REPORT);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(customRecordId)) {
                                            view.saveOrReportSuccess(2, HINT_AGENT_REPORT);
                                        } else {
                                            view.saveOrReportSuccess(3, HINT_AGENT_REPORT);
                                        }
                                    }
                                }
                            } else if (view != null && bean != null) {
                                String errCode = bean.getErrorCode();
                                // This one error code is turned into a result bean with a single
                                // failure whose reason is the server message, shown on the result
                                // screen with state 3; other errors only show a dialog with the
                                // message.
                                if ("200110".equals(errCode)) {
                                    ReportResultBean reportResultBean = new ReportResultBean();
                                    ReportResultBean.DataBean dataBean = new ReportResultBean.DataBean();
                                    ArrayList<ReportResultBean.DataBean.ListBean> failureList = new ArrayList<>();
                                    ReportResultBean.DataBean.ListBean listBean = new ReportResultBean.DataBean.ListBean();
                                    listBean.setReason(bean.getMsg());
                                    failureList.add(listBean);
                                    dataBean.setFailureList(failureList);
                                    reportResultBean.setData(dataBean);
                                    toReportClientResult(reportResultBean, 3);
                                } else {
                                    String errorMsg = bean.getMsg();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        view.showReportDialog(errorMsg);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // The local projectId shadows the field, so the field keeps its single id while the
            // request gets the bracketed list.
            String projectId;
            StringBuilder longProjectId = new StringBuilder("[");
            for (AgentHouseList.DataPageBean.ListBean bean : selectedHouseList) {
                longProjectId.append(bean.getProjectId());
                longProjectId.append(",");
            }
            // Drops the trailing comma, e.g. ids 12 and 34 become "[12,34" and then "[12,34]" on
            // the next line.
            String longProjectId1 = longProjectId.substring(0, longProjectId.length() - 1);

            projectId = longProjectId1 + "]";
            reportGuestData.reportCustomerMultiple(projectId, customId, customName, customMobilephone, customSex, budget, FxType, LxType, SizeType,
                    importanceDegree, remarks, customRecordId, reportType, arriveTime, new ResponseListener<BaseBean>(view, this) {
                        @Override
                        public void onResponseError(Throwable e) {
                            if (view != null) {
                                view.saveOrReportFail("报备失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean bean) {
                            if (RetrofitHelper.isReqSuccess(bean)) {
                                if (view != null) {
                                    // Same success and error handling as the single-project
                                    // request, but the result screen receives the batch extras
                                    // because the selection has more than one entry.
                                    toReportClientResult(new ReportResultBean(), 2);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT) {
                                        if (TextUtils.isEmpty(customRecordId)) {
                                            view.saveOrReportSuccess(2, HINT_FREE_AGENT_REPORT);
                                        } else {
                                            view.saveOrReportSuccess(3, HINT_FREE_AGENT_REPORT);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(customRecordId)) {
                                            view.saveOrReportSuccess(2, HINT_AGENT_REPORT);
                                        } else {
                                            view.saveOrReportSuccess(3, HINT_AGENT_REPORT);
                                        }
                                    }
                                }
                            } else if (view != null && bean != null) {
                                String errCode = bean.getErrorCode();
                                if ("200110".equals(errCode)) {
                                    ReportResultBean reportResultBean = new ReportResultBean();
                                    ReportResultBean.DataBean dataBean = new ReportResultBean.DataBean();
                                    ArrayList<ReportResultBean.DataBean.ListBean> failureList = new ArrayList<>();
                                    ReportResultBean.DataBean.ListBean listBean = new ReportResultBean.DataBean.ListBean();
                                    listBean.setReason(bean.getMsg());
                                    failureList.add(listBean);
                                    dataBean.setFailureList(failureList);
                                    reportResultBean.setData(dataBean);
                                    toReportClientResult(reportResultBean, 3);
                                } else {
                                    String errorMsg = bean.getMsg();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        view.showReportDialog(errorMsg);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到结果页面
     */
    private void toReportClientResult(ReportResultBean bean, int code) {
        //批量报备跳转
        if (selectedHouseList != null && selectedHouseList.size() > 1) {
            // More than one selected project sends the whole list; otherwise the field projectId
            // and projectName are sent, which may be empty when the screen started from a list.
            ARouter.getInstance().build("/agent/ReportClientResultActivity")
                    .withSerializable("INTENT_KEY_SELECTED_HOUSE_DATA", selectedHouseList)
                    .withSerializable("key_bean", bean)
                    .withInt("key_state", code)
                    .navigation();
        } else {
            ARouter.getInstance().build("/agent/ReportClientResultActivity")
                    .withString("projectId", projectId)
                    .withString("proName", projectName)
                    .withSerializable("key_bean", bean)
                    .withInt("key_state", code)
                    .navigation();
        }
    }

    /**
     * Returns 1-based positions of items whose chooseFlag is "1", joined by commas, e.g. first and
     * third chosen gives "1,3"; no choice gives an empty string.
     */
    private String getFx() {
        StringBuilder fx = new StringBuilder();
        for (int i = 0; i < listFx.size(); i++) {
            if (TextUtils.equals("1", listFx.get(i).getChooseFlag())) {
                // Positions match the first constructor argument of each tag because
                // initRecyclerData adds them in order starting at 1.
                fx.append(i + 1).append(",");
            }
        }
        String str = fx.toString();
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    private String getLx() {
        StringBuilder lx = new StringBuilder();
        for (int i = 0; i < listLx.size(); i++) {
            if (TextUtils.equals("1", listLx.get(i).getChooseFlag())) {
                lx.append(i + 1).append(",");
            }
        }
        String str = lx.toString();
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Same encoding as getFx for the area list, e.g. only the last of eight areas chosen gives
     * "8".
     */
    public String getSize() {
        StringBuilder size = new StringBuilder();
        for (int i = 0; i < listSize.size(); i++) {
            if (TextUtils.equals("1", listSize.get(i).getChooseFlag())) {
                size.append(i + 1).append(",");
            }
        }
        String str = size.toString();
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Shared by saveDraft and submit; it also refreshes customName and customMobilephone from the
     * view, so it must run before those fields are sent.
     */
    private boolean checkData() {
        // Passes when either a project id or a non-empty selection is present.
        if (TextUtils.isEmpty(projectId) && selectedHouseList.size() == 0) {
            view.saveOrReportFail("请选择楼盘");
            return false;
        }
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
        // Masked digits become zeros before the length check, e.g. "138****5678" becomes
        // "13800005678" and still has 11 characters.
        customMobilephone = customMobilephone.replace("*", "0");
        // 非保存客户、非自由经纪人推送且 getCustomPhoneArea 为 false 时，校验手机号位数和格式
        if (!(isSaveClient || isFreeAgentPush || view.getCustomPhoneArea())) {
            if (customMobilephone.length() != 11) {
                view.saveOrReportFail("手机号输入位数错误");
                return false;
            }
            if (!VerifyUtil.isMobileNO(customMobilephone)) {
                view.saveOrReportFail("手机号输入格式错误");
                return false;
            }
        }
        // Fails only if customSex was set to an empty value, since the constructor gives it a
        // default.
        if (TextUtils.isEmpty(customSex)) {
            view.saveOrReportFail("请输入客户性别");
            return false;
        }
        return true;
    }

    /**
     * 更新客户姓名
     */
    private void updateResultName(String name) {
        view.updateResultName(name);
    }

    /**
     * 更新手机号码
     */
    private void updateResultPhone(String customPhone) {
        // Unlike updateResultName, this also stores the phone in the field, though checkData later
        // rereads it from the view.
        view.updateResultPhone(customPhone);
        customMobilephone = customPhone;
    }

    /**
     * 通讯录返回时调用
     */
    private void backResultTel(Intent data) {
        // An unreadable contact gives null and leaves every field unchanged.
        Uri uri = data.getData();
        ContactPhones contactPhones = PhoneUtils.getContactFromUri(context, uri);
        if (contactPhones != null) {
            // Clearing the record and customer ids makes the import count as a new customer, so a
            // later successful report uses success code 2.
            customRecordId = "";
            customId = "";
            updateResultName(contactPhones.contactName);
            // Several numbers open a chooser, one number is applied directly, and none leaves only
            // the name updated.
            if (contactPhones.phones.size() > 1) {
                showChooseDialog(contactPhones.phones);
            } else if (contactPhones.phones.size() > 0) {
                updateResultPhone(contactPhones.phones.get(0));
            }
        }
    }

    /**
     * 通讯录返回弹窗
     */
    private void showChooseDialog(List<String> phoneNums) {
        // The array is captured by the click lambda so the chosen index maps straight to a number.
        final String[] phones = phoneNums.toArray(new String[phoneNums.size()]);
        if (phones == null || phones.length <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择手机号");
        // The value -1 opens the list with no item preselected; choosing one closes the dialog and
        // applies that number.
        builder.setSingleChoiceItems(phones, -1, (dialog, which) -> {
            dialog.dismiss();
            updateResultPhone(phones[which]);
        });
        builder.create().show();
    }

    //初始化筛选值
    public void initRecyclerData() {
        //房型
        listFx.clear();
        // Every option starts with chooseFlag "0", so all three encodings are empty until the view
        // marks items.
        listFx.add(new BaseTagBean("1", "一室", "0"));
        listFx.add(new BaseTagBean("2", "二室", "0"));
        listFx.add(new BaseTagBean("3", "三室", "0"));
        listFx.add(new BaseTagBean("4", "四室", "0"));
        listFx.add(new BaseTagBean("5", "五室", "0"));
        listFx.add(new BaseTagBean("6", "五室以上", "0"));
        //类型
        listLx.clear();
        // Project type options; getLx reports positions 1 to 6 in this order.
        listLx.add(new BaseTagBean("1", "住宅", "0"));
        listLx.add(new BaseTagBean("2", "别墅", "0"));
        listLx.add(new BaseTagBean("3", "商业", "0"));
        listLx.add(new BaseTagBean("4", "写字楼", "0"));
        listLx.add(new BaseTagBean("5", "底商", "0"));
        listLx.add(new BaseTagBean("6", "公寓", "0"));
        //面积
        listSize.clear();
        // Area options; getSize reports positions 1 to 8 in this order.
        listSize.add(new BaseTagBean("1", "50㎡以下", "0"));
        listSize.add(new BaseTagBean("2", "50-70㎡", "0"));
        listSize.add(new BaseTagBean("3", "70-90㎡", "0"));
        listSize.add(new BaseTagBean("4", "90-110㎡", "0"));
        listSize.add(new BaseTagBean("5", "110-130㎡", "0"));
        listSize.add(new BaseTagBean("6", "130-150㎡", "0"));
        listSize.add(new BaseTagBean("7", "150-200㎡", "0"));
        listSize.add(new BaseTagBean("8", "200㎡以上", "0"));
    }

    /**
     * These getters return the same list objects the presenter reads, so flags the view changes on
     * them are seen by getFx, getLx and getSize.
     */
    public List<BaseTagBean> getFxTypeList() {
        return listFx;
    }

    public List<BaseTagBean> getLxTypeList() {
        return listLx;
    }

    public List<BaseTagBean> getSizeTypeList() {
        return listSize;
    }

}
