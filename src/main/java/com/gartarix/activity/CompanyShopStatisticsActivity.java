/*
 * Screen that shows channel statistics in three blocks: summary counts of broker companies, stores
 * and brokers, plus a report section and an order section that each list rows for the company,
 * store or broker tab checked in their radio group. initMain wires listeners and two time-range
 * popups, then starts one fetch per block through ChannelData. A tab change or popup pick clears
 * that section's rows and fetches again. A per-section sequence number makes only the newest
 * response reach the shared listener that inflates the rows; older responses only hide the loading
 * dialog.
 */
package com.gartarix.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartarix.R;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ChannelOrderStatisticsBean;
import com.briratro.baselibrary.bean.ChannelReportStatisticsBean;
import com.briratro.baselibrary.bean.ChannelSummaryStatisticsBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.ChannelData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyShopStatisticsActivity extends BaseTitleActivity {
    /**
     * View references filled by bindViews from activity_company_shop_statistics; every later
     * method assumes bindViews ran first.
     */
    TextView txt_broker_company_num;
    TextView txt_broker_company_shop_num;
    TextView txt_broker_num;
    TextView txt_report_statistics_time;
    ImageView report_statistics_time_arrow;
    RadioGroup rg_report;
    RadioButton rb_report_company;
    RadioButton rb_report_shop;
    RadioButton rb_report_broker;
    LinearLayout layout_report_data;
    TextView btn_all_report;
    TextView txt_order_statistics_time;
    ImageView order_statistics_time_arrow;
    RadioGroup rg_order;
    RadioButton rb_order_company;
    RadioButton rb_order_shop;
    RadioButton rb_order_broker;
    LinearLayout layout_order_data;
    TextView btn_all_order;
    /**
     * Time-range popups, built once in initPopWindow and opened by tapping a section's time label.
     */
    private CommonPopupWindow reportPopWindow;
    private CommonPopupWindow orderPopWindow;

    /**
     * Request helper created in initMain before any fetch; each get*Statistics call goes through
     * it.
     */
    ChannelData channelData;

    /**
     * Label and day-count string of the current report range. The defaults match the fourth drop
     * entry, so the first report fetch uses 30 days. The type string reaches Integer.parseInt, so
     * it must stay numeric, as every drop entry's sub-text is.
     */
    String reportStatisticsTime = "近1个月";
    String reportStatisticsTimeType = "30";
    /**
     * Same pairing for the order section, kept apart so the two sections can use different ranges.
     */
    String orderStatisticsTime = "近1个月";
    String orderStatisticsTimeType = "30";

    /**
     * Drop entries handed to the popups. initPopWindow appends to them, so calling it more than
     * once would repeat every entry.
     */
    private List<SingleDropBean> reportDropBeans = new ArrayList<>();
    private List<SingleDropBean> orderDropBeans = new ArrayList<>();

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("经纪公司统计");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_company_shop_statistics;
    }

    @Override
    protected void bindViews() {
        // Each id must be present in the layout, because later code calls methods on these
        // references without null checks.
        txt_broker_company_num = findViewById(R.id.txt_broker_company_num);
        txt_broker_company_shop_num = findViewById(R.id.txt_broker_company_shop_num);
        txt_broker_num = findViewById(R.id.txt_broker_num);
        txt_report_statistics_time = findViewById(R.id.txt_report_statistics_time);
        report_statistics_time_arrow = findViewById(R.id.report_statistics_time_arrow);
        rg_report = findViewById(R.id.rg_report);
        rb_report_company = findViewById(R.id.rb_report_company);
        rb_report_shop = findViewById(R.id.rb_report_shop);
        rb_report_broker = findViewById(R.id.rb_report_broker);
        layout_report_data = findViewById(R.id.layout_report_data);
        btn_all_report = findViewById(R.id.btn_all_report);
        txt_order_statistics_time = findViewById(R.id.txt_order_statistics_time);
        order_statistics_time_arrow = findViewById(R.id.order_statistics_time_arrow);
        rg_order = findViewById(R.id.rg_order);
        rb_order_company = findViewById(R.id.rb_order_company);
        rb_order_shop = findViewById(R.id.rb_order_shop);
        rb_order_broker = findViewById(R.id.rb_order_broker);
        layout_order_data = findViewById(R.id.layout_order_data);
        btn_all_order = findViewById(R.id.btn_all_order);
    }

    /**
     * The order is required. initListener assigns reportStatisticsListener and
     * orderStatisticsListener, and the fetches below hand their responses to those fields, so
     * fetching first would call null listeners.
     */
    @Override
    protected void initMain() {
        // Created first because all three fetches below call methods on it.
        channelData = new ChannelData();

        initListener();
        initPopWindow();

        getSummaryStatistics();
        getReportStatistics();
        getOrderStatistics();
    }

    private void initListener() {
        // Both buttons open the same screen. The int extra statisticsType is 0 for reports and 1
        // for orders, so the target can tell which list to show.
        btn_all_report.setOnClickListener(v -> ARouter.getInstance().build("/channel/CompanyShopAllStatisticsActivity")
                .withInt("statisticsType", 0).navigation());
        btn_all_order.setOnClickListener(v -> ARouter.getInstance().build("/channel/CompanyShopAllStatisticsActivity")
                .withInt("statisticsType", 1).navigation());

        // The label and its arrow are passed as the popup's anchor and indicator, so one helper
        // serves both sections.
        txt_report_statistics_time.setOnClickListener(v -> showPopWindow(reportPopWindow,
                txt_report_statistics_time, report_statistics_time_arrow));
        txt_order_statistics_time.setOnClickListener(v -> showPopWindow(orderPopWindow,
                txt_order_statistics_time, order_statistics_time_arrow));

        // Any tab change triggers a fresh fetch. The row builders read the checked tab when a
        // response arrives, so the newest response always matches the visible tab.
        rg_report.setOnCheckedChangeListener((group, checkedId) -> getReportStatistics());
        rg_order.setOnCheckedChangeListener((group, checkedId) -> getOrderStatistics());

        // Shared handler for the newest report response, reached only through the wrapper built in
        // getReportStatistics. It reads the checked tab when the response arrives to pick both the
        // error wording and the row format.
        reportStatisticsListener = new ResponseListener<ChannelReportStatisticsBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                // The error toast names the entity of the checked tab and appends the exception
                // message.
                if (rb_report_company.isChecked()) {
                    ToastUtils.show("加载经纪公司报备统计失败，" + e.getMessage());
                } else if (rb_report_shop.isChecked()) {
                    ToastUtils.show("加载经纪门店报备统计失败，" + e.getMessage());
                } else {
                    ToastUtils.show("加载经纪人报备统计失败，" + e.getMessage());
                }
            }

            @Override
            public void onResponseNext(ChannelReportStatisticsBean bean) {
                hideLoadingDialog();
                // When isReqSuccess fails, the server message is shown. If it is empty, a
                // tab-specific fallback is used instead.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    List<ChannelReportStatisticsBean.DataBean.ListBean> datas = bean.getData().getList();
                    // A null list adds no rows. The section stays empty because
                    // getReportStatistics cleared it before the request.
                    if (datas != null) {
                        for (ChannelReportStatisticsBean.DataBean.ListBean data : datas) {
                            // Each entry gets its own inflated row that is appended to
                            // layout_report_data, so the order of rows follows the server list.
                            View view = LayoutInflater.from(activity).inflate(R.layout.item_report_statistics, null);

                            TextView txt_name = view.findViewById(R.id.txt_name);
                            ImageView img_head = view.findViewById(R.id.img_head);
                            TextView txt_report_num = view.findViewById(R.id.txt_report_num);
                            TextView txt_visit_num = view.findViewById(R.id.txt_visit_num);

                            // Company rows show only the company name. Store rows show "company -
                            // store". Broker rows also show a round avatar and "broker(company)".
                            // The avatar falls back to default_user_portrait.
                            if (rb_report_company.isChecked()) {
                                img_head.setVisibility(View.GONE);
                                txt_name.setText(data.getBrokerCompanyName());
                            } else if (rb_report_shop.isChecked()) {
                                img_head.setVisibility(View.GONE);
                                txt_name.setText(data.getBrokerCompanyName() + " - " + data.getBrokerStoreName());
                            } else {
                                img_head.setVisibility(View.VISIBLE);
                                MFQImgUtils.showCircleImage(activity, data.getBrokerHeadImg(), R.drawable.default_user_portrait, img_head);
                                txt_name.setText(data.getBrokerName() + "(" + data.getBrokerCompanyName() + ")");
                            }

                            // Counts are shown through String.valueOf, so a value of 0 is shown as
                            // "0" rather than left blank.
                            txt_report_num.setText(String.valueOf(data.getPreparationTimes()));
                            txt_visit_num.setText(String.valueOf(data.getVisitTimes()));

                            // Rows are only appended here. Clearing happens solely at fetch start,
                            // and the sequence check keeps a stale response from adding a second
                            // batch.
                            layout_report_data.addView(view);
                        }
                    }
                } else {
                    String msg = bean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        if (rb_report_company.isChecked()) {
                            ToastUtils.show("加载经纪公司报备统计失败");
                        } else if (rb_report_shop.isChecked()) {
                            ToastUtils.show("加载经纪门店报备统计失败");
                        } else {
                            ToastUtils.show("加载经纪人报备统计失败");
                        }
                    }
                }
            }
        };

        // Same flow as the report handler, but it fills layout_order_data and uses the order row
        // layout with five count columns.
        orderStatisticsListener = new ResponseListener<ChannelOrderStatisticsBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                if (rb_order_company.isChecked()) {
                    ToastUtils.show("加载经纪公司报备统计失败，" + e.getMessage());
                } else if (rb_order_shop.isChecked()) {
                    ToastUtils.show("加载经纪门店报备统计失败，" + e.getMessage());
                } else {
                    ToastUtils.show("加载经纪人报备统计失败，" + e.getMessage());
                }
            }

            @Override
            public void onResponseNext(ChannelOrderStatisticsBean bean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    List<ChannelOrderStatisticsBean.DataBean.ListBean> datas = bean.getData().getList();
                    if (datas != null) {
                        for (ChannelOrderStatisticsBean.DataBean.ListBean data : datas) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_statistics, null);

                            TextView txt_name = view.findViewById(R.id.txt_name);
                            ImageView img_head = view.findViewById(R.id.img_head);
                            TextView txt_dj_num = view.findViewById(R.id.txt_dj_num);
                            TextView txt_rc_num = view.findViewById(R.id.txt_rc_num);
                            TextView txt_tg_num = view.findViewById(R.id.txt_tg_num);
                            TextView txt_rg_num = view.findViewById(R.id.txt_rg_num);
                            TextView txt_qy_num = view.findViewById(R.id.txt_qy_num);

                            // The name format per tab is the same as in the report rows.
                            if (rb_order_company.isChecked()) {
                                img_head.setVisibility(View.GONE);
                                txt_name.setText(data.getBrokerCompanyName());
                            } else if (rb_order_shop.isChecked()) {
                                img_head.setVisibility(View.GONE);
                                txt_name.setText(data.getBrokerCompanyName() + " - " + data.getBrokerStoreName());
                            } else {
                                img_head.setVisibility(View.VISIBLE);
                                MFQImgUtils.showCircleImage(activity, data.getBrokerHeadImg(), R.drawable.default_user_portrait, img_head);
                                txt_name.setText(data.getBrokerName() + "(" + data.getBrokerCompanyName() + ")");
                            }

                            // Each count goes into its own column of item_order_statistics, in the
                            // order the getters appear here.
                            txt_dj_num.setText(String.valueOf(data.getEarnestTimes()));
                            txt_rc_num.setText(String.valueOf(data.getConfirmHouseTimes()));
                            txt_tg_num.setText(String.valueOf(data.getGroupbyTimes()));
                            txt_rg_num.setText(String.valueOf(data.getSubscriptionTimes()));
                            txt_qy_num.setText(String.valueOf(data.getSigningTimes()));

                            layout_order_data.addView(view);
                        }
                    }

                } else {
                    String msg = bean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        if (rb_order_company.isChecked()) {
                            ToastUtils.show("加载经纪公司报备统计失败");
                        } else if (rb_order_shop.isChecked()) {
                            ToastUtils.show("加载经纪门店报备统计失败");
                        } else {
                            ToastUtils.show("加载经纪人报备统计失败");
                        }
                    }
                }
            }
        };
    }

    /**
     * Assigned in initListener and then reused by every fetch of its section; the per-request
     * wrappers call into them.
     */
    ResponseListener<ChannelReportStatisticsBean> reportStatisticsListener;
    ResponseListener<ChannelOrderStatisticsBean> orderStatisticsListener;

    /**
     * Incremented on each fetch so that only the latest request of a section fills its rows.
     */
    private int reportRequestSeq;
    private int orderRequestSeq;

    /**
     * Both popups get the same seven ranges. Each entry's label becomes the shown text and its
     * sub-text becomes the day count sent to the server.
     */
    private void initPopWindow() {
        reportDropBeans.add(new SingleDropBean("近1年", "365"));
        reportDropBeans.add(new SingleDropBean("近半年", "183"));
        reportDropBeans.add(new SingleDropBean("近3个月", "90"));
        reportDropBeans.add(new SingleDropBean("近1个月", "30"));
        reportDropBeans.add(new SingleDropBean("近15天", "15"));
        reportDropBeans.add(new SingleDropBean("近7天", "7"));
        reportDropBeans.add(new SingleDropBean("近1天", "1"));
        // The null check keeps one popup per section with one selection listener.
        if (reportPopWindow == null) {
            reportPopWindow = new CommonPopupWindow(activity);
            // A pick stores the label and day string, updates the anchor text, then refetches. The
            // request therefore uses the new range at once, while the tab stays unchanged.
            reportPopWindow.setListener((position, text, subText, isSelected) -> {
                reportStatisticsTime = text;
                reportStatisticsTimeType = subText;
                txt_report_statistics_time.setText(reportStatisticsTime);

                getReportStatistics();
            });
        }
        reportPopWindow.setDropBeans(reportDropBeans);

        orderDropBeans.add(new SingleDropBean("近1年", "365"));
        orderDropBeans.add(new SingleDropBean("近半年", "183"));
        orderDropBeans.add(new SingleDropBean("近3个月", "90"));
        orderDropBeans.add(new SingleDropBean("近1个月", "30"));
        orderDropBeans.add(new SingleDropBean("近15天", "15"));
        orderDropBeans.add(new SingleDropBean("近7天", "7"));
        orderDropBeans.add(new SingleDropBean("近1天", "1"));
        if (orderPopWindow == null) {
            orderPopWindow = new CommonPopupWindow(activity);
            orderPopWindow.setListener((position, text, subText, isSelected) -> {
                orderStatisticsTime = text;
                orderStatisticsTimeType = subText;
                txt_order_statistics_time.setText(orderStatisticsTime);

                getOrderStatistics();
            });
        }
        orderPopWindow.setDropBeans(orderDropBeans);
    }

    /**
     * The popup is given the tapped label and its arrow before it is shown, so the same popup can
     * be anchored on each open.
     */
    private void showPopWindow(CommonPopupWindow commonPopupWindow, View anchor, View arrow) {
        commonPopupWindow.updateView(anchor, arrow);
        commonPopupWindow.show();
    }

    /**
     * 获取统计信息
     */
    private void getSummaryStatistics() {
        // Fetched once from initMain; no control refreshes these counts.
        showLoadingDialog();
        channelData.getSummaryStatistics(new ResponseListener<ChannelSummaryStatisticsBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                ToastUtils.show("渠道统计获取失败，" + e.getMessage());
            }

            @Override
            public void onResponseNext(ChannelSummaryStatisticsBean bean) {
                hideLoadingDialog();
                // On success bean.getData() is used directly, so a successful response must carry
                // data.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    txt_broker_company_num.setText(String.valueOf(bean.getData().getCompanyQuantity()));
                    txt_broker_company_shop_num.setText(String.valueOf(bean.getData().getStoreQuantity()));
                    txt_broker_num.setText(String.valueOf(bean.getData().getBrokerQuantity()));
                } else {
                    String msg = bean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        ToastUtils.show("渠道统计获取失败");
                    }
                }
            }
        });
    }

    /**
     * 获取报备统计
     */
    private void getReportStatistics() {
        // Rows are cleared before the request, so the section stays empty while loading and after
        // a failure.
        layout_report_data.removeAllViews();
        showLoadingDialog();
        // Example: tapping store and then broker gives seq 1 and seq 2. If seq 1's reply arrives
        // last, 1 ≠ 2, so it only hides the dialog and adds no store-formatted rows under the
        // broker tab.
        final int seq = ++reportRequestSeq;
        ResponseListener<ChannelReportStatisticsBean> listener = new ResponseListener<ChannelReportStatisticsBean>() {
            @Override
            public void onResponseError(Throwable e) {
                // Only the newest request reaches the shared handler, which also hides the dialog.
                // Every path in this wrapper therefore hides the dialog once for the one show call
                // above.
                if (seq == reportRequestSeq) {
                    reportStatisticsListener.onResponseError(e);
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onResponseNext(ChannelReportStatisticsBean bean) {
                if (seq == reportRequestSeq) {
                    reportStatisticsListener.onResponseNext(bean);
                } else {
                    hideLoadingDialog();
                }
            }
        };
        // The checked tab selects the endpoint. All three get the parsed day count and the same
        // two fixed arguments, 1 and 5, and the broker tab is the fallback when neither of the
        // other tabs is checked.
        if (rb_report_company.isChecked()) {
            // 经纪公司
            channelData.getCompanyReportStatistics(Integer.parseInt(reportStatisticsTimeType), 1, 5, listener);
        } else if (rb_report_shop.isChecked()) {
            // 经纪门店
            channelData.getShopReportStatistics(Integer.parseInt(reportStatisticsTimeType), 1, 5, listener);
        } else {
            // 经纪人
            channelData.getBrokerReportStatistics(Integer.parseInt(reportStatisticsTimeType), 1, 5, listener);
        }
    }

    /**
     * 获取跟单统计
     */
    private void getOrderStatistics() {
        // Mirrors getReportStatistics for the order section, with its own counter so that report
        // and order requests never cancel each other.
        layout_order_data.removeAllViews();
        showLoadingDialog();
        // The pre-increment makes seq equal to the counter's new value, so a later fetch makes
        // this one stale.
        final int seq = ++orderRequestSeq;
        ResponseListener<ChannelOrderStatisticsBean> listener = new ResponseListener<ChannelOrderStatisticsBean>() {
            @Override
            public void onResponseError(Throwable e) {
                if (seq == orderRequestSeq) {
                    orderStatisticsListener.onResponseError(e);
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onResponseNext(ChannelOrderStatisticsBean bean) {
                if (seq == orderRequestSeq) {
                    orderStatisticsListener.onResponseNext(bean);
                } else {
                    hideLoadingDialog();
                }
            }
        };
        // The tab-to-endpoint mapping and the fixed arguments match the report section.
        if (rb_order_company.isChecked()) {
            // 经纪公司
            channelData.getCompanyOrderStatistics(Integer.parseInt(orderStatisticsTimeType), 1, 5, listener);
        } else if (rb_order_shop.isChecked()) {
            // 经纪门店
            channelData.getShopOrderStatistics(Integer.parseInt(orderStatisticsTimeType), 1, 5, listener);
        } else {
            // 经纪人
            channelData.getBrokerOrderStatistics(Integer.parseInt(orderStatisticsTimeType), 1, 5, listener);
        }
    }
}
