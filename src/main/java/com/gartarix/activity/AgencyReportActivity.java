/*
 * Runs a form for filing a client report on a broker's behalf. It collects the broker's name and
 * phone, company and shop, one or more projects, the client's name, phone (full or masked), gender
 * and arrival time, a note, and a purchase intent made of tag chips and a budget range. The
 * presenter leads: the activity sends clicks and the results of launched screens to it, and it
 * calls back the view methods to fill fields, while the getters read the form when submit is
 * pressed. The fields selectMin and selectMax hold the budget, isOverSeas holds the phone region,
 * and the pair of protect checkboxes decides which phone widget is live. initMain must run after
 * the views are bound, and its steps depend on one another in order.
 */
package com.gartarix.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.gartarix.R;
import com.gartarix.contracts.AgencyReportContract;
import com.gartarix.presenter.AgencyReportPresenter;
import com.briratro.baselibrary.adapter.ClientTagAdapter2;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.PhoneState;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.customviews.dialog.ReportPhoneDialog;
import com.briratro.baselibrary.dialog.DialogHelper;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class AgencyReportActivity extends BaseTitleMvpActivity<AgencyReportPresenter> implements AgencyReportContract.ReportClientView {

    /**
     * Intent extra keys that the presenter reads in onGetIntent. clearData also writes them with
     * false or empty values to reset the form.
     */
    public static final String KEY_IS_FREE_AGENT = "key_is_free_agent";
    public static final String KEY_IS_SAVE_CLIENT = "key_is_save_client";
    public static final String KEY_RECORD_ID = "key_record_id";


    /**
     * Default budget range, in units of 万. selectMin and selectMax start here and return here in
     * clearData. updateNote also uses SEEK_BAR_MAX (200) as the denominator of the note counter.
     */
    private final static int SEEK_BAR_MIN = 80;                             //预算最小值
    private final static int SEEK_BAR_MAX = 200;                            //预算最大值

    /**
     * Request codes for screens launched with startActivityForResult-style navigation.
     * onActivityResult switches on them, together with the literal codes 274 and 275.
     */
    public final static int REQUEST_CODE_GET_UN_REPORT = 1;
    public final static int REQUEST_SELECTED_COMPANY_CODE = 2;               //选中经济公司的请求码
    public final static int REQUEST_SELECTED_COMPANY_SHOP_CODE = 3;          //选中经济公司门店的请求码
    //选中多个项目楼盘
    private static final int REQUEST_CODE_SELECTED_HOUSE = 10;
    private TextView report_project, report_onestep, report_phone_title, report_lead, report_shop, tv_report_phone,
            report_notice_num, report_requirememt_content, report_project_multiple,
            report_arrive, report_company;
    private LinearLayout report_state;
    private RadioButton report_sex_woman, report_sex_man;                   //性别
    private EditText report_name, report_phone, report_notice;             //名称,电话,注意
    private TextView report_submit;
    private ImageView report_state_tip, phone_title_arrow;
    private CheckBox report_brokerCustomProtect_checkbox, report_brokerCustom_checkbox;
    private ClientTagAdapter2 adapterFx;
    private ClientTagAdapter2 adapterLx;
    private ClientTagAdapter2 adapterSize;
    private TextView purchase_ys_cost;
    private RecyclerView recyclerview_Fx, recyclerview_Lx, recyclerview_Size;

    private EditText report_agent_name, report_agent_phone;

    private EditText edit_start_purchase_ys_cost, edit_end_purchase_ys_cost;

    private RadioGroup rg_purchase_ys_item_1, rg_purchase_ys_item_2;

    private RadioButton rb_purchase_ys_item_1_1, rb_purchase_ys_item_1_2, rb_purchase_ys_item_1_3, rb_purchase_ys_item_2_1, rb_purchase_ys_item_2_2, rb_purchase_ys_item_2_3;

    private LinearLayout layout_report_project_multiple;


    /**
     * Current budget bounds, read by getBudget. Only a radio choice (initPurchaseYsEdit),
     * handleBudget or clearData changes them. Typing in the two budget edit fields updates the
     * displayed range but not these values.
     */
    private int selectMin = SEEK_BAR_MIN;
    private int selectMax = SEEK_BAR_MAX;
    /**
     * True once the user picks the overseas entry in the region dialog. getCustomPhoneArea hands
     * it to the presenter.
     */
    private boolean isOverSeas = false;

    private ChooseDialog choosedialog_phone;


    /**
     * Choices for the phone-region dialog. The value "1" marks mainland China and anything else
     * counts as overseas in initChooseDialog.
     */
    private ArrayList<ChooseDialog.ChooseAdmin> accounts;
    private PermissionHelper permissionHelper;
    private boolean isContentModified = false; //表单内容是否修改


    private ConstraintLayout const_base;


    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        // The status bar is made immersive here, before the content view is inflated.
        super.beforeSetContentView(savedInstanceState);
        StatusBarUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // Mode 1 header titled for agency reporting. Its back image forwards to onBackPressed, so
        // leaving follows the normal back path.
        helper.setMode(1)
                .setBackImg(false)
                .addEventListener("backImg", v -> onBackPressed())
                .setTitle("代经纪人报备");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agency_report;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        report_onestep = findViewById(R.id.report_onestep);
        report_company = findViewById(R.id.report_company);
        report_shop = findViewById(R.id.report_shop);
        report_agent_name = findViewById(R.id.report_agent_name);
        report_agent_phone = findViewById(R.id.report_agent_phone);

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
        report_submit = findViewById(R.id.report_submit);
        report_state_tip = findViewById(R.id.report_state_tip);
        report_state = findViewById(R.id.report_state);

        report_arrive = findViewById(R.id.report_arrive);
        report_brokerCustomProtect_checkbox = findViewById(R.id.report_brokerCustomProtect_checkbox);
        report_brokerCustom_checkbox = findViewById(R.id.report_brokerCustom_checkbox);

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


        // Attaches click and change listeners to every view bound above, so it must stay after the
        // last findViewById.
        initListener();

    }

    @Override
    protected void initMain() {
        // The account list must exist before initChooseDialog, because the dialog takes it as its
        // data.
        accounts = new ArrayList<>();
        accounts.add(new ChooseDialog.ChooseAdmin("中国大陆(+86)", "1"));
        accounts.add(new ChooseDialog.ChooseAdmin("港澳台及海外地区", "2"));
        initChooseDialog();
        // The calendar is captured once. The date and time pickers open at this moment's values,
        // not at the time they are shown.
        mCalendar = Calendar.getInstance();
        permissionHelper = new PermissionHelper();
        // The presenter fills its tag lists first, because initPurchaseIntent hands those lists
        // straight to the chip adapters.
        presenter.initRecyclerData();
        // The edit fields are seeded with the default range, 80 and 200. Their text watchers then
        // show "80-200" in purchase_ys_cost.
        edit_start_purchase_ys_cost.setText(String.valueOf(selectMin));
        edit_end_purchase_ys_cost.setText(String.valueOf(selectMax));
        initPurchaseIntent();
        Intent intent = getIntent();
        // The intent is given to the presenter only after the adapters exist, so any handleFx call
        // it causes can refresh adapterFx.
        presenter.onGetIntent(intent);
        //报备从首页自有客转入,或者自由客准入
        if (presenter.isFreeAgentPush() || presenter.isSaveClient()) {
            report_project.setClickable(false);
            report_lead.setClickable(false);
            phone_title_arrow.setVisibility(View.GONE);
            report_phone_title.setText("手机号");
            report_phone_title.setClickable(false);
            report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            report_phone.setEnabled(false);
        }
        // Adds the watcher that sets isContentModified. clearData runs initMain again, which adds
        // it once more.
        isEditedContent();

    }

    private void initPurchaseIntent() {


        // Each RecyclerView gets its own ChipsLayoutManager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews. Rows hold up to 10 chips and do not scroll
        // inside the page.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerview_Fx.setLayoutManager(chipsLayoutManager);
        // The adapter shows the presenter's own list, so handleFx can set a chip's chooseFlag on
        // that list and only needs notifyDataSetChanged to show it.
        adapterFx = new ClientTagAdapter2(true, true, true);
        recyclerview_Fx.setAdapter(adapterFx);
        adapterFx.setNewData(presenter.getFxTypeList());
        adapterFx.setOnItemClickListener((adapter, view, position) -> {
        });

        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerview_Lx.setLayoutManager(chipsLayoutManager1);
        adapterLx = new ClientTagAdapter2(true, true, true);
        recyclerview_Lx.setAdapter(adapterLx);
        adapterLx.setNewData(presenter.getLxTypeList());
        adapterLx.setOnItemClickListener((adapter, view, position) -> {
        });

        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerview_Size.setLayoutManager(chipsLayoutManager2);
        adapterSize = new ClientTagAdapter2(true, true, true);
        recyclerview_Size.setAdapter(adapterSize);
        adapterSize.setNewData(presenter.getSizeTypeList());
        adapterSize.setOnItemClickListener((adapter, view, position) -> {
        });

        // The two radio groups work as one group of six. Checking a button in one clears the
        // other, and that clearCheck fires the other listener with id -1, which matches no branch
        // and does nothing.
        rg_purchase_ys_item_1.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_purchase_ys_item_1_1) {
                if (rb_purchase_ys_item_1_1.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String price = rb_purchase_ys_item_1_1.getText().toString();
                    // Labels must have the shape min-max followed by one unit character. For
                    // example "80-120万" splits into "80" and "120万", and dropping the last
                    // character gives "120".
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            } else if (i == R.id.rb_purchase_ys_item_1_2) {
                if (rb_purchase_ys_item_1_2.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String price = rb_purchase_ys_item_1_2.getText().toString();
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            } else if (i == R.id.rb_purchase_ys_item_1_3) {
                if (rb_purchase_ys_item_1_3.isChecked()) {
                    rg_purchase_ys_item_2.clearCheck();
                    String price = rb_purchase_ys_item_1_3.getText().toString();
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            }
        });
        rg_purchase_ys_item_2.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_purchase_ys_item_2_1) {
                if (rb_purchase_ys_item_2_1.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String price = rb_purchase_ys_item_2_1.getText().toString();
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            } else if (i == R.id.rb_purchase_ys_item_2_2) {
                if (rb_purchase_ys_item_2_2.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String price = rb_purchase_ys_item_2_2.getText().toString();
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            } else if (i == R.id.rb_purchase_ys_item_2_3) {
                if (rb_purchase_ys_item_2_3.isChecked()) {
                    rg_purchase_ys_item_1.clearCheck();
                    String price = rb_purchase_ys_item_2_3.getText().toString();
                    String[] purchasePrices = price.split("-");
                    initPurchaseYsEdit(purchasePrices[0], purchasePrices[1].substring(0, purchasePrices[1].length() - 1));
                }
            }
        });
    }

    /**
     * Writes both edit fields, whose watchers refresh purchase_ys_cost, and stores the bounds for
     * getBudget. parseInt throws if a label part is not a whole number.
     */
    private void initPurchaseYsEdit(String min, String max) {
        edit_start_purchase_ys_cost.setText(min);
        edit_end_purchase_ys_cost.setText(max);
        selectMin = Integer.parseInt(min);
        selectMax = Integer.parseInt(max);
    }


    private void isEditedContent() {
        report_name.addTextChangedListener(isEditChanged);
        report_phone.addTextChangedListener(isEditChanged);
        report_notice.addTextChangedListener(isEditChanged);
    }

    @Override
    public void setModifiedState(boolean state) {
        isContentModified = state;
    }

    /**
     * 编辑监听回调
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
            // The flag is set while any of the three watched fields holds text. Clearing the note
            // after typing a name keeps it set.
            isContentModified = report_name.length() > 0 || report_phone.length() > 0 || report_notice.length() > 0;
        }
    };


    /**
     * Shows a one-page guide over the report_state view every time it is called. The highlight is
     * the view's on-screen rectangle, widened by 10dp on each side and 5dp top and bottom. The tip
     * text is placed 10dp below that rectangle, and a tap anywhere on the guide removes it.
     */
    public void setReportTip() {
        Rect rect = new Rect();
        report_state.getGlobalVisibleRect(rect);
        NewbieGuide.with(this)
                .setLabel("ReportTip")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(new RectF(rect.left - DensityUtils.dp2px(10f),
                                        rect.top - DensityUtils.dp2px(5f),
                                        rect.right + DensityUtils.dp2px(10f),
                                        rect.bottom + DensityUtils.dp2px(5f)),
                                HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(com.briratro.baselibrary.R.layout.guide_report_client_tip)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            TextView tv = view.findViewById(com.briratro.baselibrary.R.id.tv_tip);
                            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) tv.getLayoutParams();
                            params1.topMargin = rect.bottom + DensityUtils.dp2px(10f);
                            view.setOnClickListener(v -> controller.remove());
                        }))
                .show();
    }

    /**
     * 将 1，2，3，4 替换 成 标签
     *
     * @param demand 报备客户意向 需求里面
     */
    @Override
    public void handleFx(String demand) {
        // demand is a comma list of 1-based positions in the presenter's house-type list. For
        // example "1,3" sets chooseFlag "1" on items 0 and 2. Numbers past the end of the list are
        // skipped, and flags are only ever set, never cleared here.
        if (!TextUtils.isEmpty(demand)) {
            String[] strs = demand.split(",");
            if (strs.length > 0) {
                try {
                    List<BaseTagBean> list = presenter.getFxTypeList();
                    for (String string : strs) {
                        if (list.size() > Integer.parseInt(string) - 1) {
                            list.get(Integer.parseInt(string) - 1).setChooseFlag("1");
                        }
                    }
                    if (null != adapterFx) {
                        adapterFx.notifyDataSetChanged();
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        }
    }

    /**
     * 处理预算
     *
     * @param demand
     */
    @Override
    public void handleBudget(String demand) {
        // demand has the form "min,max", each part with an optional 万 suffix. For example
        // "100万,300万" gives 100 and 300. An empty first part becomes 0. A second part that is
        // empty, holds "万以上" or exceeds 1000 becomes 1100, so getBudget later reports "1000万以上".
        if (!TextUtils.isEmpty(demand)) {
            String[] budgets = demand.split(",");
            String min, max;
            try {
                if (!TextUtils.isEmpty(budgets[0])) {
                    if (budgets[0].contains("万")) {
                        min = budgets[0].substring(0, budgets[0].lastIndexOf("万"));
                    } else {
                        min = budgets[0];
                    }
                } else {
                    min = "0";
                }
                if (TextUtils.isEmpty(budgets[1]) || budgets[1].contains("万以上")) {
                    max = "1100";
                } else {
                    if (budgets[1].contains("万")) {
                        max = budgets[1].substring(0, budgets[1].lastIndexOf("万"));
                        if (Float.parseFloat(max) > 1000.0f) {
                            max = "1100";
                        }
                    } else {
                        max = budgets[1];
                        if (Float.parseFloat(max) > 1000.0f) {
                            max = "1100";
                        }
                    }
                }
                // Any exception above, such as a missing second part or a decimal that parseInt
                // rejects, falls into the empty catch. Text already set stays set, and any bounds
                // not yet stored keep their old values.
                edit_start_purchase_ys_cost.setText(min);
                edit_end_purchase_ys_cost.setText(max);
                selectMin = Integer.parseInt(min);
                selectMax = Integer.parseInt(max);
            } catch (Exception e) {

            }
        }
    }

    /**
     * All the plain clicks go through one NoDoubleClickListener, which dispatches on the view id.
     * Setting the same listener again on a view just replaces it with itself.
     */
    private void initListener() {
        report_onestep.setOnClickListener(clickListener);
        report_company.setOnClickListener(clickListener);
        report_shop.setOnClickListener(clickListener);
        report_project.setOnClickListener(clickListener);
        report_phone_title.setOnClickListener(clickListener);
        phone_title_arrow.setOnClickListener(clickListener);

        tv_report_phone.setOnClickListener(clickListener);

        report_lead.setOnClickListener(clickListener);
        report_project.setOnClickListener(clickListener);
        report_lead.setOnClickListener(clickListener);
        report_arrive.setOnClickListener(clickListener);
        report_submit.setOnClickListener(clickListener);
        report_sex_woman.setOnClickListener(clickListener);
        report_sex_man.setOnClickListener(clickListener);
        phone_title_arrow.setOnClickListener(clickListener);
        report_phone_title.setOnClickListener(clickListener);
        report_state_tip.setOnClickListener(clickListener);
        // The two checkboxes act as an exclusive pair: protect mode shows the masked text view,
        // and normal mode shows the editable phone field. Each listener flips the other box only
        // when it is not already in the needed state, so the chain stops after one round trip.
        report_brokerCustomProtect_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_report_phone.setVisibility(View.VISIBLE);
                    report_phone.setVisibility(View.GONE);
                    if (report_brokerCustom_checkbox.isChecked()) {
                        report_brokerCustom_checkbox.setChecked(false);
                    }
                }else {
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
                }else {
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
                // purchase_ys_cost mirrors the two edit fields as "start-end". This changes only
                // the display, not selectMin or selectMax.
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
    }

    /**
     * 从 准客户中选取
     */
    @Override
    public void leadFromClient() {
        // The picked client comes back under REQUEST_CODE_GET_UN_REPORT and reaches
        // presenter.updateResult with source 2.
        ARouter.getInstance().build("/agent/ReportUnReportActivity")
                .navigation(this, REQUEST_CODE_GET_UN_REPORT);
    }

    /**
     * 更新客户姓名
     *
     * @param name
     */
    @Override
    public void updateResultName(String name) {
        report_name.setText(name);
    }

    /**
     * 电话号码切换区域
     */
    @Override
    public void setPhoneType(boolean isChina) {
        // Besides the flag, this sets the title text and the phone length limit: 11 for mainland
        // China, 20 for overseas.
        if (isChina) {
            isOverSeas = false;
            setChinaPhone();
        } else {
            isOverSeas = true;
            setOtherPhone();
        }
    }

    @Override
    public void updateResultPhone(String phone) {
        // If PhoneUtils can parse the number, setPhone shows the parsed number with its region
        // title and limit. Otherwise the raw string, or "" for null or empty, is shown as it is.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else {
            PhoneState phoneState = PhoneUtils.handlePhoneNumber(phone);
            if (phoneState != null) {
                setPhone(phoneState.getPhoneNum(), phoneState.isChina());
                return;
            }
        }
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setVisibility(View.VISIBLE);
            report_phone.setVisibility(View.GONE);
            // Masking keeps the first 3 and last 4 characters. For example "13812345678" becomes
            // "138****5678". Numbers of 4 characters or fewer are shown whole, because the last-4
            // part then stays empty.
            String strBar_0 = (phone.length() > 3) ? phone.substring(0, 3) : "";
            String strBar_1 = (phone.length() > 4) ? phone.substring(phone.length() - 4) : "";
            if (TextUtils.isEmpty(strBar_0) || TextUtils.isEmpty(strBar_1)) {
                tv_report_phone.setText(phone);
            } else {
                tv_report_phone.setText(strBar_0 + "****" + strBar_1);
            }
        } else {
            tv_report_phone.setVisibility(View.GONE);
            report_phone.setVisibility(View.VISIBLE);
            report_phone.setText(phone);
        }
    }

    @Override
    public void updateResultCheckBox(int type, boolean protect) {
        // Type 2 means a protected client and checks the protect box. When protect is true, a type
        // 2 client cannot be unchecked because the box is also disabled. When protect is false,
        // the box is unchecked and left editable whatever the type.
        report_brokerCustomProtect_checkbox.setChecked(type == 2);
        if (protect) {
            if (type == 2) {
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
    public void updateResultGender(int sex) {
        // 1 is male and 2 is female. Any other value leaves both radios unchecked.
        switch (sex) {
            case 1:
                report_sex_woman.setChecked(false);
                report_sex_man.setChecked(true);
                break;
            case 2:
                report_sex_woman.setChecked(true);
                report_sex_man.setChecked(false);
                break;
            default:
                report_sex_woman.setChecked(false);
                report_sex_man.setChecked(false);
                break;
        }
    }

    /**
     * 弹出 项目列表
     *
     * @param houses
     */
    @Override
    public void showProjectDialog(List<HouseListBean.DataBean> houses) {
        // Tapping a row passes the project id to the presenter and shows the project name. Rows
        // that are not HouseListBean.DataBean items are ignored.
        DialogHelper.showBottomSheetDialog(this, getString(R.string.please_select_project), houses, (adapter, view, position) -> {
            Object obj = adapter.getItem(position);
            if (obj instanceof HouseListBean.DataBean) {
                HouseListBean.DataBean house = (HouseListBean.DataBean) obj;
                presenter.onSelectProject(house.getProjectId());
                updateProjectName(house.getProjectName());
            }
        });
    }

    /**
     * @param name 更新 楼盘名字
     */
    @Override
    public void updateProjectName(String name) {
        // An empty name puts back the select-project prompt.
        if (!TextUtils.isEmpty(name)) {
            report_project.setText(name);
        } else {
            report_project.setText(R.string.select_project);
        }
    }

    @Override
    public void updateMultipleProjectName(String name) {
        report_project_multiple.setText(name);
    }

    /**
     * @param demand 显示报备要求
     */
    @Override
    public void showProjectDemandFail(String demand) {
        // The failure text is shown with a fixed label prefix and makes the view visible.
        // showProjectDemand shows the text as it is, or hides the view when the text is empty.
        report_requirememt_content.setVisibility(View.VISIBLE);
        report_requirememt_content.setText("报备要求：" + demand);
    }

    @Override
    public void reportSuccess(String message) {
        ToastUtils.show(message);
        // RESULT_OK lets the caller know a report was filed before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 清除输入信息
     */
    private void clearData() {
        // Resets the budget bounds and replaces the launch intent with neutral extras: an empty
        // project and client, a China phone, and both mode flags false. It then runs initMain
        // again, so the presenter reloads from that blank intent and the adapters are rebuilt.
        report_arrive.setText("");
        report_notice.setText("");
        selectMin = SEEK_BAR_MIN;
        selectMax = SEEK_BAR_MAX;
        Intent intent = new Intent();
        intent.putExtra("projectId", "");
        intent.putExtra("proName", "");
        intent.putExtra("customPhoneType", true);
        intent.putExtra("customPhone", "");
        intent.putExtra("customName", "");
        intent.putExtra(KEY_RECORD_ID, "");
        intent.putExtra(KEY_IS_FREE_AGENT, false);
        intent.putExtra(KEY_IS_SAVE_CLIENT, false);
        setIntent(intent);
        initMain();
    }

    /**
     * @param demand
     */
    @Override
    public void showProjectDemand(String demand) {
        if (TextUtils.isEmpty(demand)) {
            report_requirememt_content.setVisibility(View.GONE);
        } else {
            report_requirememt_content.setVisibility(View.VISIBLE);
            report_requirememt_content.setText(demand);
        }
    }

    /**
     * 提交报备 信息验证
     *
     * @param message
     */
    @Override
    public void saveOrReportFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }


    @Override
    public String getNote() {
        // The result is never null: an empty note gives "".
        String note = report_notice.getText().toString();
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        return "";
    }

    /**
     * 更新注意事项
     *
     * @param note
     */
    @Override
    public void updateNote(String note) {
        // An empty note leaves both the field and the counter unchanged. Otherwise the counter
        // reads, for example, "12/200".
        if (!TextUtils.isEmpty(note)) {
            report_notice.setText(note);
            report_notice_num.setText(note.length() + "/" + AgencyReportActivity.SEEK_BAR_MAX);
        }
    }

    /**
     * @return 经纪人昵称
     */
    @Override
    public String getBrokerName() {
        // The broker fields are read trimmed, so input that is only spaces counts as empty.
        return report_agent_name.getText().toString().trim();
    }

    @Override
    public String getBrokerPhone() {
        return report_agent_phone.getText().toString().trim();
    }

    /**
     * @return 立即报备 客户名字 trim()
     */
    @Override
    public String getCustomName() {
        return report_name.getText().toString().trim();
    }

    /**
     * @return 客户的电话号码
     */
    @Override
    public String getCustomPhone() {
        // In protect mode this returns the masked text, such as "138****5678", not a full number.
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            return tv_report_phone.getText().toString().trim();
        } else {
            return report_phone.getText().toString().trim();
        }
    }

    /**
     * @return 国际（港澳台) boolean
     */
    @Override
    public boolean getCustomPhoneArea() {
        return isOverSeas;
    }

    /**
     * 报备准客户电话 是否可编辑
     *
     * @param editable
     */
    @Override
    public void updatePhoneState(boolean editable) {
        // The lead button and the visible phone widget are both disabled whatever editable says.
        // The phone field's length limit is set to 20 first.
        report_lead.setEnabled(false);
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setEnabled(false);
        } else {
            report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            report_phone.setEnabled(false);
        }
    }


    @Override
    public void showReportDialog(String dialogMessage) {

        if (!TextUtils.isEmpty(dialogMessage)) {
            // Only non-empty messages are shown. The dialog cannot be cancelled by tapping outside
            // or pressing back, so the user must press its confirm button.
            new AlertDialog.Builder(this).setMessage(dialogMessage)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        }
    }

    @Override
    protected AgencyReportPresenter getPresenterInstance() {
        return new AgencyReportPresenter(this, this);
    }

    void afterPermissionGrant() {
        // Opens the contact list with request code 274. Its result goes to presenter.updateResult
        // with source 1 in onActivityResult.
        PhoneUtils.startTelList(this, 274);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled screen leaves the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 274: {
                    presenter.updateResult(data, 1);
                    break;
                }
                case 275: {
                    presenter.onGetPurchaseIntent(data);
                    break;
                }
                case AgencyReportActivity.REQUEST_CODE_GET_UN_REPORT: { // 未报备客户
                    presenter.updateResult(data, 2);
                    break;
                }
                case AgencyReportActivity.REQUEST_CODE_SELECTED_HOUSE: {
                    // After a multi-project selection, the multi-project row replaces the single
                    // project picker. The presenter then takes the chosen list from the returned
                    // intent.
                    if (layout_report_project_multiple.getVisibility() != View.VISIBLE) {
                        layout_report_project_multiple.setVisibility(View.VISIBLE);
                    }
                    if (report_project.getVisibility() == View.VISIBLE) {
                        report_project.setVisibility(View.GONE);
                    }
                    presenter.updateSelectedMultipleHouse(data);
                    break;
                }

                case REQUEST_SELECTED_COMPANY_CODE: { // 选中经济公司
                    // The company comes back as a Serializable under "key_data". It is stored in
                    // the presenter, which the shop button needs before it opens the shop list.
                    BrokerOrganizeBean.DataBean.ListData item = (BrokerOrganizeBean.DataBean.ListData) data.getSerializableExtra("key_data");
                    presenter.setSelectedCompany(item);
                    showSelectedCompany(item);
                    break;
                }
                case REQUEST_SELECTED_COMPANY_SHOP_CODE: { // 选中经济公司门店
                    BrokerOrganizeBean.DataBean.ListData item = (BrokerOrganizeBean.DataBean.ListData) data.getSerializableExtra("key_data");
                    presenter.setSelectedCompanyShop(item);
                    showSelectedCompanyShop(item);
                    break;
                }

            }
        }
    }


    @Override
    public void showSelectedCompany(BrokerOrganizeBean.DataBean.ListData data) {
        report_company.setText(data.getOrganName());
    }

    @Override
    public void showSelectedCompanyShop(BrokerOrganizeBean.DataBean.ListData data) {
        report_shop.setText(data.getOrganName());
    }


    /**
     * Sets the region title and length limit first, then fills the live phone widget. Protect mode
     * shows the same 3-plus-4 mask as updateResultPhone.
     */
    private void setPhone(String phone, boolean isChina) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }

        if (isChina) {
            setChinaPhone();
        } else {
            setOtherPhone();
        }
        if (report_brokerCustomProtect_checkbox.isChecked()) {
            tv_report_phone.setVisibility(View.VISIBLE);
            report_phone.setVisibility(View.GONE);
            String strBar_0 = (phone.length() > 3) ? phone.substring(0, 3) : "";
            String strBar_1 = (phone.length() > 4) ? phone.substring(phone.length() - 4) : "";
            if (TextUtils.isEmpty(strBar_0) || TextUtils.isEmpty(strBar_1)) {
                tv_report_phone.setText(phone);
            } else {
                tv_report_phone.setText(strBar_0 + "****" + strBar_1);
            }
        } else {
            tv_report_phone.setVisibility(View.GONE);
            report_phone.setVisibility(View.VISIBLE);
            report_phone.setText(phone);
        }
    }

    private void setChinaPhone() {
        report_phone_title.setText("手机号(+86)");
        report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void setOtherPhone() {
        report_phone_title.setText("手机号(海外)");
        report_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void showRationale(PermissionRequest request) {
        // Contact-permission callbacks show the helper's rationale, denial and never-ask messages.
        // 273 is the request code the never-ask path hands to the helper.
        permissionHelper.showRationale(this,
                getString(R.string.permission_helper_rationale, "读取通讯录"), request);

    }

    void onContractsDenied() {
        permissionHelper.onPermissionDenied(this,
                getString(R.string.permission_helper_defined, "读取通讯录"));
    }

    void onContractsNeverAskAgain() {
        permissionHelper.showNeverAsk(this,
                getString(R.string.permission_helper_never_ask, "读取通讯录"), 273);
    }


    @Override
    public void handleLx(String demand) {

    }

    @Override
    public void handleSize(String demand) {

    }

    /**
     * Choosing an entry sets the phone region and closes the dialog. Both the choice and any other
     * dismissal turn the arrow back to 0 degrees; opening the dialog turns it to -180.
     */
    public void initChooseDialog() {
        choosedialog_phone = new ChooseDialog(this);
        choosedialog_phone.setTitle("");
        choosedialog_phone.setData(accounts);
        choosedialog_phone.setOnItemClickListener((adapter, view, position) -> {
            setPhoneType(TextUtils.equals("1", accounts.get(position).getValue()));
            phone_title_arrow.animate().rotation(0);
            choosedialog_phone.dismiss();
        });
        choosedialog_phone.setCancelable(true);
        choosedialog_phone.setOnDismissListener(dialog -> {
            phone_title_arrow.animate().rotation(0);
        });
    }

    @Override
    public String getBudget() {
        String budget;
        // Builds the "min万,max万" string the presenter submits. For example 80 and 200 give
        // "80万,200万". A max of 1001 to 1049 is capped as "80万,1000万" and also rewrites
        // purchase_ys_cost. A max of 1050 or more, such as the 1100 from handleBudget, gives
        // "80万,1000万以上".
        if (selectMax <= 1000) {
            budget = selectMin + "万," + selectMax + "万";
        } else if (selectMax > 1000 && selectMax < 1050) {
            budget = selectMin + "万,1000万";
            purchase_ys_cost.setText(selectMin + "万" + "~" + "1000万");
        } else {
            budget = selectMin + "万,1000万以上";
        }
        return budget;
    }

    @Override
    public String getArriveTime() {
        return report_arrive.getText().toString();
    }

    /**
     * Date and time picking share this state. date holds the date part between the two dialogs,
     * and the time picker then appends to it.
     */
    private Calendar mCalendar;
    private DatePickerDialog datePicker;
    private String date;

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {

            if (R.id.report_project == v.getId()) { // 选择项目
                presenter.getProject();
            } else if (R.id.report_onestep == v.getId()) {
                ARouter.getInstance()
                        .build("/channel/ChannelSelectedHouseListActivity")
                        .withBoolean(ChannelSelectedHouseListActivity.INTENT_KEY_IS_SELECTED_HOUSE, true)
                        .withSerializable(ChannelSelectedHouseListActivity.INTENT_KEY_SELECTED_HOUSE_DATA, presenter.selectedHouseList)
                        .navigation(activity, REQUEST_CODE_SELECTED_HOUSE);
            } else if (R.id.report_company == v.getId()) {

                ARouter.getInstance()
                        .build("/channel/ChannelCompanyListActivity")
                        .navigation(activity, REQUEST_SELECTED_COMPANY_CODE);


            } else if (R.id.report_shop == v.getId()) {
                // A shop can only be chosen inside a company. Without a selected company this
                // shows a toast and stops, and with one it sends the company's organId as
                // parentId.
                BrokerOrganizeBean.DataBean.ListData item = presenter.getSelectedCompany();
                if (item == null) {
                    ToastUtils.show("请先选择经纪公司");
                    return;
                }
                ARouter.getInstance()
                        .build("/channel/ChannelCompanyShopListActivity")
                        .withString("parentId", item.getOrganId())
                        .navigation(activity, REQUEST_SELECTED_COMPANY_SHOP_CODE);

            } else if (R.id.report_lead == v.getId()) {
                leadFromTel();
            } else if (R.id.report_submit == v.getId()) {
                // Passes the protect state so the presenter knows whether getCustomPhone will
                // return a masked or a full number.
                presenter.submit(report_brokerCustomProtect_checkbox.isChecked());

            } else if (R.id.report_sex_woman == v.getId()) {
                // The presenter receives gender as strings that match updateResultGender: "2" is
                // female and "1" is male.
                presenter.changeGender("2");

            } else if (R.id.report_sex_man == v.getId()) {
                presenter.changeGender("1");
            } else if (R.id.report_arrive == v.getId()) {
                showDatePickerDialog();
            } else if (R.id.report_state_tip == v.getId()) {
                setReportTip();
            } else if (R.id.report_phone_title == v.getId() || R.id.phone_title_arrow == v.getId()) {
                // The dialog is created again if it is missing, then opened only when it is not
                // already showing, so repeated taps do not stack copies.
                if (null == choosedialog_phone) {
                    initChooseDialog();
                }
                if (!choosedialog_phone.isShowing()) {
                    phone_title_arrow.animate().rotation(-180);
                    choosedialog_phone.show();
                }
            } else if (R.id.tv_report_phone == v.getId()) {
                // A masked phone is entered in two steps: the first dialog takes 3 digits, and
                // when it completes a second takes the last 4. The view then shows, for example,
                // "138****5678". Cancelling the second dialog leaves the old text.
                ReportPhoneDialog reportPhoneDialog = new ReportPhoneDialog(activity, new ReportPhoneDialog.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String phone) {
                        String str1 = phone;
                        ReportPhoneDialog reportPhoneDialog1 = new ReportPhoneDialog(activity, new ReportPhoneDialog.OnInputCompleteListener() {
                            @Override
                            public void onComplete(String phone) {
                                String str2 = phone;
                                tv_report_phone.setText(str1 + "****" + str2);
                            }
                        });
                        reportPhoneDialog1.setDialogTitle("请输入手机号后四位");
                        reportPhoneDialog1.setContentLength(4);
                        reportPhoneDialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        reportPhoneDialog1.show();
                    }
                });
                reportPhoneDialog.setDialogTitle("请输入手机号前三位");
                reportPhoneDialog.setContentLength(3);
                reportPhoneDialog.show();
            }
        }
    };

    private void showDatePickerDialog() {
        datePicker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months count from zero, hence the +1. Month and day are not zero-padded,
            // and the trailing space separates the date from the time added later.
            date = year + "-" + (month + 1) + "-" + dayOfMonth + " ";
            datePicker.dismiss();
            showTimePickerDialog();
        },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePicker.show();
    }

    private void showTimePickerDialog() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Hours and minutes are padded to two digits and seconds are fixed at 00. For example
            // 9:05 is added as "09:05:00".
            String h = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
            String m = minute < 10 ? "0" + minute : "" + minute;
            date += h + ":" + m + ":" + "00";
            report_arrive.setText(date);
        }, mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down that KeyBoardUtil says should dismiss input, it clears focus from the
        // three text fields and hides the keyboard. The event is always passed on, so the tapped
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyBoardUtil.isShouldHideKeyboard(getCurrentFocus(), ev)) {
                report_name.clearFocus();
                report_phone.clearFocus();
                report_notice.clearFocus();
                KeyBoardUtil.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
