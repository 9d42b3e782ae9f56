/*
 * Shows a home screen of fixed entry points and routes each tap to another screen through ARouter.
 * initView titles the screen and sizes the banner image from the display width, and initData
 * creates the workbench dialog that the right-hand title button opens. initListener wires every
 * clickable view; most tiles open the same web activity and differ only in the URL they pass under
 * intent_string. The sizing and listeners dereference the bound view fields, so they rely on those
 * views having been bound first.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrotia.R;
import com.fenrotia.constant.NetConstant;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.AppUtil;

public class FitmentLinkageHomeActivity3 extends BaseActivity {

    @BindView(R.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.layout_fitment_set_meal)
    RelativeLayout layoutFitmentSetMeal;
    @BindView(R.id.layout_supply_chain)
    RelativeLayout layoutSupplyChain;
    @BindView(R.id.layout_construction_server)
    RelativeLayout layoutConstructionServer;
    @BindView(R.id.img_search_my_home)
    ImageView imgSearchMyHome;
    @BindView(R.id.card_hydroelectric)
    CardView cardHydroelectric;
    @BindView(R.id.card_basic_roadwork)
    CardView cardBasicRoadwork;
    @BindView(R.id.card_principal_material_install)
    CardView cardPrincipalMaterialInstall;
    @BindView(R.id.card_report)
    CardView cardReport;
    /**
     * Created once in initData and reused for every tap on txtRight, not rebuilt per click.
     */
    WorkbenchViewDialog workbenchViewDialog; // 工作台

    @Override
    public void initView() {
        txtTitle.setText("装修联动");

        // Image width is the display width less 40dp of margin, in pixels, and the height keeps
        // the 3.988 width-to-height ratio. For example, on a 1080px-wide screen where 40dp is
        // 120px, the width is 960 and the height is (int)(960 / 3.988) = 240, with the fraction
        // truncated.
        int imgSearchMyHomeWidth = AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(40);
        float widthHeightScale = 3.988f;//图片长宽比
        // Writes into the view's existing layout params object, so the new size applies when the
        // view is next laid out.
        imgSearchMyHome.getLayoutParams().width = imgSearchMyHomeWidth;
        imgSearchMyHome.getLayoutParams().height = (int) (imgSearchMyHomeWidth / widthHeightScale);

    }

    @Override
    public void initData() {
        workbenchViewDialog = new WorkbenchViewDialog(activity);
    }

    @Override
    public void initListener() {

        imgUserCenter.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        txtRight.setOnClickListener(v -> {
            // The null check covers a tap before the dialog exists, and the isShowing check stops
            // a second show while it is already open.
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });

        //套餐预设点击
        layoutFitmentSetMeal.setOnClickListener(v -> {
            // Any format placeholder in the constant is filled with an empty string before the URL
            // is handed to the web activity under intent_string.
            String url = String.format(NetConstant.SET_MEAL_INDEX_URL, "");
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //供应链点击
        layoutSupplyChain.setOnClickListener(v -> {
            String url = String.format(NetConstant.SUPPLY_CHAINS_INDEX_URL, "");
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //施工服务点击
        layoutConstructionServer.setOnClickListener(v -> {
            // This URL and the three bottom-card URLs are passed as they are, without formatting.
            String url = NetConstant.ROADWORK_SERVER_INDEX_URL;
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //查询我家点击
        imgSearchMyHome.setOnClickListener(v -> {
            // Opens the list screen with no extras, unlike the web tiles.
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageListActivity").navigation();
        });

        //底部模块点击
        //水电改造点击
        cardHydroelectric.setOnClickListener(v -> {
            String url = NetConstant.HYDROPOWER_REMOULD_INDEX_URL;
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //基础工程点击
        cardBasicRoadwork.setOnClickListener(v -> {
            String url = NetConstant.BASIC_ROADWORK_INDEX_URL;
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //主材安装点击
        cardPrincipalMaterialInstall.setOnClickListener(v -> {
            String url = NetConstant.MATERIAL_INSTALL_INDEX_URL;
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                    .withString("intent_string", url)
                    .navigation();
        });

        //报备点击
        cardReport.setOnClickListener(v -> {
            // Opens ReportCustomerActivity with no extras, so that screen receives no product type
            // from this tap.
            ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity").navigation();
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_home_3;
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
