/*
 * Collects a customer report for one or more property projects and sends it through ChannelData.
 * onGetIntent seeds the project, customer and mode flags from the launching Intent.
 * onSelectProject fetches the project's required fields into saveDemand, and getProject loads and
 * caches the selectable project list. Contact-picker and purchase-intention results come back
 * through updateResult and onGetPurchaseIntent. submit runs checkData, folds budget and tag
 * selections into mapDemand, and checks every required field. It then sends either a
 * single-project or a multi-project request, and each network callback checks view for null before
 * reporting the outcome.
 */
package com.gartarix.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.gartarix.activity.ChannelSelectedHouseListActivity;
import com.gartarix.contracts.AgencyReportContract;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.bean.ContactPhones;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ProjectDemandBean;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.bean.ReportRequireBean;
import com.briratro.baselibrary.customviews.dialog.ImportClientDialog;
import com.briratro.baselibrary.data.ChannelData;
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

public class AgencyReportPresenter extends BasePresenter<AgencyReportContract.ReportClientView> implements AgencyReportContract.ReportClientPre {

    /**
     * Success text shared by both submit paths; it tells the user the report succeeded and now
     * awaits confirmation by the contact person.
     */
    private static final String HINT_AGENT_REPORT = "客户报备成功，请等待对接人确认。";

    /**
     * Keys into mapDemand, used both for the purchase-intention map read in onGetPurchaseIntent
     * and for the values submit writes before checking saveDemand.
     */
    public static final String KEY_MODEL_TYPE = "modelType";
    public static final String KEY_MODEL_AREA = "modelArea";
    public static final String KEY_PROJECT_TYPE = "projectType";
    public static final String KEY_BUDGET = "customBudget";

    private String projectId;
    //客户手机号
    private String customMobilephone;
    private String customName;
    private boolean customPhoneType;
    private String brokerPhone;
    private String brokerName;
    private String remarks;
    private String importanceDegree;
    private Context context;
    /**
     * Projects the report targets; submit switches to the multi-project request whenever this
     * holds more than one entry.
     */
    public ArrayList<ChannelReportHouseList.DataPageBean.ListBean> selectedHouseList = new ArrayList<>();

    /**
     * Both stay null until the view sets them; checkData rejects a submit while either is missing,
     * and submit reads the shop's organ id.
     */
    private BrokerOrganizeBean.DataBean.ListData selectedCompany;
    private BrokerOrganizeBean.DataBean.ListData selectedCompanyShop;
    private HouseListData houseListData;
    private ReportGuestData reportGuestData;
    private ChannelData channelData;
    /**
     * Tag lists filled by initRecyclerData and handed out live by the get*TypeList methods, so
     * choice flags set on them by the view are what getFx, getLx and getSize read.
     */
    private List<BaseTagBean> listFx = new ArrayList<>();
    private List<BaseTagBean> listLx = new ArrayList<>();
    private List<BaseTagBean> listSize = new ArrayList<>();
    private String customSex = "2";
    /**
     * Demand values keyed by the KEY_* constants plus any keys from the purchase-intention map;
     * submit looks up each saveDemand name here.
     */
    private Map<String, String> mapDemand = new HashMap<>();
    /**
     * Cached project list; null means not yet loaded, which makes getProject issue a request.
     */
    private List<ChannelReportHouseList.DataPageBean.ListBean> projectData;
    /**
     * Together with startProtect these choose reportStatus when saving; as initialised (false and
     * 1), a save sends status 2.
     */
    private boolean hasFreeAgent = false;
    private boolean isSaveClient;
    private ReportDraftBean.DataBean.CustomIntentionBean customIntention;
    private int startProtect = 1;
    /**
     * Config names of the current project's required fields, filled by handleDemand and checked
     * against mapDemand in submit.
     */
    private List<String> saveDemand = new ArrayList<>();

    /**
     * The data helpers are created once per presenter, and context is kept for dialogs and for
     * reading contacts.
     */
    public AgencyReportPresenter(Context context, AgencyReportContract.ReportClientView mvpView) {
        super(mvpView);
        this.context = context;
        this.houseListData = new HouseListData();
        this.reportGuestData = new ReportGuestData();
        this.channelData = new ChannelData();
    }

    @Override
    public void onGetIntent(Intent intent) {
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
            String proName = intent.getStringExtra("proName");
            view.updateProjectName(proName);

            // The demand fetch is skipped when no project id came in, so saveDemand stays as it
            // was.
            if (!TextUtils.isEmpty(projectId)) {
                onSelectProject(projectId);
            }
            // Resets the selection to exactly the launching project, even when projectId is null,
            // so checkData sees a one-item list.
            selectedHouseList.clear();
            ChannelReportHouseList.DataPageBean.ListBean listBean = new ChannelReportHouseList.DataPageBean.ListBean();
            listBean.setProjectId(projectId);
            listBean.setProjectName(proName);
            selectedHouseList.add(listBean);

            // Phone type defaults to true when the extra is absent; the name and phone extras may
            // be null and are passed to the view as they are.
            customPhoneType = intent.getBooleanExtra("customPhoneType", true);
            view.setPhoneType(customPhoneType);
            customMobilephone = intent.getStringExtra("customPhone");
            customName = intent.getStringExtra("customName");
            view.updateResultPhone(customMobilephone);
            view.updateResultName(customName);
            // These two flags relax the phone checks in checkData; isFreeAgentPush is declared
            // further down beside its getter.
            isFreeAgentPush = intent.getBooleanExtra("key_is_free_agent", false);
            isSaveClient = intent.getBooleanExtra("key_is_save_client", false);
        }

    }

    /**
     * 选择导入客户途径
     */
    @Override
    public void showLeadDialog() {
        // Type 1 in the dialog callback routes to picking from the phone's contacts and type 2 to
        // the in-app client list; any other type leaves the dialog open.
        ImportClientDialog leadFromClientDialog = new ImportClientDialog(context);
        leadFromClientDialog.setOnBaseClickListener((v, type) -> {
            if (1 == type) {
                leadFromClientDialog.dismiss();
                view.leadFromTel();
            } else if (2 == type) {
                leadFromClientDialog.dismiss();
                view.leadFromClient();
            }
        });
        leadFromClientDialog.show();
    }


    @Override
    public void updateResult(Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        // Only request code 1, the contact pick, is handled here; other codes are ignored.
        switch (requestCode) {
            case 1:
                backResultTel(intent);
                break;
        }
    }

    @Override
    public void updateSelectedMultipleHouse(Intent data) {
        // Replaces the whole selection with the list from ChannelSelectedHouseListActivity, so
        // earlier picks are dropped.
        selectedHouseList = (ArrayList<ChannelReportHouseList.DataPageBean.ListBean>) data.getSerializableExtra(ChannelSelectedHouseListActivity.INTENT_KEY_SELECTED_HOUSE_DATA);
        String projectName = "";
        for (ChannelReportHouseList.DataPageBean.ListBean listBean : selectedHouseList) {
            projectName = projectName + listBean.getProjectName() + "，";
        }
        // Names are joined with a full-width comma and the trailing one is cut off; for projects
        // "A" and "B" the string "A，B，" becomes "A，B".
        view.updateMultipleProjectName(projectName.substring(0, projectName.length() - 1));
        // projectId follows the first selected project; with more than one selected, submit sends
        // all ids regardless.
        projectId = selectedHouseList.get(0).getProjectId();
    }

    @Override
    public void onSelectProject(String projectId) {
        this.projectId = projectId;
        // Free-agent users never fetch report requirements, so saveDemand keeps its earlier
        // contents and no requirement hint is shown.
        if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT) {
            return;
        }
        reportGuestData.projectDemand(projectId, new ResponseListener<ProjectDemandBean>(view, this, false) {
            @Override
            public void onResponseError(Throwable throwable) {
                if (view != null) {
                    view.showProjectDemandFail("获取报备要求失败");
                }
            }

            @Override
            public void onResponseNext(ProjectDemandBean projectDemandBean) {
                // A successful response goes to handleDemand; a failed one shows the server
                // message only when it is non-empty.
                if (RetrofitHelper.isReqSuccess(projectDemandBean)) {
                    if (view != null) {
                        handleDemand(projectDemandBean.getData());
                    }
                } else if (view != null && projectDemandBean != null) {
                    String msg = projectDemandBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        view.showProjectDemandFail(msg);
                    }
                }

            }
        });
    }

    /**
     * Rebuilds saveDemand from the response and shows the requirement hint, or passes null when
     * the project has no requirements.
     */
    private void handleDemand(List<ReportRequireBean> data) {
        saveDemand.clear();
        if (data == null || data.isEmpty()) {
            view.showProjectDemand(null);
        } else {
            StringBuilder builder = new StringBuilder();
            for (ReportRequireBean bean : data) {
                // Each value is wrapped in 【】 and followed by 、; for values A and B the builder
                // reads "【A】、【B】、".
                builder.append("【").append(bean.getConfigValue()).append("】").append("、");
                saveDemand.add(bean.getConfigName());
            }
            // Drops the final separator, giving "【A】、【B】" inside the hint sentence.
            builder.deleteCharAt(builder.lastIndexOf("、"));
            String demandHint = "报备要求：填写" + builder.toString() + "信息才可报备客户。";
            view.showProjectDemand(demandHint);
        }
    }

    @Override
    public void getProject() {
        // The first call requests page 1 with size 999 and empty filters; later calls reuse the
        // cache and make no request.
        if (projectData == null) {
            houseListData.getChannelCanReportHouseList(1, 999, "", "",
                    "", "", new ResponseListener<ChannelReportHouseList>(view, this, false) {
                        @Override
                        public void onResponseError(Throwable throwable) {
                            ToastUtils.show("网络请求失败");
                        }

                        @Override
                        public void onResponseNext(ChannelReportHouseList channelReportHouseList) {
                            if (RetrofitHelper.isReqSuccess(channelReportHouseList)) {
                                // Checked again inside the callback so a second response cannot
                                // overwrite a list that is already cached.
                                if (projectData == null) {
                                    if (channelReportHouseList.getData() != null) {
                                        projectData = channelReportHouseList.getData().getList();
                                        // An empty list is still stored here, so later calls take
                                        // the cached branch and return without a request or
                                        // dialog.
                                        if (projectData == null || projectData.isEmpty()) {
                                            ToastUtils.show("获取楼盘列表失败");
                                            return;
                                        }

                                        // ListBean items are added to a HouseListBean.DataBean
                                        // list because that is the type showProjectDialog takes.
                                        List<HouseListBean.DataBean> data = new ArrayList<>();
                                        for (ChannelReportHouseList.DataPageBean.ListBean listBean : channelReportHouseList.getData().getList()) {
                                            data.add(listBean);
                                        }
                                        view.showProjectDialog(data);
                                    } else {
                                        ToastUtils.show("获取楼盘列表失败");
                                    }
                                }
                            } else if (channelReportHouseList != null) {
                                String msg = channelReportHouseList.getMsg();
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.show(msg);
                                }
                            }

                        }
                    });
        } else {
            // A null view or an empty cache ends the call quietly.
            if (view == null || projectData == null || projectData.isEmpty()) {
                return;
            }
            List<HouseListBean.DataBean> data = new ArrayList<>();
            for (ChannelReportHouseList.DataPageBean.ListBean listBean : projectData) {
                data.add(listBean);
            }
            view.showProjectDialog(data);
        }

    }

    @Override
    public void onGetPurchaseIntent(Intent data) {
        if (data != null) {
            // The extra is used only when it is a HashMap; it replaces mapDemand entirely,
            // dropping any earlier values.
            Serializable object = data.getSerializableExtra("purchase_intention");
            if (object instanceof HashMap) {
                mapDemand = (HashMap<String, String>) object;
                customIntention = new ReportDraftBean.DataBean.CustomIntentionBean(mapDemand.get(KEY_MODEL_TYPE), mapDemand.get(KEY_MODEL_AREA),
                        mapDemand.get(KEY_PROJECT_TYPE), mapDemand.get(KEY_BUDGET));
                // Marks the intention section as filled; submit still overwrites the four KEY_*
                // entries with the values on screen.
                view.setModifiedState(true);
            }
        }

    }

    @Override
    public void changeGender(String gender) {
        this.customSex = gender;
    }

    private boolean isFreeAgentPush;

    @Override
    public boolean isFreeAgentPush() {
        return isFreeAgentPush;
    }

    @Override
    public boolean isSaveClient() {
        return isSaveClient;
    }

    /**
     * needSave chooses the status: a plain report sends 1, a save sends 2 or 3 from hasFreeAgent
     * and startProtect. The order checkData, then the requirement check, then the request matters,
     * because checkData loads the broker and customer fields the request uses.
     */
    @Override
    public void submit(boolean needSave) {
        if (!checkData()) {
            return;
        }
        int reportStatus = 1;
        if (needSave) {
            if (!hasFreeAgent || startProtect == 2) {
                reportStatus = 2;
            } else {
                reportStatus = 3;
            }
        }
        // Budget comes from the view and the three tag fields from getFx, getLx and getSize; all
        // four go into mapDemand so required-field checks can find them.
        remarks = view.getNote();
        String budget = view.getBudget();
        String modeType = getFx();
        String projectType = getLx();
        String modelArea = getSize();
        mapDemand.put(KEY_BUDGET, budget);
        mapDemand.put(KEY_MODEL_TYPE, modeType);
        mapDemand.put(KEY_PROJECT_TYPE, projectType);
        mapDemand.put(KEY_MODEL_AREA, modelArea);

        // Any required name whose value is missing or empty in mapDemand stops the submit,
        // including names that match none of its keys.
        for (int i = 0; i < saveDemand.size(); i++) {
            String key = saveDemand.get(i);
            String value = mapDemand.get(key);
            if (TextUtils.isEmpty(value)) {
                view.saveOrReportFail("未达到报备标准，请按照要求填写完整信息");
                return;
            }
        }

        String arriveTime = view.getArriveTime();
        // The multi-project request is used when no single projectId is set or more than one
        // project is selected.
        if (TextUtils.isEmpty(projectId) || selectedHouseList.size() > 1) {
            // Ids are joined into a bracketed list: ids "a" and "b" give "[a," and then "[a,b]"
            // once the trailing comma is swapped for "]".
            String projectIds = "[";
            for (ChannelReportHouseList.DataPageBean.ListBean listBean : selectedHouseList) {
                projectIds += listBean.getProjectId() + ",";
            }
            projectIds = projectIds.substring(0, projectIds.length() - 1) + "]";
            channelData.replaceBrokerMultipleGuest(projectIds, selectedCompanyShop.getOrganId(), brokerPhone, brokerName, customName,
                    customMobilephone, customSex, budget, modeType, projectType, modelArea, importanceDegree, remarks,
                    reportStatus, arriveTime, new ResponseListener<BaseBean>(view, this) {
                        @Override
                        public void onResponseError(Throwable throwable) {
                            if (view != null) {
                                view.saveOrReportFail("报备失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean baseBean) {
                            if (RetrofitHelper.isReqSuccess(baseBean)) {
                                if (view != null) {
                                    view.reportSuccess(HINT_AGENT_REPORT);
                                }
                            } else if (view != null && baseBean != null) {
                                // This error code gets a fixed failure dialog; other failures show
                                // the server message only when it is non-empty.
                                if ("200110".equals(baseBean.getErrorCode())) {
                                    view.showReportDialog("报备失败");
                                } else {
                                    String msg = baseBean.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        view.showReportDialog(msg);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // The single-project request takes the same fields as the multi-project one, but with
            // the one projectId in place of the id list.
            channelData.replaceBrokerReportGuest(selectedCompanyShop.getOrganId(), brokerPhone, brokerName, projectId,
                    customName, customMobilephone, customSex, budget, modeType, projectType, modelArea, importanceDegree, remarks,
                    reportStatus, arriveTime, new ResponseListener<BaseBean>(view, this) {
                        @Override
                        public void onResponseError(Throwable throwable) {
                            if (view != null) {
                                view.saveOrReportFail("报备失败");
                            }
                        }

                        @Override
                        public void onResponseNext(BaseBean baseBean) {
                            if (RetrofitHelper.isReqSuccess(baseBean)) {
                                if (view != null) {
                                    view.reportSuccess(HINT_AGENT_REPORT);
                                }
                            } else if (view != null && baseBean != null) {
                                if ("200110".equals(baseBean.getErrorCode())) {
                                    view.showReportDialog("报备失败");
                                } else {
                                    String msg = baseBean.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        view.showReportDialog(msg);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /*******
     * get&set
     */
    @Override
    public BrokerOrganizeBean.DataBean.ListData getSelectedCompany() {
        return selectedCompany;
    }

    @Override
    public void setSelectedCompany(BrokerOrganizeBean.DataBean.ListData selectedCompany) {
        this.selectedCompany = selectedCompany;
    }

    @Override
    public BrokerOrganizeBean.DataBean.ListData getSelectedCompanyShop() {
        return selectedCompanyShop;
    }

    @Override
    public void setSelectedCompanyShop(BrokerOrganizeBean.DataBean.ListData selectedCompanyShop) {
        this.selectedCompanyShop = selectedCompanyShop;
    }

    /**
     * Sends the 1-based positions of chosen room tags, not their labels; choices at indexes 0 and
     * 2 give "1,3", and no choices give "".
     */
    private String getFx() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listFx.size(); i++) {
            if (TextUtils.equals("1", listFx.get(i).getChooseFlag())) {
                builder.append(i + 1).append(",");
            }
        }
        String result = builder.toString();
        if (!TextUtils.isEmpty(result)) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }
    }

    /**
     * Same encoding for property-type tags: positions of entries whose choose flag is "1", joined
     * by commas.
     */
    private String getLx() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listLx.size(); i++) {
            if (TextUtils.equals("1", listLx.get(i).getChooseFlag())) {
                builder.append(i + 1).append(",");
            }
        }
        String result = builder.toString();
        if (!TextUtils.isEmpty(result)) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }
    }

    /**
     * Same encoding for area tags; it is public, unlike getFx and getLx, but runs the same way.
     */
    public String getSize() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listSize.size(); i++) {
            if (TextUtils.equals("1", listSize.get(i).getChooseFlag())) {
                builder.append(i + 1).append(",");
            }
        }

        String result = builder.toString();
        if (!TextUtils.isEmpty(result)) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }
    }

    /**
     * Validates in screen order and stops at the first problem with its own message. It also
     * copies the broker and customer fields from the view into the fields submit sends.
     */
    private boolean checkData() {
        // A project counts as chosen when either projectId is set or the selected list is not
        // empty.
        if (TextUtils.isEmpty(projectId) && selectedHouseList.size() == 0) {
            view.saveOrReportFail("请选择楼盘");
            return false;
        }
        if (selectedCompany == null) {
            view.saveOrReportFail("请选择经纪人公司");
            return false;
        }
        if (selectedCompanyShop == null) {
            view.saveOrReportFail("请选择经纪人门店");
            return false;
        }
        brokerName = view.getBrokerName();
        if (TextUtils.isEmpty(brokerName)) {
            view.saveOrReportFail("请输入经纪人姓名");
            return false;
        }
        brokerPhone = view.getBrokerPhone();
        if (TextUtils.isEmpty(brokerPhone)) {
            view.saveOrReportFail("请输入经纪人电话");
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

        // Asterisks become zeros before the checks, so an 11-character masked number passes the
        // length check and is sent with zeros in place of the masks.
        customMobilephone = customMobilephone.replace("*", "0");
        // Length and format checks run only for a normal report and only when
        // view.getCustomPhoneArea() is false.
        if (!isSaveClient && !isFreeAgentPush) {
            if (!view.getCustomPhoneArea()) {
                if (customMobilephone.length() != 11) {
                    view.saveOrReportFail("手机号输入位数错误");
                    return false;
                }
                if (!VerifyUtil.isMobileNO(customMobilephone)) {
                    view.saveOrReportFail("手机号输入格式错误");
                    return false;
                }
            }
        }

        // customSex starts as "2" and changes only through changeGender, so this fails only after
        // an empty gender is set.
        if (TextUtils.isEmpty(customSex)) {
            view.saveOrReportFail("请输入客户性别");
            return false;
        }

        return true;
    }

    private void updateResultName(String name) {
        view.updateResultName(name);
    }

    /**
     * Keeps the picked number in the field as well as on screen; checkData still re-reads the
     * number from the view at submit time.
     */
    private void updateResultPhone(String phone) {
        view.updateResultPhone(phone);
        customMobilephone = phone;
    }

    /**
     * Reads the picked contact from the result Uri; the name is always shown, and the phone is set
     * directly when there is one number or picked from a dialog when there are several.
     */
    private void backResultTel(Intent data) {
        Uri result = data.getData();
        ContactPhones currentPhone = PhoneUtils.getContactFromUri(context, result);
        if (currentPhone != null) {
            updateResultName(currentPhone.contactName);
            if (currentPhone.phones.size() > 1) {
                showChooseDialog(currentPhone.phones);
            } else if (currentPhone.phones.size() > 0) {
                updateResultPhone(currentPhone.phones.get(0));
            }
        }
    }

    /**
     * Shows each number as a single-choice item with no preselection (-1); a tap closes the dialog
     * and stores that number.
     */
    private void showChooseDialog(List<String> phoneNum) {
        final String[] myList = phoneNum.toArray(new String[]{});
        if (myList != null && myList.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("选择手机号");
            builder.setSingleChoiceItems(myList, -1, (dialog, which) -> {
                dialog.dismiss();
                updateResultPhone(myList[which]);
            });
            builder.create().show();
        }
    }

    /**
     * Must run before the tag lists are shown or read. The order of entries defines the codes
     * sent, because getFx, getLx and getSize use list positions, so reordering changes what is
     * submitted.
     */
    public void initRecyclerData() {
        listFx.clear();
        listFx.add(new BaseTagBean("1", "一室", "0"));
        listFx.add(new BaseTagBean("2", "二室", "0"));
        listFx.add(new BaseTagBean("3", "三室", "0"));
        listFx.add(new BaseTagBean("4", "四室", "0"));
        listFx.add(new BaseTagBean("5", "五室", "0"));
        listFx.add(new BaseTagBean("6", "五室以上", "0"));

        listLx.clear();
        listLx.add(new BaseTagBean("1", "住宅", "0"));
        listLx.add(new BaseTagBean("2", "别墅", "0"));
        listLx.add(new BaseTagBean("3", "商业", "0"));
        listLx.add(new BaseTagBean("4", "写字楼", "0"));
        listLx.add(new BaseTagBean("5", "底商", "0"));
        listLx.add(new BaseTagBean("6", "公寓", "0"));

        listSize.clear();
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
     * Returns the live lists, not copies, so selections made by the view reach the getters used by
     * submit.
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
