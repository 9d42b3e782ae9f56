/*
 * Landing screen for the finance section, with no network calls. bindViews binds the views and
 * sizes the banner images from the screen width so each keeps its fixed aspect ratio. initMain
 * sets the title and routes each tap: the report button, the first fitment banner (a web page with
 * the H5 URL), the personal centre, and the workbench dialog. Five lower banners each open one
 * info screen, passing their own drawable and title through FitmentBanner2ClickListener.
 */
package com.eltabex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltabex.R;
import com.eltabex.R2;
import com.eltabex.constant.NetConstant;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.util.AppUtil;

public class FinanceHomeFragment extends BaseFragment {
    @BindView(R2.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_limit)
    TextView txtLimit;
    @BindView(R2.id.txt_max_limit)
    TextView txtMaxLimit;
    @BindView(R2.id.txt_interest_by_day)
    TextView txtInterestByDay;
    @BindView(R2.id.btn_report)
    Button btnReport;
    @BindView(R2.id.img_fitment_banner)
    ImageView imgFitmentBanner;
    @BindView(R2.id.img_head_banner)
    ImageView imgHeadBanner;
    @BindView(R2.id.img_fitment_banner2)
    ImageView imgFitmentBanner2;
    @BindView(R2.id.img_fitment_banner3)
    ImageView imgFitmentBanner3;
    @BindView(R2.id.img_fitment_banner4)
    ImageView imgFitmentBanner4;
    @BindView(R2.id.img_fitment_banner5)
    ImageView imgFitmentBanner5;
    @BindView(R2.id.img_fitment_banner6)
    ImageView imgFitmentBanner6;
    /**
     * Created in bindViews, so it exists before initMain attaches the tap handler that shows it.
     */
    WorkbenchViewDialog workbenchViewDialog;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_finance_home;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
        // Size the banners from the screen width, keeping each image's aspect ratio
        int displayWidth = AppUtil.getInstance(getActivity()).getDisplayWidth();

        imgHeadBanner.getLayoutParams().width = displayWidth;
        // Full screen width; e.g. at 1080 px wide the height is (int)(1080 / 3.9267) = 275.
        imgHeadBanner.getLayoutParams().height = (int) (displayWidth / 3.9267f);

        // Screen width minus 30 dp in pixels; if dip2px(30) gives 90 on a 1080 px screen, this is
        // 990.
        int displayWidth2 = AppUtil.getInstance(getActivity()).getDisplayWidth() - AppUtil.getInstance(getActivity()).dip2px(30);

        imgFitmentBanner.getLayoutParams().width = displayWidth2;
        // With 990 px, the height is (int)(990 / 2.62357) = 377; the cast drops the fraction.
        imgFitmentBanner.getLayoutParams().height = (int) (displayWidth2 / 2.62357f);

        int displayWidth3 = AppUtil.getInstance(getActivity()).getDisplayWidth() - AppUtil.getInstance(getActivity()).dip2px(30);

        // One height for all five lower banners; with 990 px this is (int)(990 / 3.771739) = 262.
        // Only their height is set here, not their width.
        int itemHeight = (int) (displayWidth3 / 3.771739f);
        imgFitmentBanner2.getLayoutParams().height = itemHeight;
        imgFitmentBanner3.getLayoutParams().height = itemHeight;
        imgFitmentBanner4.getLayoutParams().height = itemHeight;
        imgFitmentBanner5.getLayoutParams().height = itemHeight;
        imgFitmentBanner6.getLayoutParams().height = itemHeight;
        workbenchViewDialog = new WorkbenchViewDialog(getActivity());
    }

    @Override
    protected void initMain(View view) {
        txtTitle.setText("金融联办");
        btnReport.setOnClickListener(v -> ARouter.getInstance().build("/finance/FinanceReportCustomerActivity")
                .navigation());
        // The web screen reads the URL under the "intent_string" key.
        imgFitmentBanner.setOnClickListener(v -> ARouter.getInstance().build("/finance/FinanceWebActivity")
                .withString("intent_string", NetConstant.H5_FINANCE_INFO_URL)
                .navigation());
        imgUserCenter.setOnClickListener(v -> ARouter.getInstance().build("/mine/MineActivity")
                .navigation());
        txtRight.setOnClickListener(v -> {
            // The isShowing check keeps repeated taps from showing the dialog twice.
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
        // Each banner gets its own listener carrying its drawable and title.
        imgFitmentBanner2.setOnClickListener(new FitmentBanner2ClickListener(R.drawable.financial_info1, "二手房贷款服务"));
        imgFitmentBanner3.setOnClickListener(new FitmentBanner2ClickListener(R.drawable.financial_info2, "家装消费贷"));
        imgFitmentBanner4.setOnClickListener(new FitmentBanner2ClickListener(R.drawable.financial_info3, "房产抵押贷"));
        imgFitmentBanner5.setOnClickListener(new FitmentBanner2ClickListener(R.drawable.financial_info4, "经营抵押贷"));
        imgFitmentBanner6.setOnClickListener(new FitmentBanner2ClickListener(R.drawable.financial_info5, "垫资赎楼"));
    }

    /**
     * Keeps one banner's drawable id and title and hands both to the info screen when tapped.
     */
    class FitmentBanner2ClickListener implements View.OnClickListener {
        /**
         * The 0 is always replaced, because the only constructor sets resId.
         */
        int resId = 0;
        String title;

        public FitmentBanner2ClickListener(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The info screen must read the drawable under "intent_int" and the title under
            // "intent_string".
            ARouter.getInstance().build("/finance/FitmentBannerInfoActivity")
                    .withInt("intent_int", resId)
                    .withString("intent_string", title)
                    .navigation();
        }
    }
}
