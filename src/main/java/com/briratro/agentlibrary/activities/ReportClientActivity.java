/*
 * Collects a client's name, phone, gender, purchase budget, preferred layouts, property types,
 * areas, visit time and note, then saves the client or submits a report through
 * ReportClientPresenter, which does the data work and calls back into this view. bindViews finds
 * the views and wires listeners; initMain then builds the phone-area dialog, loads the tag lists
 * from the presenter, lets the presenter read the launching intent, locks fields in free-agent or
 * save-client mode, fills in a client passed as "key_client_info", and only then starts watching
 * for edits. The presenter's tag lists are shared with the three chip adapters, and
 * selectMin/selectMax hold the budget that getBudget reports. Contacts access goes through a
 * runtime-permission dispatcher, and picker, contacts and settings results come back through
 * onActivityResult.
 */
package com.briratro.agentlibrary.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.contracts.ReportClientContract;
import com.briratro.agentlibrary.presenter.ReportClientPresenter;
import com.briratro.baselibrary.adapter.ClientTagAdapter2;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.EBReportEvent;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.PhoneState;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.customviews.dialog.ReportPhoneDialog;
import com.briratro.baselibrary.dialog.DialogHelper;
import com.briratro.baselibrary.dialog.callback.DialogCallback;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.integral.ScoreConfig;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 报备/保存客户
 */
@RuntimePermissions
public class ReportClientActivity extends BaseTitleMvpActivity<ReportClientPresenter> implements ReportClientContract.ReportClientView {
    /**
     * Request code for the reported-client picker opened by leadFromClient; onActivityResult
     * passes its result to presenter.updateResult with mode 2.
     */
    public static final int REQUEST_CODE_GET_UN_REPORT = 1; // 已报备客户
    /**
     * Extra keys that clearData writes as blank values before re-running initMain, so the form
     * restarts as a plain report with no record, free-agent or save-client mode.
     */
    public static final String KEY_RECORD_ID = "key_record_id";  // 记录id
    public static final String KEY_IS_FREE_AGENT = "key_is_free_agent";  // 是否自由经纪人推送
    public static final String KEY_IS_SAVE_CLIENT = "key_is_save_client";  // 保存客户

    /**
     * Result of the one-stop house list, handed to presenter.updateSelectedMultipleHouse.
     */
    private static final int REQUEST_CODE_SELECTED_HOUSE = 10;
    /**
     * Default budget bounds, in units of 万, as getBudget appends 万 to both; initMain writes them
     * into the two budget edit fields and clearData restores them.
     */
    private static final int SEEK_BAR_MIN = 80; //默认最低价格
    private static final int SEEK_BAR_MAX = 200; //默认最高价格
    /**
     * Two radio groups of budget presets that act as one group: checking a button in either clears
     * the other.
     */
    private RadioGroup rg_purchase_ys_item_1;// 购房预算范围
    private RadioGroup rg_purchase_ys_item_2;// 购房预算范围
    private RadioButton rb_purchase_ys_item_2_3;
    private RadioButton rb_purchase_ys_item_2_2;
    private RadioButton rb_purchase_ys_item_2_1;
    private RadioButton rb_purchase_ys_item_1_3;
    private RadioButton rb_purchase_ys_item_1_2;
    private RadioButton rb_purchase_ys_item_1_1;
    /**
     * Typing here only refreshes the summary in purchase_ys_cost; selectMin and selectMax change
     * only through a preset button, handleBudget or clearData.
     */
    private EditText edit_start_purchase_ys_cost;// 购房预算最低
    private EditText edit_end_purchase_ys_cost;// 购房预算最高
    /**
     * Area picker for the phone number, rebuilt by initChooseDialog each time initMain runs.
     */
    private ChooseDialog choosedialog_phone;
    private PermissionHelper permissionHelper;
    private ImageView phone_title_arrow;
    /**
     * Kept in a field so the date callback can dismiss it before opening the time picker.
     */
    private DatePickerDialog datePicker;
    private EditText report_notice;
    private TextView report_notice_num;
    /**
     * Tapping it calls setReportTip, which spotlights report_state.
     */
    private ImageView report_state_tip;
    private LinearLayout report_state;
    private TextView report_arrive;
    /**
     * Privacy-protection checkbox, kept mutually exclusive with report_brokerCustom_checkbox; when
     * checked, the masked phone text tv_report_phone replaces the editable report_phone and is
     * what getCustomPhone returns.
     */
    private CheckBox report_brokerCustomProtect_checkbox;
    private CheckBox report_brokerCustom_checkbox;
    private TextView report_save;
    private TextView report_submit;
    private TextView report_free_agent_info;
    private TextView report_project_multiple;
    private LinearLayout layout_report_project_multiple;
    private TextView report_project;
    private TextView report_onestep;
    private TextView report_requirememt_content;
    private TextView report_phone_title;
    private TextView report_lead;
    private EditText report_phone;
    /**
     * Shows the phone as first three digits, four asterisks and last four digits, filled by the
     * two-step dialog or by setPhone/updateResultPhone.
     */
    private TextView tv_report_phone;
    private EditText report_name;
    private RadioButton report_sex_woman, report_sex_man;
    private TextView purchase_ys_cost; // 购房预算范围（界面最上方）
    private int selectMin = SEEK_BAR_MIN; // 默认最低价格
    private int selectMax = SEEK_BAR_MAX; // 默认最高价格
    private ConstraintLayout const_base;
    /**
     * Each chip list shows one presenter list (getFxTypeList, getLxTypeList, getSizeTypeList);
     * handleFx, handleLx and handleSize set flags on those same list objects and then notify the
     * matching adapter.
     */
    private RecyclerView recyclerview_Fx; // 选择房源户型
    private ClientTagAdapter2 adapterFx;
    private RecyclerView recyclerview_Lx; // 选择房源类型
    private ClientTagAdapter2 adapterLx;
    private RecyclerView recyclerview_Size; //选择房源面积
    private ClientTagAdapter2 adapterSize;
    /**
     * True once the overseas area is chosen; getCustomPhoneArea returns it unchanged, so false
     * means mainland.
     */
    private boolean isOverSeas = false;


    /**
     * Read by onBackPressed to decide whether to confirm leaving; set by the text watcher below
     * and by the presenter through setModifiedState.
     */
    private boolean isContentModified = false; // 内容是否已编辑
    /**
     * The flag is set while any of the three watched fields holds text. Emptying one of them
     * keeps it set while another still holds text.
     */
    private TextWatcher isEditChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isContentModified = report_name.length() > 0 || report_phone.length() > 0 || report_notice.length() > 0;
        }
    };

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        super.beforeSetContentView(savedInstanceState);
        StatusBarUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setBackImg(false)
                .addEventListener(HeaderHelper.BACK_IMG, v -> onBackPressed())
                .setTitle(getString(R.string.report_client_title));
    }

    @Override
    public void onBackPressed() {
        if (isContentModified) {
            DialogHelper.messageDialog(this, R.string.quit_reminder, new DialogCallback() {
                @Override
                public void positiveButton() {
                    finish();
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report_client;
    }

    @Override
    protected void bindViews() {
        report_free_agent_info = findViewById(R.id.report_free_agent_info);
        report_project = findViewById(R.id.report_project);
        report_onestep = findViewById(R.id.report_onestep);
        report_requirememt_content = findViewById(R.id.report_requirememt_content);
        report_phone_title = findViewById(R.id.report_phone_title);
        phone_title_arrow = findViewById(R.id.phone_title_arrow);
        report_lead = findViewById(R.id.report_lead);
        report_phone = findViewById(R.id.report_phone);
        tv_report_phone = findViewById(R.id.tv_report_phone);
        report_name = findViewById(R.id.report_name);
        report_sex_woman = findViewById(R.id.report_sex_woman);
        report_sex_man = findViewById(R.id.report_sex_man);
        report_notice = findViewById(R.id.report_notice);
        report_notice_num = findViewById(R.id.report_notice_num);
        const_base = findViewById(R.id.const_base);
        report_save = findViewById(R.id.report_save);
        report_submit = findViewById(R.id.report_submit);
        report_state_tip = findViewById(R.id.report_state_tip);
        report_state = findViewById(R.id.report_state);
        report_arrive = findViewById(R.id.report_arrive);
        report_brokerCustomProtect_checkbox = findViewById(R.id.report_brokerCustomProtect_checkbox);
        report_brokerCustom_checkbox = findViewById(R.id.report_brokerCustom_checkbox);
        report_free_agent_info = findViewById(R.id.report_free_agent_info);
        purchase_ys_cost = findViewById(R.id.purchase_ys_cost);

        recyclerview_Fx = findViewById(R.id.recyclerview_fx);
        recyclerview_Lx = findViewById(R.id.recyclerview_lx);
        recyclerview_Size = findViewById(R.id.recyclerview_size);

        layout_report_project_multiple = findViewById(R.id.layout_report_project_multiple);
        report_project_multiple = findViewById(R.id.report_project_multiple);

        edit_start_purchase_ys_cost = findViewById(R.id.edit_start_purchase_ys_cost);
        edit_end_purchase_ys_cost = findViewById(R.id.edit_end_purchase_ys_cost);
        rg_purchase_ys_item_1 = findViewById(R.id.rg_purchase_ys_item_1);
        rg_purchase_ys_item_2 = findViewById(R.id.rg_purchase_ys_item_2);
        rb_purchase_ys_item_1_1 = findViewById(R.id.rb_purchase_ys_item_1_1);
        rb_purchase_ys_item_1_2 = findViewById(R.id.rb_purchase_ys_item_1_2);
        rb_purchase_ys_item_1_3 = findViewById(R.id.rb_purchase_ys_item_1_3);
        rb_purchase_ys_item_2_1 = findViewById(R.id.rb_purchase_ys_item_2_1);
        rb_purchase_ys_item_2_2 = findViewById(R.id.rb_purchase_ys_item_2_2);
        rb_purchase_ys_item_2_3 = findViewById(R.id.rb_purchase_ys_item_2_3);

        initListener();
    }

    /**
     * 设置编辑标志
     *
     * @param flag 内容已编辑
     */
    @Override
    public void setModifiedState(boolean flag) {
        isContentModified = flag;
    }

    @Override
    protected void initMain() {

        // Option values drive initChooseDialog: value "1" selects the mainland format and any
        // other value the overseas one.
        accounts = new ArrayList<>();
        accounts.add(new ChooseDialog.ChooseAdmin("中国大陆(+86)", "1"));
        accounts.add(new ChooseDialog.ChooseAdmin("港澳台及海外地区", "2"));
        initChooseDialog();
        mCalendar = Calendar.getInstance();
        permissionHelper = new PermissionHelper();

        // The presenter loads its tag lists first, because initPurchaseIntent hands those lists to
        // the adapters.
        presenter.initRecyclerData();
        // Writing the defaults fires the watchers set up in initListener, so the summary line
        // starts as "80-200".
        edit_start_purchase_ys_cost.setText(String.valueOf(selectMin));
        edit_end_purchase_ys_cost.setText(String.valueOf(selectMax));
        // 初始化购购房意向编辑框
        initPurchaseIntent();
        Intent intent = getIntent();
        // The presenter reads the intent before the mode checks below, which ask it for free-agent
        // and save-client state.
        presenter.onGetIntent(intent);

        // In free-agent push or save-client mode the project, contacts import and area picker stop
        // responding to taps, and the phone field is disabled with a 20-character limit.
        if (presenter.isFreeAgentPush() || presenter.isSaveClient()) {
            report_project.setClickable(false);
            report_lead.setClickable(false);
            phone_title_arrow.setVisibility(View.GONE);
            report_phone_title.setText("手机号");
            report_phone_title.setClickable(false);
            report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            report_phone.setEnabled(false);

        }

        // 设置传入的客户信息
        setMyClientInfo();

        initGuide();

        // Watchers are attached last so the text filled in by setMyClientInfo and the budget
        // defaults does not mark the form as edited.
        isEditedContent();
    }

    // 初始化购购房意向编辑框
    private void initPurchaseIntent() {
        // Each RecyclerView gets its own ChipsLayoutManager, as one layout manager cannot serve
        // two RecyclerViews; the chips wrap vertically, at most 10 per row, and the list does not
        // scroll on its own.
        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10).setScrollingEnabled(false).setOrientation(OrientationHelper.VERTICAL)
                .build();
        recyclerview_Fx.setLayoutManager(chipsLayoutManager2);
        adapterFx = new ClientTagAdapter2(true, true, true);
        recyclerview_Fx.setAdapter(adapterFx);
        adapterFx.setNewData(presenter.getFxTypeList());
        adapterFx.setOnItemClickListener((adapter, view, position) -> {

        });

        ChipsLayoutManager chipsLayoutManager3 = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10).setScrollingEnabled(false).setOrientation(OrientationHelper.VERTICAL)
                .build();
        recyclerview_Lx.setLayoutManager(chipsLayoutManager3);
        adapterLx = new ClientTagAdapter2(true, true, true);
        recyclerview_Lx.setAdapter(adapterLx);
        adapterLx.setNewData(presenter.getLxTypeList());
        adapterLx.setOnItemClickListener((adapter, view, position) -> {

        });

        ChipsLayoutManager chipsLayoutManager4 = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10).setScrollingEnabled(false).setOrientation(OrientationHelper.VERTICAL)
                .build();
        recyclerview_Size.setLayoutManager(chipsLayoutManager4);
        adapterSize = new ClientTagAdapter2(true, true, true);
        recyclerview_Size.setAdapter(adapterSize);
        adapterSize.setNewData(presenter.getSizeTypeList());
        adapterSize.setOnItemClickListener((adapter, view, position) -> {

        });

        // 购房预算选项，两组互斥
        rg_purchase_ys_item_1.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_purchase_ys_item_1_1) {
                // The isChecked guard reacts only to a button turning on. The label is split at
                // "-" and the last character of the second part dropped; a label shaped like
                // "100-150万" gives 100 and 150.
                if (rb_purchase_ys_item_1_1.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String buyPrice = rb_purchase_ys_item_1_1.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));
                }
            } else if (checkedId == R.id.rb_purchase_ys_item_1_2) {
                if (rb_purchase_ys_item_1_2.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String buyPrice = rb_purchase_ys_item_1_2.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));
                }
            } else if (checkedId == R.id.rb_purchase_ys_item_1_3) {
                if (rb_purchase_ys_item_1_3.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String buyPrice = rb_purchase_ys_item_1_3.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));
                }
            }
        });
        rg_purchase_ys_item_2.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_purchase_ys_item_2_1) {
                if (rb_purchase_ys_item_2_1.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String buyPrice = rb_purchase_ys_item_2_1.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));

                }
            } else if (checkedId == R.id.rb_purchase_ys_item_2_2) {
                if (rb_purchase_ys_item_2_2.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String buyPrice = rb_purchase_ys_item_2_2.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));
                }
            } else if (checkedId == R.id.rb_purchase_ys_item_2_3) {
                if (rb_purchase_ys_item_2_3.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String buyPrice = rb_purchase_ys_item_2_3.getText().toString();
                    String[] split = buyPrice.split("-");
                    initPurchaseYsEdit(split[0], split[1].substring(0, split[1].length() - 1));
                }
            }
        });
    }

    /**
     * Shows the bounds in the edit fields and stores them as integers for getBudget; both strings
     * must hold whole numbers, since Integer.parseInt does not accept decimals.
     */
    private void initPurchaseYsEdit(String start, String end) {
        edit_start_purchase_ys_cost.setText(start);
        edit_end_purchase_ys_cost.setText(end);
        selectMin = Integer.parseInt(start);
        selectMax = Integer.parseInt(end);
    }

    /**
     * All three fields share one watcher, which recomputes the flag from all three lengths on
     * every change.
     */
    private void isEditedContent() {
        report_name.addTextChangedListener(isEditChanged);
        report_phone.addTextChangedListener(isEditChanged);
        report_notice.addTextChangedListener(isEditChanged);
    }

    private void initGuide() {
        Intent intent = getIntent();
        // The guide runs only when the launching intent carries ScoreConfig.KEY_SCORE_NEW as true.
        if (intent != null && intent.getBooleanExtra(ScoreConfig.KEY_SCORE_NEW, false)) {
            // Posted so const_base has been laid out first; before layout getGlobalVisibleRect
            // gives no usable bounds for the highlight.
            const_base.post(() -> {
                Rect rect1 = new Rect();
                const_base.getGlobalVisibleRect(rect1);
                // Three pages in order: the form area, widened 10dp downward and trimmed 5dp on
                // each side, then the save button, then the submit button; tapping a page's layout
                // moves to the next page and the last tap removes the guide.
                NewbieGuide.with(ReportClientActivity.this)
                        .setLabel(ScoreConfig.RegisterClient)
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(new RectF(rect1.left + DensityUtils.dp2px(5), rect1.top - 2, rect1.right - DensityUtils.dp2px(5), rect1.bottom + DensityUtils.dp2px(10)), HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dp2px(10))
                                .setLayoutRes(R.layout.guide_register_client_one)
                                .setOnLayoutInflatedListener((view, controller) -> {
                                    view.setOnClickListener(v -> controller.showPage(1));
                                }))
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(report_save)
                                .setLayoutRes(R.layout.guide_register_client_two)
                                .setOnLayoutInflatedListener((view, controller) -> {
                                    view.setOnClickListener(v -> controller.showPage(2));
                                }))
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(report_submit)
                                .setLayoutRes(R.layout.guide_register_client_three)
                                .setOnLayoutInflatedListener((view, controller) -> {
                                    view.setOnClickListener(v -> controller.remove());
                                }))
                        .show();
            });
        }

    }

    /*保存或提报后的提示widget*/
    public void setReportTip() {
        // Runs from a tap, after layout, so the rectangle can be measured right away without
        // posting.
        Rect rect = new Rect();
        report_state.getGlobalVisibleRect(rect);
        NewbieGuide.with(ReportClientActivity.this)
                .setLabel(ScoreConfig.ReportTip)
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(new RectF(rect.left - DensityUtils.dp2px(10), rect.top - DensityUtils.dp2px(5),
                                rect.right + DensityUtils.dp2px(10), rect.bottom + DensityUtils.dp2px(5)), HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.guide_report_client_tip)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            // Places the tip text 10dp below the bottom of the measured
                            // report_state bounds, so it sits under the highlight, which extends
                            // 5dp below them.
                            TextView tv_tip = view.findViewById(R.id.tv_tip);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_tip.getLayoutParams();
                            layoutParams.topMargin = rect.bottom + DensityUtils.dp2px(10);
                            view.setOnClickListener(v -> controller.remove());
                        }))
                .show();
    }

    // 传入的客户信息
    private void setMyClientInfo() {
        // Does nothing when no client was passed; otherwise fills name, phone, gender, note,
        // budget and the three tag lists.
        MyClientDetailBean.DataBean myClientInfo = (MyClientDetailBean.DataBean) getIntent().getSerializableExtra("key_client_info");
        if (myClientInfo != null) {
            // 客户姓名
            report_name.setText(StringUtil.setText(myClientInfo.getCustomName(), ""));
            // 客户电话
            String customMobilephone = myClientInfo.getCustomMobilephone();
            if (!TextUtils.isEmpty(customMobilephone)) {
                // A number handlePhoneNumber cannot turn into a PhoneState is left out, and the
                // phone field keeps whatever it had.
                PhoneState phoneState = PhoneUtils.handlePhoneNumber(customMobilephone);
                if (phoneState != null) {
                    setPhone(phoneState.getPhoneNum(), phoneState.isChina());
                }
            }
            //客户性别
            int sex = myClientInfo.getCustomSex();
            // Sex 1 is male and 2 female, told to the presenter as "1" or "2" and shown on the
            // matching radio button; any other value leaves both untouched.
            if (sex == 1) {
                presenter.changeGender("1");
                report_sex_man.setChecked(true);
            } else if (sex == 2) {
                presenter.changeGender("2");
                report_sex_woman.setChecked(true);
            }
            report_notice.setText(StringUtil.setText(myClientInfo.getNote(), ""));

            handleBudget(myClientInfo.getCustomBudget());
            handleFx(myClientInfo.getModelType());
            handleLx(myClientInfo.getProjectType());
            handleSize(myClientInfo.getModelArea());

            // The four raw intention codes are packed under "purchase_intention" and given to
            // presenter.onGetPurchaseIntent, the same entry point as a result for request 275.
            HashMap<String, String> intentionMap = new HashMap<>();
            Intent intent = new Intent();
            intent.putExtra("purchase_intention", intentionMap);
            intentionMap.put("customBudget", myClientInfo.getCustomBudget());
            intentionMap.put("modelType", myClientInfo.getModelType());
            intentionMap.put("projectType", myClientInfo.getProjectType());
            intentionMap.put("modelArea", myClientInfo.getModelArea());
            presenter.onGetPurchaseIntent(intent);
        }

    }

    // 选择房源面积
    @Override
    public void handleSize(String code) {
        // Codes are 1-based positions in a comma list: "1,3" marks items 0 and 2. A code beyond
        // the list size is skipped.
        if (TextUtils.isEmpty(code))
            return;
        String[] size = code.split(",");
        if (size.length > 0) {
            try {
                List<BaseTagBean> sizeTypeList = presenter.getSizeTypeList();
                // A non-numeric code stops the loop through NumberFormatException: items marked
                // before it stay marked, but the adapter is not notified.
                for (String t : size) {
                    if (sizeTypeList.size() > (Integer.parseInt(t) - 1)) {
                        sizeTypeList.get(Integer.parseInt(t) - 1).setChooseFlag("1");
                    }
                }
                if (adapterSize != null) {
                    adapterSize.notifyDataSetChanged();
                }
            } catch (NumberFormatException e) {
                // 忽略非法编码
            }
        }
    }


    // 选择房源类型
    @Override
    public void handleLx(String code) {
        // Same 1-based comma-list rule as handleSize, applied to the presenter's type list.
        if (TextUtils.isEmpty(code))
            return;
        String[] price = code.split(",");
        if (price.length > 0) {
            try {
                List<BaseTagBean> lxTypeList = presenter.getLxTypeList();
                for (String t : price) {
                    if (lxTypeList.size() > (Integer.parseInt(t) - 1)) {
                        lxTypeList.get(Integer.parseInt(t) - 1).setChooseFlag("1");
                    }
                }
                if (adapterLx != null) {
                    adapterLx.notifyDataSetChanged();
                }
            } catch (NumberFormatException e) {
                // 忽略非法编码
            }
        }
    }

    // 选择房源户型
    @Override
    public void handleFx(String code) {
        // Same 1-based comma-list rule as handleSize, applied to the presenter's layout list.
        if (TextUtils.isEmpty(code))
            return;
        String[] price = code.split(",");
        if (price.length > 0) {
            try {
                List<BaseTagBean> fxTypeList = presenter.getFxTypeList();
                for (String t : price) {
                    if (fxTypeList.size() > (Integer.parseInt(t) - 1)) {
                        fxTypeList.get(Integer.parseInt(t) - 1).setChooseFlag("1");
                    }
                }
                if (adapterFx != null) {
                    adapterFx.notifyDataSetChanged();
                }
            } catch (NumberFormatException e) {
                // 忽略非法编码
            }
        }
    }

    @Override
    public void handleBudget(String customBudget) {
        if (TextUtils.isEmpty(customBudget))
            return;
        // String.split drops trailing empty strings, so "80万," yields one element; budgets[1] then
        // throws, the catch swallows it, and the fields and selectMin/selectMax keep their earlier
        // values.
        String[] budgets = customBudget.split(",");
        try {
            String startBudget, endBudget, tmp = "0";
            if (TextUtils.isEmpty(budgets[0])) {
                startBudget = "0";
            } else if (budgets[0].contains("万")) {
                tmp = budgets[0].substring(0, budgets[0].lastIndexOf("万"));
                startBudget = tmp;
            } else {
                startBudget = budgets[0];
            }
            tmp = "1100";
            if (TextUtils.isEmpty(budgets[1])) {
                endBudget = tmp;
            } else if (budgets[1].contains("万以上")) {
                endBudget = tmp;
            } else if (budgets[1].contains("万")) {
                String head = budgets[1].substring(0, budgets[1].lastIndexOf("万"));
                float floatHead = Float.parseFloat(head);
                if (floatHead > 1000) {
                    endBudget = tmp;
                } else {
                    endBudget = head;
                }
            } else {
                // An end without 万 is checked as a number as well: "2000" becomes 1100 and "300"
                // stays "300".
                float floatHead = Float.parseFloat(budgets[1]);
                if (floatHead > 1000) {
                    endBudget = tmp;
                } else {
                    endBudget = budgets[1];
                }
            }
            // The fields are written before the integer parses, so a decimal bound such as "150.5"
            // shows in the field but leaves selectMin and selectMax unchanged.
            edit_start_purchase_ys_cost.setText(startBudget);
            edit_end_purchase_ys_cost.setText(endBudget);
            selectMin = Integer.parseInt(startBudget);
            selectMax = Integer.parseInt(endBudget);
        } catch (Exception e) {
            // 预算格式不正确时保持原值
        }
    }

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int viewId = v.getId();
            if (R.id.report_project == viewId) { //选择项目
                presenter.getProject();
            } else if (R.id.report_onestep == viewId) { //一站式推荐
                // Opens the house list in selection mode with the presenter's current selection;
                // the result comes back as REQUEST_CODE_SELECTED_HOUSE.
                ARouter.getInstance()
                        .build("/house/HouseListActivity")
                        .withBoolean("INTENT_KEY_IS_SELECTED_HOUSE", true)
                        .withSerializable("INTENT_KEY_SELECTED_HOUSE_DATA", presenter.selectedHouseList)
                        .navigation(activity, REQUEST_CODE_SELECTED_HOUSE);
            } else if (R.id.report_lead == viewId) { //从通讯录获取
                leadFromTel();
            } else if (R.id.report_save == viewId) { //保存客户
                // Save and submit both pass the privacy checkbox state so the presenter knows
                // which phone form applies.
                presenter.saveDraft(report_brokerCustomProtect_checkbox.isChecked());
            } else if (R.id.report_submit == viewId) { //立即提报
                presenter.submit(report_brokerCustomProtect_checkbox.isChecked());
            } else if (R.id.report_sex_woman == viewId) { //女客户
                presenter.changeGender("2");
            } else if (R.id.report_sex_man == viewId) { //男客户
                presenter.changeGender("1");
            } else if (R.id.report_arrive == viewId) { //预约时间
                showDatePickerDialog();
            } else if (R.id.report_state_tip == viewId) { //报备说明提示
                setReportTip();
            } else if (R.id.report_phone_title == viewId || R.id.phone_title_arrow == viewId) {
                // Rebuilds the area dialog if it is missing; the arrow flips to -180 while it
                // shows and back to 0 when an item is picked or it is dismissed.
                if (choosedialog_phone == null) {
                    initChooseDialog();
                }
                if (!choosedialog_phone.isShowing()) {
                    phone_title_arrow.animate().rotation(-180);
                    choosedialog_phone.show();
                }
            } else if (R.id.tv_report_phone == viewId) {
                // Asks for the masked phone in two dialogs: the first takes 3 digits, and its
                // completion opens a second for the last 4; entering "123" then "4567" shows
                // "123****4567".
                ReportPhoneDialog reportPhoneDialog = new ReportPhoneDialog(activity, new ReportPhoneDialog.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String topThree) {
                        ReportPhoneDialog reportPhoneDialog = new ReportPhoneDialog(activity, new ReportPhoneDialog.OnInputCompleteListener() {
                            @Override
                            public void onComplete(String lastFour) {
                                tv_report_phone.setText(topThree + "****" + lastFour);
                            }
                        });
                        reportPhoneDialog.setDialogTitle("请输入手机号后四位");
                        reportPhoneDialog.setContentLength(4);
                        reportPhoneDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                return false;
                            }
                        });
                        reportPhoneDialog.show();
                    }
                });
                reportPhoneDialog.setDialogTitle("请输入手机号前三位");
                reportPhoneDialog.setContentLength(3);
                reportPhoneDialog.show();
            }
        }
    };

    private void initListener() {

        // Several views are registered twice below; a second setOnClickListener just replaces the
        // same listener.
        report_project.setOnClickListener(clickListener);
        report_onestep.setOnClickListener(clickListener);
        report_phone_title.setOnClickListener(clickListener);
        phone_title_arrow.setOnClickListener(clickListener);
        tv_report_phone.setOnClickListener(clickListener);

        report_lead.setOnClickListener(clickListener);

        report_project.setOnClickListener(clickListener);
        report_lead.setOnClickListener(clickListener);
        report_arrive.setOnClickListener(clickListener);

        report_save.setOnClickListener(clickListener);
        report_submit.setOnClickListener(clickListener);

        report_sex_woman.setOnClickListener(clickListener);
        report_sex_man.setOnClickListener(clickListener);
        phone_title_arrow.setOnClickListener(clickListener);
        report_phone_title.setOnClickListener(clickListener);

        report_state_tip.setOnClickListener(clickListener);

        // The two checkboxes stay opposite: each listener flips the other only when it isn't
        // already in the opposite state, so the nested call stops after one step. Checking
        // protection unchecks the other box, whose listener then sees protection already checked
        // and does nothing more.
        report_brokerCustomProtect_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Protection shows the masked phone text and hides the editable field; turning it
                // off does the reverse.
                if (isChecked) {
                    tv_report_phone.setVisibility(View.VISIBLE);
                    report_phone.setVisibility(View.GONE);
                    if (report_brokerCustom_checkbox.isChecked()) {
                        report_brokerCustom_checkbox.setChecked(false);
                    }
                } else {
                    tv_report_phone.setVisibility(View.GONE);
                    report_phone.setVisibility(View.VISIBLE);
                    if (!report_brokerCustom_checkbox.isChecked()) {
                        report_brokerCustom_checkbox.setChecked(true);
                    }
                }
            }
        });
        report_brokerCustom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_report_phone.setVisibility(View.GONE);
                    report_phone.setVisibility(View.VISIBLE);
                    if (report_brokerCustomProtect_checkbox.isChecked()) {
                        report_brokerCustomProtect_checkbox.setChecked(false);
                    }
                } else {
                    tv_report_phone.setVisibility(View.VISIBLE);
                    report_phone.setVisibility(View.GONE);
                    if (!report_brokerCustomProtect_checkbox.isChecked()) {
                        report_brokerCustomProtect_checkbox.setChecked(true);
                    }
                }
            }
        });

        edit_start_purchase_ys_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the summary as "start-end" from both fields on every change, so it
                // shows raw input, even when empty or with start above end.
                purchase_ys_cost.setText(s + "-" + edit_end_purchase_ys_cost.getText().toString());
            }
        });

        edit_end_purchase_ys_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                purchase_ys_cost.setText(edit_start_purchase_ys_cost.getText().toString() + "-" + s);
            }
        });
    }

    @Override
    public void leadFromTel() {
        // Goes through the generated dispatcher, which calls afterPermissionGrant once
        // READ_CONTACTS is held or else reaches the rationale, denied or never-ask handlers below.
        ReportClientActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
    }

    @Override
    public void leadFromClient() { //已报备客户
        ARouter.getInstance().build("/agent/ReportUnReportActivity")
                .navigation(this, REQUEST_CODE_GET_UN_REPORT);
    }

    @Override
    public void updateResultName(String name) {
        report_name.setText(name);
    }

    @Override
    public void setPhoneType(boolean isChina) {
        if (isChina) {
            isOverSeas = false;
            setChinaPhone();
        } else {
            isOverSeas = true;
            setOtherPhone();
        }
    }

    @Override
    public void updateResultPhone(String phoneNumber) {
        // A number handlePhoneNumber can parse goes through setPhone, which also sets the area
        // format; anything else is shown as it came, masked or plain by the checkbox.
        String tmp = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneState state = PhoneUtils.handlePhoneNumber(phoneNumber);
            if (state != null) {
                String pNum = state.getPhoneNum();
                boolean isChina = state.isChina();
                setPhone(pNum, isChina);
                return;
            }
        }
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setVisibility(View.VISIBLE);
            report_phone.setVisibility(View.GONE);
            String head = "";
            // Masking needs more than 3 characters for the head and more than 4 for the tail;
            // "13812345678" shows "138****5678", while a 4-character number shows as it is.
            if (tmp.length() > 3) {
                head = tmp.substring(0, 3);
            }
            String last = "";
            if (tmp.length() > 4) {
                last = tmp.substring(tmp.length() - 4);
            }
            if (!TextUtils.isEmpty(head) && !TextUtils.isEmpty(last)) {
                tv_report_phone.setText(head + "****" + last);
            } else {
                tv_report_phone.setText(tmp);
            }
        } else {
            tv_report_phone.setVisibility(View.GONE);
            report_phone.setVisibility(View.VISIBLE);
            report_phone.setText(tmp);
        }
    }

    @Override
    public void updateResultCheckBox(int check, boolean clickable) {
        // A check value of 2 turns protection on. If clickable, value 2 also locks the box so
        // protection cannot be removed; if not clickable, the box ends unchecked and enabled
        // whatever check was. Each setChecked fires the checkbox listeners, which swap the phone
        // views.
        report_brokerCustomProtect_checkbox.setChecked(check == 2);
        if (clickable) {
            if (check == 2) {
                report_brokerCustomProtect_checkbox.setEnabled(false);
            } else {
                report_brokerCustomProtect_checkbox.setEnabled(true);
            }
        } else {
            report_brokerCustomProtect_checkbox.setChecked(false);
            report_brokerCustomProtect_checkbox.setEnabled(true);
        }
    }

    @Override
    public void updateResultGender(int gender) {
        // default falls through to case 0, so any value but 1 or 2 clears both buttons.
        switch (gender) {
            default:
            case 0:
                report_sex_woman.setChecked(false);
                report_sex_man.setChecked(false);
                break;
            case 1:
                report_sex_woman.setChecked(false);
                report_sex_man.setChecked(true);
                break;
            case 2:
                report_sex_woman.setChecked(true);
                report_sex_man.setChecked(false);
                break;

        }
    }

    @Override
    public void showAgentInfo(String name, String phone) {
        // The free-agent line appears only when both name and phone are non-empty; otherwise its
        // visibility is left as it was.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            return;
        }
        report_free_agent_info.setVisibility(View.VISIBLE);
        report_free_agent_info.setText(getString(R.string.client_from_free_agent, name, phone));
    }

    @Override
    public void showProjectDialog(List<HouseListBean.DataBean> selectedList) {
        // Picking an item replaces the whole selection, including a multi-project one-stop
        // selection, with this single project, then tells the presenter and updates the label.
        DialogHelper.showBottomSheetDialog(this, getString(R.string.please_select_project), selectedList, (adapter, view, position) -> {
            Object o = adapter.getItem(position);
            if (o instanceof HouseListBean.DataBean) {
                HouseListBean.DataBean selectedItem = (HouseListBean.DataBean) o;

                //取消所有已选中的楼盘
                presenter.selectedHouseList.clear();

                AgentHouseList.DataPageBean.ListBean projectItem = new AgentHouseList.DataPageBean.ListBean();
                projectItem.setProjectId(selectedItem.getProjectId());
                projectItem.setProjectName(selectedItem.getProjectName());
                presenter.selectedHouseList.add(projectItem);

                presenter.onSelectProject(selectedItem.getProjectId());
                updateProjectName(selectedItem.getProjectName());

            }
        });
    }

    @Override
    public void updateProjectName(String projectName) {
        // An empty name falls back to the select-project prompt text.
        if (!TextUtils.isEmpty(projectName)) {
            report_project.setText(projectName);
        } else {
            report_project.setText(R.string.select_project);
        }
    }

    @Override
    public void showProjectDemandFail(String errMsg) {
        report_requirememt_content.setVisibility(View.VISIBLE);
        report_requirememt_content.setText("报备要求：" + errMsg);
    }

    /**
     * @param requestType 1 保存客户 2立即提报
     */
    @Override
    public void saveOrReportSuccess(int requestType, String msg) {
        // Posts the event and sets RESULT_OK before any dialog, so the caller sees success even if
        // the user keeps working here.
        EventBus.getDefault().post(new EBReportEvent(requestType));
        setResult(Activity.RESULT_OK);
        // After a save the dialog offers to open the client list, finishing this screen, or to
        // stay and start over through clearData; a submit finishes at once.
        if (requestType == 1) {//保存客戶
            DialogHelper.messageTitleDialog(this,
                    R.string.save_client_success,
                    R.string.save_client_success_content,
                    R.string.save_client_check,
                    R.string.save_client_continue,
                    new DialogCallback() {
                        @Override
                        public void positiveButton() {
                            ARouter.getInstance().build("/agent/MyClientActivity").navigation();
                            finish();
                        }

                        @Override
                        public void negativeButton() {
                            clearData();
                        }
                    });

        } else {
            finish();
        }


    }

    /**
     * Directly resets only arrival time, note and budget bounds; the rest comes from initMain
     * re-running with this blank intent. It holds no "key_client_info", so setMyClientInfo fills
     * nothing.
     */
    private void clearData() {
        report_arrive.setText("");
        report_notice.setText("");
        selectMin = SEEK_BAR_MIN; //默认最低价格
        selectMax = SEEK_BAR_MAX; //默认最高价格
        Intent mIntent = new Intent();
        mIntent.putExtra("projectId", "");
        mIntent.putExtra("proName", "");
        mIntent.putExtra("customPhoneType", true);
        mIntent.putExtra("customPhone", "");
        mIntent.putExtra("customName", "");
        mIntent.putExtra(KEY_RECORD_ID, "");
        mIntent.putExtra(KEY_IS_FREE_AGENT, false);
        mIntent.putExtra(KEY_IS_SAVE_CLIENT, false);
        setIntent(mIntent);
        initMain();
    }

    @Override
    public void showProjectDemand(String demandContent) {
        // An empty demand hides the requirement line rather than leaving old text.
        if (TextUtils.isEmpty(demandContent)) {
            report_requirememt_content.setVisibility(View.GONE);
        } else {
            report_requirememt_content.setVisibility(View.VISIBLE);
            report_requirememt_content.setText(demandContent);
        }
    }

    @Override
    public void saveOrReportFail(String message) {
        // Failures with no message show nothing.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }

    }

    @Override
    public String getNote() {
        // Never returns null: an empty note comes back as "".
        String tmp = report_notice.getText().toString();
        if (!TextUtils.isEmpty(tmp)) {
            return tmp;
        }

        return "";
    }

    @Override
    public void updateNote(String record) {
        // The counter is written only here, as length over 200: a 12-character record shows
        // "12/200". An empty record leaves note and counter unchanged.
        if (!TextUtils.isEmpty(record)) {
            report_notice.setText(record);
            report_notice_num.setText(record.length() + "/200");
        }
    }

    @Override
    public String getCustomName() {
        // Trimmed, so a name of only spaces comes back empty.
        return report_name.getText().toString().trim();
    }

    @Override
    public String getCustomPhone() {
        // 使用隐私保护时取隐号
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            // With protection on, the masked text is returned, such as "138****5678", not a full
            // number.
            return tv_report_phone.getText().toString().trim();
        }
        return report_phone.getText().toString().trim();
    }

    @Override
    public boolean getCustomPhoneArea() {
        /*true 海外 false 国内*/
        return isOverSeas;
    }

    @Override
    public void updatePhoneState(boolean state) {
        // Locks the phone once it is fixed: contacts import is always disabled, along with
        // whichever phone view the privacy checkbox has in use.
        report_lead.setEnabled(false);
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setEnabled(false);
        } else {
            report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            report_phone.setEnabled(false);
        }

    }

    @Override
    public void showReportDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Not cancelable, so only the confirm button closes it.
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        }
    }

    @Override
    protected ReportClientPresenter getPresenterInstance() {
        return new ReportClientPresenter(this, this);
    }

    // 打开通讯录，结果请求码 274
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void afterPermissionGrant() {
        // The contacts result returns with request code 274, handled in onActivityResult as a
        // contacts import.
        PhoneUtils.startTelList(this, 274);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and 273 whatever the result. Request code 273 comes back
        // from the settings page opened by showNeverAsk, which returns a cancel, and retries the
        // contacts permission. Code 274 is the one afterPermissionGrant starts the contact picker
        // with.
        if (resultCode == Activity.RESULT_OK || requestCode == 273) {
            switch (requestCode) {
                case 273: // 从应用设置页返回
                    ReportClientActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
                    break;

                case 274: // 通讯录
                    // Mode 1 marks the result as coming from contacts; the free-agent line is
                    // hidden because the client now comes from the address book.
                    presenter.updateResult(data, 1);
                    report_free_agent_info.setVisibility(View.GONE);
                    break;
                case REQUEST_CODE_GET_UN_REPORT:
                    presenter.updateResult(data, 2);
                    break;
                case REQUEST_CODE_SELECTED_HOUSE: //一站式推荐
                    presenter.updateSelectedMultipleHouse(data);
                    break;
                case 275: // 购房意向
                    presenter.onGetPurchaseIntent(data);
                    break;
            }
        }
    }

    //一站式推荐楼盘
    @Override
    public void updateMultipleProjectName(String projectNames) {
        // Switches the form to multi-project mode: the project list appears, the single-project
        // row goes, and the save button is hidden so only submit remains.
        if (layout_report_project_multiple.getVisibility() != View.VISIBLE) {
            layout_report_project_multiple.setVisibility(View.VISIBLE);
        }
        if (report_project.getVisibility() == View.VISIBLE) {
            report_project.setVisibility(View.GONE);
        }
        if (report_save.getVisibility() == View.VISIBLE) {
            report_save.setVisibility(View.GONE);
        }

        report_project_multiple.setText(projectNames);
    }

    private void setPhone(String pNum, boolean isChina) {
        // A null number is treated as "". The area format is set first, so the title and length
        // filter match before the digits are written.
        pNum = TextUtils.isEmpty(pNum) ? "" : pNum;
        if (isChina) {
            setPhoneType(true);
        } else {
            setPhoneType(false);
        }
        // Same masking rule as updateResultPhone: more than 3 characters for the head and more
        // than 4 for the tail, otherwise the number as it is.
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setVisibility(View.VISIBLE);
            report_phone.setVisibility(View.GONE);
            String head = "";
            if (pNum.length() > 3) {
                head = pNum.substring(0, 3);
            }
            String last = "";
            if (pNum.length() > 4) {
                last = pNum.substring(pNum.length() - 4);
            }
            if (!TextUtils.isEmpty(head) && !TextUtils.isEmpty(last)) {
                tv_report_phone.setText(head + "****" + last);
            } else {
                tv_report_phone.setText(pNum);
            }
        } else {
            tv_report_phone.setVisibility(View.GONE);
            report_phone.setVisibility(View.VISIBLE);
            report_phone.setText(pNum);
        }
    }

    private void setChinaPhone() {
        // Mainland numbers are limited to 11 characters, overseas ones to 20.
        report_phone_title.setText("手机号(+86)");
        report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void setOtherPhone() {
        report_phone_title.setText("手机号(海外)");
        report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to the generated dispatcher, which runs afterPermissionGrant
        // or a denial handler.
        ReportClientActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationale(PermissionRequest request) {
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale, "读取通讯录"), request);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onContractsDenied() {
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined, "读取通讯录"));
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContractsNeverAskAgain() {
        // The settings page opened here returns request code 273, and onActivityResult then checks
        // the permission again.
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "读取通讯录"), 273);
    }

    /**
     * Must be filled before initChooseDialog runs; initMain builds it first.
     */
    private ArrayList<ChooseDialog.ChooseAdmin> accounts;

    /**
     * 选择手机号区域弹框
     */
    public void initChooseDialog() {
        choosedialog_phone = new ChooseDialog(this);
        choosedialog_phone.setTitle("");
        choosedialog_phone.setData(accounts);
        choosedialog_phone.setOnItemClickListener(((adapter, view, position) -> {
            // Only option value "1" selects mainland; any other value switches to overseas.
            boolean china = TextUtils.equals("1", accounts.get(position).getValue());
            setPhoneType(china);
            phone_title_arrow.animate().rotation(0);
            choosedialog_phone.dismiss();
        }));
        choosedialog_phone.setCancelable(true);
        choosedialog_phone.setOnDismissListener(dialog -> {
            phone_title_arrow.animate().rotation(0);
        });
    }

    @Override
    public String getBudget() {
        // Written as "min万,max万", e.g. "80万,200万", the form handleBudget reads back.
        return selectMin + "万" + "," + selectMax + "万";
    }

    @Override
    public String getArriveTime() {
        // Empty until both pickers complete.
        return report_arrive.getText().toString();
    }


    // 预约到访
    private Calendar mCalendar;
    /**
     * Built in two steps: the date picker writes the date and a trailing space, and the time
     * picker appends the time.
     */
    private String date;

    private void showDatePickerDialog() {
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // Month is 0-based in the callback, so index 2 becomes 3; month and day are not
            // zero-padded.
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            showTimePickerDialog();
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();

    }

    private void showTimePickerDialog() {
        TimePickerDialog dialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            String hour, min;
            // Hour and minute are zero-padded: 9:05 becomes "09:05", so the value ends like "-3-5
            // 09:05:00".
            if (hourOfDay < 10) {
                hour = "0" + hourOfDay;
            } else {
                hour = "" + hourOfDay;
            }
            if (minute < 10) {
                min = 0 + "" + minute;
            } else {
                min = "" + minute;
            }
            // Appends to the date left by the date picker, which resets it on every pick.
            date += hour + ":" + min + ":00";
            report_arrive.setText(date);
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, KeyBoardUtil.isShouldHideKeyboard decides from the focused view and
        // the event whether to drop focus from the three text fields and hide the soft keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyBoardUtil.isShouldHideKeyboard(getCurrentFocus(), ev)) {
                // 点击输入框以外区域时收起键盘
                report_name.clearFocus();
                report_phone.clearFocus();
                report_notice.clearFocus();
                KeyBoardUtil.hideSoftInput(this);
            }
        }
        // The event is still passed on, so the touch also reaches its target view.
        return super.dispatchTouchEvent(ev);
    }
}
