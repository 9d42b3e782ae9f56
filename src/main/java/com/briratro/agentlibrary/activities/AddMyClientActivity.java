/*
 * Runs the form screen for creating or editing a client: name, phone (mainland or overseas),
 * gender, importance, purchase intent and a note, with submission and field changes handed to the
 * presenter. An Intent extra under KEY_CLIENT_INFO switches the screen to edit mode: it changes
 * the title and submit label, shows the stored phone read-only, and seeds the presenter through
 * editClientInfo. The presenter reads the form back through the contract getters (getCustomName,
 * getCustomPhone, getCustomPhoneArea, getNote, getImportance, isEdit). Importing from contacts
 * goes through a READ_CONTACTS check, then a picker started with request code 274, and
 * onActivityResult hands the result to the presenter; updateResultName and updateResultPhone are
 * the callbacks that fill the fields. On success a local "action_add_client" broadcast is sent,
 * RESULT_OK is set and the screen closes.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.contracts.AddMyClientContract;
import com.briratro.agentlibrary.presenter.AddMyClientPresenter;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.PhoneState;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.customviews.outline.OLHelper;
import com.briratro.baselibrary.dialog.DialogHelper;
import com.briratro.baselibrary.dialog.callback.DialogCallback;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.integral.ScoreConfig;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StringUtil;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements the contract view so the presenter created in getPresenterInstance can read fields
 * and push results back.
 */
public class AddMyClientActivity extends BaseTitleMvpActivity<AddMyClientPresenter> implements AddMyClientContract.View {

    private TextView addnew_lead;
    private EditText addnew_name;
    private EditText addnew_phone;
    private TextView addnew_phone_title;
    private ImageView phone_title_arrow;
    private RadioButton addnew_sex_woman;
    private RadioButton addnew_sex_man;
    private TextView addnew_importance;
    private TextView addnew_importance_select;
    private TextView addnew_buy;
    private EditText addnew_notice;
    private TextView addnew_notice_num;
    private TextView addnew_submit;

    private ChooseDialog choosedialog;

    private ArrayList<ChooseDialog.ChooseAdmin> accounts;
    /**
     * Character limit for the note; the note watcher shows "length/200" and trims input past it.
     */
    private int max = 200;

    private PermissionHelper permissionHelper;

    /**
     * True while the overseas phone type is selected; changed only in setPhoneType and reported by
     * getCustomPhoneArea.
     */
    private boolean isOverSeas = false;
    private ConstraintLayout const_content;
    private ChooseDialog choosedialog_phone;
    /**
     * Read-only copy of the stored phone in edit mode; getCustomPhone reads this instead of
     * addnew_phone when isEdit is true.
     */
    private TextView addnew_phone_tv;
    /**
     * Set once in setClientInfo when the intent carries client data; it is never cleared
     * afterwards.
     */
    private boolean isEdit = false;
    private ArrayList<ChooseDialog.ChooseAdmin> importanceList;
    private ChooseDialog choosedialog_importance;
    /**
     * Intent extra key for a MyClientDetailBean.DataBean; its presence alone makes this an edit
     * screen.
     */
    public static final String KEY_CLIENT_INFO = "key_client_info";

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1)
                .setBackImg(false)
                .addEventListener(HeaderHelper.BACK_IMG, v -> onBackPressed());

        // Uses the same check on the extra as setClientInfo, so the title and the edit mode agree.
        if (getIntent() != null && getIntent().getSerializableExtra(KEY_CLIENT_INFO) != null) {
            helper.setTitle("编辑客户");
        } else {
            helper.setTitle("新增客户");
        }
    }

    /**
     * Decides whether back asks for confirmation; set by the text watcher or by the presenter
     * through setModifiedState, and cleared in onDestroy.
     */
    private boolean isContentModified = false;

    @Override
    public void onBackPressed() {

        // When there are unsaved edits, a confirm dialog appears and its positive button calls
        // finish() directly; cancelling it leaves the screen open.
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
        return R.layout.activity_add_my_client;
    }

    @Override
    protected void bindViews() {
        addnew_lead = findViewById(R.id.addnew_lead);
        addnew_name = findViewById(R.id.addnew_name);
        addnew_phone = findViewById(R.id.addnew_phone);
        addnew_phone_tv = findViewById(R.id.addnew_phone_tv);
        addnew_phone_title = findViewById(R.id.addnew_phone_title);
        phone_title_arrow = findViewById(R.id.phone_title_arrow);
        addnew_sex_woman = findViewById(R.id.addnew_sex_woman);
        addnew_sex_man = findViewById(R.id.addnew_sex_man);
        addnew_importance = findViewById(R.id.addnew_importance);
        addnew_importance_select = findViewById(R.id.addnew_importance_select);
        addnew_buy = findViewById(R.id.addnew_buy);
        addnew_notice = findViewById(R.id.addnew_notice);
        addnew_notice_num = findViewById(R.id.addnew_notice_num);
        addnew_submit = findViewById(R.id.addnew_submit);
        const_content = findViewById(R.id.const_content);

        OLHelper.setOutline(addnew_buy, 4, 0, .4f);
    }

    /**
     * One watcher shared by the name, phone and note fields, attached in isEditedContent.
     */
    private TextWatcher isEditChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            // The flag reflects all watched fields. Clearing one field keeps it set while another
            // field still holds text.
            isContentModified = addnew_name.length() > 0 || addnew_phone.length() > 0 || addnew_notice.length() > 0;
        }
    };

    /**
     * Overrides whatever the watcher last computed; the next edit in a watched field recomputes
     * the flag from the three fields.
     */
    @Override
    public void setModifiedState(boolean state) {
        this.isContentModified = state;
    }

    //设置点击触发事件
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (R.id.addnew_lead == id) {
                leadFromTel();
            } else if (R.id.addnew_importance_select == id || R.id.addnew_importance == id) {
                // Both dialogs are built in initMain, so this only creates one if it is still
                // missing.
                if (choosedialog_importance == null) {
                    initChooseImportanceDialog();
                }
                if (!choosedialog_importance.isShowing()) {
                    choosedialog_importance.show();
                }
            } else if (R.id.addnew_phone_title == id || R.id.phone_title_arrow == id) {
                if (choosedialog_phone == null) {
                    initChoosePhoneDialog();
                }

                if (!choosedialog_phone.isShowing()) {
                    // The arrow turns to -180 while the phone picker is open; the item click and
                    // the dismiss listener turn it back to 0.
                    phone_title_arrow.animate().rotation(-180);
                    choosedialog_phone.show();
                }

            } else if (R.id.addnew_sex_woman == id) {
                // Gender codes: "2" is woman and "1" is man, the same values setClientInfo reads
                // from customSex.
                presenter.changeGender("2");
            } else if (R.id.addnew_sex_man == id) {
                presenter.changeGender("1");
            } else if (R.id.addnew_buy == id) {
                presenter.navigatePurchaseIntent(AddMyClientActivity.this);

            } else if (R.id.addnew_submit == id) {
                presenter.submit();
            }
        }
    };


    @Override
    protected void initMain() {
        // Phone region options; only the value "1" counts as mainland in initChoosePhoneDialog,
        // and any other value selects overseas.
        accounts = new ArrayList<>();
        accounts.add(new ChooseDialog.ChooseAdmin("中国大陆(+86)", "1"));
        accounts.add(new ChooseDialog.ChooseAdmin("港澳台及海外地区", "2"));

        // The values 1 to 3 are not read here: a selection copies only the displayed name, and
        // getImportance returns that text.
        importanceList = new ArrayList<>();
        importanceList.add(new ChooseDialog.ChooseAdmin("A(重要客户)", "1"));
        importanceList.add(new ChooseDialog.ChooseAdmin("B(普通客户)", "2"));
        importanceList.add(new ChooseDialog.ChooseAdmin("C(底意向客户)", "3"));
        initChoosePhoneDialog();
        initChooseImportanceDialog();
        permissionHelper = new PermissionHelper();
        initListener();

        //设置客户信息
        setClientInfo();
        initGuide();
        // Runs last so the text that setClientInfo fills in does not mark the form as modified.
        // The note counter watcher is attached earlier, so it still updates from a prefilled note.
        isEditedContent();
    }

    private void isEditedContent() {
        addnew_name.addTextChangedListener(isEditChanged);
        addnew_phone.addTextChangedListener(isEditChanged);
        addnew_notice.addTextChangedListener(isEditChanged);

    }

    /**
     * Shows a two-page guide only when the intent sets ScoreConfig.KEY_SCORE_NEW to true.
     */
    private void initGuide() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        boolean isNewScore = intent.getBooleanExtra(ScoreConfig.KEY_SCORE_NEW, false);
        if (isNewScore) {
            // Posted so that const_content has been laid out before its on-screen rectangle is
            // read.
            const_content.post(() -> {

                //设置高亮区域
                Rect obtainRect = new Rect();
                // The highlight is the content's visible rectangle, inset 5dp on each side, raised
                // 2px at the top and extended 10dp at the bottom, with 10dp corners. For example,
                // if dp2px(5) gives 15, a rectangle spanning 0 to 1080 becomes 15 to 1065. A tap
                // on page one opens page two, which highlights submit; a tap there removes the
                // guide.
                const_content.getGlobalVisibleRect(obtainRect);
                NewbieGuide.with(this)
                        .setLabel(ScoreConfig.AddClient)
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(new RectF(obtainRect.left + DensityUtils.dp2px(5), obtainRect.top  - 2, obtainRect.right - DensityUtils.dp2px(5), obtainRect.bottom + DensityUtils.dp2px(10)), HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dp2px(10))
                                .setLayoutRes(R.layout.guide_add_client_one)
                                .setOnLayoutInflatedListener((view, controller) -> view.setOnClickListener(v -> controller.showPage(1))))
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(addnew_submit)
                                .setLayoutRes(R.layout.guide_add_client_two)
                                .setOnLayoutInflatedListener((view, controller) -> view.setOnClickListener(v -> controller.remove())))
                        .show();
            });
        }
    }

    /**
     * Switches the title, length filter and isOverSeas before setting the text, so the new length
     * filter applies to the inserted number.
     */
    private void setPhone(String phoneNum, boolean isChina) {
        if (isChina) {//国内
            setPhoneType(true);
        } else {
            setPhoneType(false);
        }
        addnew_phone.setText(phoneNum);
    }

    private void setChinaPhone() {
        addnew_phone_title.setText("手机号(+86)");
        // setFilters replaces any existing filters, so the 11-character limit is the only one left
        // on the field.
        addnew_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void setOtherPhone() {
        addnew_phone_title.setText("手机号(海外)");
        // Overseas numbers may have up to 20 characters; switching back to mainland later limits
        // only further input to 11.
        addnew_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

    }

    private void setClientInfo() {
        MyClientDetailBean.DataBean clientInfo = (MyClientDetailBean.DataBean) getIntent().getSerializableExtra(KEY_CLIENT_INFO);
        if (clientInfo != null) {
            isEdit = true;
            addnew_submit.setText("确定");
            // Edit mode shows the stored number as text and turns off the region picker. This must
            // run after initListener, because setOnClickListener makes the title clickable again.
            addnew_phone_tv.setVisibility(View.VISIBLE);
            addnew_phone_title.setClickable(false);
            phone_title_arrow.setVisibility(View.GONE);
            addnew_name.setText(StringUtil.setText(clientInfo.getCustomName(), ""));

            String customMobilephone = clientInfo.getCustomMobilephone();
            if (!TextUtils.isEmpty(customMobilephone)) {
                // If the stored number cannot be parsed, addnew_phone stays empty, but
                // addnew_phone_tv below still shows the raw value.
                PhoneState phoneState = PhoneUtils.handlePhoneNumber(customMobilephone);
                if (phoneState != null) {
                    // This changes the title and length limit, and isOverSeas through
                    // setPhoneType.
                    setPhone(phoneState.getPhoneNum(), phoneState.isChina());
                }
            }
            // This raw stored value is what getCustomPhone returns while editing.
            addnew_phone_tv.setText(StringUtil.setText(customMobilephone, ""));
            // Only 1 (man) and 2 (woman) are handled; any other value leaves both buttons
            // unchecked and does not call changeGender.
            int customSex = clientInfo.getCustomSex();
            if (customSex == 1) {
                presenter.changeGender("1");
                addnew_sex_man.setChecked(true);
            } else if (customSex == 2) {
                presenter.changeGender("2");
                addnew_sex_woman.setChecked(true);
            }
            addnew_notice.setText(StringUtil.setText(clientInfo.getNote(), ""));
            // The ids are joined with "" to pass them as strings.
            presenter.editClientInfo(clientInfo.getModelType(), clientInfo.getModelArea(), clientInfo.getProjectType(), clientInfo.getCustomBudget(), clientInfo.getCustomId() + "",
                    clientInfo.getCustomSource() + "");



        }
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    private void initListener() {
        addnew_lead.setOnClickListener(clickListener);
        addnew_phone_title.setOnClickListener(clickListener);
        phone_title_arrow.setOnClickListener(clickListener);
        addnew_sex_woman.setOnClickListener(clickListener);
        addnew_sex_man.setOnClickListener(clickListener);
        addnew_buy.setOnClickListener(clickListener);
        addnew_importance_select.setOnClickListener(clickListener);
        addnew_importance.setOnClickListener(clickListener);
        addnew_submit.setOnClickListener(clickListener);

        // Keeps the note counter and the 200-character limit up to date on every change, including
        // prefilled text.
        addnew_notice.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int editStart = addnew_notice.getSelectionStart();
                int editEnd = addnew_notice.getSelectionEnd();

                addnew_notice_num.setText(temp.length() + "/" + max);

                // Removes the character just before the cursor. For example, typing a 201st
                // character at the end gives editStart 201, so delete(200, 201) removes it and the
                // cursor moves back to 200.
                if (temp.length() > max) {
                    showToast("您输入的字数已经超过了最大限制！");
                    s.delete(editStart - 1, editEnd);
                    addnew_notice.setText(s);
                    addnew_notice.setSelection(editStart - 1);
                }
            }
        });
    }

    /**
     * Choosing an item writes its name into addnew_importance_select and closes the dialog.
     */
    public void initChooseImportanceDialog() {
        choosedialog_importance = new ChooseDialog(this);
        choosedialog_importance.setTitle("");
        choosedialog_importance.setData(importanceList);
        choosedialog_importance.setOnItemClickListener((adapter, view, position) -> {
            String importanceName = importanceList.get(position).getName();
            addnew_importance_select.setText(importanceName);
            choosedialog_importance.dismiss();
        });
        choosedialog_importance.setCancelable(true);
    }

    /**
     * A chosen value of "1" selects mainland and any other value selects overseas; the arrow is
     * reset both on an item click and on any dismissal.
     */
    public void initChoosePhoneDialog() {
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
    protected AddMyClientPresenter getPresenterInstance() {
        return new AddMyClientPresenter(this, this);
    }

    /**
     * The only place where isOverSeas changes; it is reached from setPhone, the region picker and
     * the contract.
     */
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

    /**
     * Opens the contact picker only after the dispatcher confirms READ_CONTACTS.
     */
    @Override
    public void leadFromTel() {
        AddMyClientActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
    }

    @Override
    public void updateResultName(String name) {
        addnew_name.setText(name);
    }

    /**
     * A parsable number sets both its region and the digits. An unparsable number goes in raw, cut
     * to the current type's length limit, and an empty one clears the field.
     */
    @Override
    public void updateResultPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            PhoneState phoneState = PhoneUtils.handlePhoneNumber(phone);
            if (phoneState != null) {
                setPhone(phoneState.getPhoneNum(), phoneState.isChina());
            } else {
                addnew_phone.setText(phone);
            }
        } else {
            addnew_phone.setText(phone);
        }
    }

    /**
     * Returns null rather than an empty string when no note was typed.
     */
    @Override
    public String getNote() {
        String s = addnew_notice.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return null;
    }

    @Override
    public String getImportance() {
        // Returns the chosen importance name, or null when the label is empty.
        String  s = addnew_importance_select.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return null;
    }

    /**
     * Adding and editing both send "action_add_client", so listeners get the same broadcast in
     * either case.
     */
    @Override
    public void addClientSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        //发送本地广播
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_add_client"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editClientSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        //发送本地广播
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_add_client"));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Kept in a field so onDestroy can dismiss an open message dialog.
     */
    private AlertDialog alertDialog;

    @Override
    public void showMessageDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Not cancelable, so only the "确定" button closes it.
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        }
    }

    @Override
    public String getCustomName() {
        // Trimmed, so a name of only spaces comes back empty.
        return addnew_name.getText().toString().trim();
    }

    @Override
    public void saveOrReportFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public String getCustomPhone() {
        // While editing, the stored number is returned and anything in addnew_phone is ignored.
        if (isEdit) {
            return addnew_phone_tv.getText().toString().trim();
        } else {
            return addnew_phone.getText().toString().trim();

        }
    }

    @Override
    public boolean getCustomPhoneArea() {
        return isOverSeas;
    }

    /**
     * Package-private so the dispatcher can call it once the permission is granted; 274 is the
     * request code that onActivityResult routes to presenter.updateResult.
     */
    void afterPermissionGrant() {
        PhoneUtils.startTelList(this, 274);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored, except for 273: the
        // settings screen returns a cancel.
        if (resultCode == RESULT_OK || requestCode == 273) {
            // 273 comes back from the settings screen opened by onContractsNeverAskAgain and runs
            // the permission check again. 274 carries the picked contact, and 275 carries the
            // purchase-intent result.
            switch (requestCode) {
                case 273:
                    AddMyClientActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
                    break;
                case 274:
                    presenter.updateResult(data, 1);
                    break;
                case 275:
                    presenter.onGetPurchaseIntent(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends request code results to the dispatcher, which picks grant, denial or never-ask
        // handling.
        AddMyClientActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showRationale(PermissionRequest request) {
        // The helper gets the pending request, whose proceed asks again and whose cancel leads to
        // onContractsDenied.
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale, "读取通讯录"), request);
    }

    void onContractsDenied() {
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined, "读取通讯录"));
    }

    void onContractsNeverAskAgain() {
        // Passes 273, the code that onActivityResult uses to check the permission again on return.
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "读取通讯录"), 273);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //触摸时隐藏软键盘
        KeyBoardUtil.hideSoftInput(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isContentModified = false;
        // Dismisses a message dialog that is still open, so it does not stay attached to the
        // destroyed screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
