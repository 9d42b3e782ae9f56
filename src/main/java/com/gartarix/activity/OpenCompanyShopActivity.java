/*
 * Lets the user open either a broker company or a broker shop from one form, with a two-tab
 * TabLayout choosing which set of rows is shown and which request submit() sends. Tab selection
 * writes tabType, and both the visibility switch and submit() read it, so the shown fields and the
 * checked fields stay in step. Company, business-circle and logo choices come back through
 * onActivityResult from routed pickers and the image picker. A picked image goes on to a crop
 * screen before its path is kept in logoPath. submit() checks the required fields in order, shows
 * a loading dialog and hands the data to ChannelData, whose one shared responseListener hides the
 * dialog and reports the outcome.
 */
package com.gartarix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartarix.R;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.ChannelBusinessCircleBean;
import com.briratro.baselibrary.data.ChannelData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.loader.GlideLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class OpenCompanyShopActivity extends BaseTitleActivity {
    TabLayout layoutTab;
    EditText editCompany;
    LinearLayout layoutCompany;
    View viewCompanyLine;
    LinearLayout layoutCompanyLogo;
    ImageView imgCompanyLogo;
    View viewCompanyLogoLine;
    LinearLayout layoutCompanyShortName;
    EditText editCompanyShortName;
    View viewCompanyShortNameLine;
    EditText editCompanyLicenseCode;
    LinearLayout layoutCompanyLicenseCode;
    View viewCompanyLicenseCodeLine;

    TextView txtSelectedCompany;
    LinearLayout layoutSelectedCompany;
    View viewSelectedCompanyLine;
    EditText editCompanyShop;
    LinearLayout layoutCompanyShop;
    View viewCompanyShopLine;

    EditText editManager;
    EditText editManagerPhone;
    Button btnSubmit;
    TextView txtSelectedBusinessCircle;
    LinearLayout layoutSelectedBusinessCircle;
    View viewSelectedBusinessCircleLine;

    /**
     * Request codes tell the three picker results apart in onActivityResult; crop results arrive
     * under the cropper library's own request code instead.
     */
    public static final int REQUEST_SELECTED_COMPANY_CODE = 2;//选择公司
    public static final int REQUEST_SELECTED_BUSINESS_CIRCLE_CODE = 3;//选择商圈
    public static final int REQUEST_PORTRAIT = 10;//选择logo

    /**
     * Position of the selected tab. It starts at 0, matching the first tab added in initMain, and
     * is changed only in onTabSelected.
     */
    private int tabType;//0:开通经纪公司，1:开通经纪门店

    /**
     * Set from the company picker result; submit() reads getOrganId() from it only in shop mode,
     * after checking that the company label is not empty.
     */
    private BrokerOrganizeBean.DataBean.ListData selectedCompany;//选择的公司
    private ChannelBusinessCircleBean.DataBean.ListBean selectedBusinessCircle;//选择的商圈

    /**
     * Local file path of the cropped logo. It stays null until a crop result arrives and is sent
     * as is with a company request.
     */
    private String logoPath;//选择logo的本地地址

    private ChannelData channelData;
    /**
     * Shared by both submit branches, so company and shop requests get the same success and
     * failure handling.
     */
    private ResponseListener<BaseBean> responseListener;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("开通经纪公司及门店");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_open_company_shop;
    }

    @Override
    protected void bindViews() {
        layoutTab = (TabLayout) findViewById(R.id.layout_tab);
        editCompany = (EditText) findViewById(R.id.edit_company);
        layoutCompany = (LinearLayout) findViewById(R.id.layout_company);
        viewCompanyLine = findViewById(R.id.view_company_line);
        layoutCompanyLogo = (LinearLayout) findViewById(R.id.layout_company_logo);
        imgCompanyLogo = (ImageView) findViewById(R.id.img_company_logo);
        viewCompanyLogoLine = findViewById(R.id.view_company_logo_line);
        layoutCompanyShortName = (LinearLayout) findViewById(R.id.layout_company_short_name);
        editCompanyShortName = (EditText) findViewById(R.id.edit_company_short_name);
        viewCompanyShortNameLine = findViewById(R.id.view_company_short_name_line);
        editCompanyLicenseCode = (EditText) findViewById(R.id.edit_company_license_code);
        layoutCompanyLicenseCode = (LinearLayout) findViewById(R.id.layout_company_license_code);
        viewCompanyLicenseCodeLine = findViewById(R.id.view_company_license_code_line);
        txtSelectedCompany = (TextView) findViewById(R.id.txt_selected_company);
        layoutSelectedCompany = (LinearLayout) findViewById(R.id.layout_selected_company);
        viewSelectedCompanyLine = findViewById(R.id.view_selected_company_line);
        editCompanyShop = (EditText) findViewById(R.id.edit_company_shop);
        layoutCompanyShop = (LinearLayout) findViewById(R.id.layout_company_shop);
        viewCompanyShopLine = findViewById(R.id.view_company_shop_line);
        editManager = (EditText) findViewById(R.id.edit_manager);
        editManagerPhone = (EditText) findViewById(R.id.edit_manager_phone);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        txtSelectedBusinessCircle = (TextView) findViewById(R.id.txt_selected_business_circle);
        layoutSelectedBusinessCircle = (LinearLayout) findViewById(R.id.layout_selected_business_circle);
        viewSelectedBusinessCircleLine = findViewById(R.id.view_selected_business_circle_line);

        // Listeners are attached only after every view above is bound, since each lambda uses one
        // of these fields.
        initListener();
    }

    @Override
    protected void initMain() {
        channelData = new ChannelData();

        //Tab
        View tabFirst = initTab("开通经纪公司");
        ((TextView) tabFirst.findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.colorPrimary));
        // TabLayout selects the first tab added, but the listener below is attached only
        // afterwards, so this tab's selected colour is set here by hand.
        layoutTab.addTab(layoutTab.newTab().setCustomView(tabFirst));

        View tabSecond = initTab("开通经纪门店");
        layoutTab.addTab(layoutTab.newTab().setCustomView(tabSecond));

        // Each selection recolours the label, stores the position in tabType, shows one group of
        // rows and hides the other; reselecting does nothing.
        layoutTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ((TextView) customView.findViewById(R.id.txt_tab_name))
                            .setTextColor(getResources().getColor(R.color.colorPrimary));
                    tabType = tab.getPosition();
                    // Position 0 is company mode, with the company name, license code, short name
                    // and logo rows. Any other position is shop mode, with the company picker,
                    // shop name and business circle rows.
                    if (tabType == 0) {
                        layoutSelectedCompany.setVisibility(View.GONE);
                        viewSelectedCompanyLine.setVisibility(View.GONE);
                        layoutCompanyShop.setVisibility(View.GONE);
                        viewCompanyShopLine.setVisibility(View.GONE);
                        layoutSelectedBusinessCircle.setVisibility(View.GONE);
                        viewSelectedBusinessCircleLine.setVisibility(View.GONE);
                        txtSelectedBusinessCircle.setVisibility(View.GONE);

                        layoutCompany.setVisibility(View.VISIBLE);
                        viewCompanyLine.setVisibility(View.VISIBLE);
                        layoutCompanyLicenseCode.setVisibility(View.VISIBLE);
                        viewCompanyLicenseCodeLine.setVisibility(View.VISIBLE);
                        layoutCompanyShortName.setVisibility(View.VISIBLE);
                        viewCompanyShortNameLine.setVisibility(View.VISIBLE);
                        layoutCompanyLogo.setVisibility(View.VISIBLE);
                        viewCompanyLogoLine.setVisibility(View.VISIBLE);
                    } else {
                        layoutSelectedCompany.setVisibility(View.VISIBLE);
                        viewSelectedCompanyLine.setVisibility(View.VISIBLE);
                        layoutCompanyShop.setVisibility(View.VISIBLE);
                        viewCompanyShopLine.setVisibility(View.VISIBLE);
                        layoutSelectedBusinessCircle.setVisibility(View.VISIBLE);
                        viewSelectedBusinessCircleLine.setVisibility(View.VISIBLE);
                        txtSelectedBusinessCircle.setVisibility(View.VISIBLE);

                        layoutCompany.setVisibility(View.GONE);
                        viewCompanyLine.setVisibility(View.GONE);
                        layoutCompanyLicenseCode.setVisibility(View.GONE);
                        viewCompanyLicenseCodeLine.setVisibility(View.GONE);
                        layoutCompanyShortName.setVisibility(View.GONE);
                        viewCompanyShortNameLine.setVisibility(View.GONE);
                        layoutCompanyLogo.setVisibility(View.GONE);
                        viewCompanyLogoLine.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Sets the label back to the text66 colour, so only the current tab stays
                // highlighted.
                View customView = tab.getCustomView();
                if (customView != null) {
                    ((TextView) customView.findViewById(R.id.txt_tab_name))
                            .setTextColor(getResources().getColor(R.color.text66));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        responseListener = new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable throwable) {
                hideLoadingDialog();
                showToast("开通失败，" + throwable.getMessage());
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                hideLoadingDialog();
                // On success the activity closes. On a failed response the server message is shown
                // when there is one, or else a plain failure text. A null bean not judged
                // successful gets no toast, only the hidden dialog.
                if (RetrofitHelper.isReqSuccess(baseBean)) {
                    showToast("开通成功。");
                    finish();
                } else {
                    if (baseBean != null) {
                        String msg = baseBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast("开通失败，" + msg);
                        } else {
                            showToast("开通失败。");
                        }
                    }
                }
            }
        };
    }

    private View initTab(String tabName) {
        // Inflated with a null parent, so the TabLayout supplies layout params when the view is
        // added as a custom tab.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_open_company_shop_table, null);
        ((TextView) view.findViewById(R.id.txt_tab_name)).setText(tabName);
        return view;
    }

    private void initListener() {
        txtSelectedCompany.setOnClickListener(v -> {
            // Starts the company list through the router with a request code, so the pick comes
            // back to onActivityResult.
            ARouter.getInstance().build("/channel/ChannelCompanyListActivity")
                    .navigation(activity, REQUEST_SELECTED_COMPANY_CODE);
        });

        layoutCompanyLogo.setOnClickListener(v -> {
            // Single-image picker with the camera allowed and video off; onActivityResult reads
            // the result under the selectItems extra for REQUEST_PORTRAIT.
            ImagePicker.getInstance()
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setMaxCount(1)
                    .setImageLoader(new GlideLoader())
                    .start(activity, REQUEST_PORTRAIT);
        });

        txtSelectedBusinessCircle.setOnClickListener(v -> {
            ARouter.getInstance().build("/channel/SelectedBusinessCircleActivity")
                    .navigation(activity, REQUEST_SELECTED_BUSINESS_CIRCLE_CODE);
        });

        btnSubmit.setOnClickListener(v -> {
            submit();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves earlier choices in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECTED_COMPANY_CODE:
                    // The picker returns its chosen bean as a Serializable under key_data. The
                    // label is updated from it, and submit() then tests that text for emptiness.
                    selectedCompany = (BrokerOrganizeBean.DataBean.ListData) data.getSerializableExtra("key_data");
                    txtSelectedCompany.setText(selectedCompany.getOrganName());
                    break;
                case REQUEST_PORTRAIT:
                    if (data != null) {
                        ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                        // Only the first path is used, matching setMaxCount(1); an empty list
                        // leaves the logo unchanged.
                        if (images != null && !images.isEmpty()) {

                            String filePath = images.get(0);
                            File file = new File(filePath);
                            Uri uri = Uri.fromFile(file);
                            // The picked file is not kept. It goes to the cropper, whose result
                            // comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                            startPhotoZoom(uri);
                        }

                    }

                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    if (data != null) {
                        // getActivityResult unpacks the cropper's intent. Its uri points at the
                        // cropped image, which is turned into a file path for the upload and also
                        // shown as a circular preview with empty_img as the placeholder.
                        CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                        Uri resultUri = activityResult.getUri();

                        //显示logo
                        logoPath = FileUtil.getFilePathFromUri(activity, resultUri);
                        MFQImgUtils.showCircleImage(activity, resultUri, R.drawable.empty_img, imgCompanyLogo);
                    }
                    break;
                case REQUEST_SELECTED_BUSINESS_CIRCLE_CODE:
                    // Same pattern as the company pick: the bean comes from key_data and its name
                    // fills the label that submit() checks.
                    selectedBusinessCircle =
                            (ChannelBusinessCircleBean.DataBean.ListBean) data.getSerializableExtra("key_data");
                    txtSelectedBusinessCircle.setText(selectedBusinessCircle.getName());
                    break;
            }
        }
    }

    /**
     * 裁剪logo
     *
     * @param uri 待裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        // Opens the cropper on the picked image with guidelines on. It reports back to this
        // activity under the library's request code.
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(activity);
    }

    private void submit() {
        // Checks fields in form order and stops at the first empty one, showing that field's hint
        // as the toast. For example, an empty company name in company mode shows the company name
        // hint and nothing is sent.
        if (tabType == 0) {
            if (editCompany.getText().toString().trim().isEmpty()) {
                showToast(editCompany.getHint().toString());
                return;
            }
            if (editCompanyShortName.getText().toString().trim().isEmpty()) {
                showToast(editCompanyShortName.getHint().toString());
                return;
            }
        } else {
            // The picker labels are checked without trim. In this code their text is set only from
            // picker results, so an empty label means no company or circle has been chosen yet.
            if (txtSelectedCompany.getText().toString().isEmpty()) {
                showToast(txtSelectedCompany.getHint().toString());
                return;
            }
            if (editCompanyShop.getText().toString().trim().isEmpty()) {
                showToast(editCompanyShop.getHint().toString());
                return;
            }
            if (txtSelectedBusinessCircle.getText().toString().isEmpty()) {
                showToast(txtSelectedBusinessCircle.getHint().toString());
                return;
            }
        }

        // Manager name and phone are required in both modes.
        if (editManager.getText().toString().trim().isEmpty()) {
            showToast(editManager.getHint().toString());
            return;
        }
        if (editManagerPhone.getText().toString().trim().isEmpty()) {
            showToast(editManagerPhone.getHint().toString());
            return;
        }

        // The dialog stays up until responseListener hides it on an error or a response.
        showLoadingDialog();
        if (tabType == 0) {
            // Company mode trims the name, manager and phone but sends the short name and license
            // code untrimmed. The license code and logoPath are not checked, so they may be empty
            // or null.
            channelData.addCompany(editCompany.getText().toString().trim(),
                    editCompanyShortName.getText().toString(),
                    editCompanyLicenseCode.getText().toString(),
                    editManager.getText().toString().trim(),
                    editManagerPhone.getText().toString().trim(),
                    logoPath,
                    responseListener);
        } else {
            // Shop mode sends ids taken from the picked company and circle beans, not the label
            // text.
            channelData.addCompanyStore(editCompanyShop.getText().toString().trim(),
                    editManager.getText().toString().trim(),
                    editManagerPhone.getText().toString().trim(),
                    selectedCompany.getOrganId(),
                    selectedBusinessCircle.getId(),
                    responseListener);
        }

    }
}
