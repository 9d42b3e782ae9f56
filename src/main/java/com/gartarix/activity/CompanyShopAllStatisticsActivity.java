/*
 * Shows a paged ranking table of brokerage companies, shops or individual brokers, ranked either
 * by filings or by orders depending on the statisticsType intent extra. bindViews builds the three
 * tabs and the time label. Choosing a tab or a time range sets tabType or statisticsTimeType and
 * then calls autoRefresh. The refresh and load-more callbacks call getData with 1 or 2, which
 * sends one of six ChannelData requests using statisticsTimeType, currentPage and a page size of
 * 20. Results come back through one of two response listeners, which set the total text and then
 * replace or append rows in the matching adapter.
 */
package com.gartarix.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarix.R;
import com.gartarix.adapter.ChannelOrderStatisticsAdapter;
import com.gartarix.adapter.ChannelReportStatisticsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ChannelOrderStatisticsBean;
import com.briratro.baselibrary.bean.ChannelReportStatisticsBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.ChannelData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪公司、门店、经纪人-备案排行表格数据，订单排行表格
 */
public class CompanyShopAllStatisticsActivity extends BaseListActivity {
    /**
     * Source of all six ranking requests; created in initDataSource.
     */
    ChannelData channelData;
    TextView txt_statistics_time;
    ImageView statistics_time_arrow;
    TextView txt_total;
    TabLayout layout_tab;

    /**
     * 备案排行统计适配器
     */
    ChannelReportStatisticsAdapter reportStatisticsAdapter;
    /**
     * 订单排行统计适配器
     */
    ChannelOrderStatisticsAdapter orderStatisticsAdapter;

    /**
     * 备案排行統計列表接口返回監聽
     */
    RecyclerResponseListener<ChannelReportStatisticsBean> reportStatisticsListener;
    /**
     * 訂單排行統計列表接口返回監聽
     */
    RecyclerResponseListener<ChannelOrderStatisticsBean> orderStatisticsListener;
    /**
     * 統計時間
     */
    String statisticsTime = "近1个月";
    /**
     * 統計時間類型，按天數：365近1年 183近半年 90近3个月 30近1个月 15近15天 7近7天 1近1天
     */
    String statisticsTimeType = "30";
    /**
     * 統計類型：0備案排行表格 1訂單排行表格
     */
    int statisticsType = 0;
    /**
     * 0經紀公司 1門店 2經紀人
     */
    int tabType = 0;

    /**
     * Options for the time popup; each pairs a label with a day-count string that getData later
     * parses with Integer.parseInt. Filled in initPopWindow.
     */
    private List<SingleDropBean> dropBeans = new ArrayList<>();
    /**
     * 統計時間選擇彈窗
     */
    private CommonPopupWindow popWindow;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1);
        // The title depends only on statisticsType: 0 gives the filing ranking title, and any
        // other value gives the order ranking title.
        if (statisticsType == 0) {
            headerHelper.setTitle("渠道新盘报备排行");
        } else {
            headerHelper.setTitle("渠道新盘订单排行");
        }
    }

    @Override
    protected void bindViews() {
        // Defaults to 0, the filing ranking, when the intent has no statisticsType extra;
        // initRecyclerView and getData both branch on this value.
        this.statisticsType = getIntent().getIntExtra("statisticsType", 0);
        this.txt_total = findViewById(R.id.txt_total);
        this.txt_statistics_time = findViewById(R.id.txt_statistics_time);
        this.statistics_time_arrow = findViewById(R.id.statistics_time_arrow);
        this.layout_tab = findViewById(R.id.layout_tab);
        this.recycler_view = findViewById(R.id.recyclerview);
        this.refresh_layout = findViewById(R.id.refreshLayout);

        // TabLayout selects the first added tab by itself, and the selection listener is attached
        // only after all three tabs exist, so the first tab's highlight colour has to be set here
        // by hand.
        View view1 = initTab("公司");
        TextView txt_tab_name1 = view1.findViewById(R.id.txt_tab_name);
        txt_tab_name1.setTextColor(getResources().getColor(R.color.colorPrimary));
        layout_tab.addTab(layout_tab.newTab().setCustomView(view1));

        // The tab order fixes tabType: position 0 is company, 1 is shop and 2 is broker, matching
        // the branches in getReportStatistics, getOrderStatistics and the listeners' toast texts.
        View view2 = initTab("门店");
        layout_tab.addTab(layout_tab.newTab().setCustomView(view2));

        View view3 = initTab("经纪人");
        layout_tab.addTab(layout_tab.newTab().setCustomView(view3));

        layout_tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView txt_tab_name2 = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    txt_tab_name2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The position becomes tabType before autoRefresh, so the new request and its
                    // response handling both use the newly chosen tab.
                    tabType = tab.getPosition();
                    refresh_layout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the text colour of the tab being left, so only the selected tab shows the
                // primary colour.
                if (tab.getCustomView() != null) {
                    TextView txt_tab_name2 = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    txt_tab_name2.setTextColor(getResources().getColor(R.color.text66));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Clicking the time label opens the range popup anchored to that label, with the arrow
        // view passed along.
        this.txt_statistics_time.setOnClickListener(view -> showPopWindow(txt_statistics_time, statistics_time_arrow));
    }

    private View initTab(String text) {
        // Inflated with a null parent, so the view is not attached here; the TabLayout takes it
        // through setCustomView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_open_company_shop_table, null);
        TextView txt_tab_name = view.findViewById(R.id.txt_tab_name);
        txt_tab_name.setText(text);
        return view;
    }

    @Override
    protected void initDataSource() {
        channelData = new ChannelData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more passes type 2 and pull-to-refresh passes type 1; the response
                // listeners read this type to decide whether to append or replace rows.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        // Both adapters are built, but only the one matching statisticsType is attached to the
        // list; initResponse binds each response listener to its own adapter.
        reportStatisticsAdapter = new ChannelReportStatisticsAdapter(null);
        orderStatisticsAdapter = new ChannelOrderStatisticsAdapter(null);
        if (statisticsType == 0) {
            recycler_view.setAdapter(reportStatisticsAdapter);
        } else {
            recycler_view.setAdapter(orderStatisticsAdapter);
        }
    }

    @Override
    protected void initResponse() {
        reportStatisticsListener = new RecyclerResponseListener<ChannelReportStatisticsBean>(activity, reportStatisticsAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to addDisposable in addition to the parent listener's own
                // handling.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // The toast wording follows tabType: 0 means company, 1 means shop, and any other
                // value means broker.
                onResponseErr();
                if (tabType == 0) {
                    ToastUtils.show("加载经纪公司报备统计失败，" + throwable.getMessage());
                } else if (tabType == 1) {
                    ToastUtils.show("加载经纪门店报备统计失败，" + throwable.getMessage());
                } else {
                    ToastUtils.show("加载经纪人报备统计失败，" + throwable.getMessage());
                }
            }

            @Override
            public void onResponseNext(ChannelReportStatisticsBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    /**
                     * 排行列表
                     */
                    List<ChannelReportStatisticsBean.DataBean.ListBean> rankingList = data.getData().getList();
                    // The adapter is told the current tab before the new rows arrive, so it can
                    // lay them out for companies, shops or brokers.
                    reportStatisticsAdapter.setReportStatisticsType(tabType);
                    // Type 1 is a refresh, so the total label is rewritten and the rows are
                    // replaced. For example, a total of 45 on tab 0 shows 共45家, while tab 2 shows
                    // 共45名.
                    if (type == 1) {
                        if (tabType == 0 || tabType == 1) {
                            txt_total.setText("共" + data.getData().getTotal() + "家");
                        } else {
                            txt_total.setText("共" + data.getData().getTotal() + "名");
                        }

                        reportStatisticsAdapter.setNewData(rankingList);
                    } else {
                        // Load more appends only when rows came back and the adapter still holds
                        // fewer rows than the total. With 40 rows shown and a total of 45, the
                        // page is appended. With 45 already shown, nothing is added and
                        // currentPage is stepped back by one instead.
                        if (rankingList != null && reportStatisticsAdapter.getData().size() < data.getData().getTotal()) {
                            reportStatisticsAdapter.addData(rankingList);
                        } else {
                            currentPage = currentPage - 1;
                        }
                    }
                } else {
                    // On a failed business response, only a load more steps currentPage back; a
                    // refresh leaves it unchanged. The server message is shown only when it is not
                    // empty.
                    if (type == 2) {
                        currentPage = currentPage - 1;
                    }
                    if (data != null) {
                        String message = data.getMsg();
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                }
            }
        };

        // Mirrors reportStatisticsListener for the order ranking, writing into
        // orderStatisticsAdapter with the same refresh, append and page rollback rules.
        orderStatisticsListener = new RecyclerResponseListener<ChannelOrderStatisticsBean>(activity, orderStatisticsAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                onResponseErr();
                if (tabType == 0) {
                    ToastUtils.show("加载经纪公司订单统计失败，" + throwable.getMessage());
                } else if (tabType == 1) {
                    ToastUtils.show("加载经纪门店订单统计失败，" + throwable.getMessage());
                } else {
                    ToastUtils.show("加载经纪人订单统计失败，" + throwable.getMessage());
                }
            }

            @Override
            public void onResponseNext(ChannelOrderStatisticsBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    /**
                     * 排行列表
                     */
                    List<ChannelOrderStatisticsBean.DataBean.ListBean> rankingList = data.getData().getList();
                    orderStatisticsAdapter.setReportStatisticsType(tabType);
                    if (type == 1) {
                        if (tabType == 0 || tabType == 1) {
                            txt_total.setText("共" + data.getData().getTotal() + "家");
                        } else {
                            txt_total.setText("共" + data.getData().getTotal() + "名");
                        }

                        orderStatisticsAdapter.setNewData(rankingList);
                    } else {
                        if (rankingList != null && orderStatisticsAdapter.getData().size() < data.getData().getTotal()) {
                            orderStatisticsAdapter.addData(rankingList);
                        } else {
                            currentPage = currentPage - 1;
                        }
                    }
                } else {
                    if (type == 2) {
                        currentPage = currentPage - 1;
                    }
                    if (data != null) {
                        String message = data.getMsg();
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        txt_statistics_time.setText(statisticsTime);
        initPopWindow();
        // The first autoRefresh runs after the popup is ready and the time label shows the default
        // 近1个月, whose type string 30 is used for the first request.
        refresh_layout.autoRefresh();
    }

    private void initPopWindow() {
        // Listed from the longest range to the shortest; every value string must parse as an
        // integer because the request methods pass it through Integer.parseInt.
        dropBeans.add(new SingleDropBean("近1年", "365"));
        dropBeans.add(new SingleDropBean("近半年", "183"));
        dropBeans.add(new SingleDropBean("近3个月", "90"));
        dropBeans.add(new SingleDropBean("近1个月", "30"));
        dropBeans.add(new SingleDropBean("近15天", "15"));
        dropBeans.add(new SingleDropBean("近7天", "7"));
        dropBeans.add(new SingleDropBean("近1天", "1"));
        // The popup and its listener are created only once. A choice stores both the label and the
        // day count, updates the label, and reloads the list for the current tab.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity);
            popWindow.setListener((position, time, timeType, value) -> {
                statisticsTime = time;
                statisticsTimeType = timeType;
                txt_statistics_time.setText(statisticsTime);
                refresh_layout.autoRefresh();
            });
        }
        popWindow.setDropBeans(dropBeans);
    }

    private void showPopWindow(View view, View arrowView) {
        // The popup does not open while a request is running, so the time range cannot change
        // under a load that is still in progress.
        if (isRequesting) {
            return;
        }
        popWindow.updateView(view, arrowView);
        popWindow.show();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_company_shop_all_statistics;
    }

    @Override
    protected void getData(int type) {
        // The base getData runs before any request is sent; statisticsType then picks filings when
        // it is 0 and orders otherwise.
        super.getData(type);
        if (statisticsType == 0) {
            getReportStatistics();
        } else {
            getOrderStatistics();
        }
    }

    private void getReportStatistics() {
        if (tabType == 0) {
            // With the default range, this sends 30 days, the current page and a page size of 20.
            // tabType 0, 1 or any other value selects the company, shop or broker request, and all
            // three report to reportStatisticsListener.
            channelData.getCompanyReportStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, reportStatisticsListener);
        } else if (tabType == 1) {
            channelData.getShopReportStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, reportStatisticsListener);
        } else {
            channelData.getBrokerReportStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, reportStatisticsListener);
        }
    }

    private void getOrderStatistics() {
        if (tabType == 0) {
            // Same routing as getReportStatistics, but the three order requests all report to
            // orderStatisticsListener.
            channelData.getCompanyOrderStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, orderStatisticsListener);
        } else if (tabType == 1) {
            channelData.getShopOrderStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, orderStatisticsListener);
        } else {
            channelData.getBrokerOrderStatistics(Integer.parseInt(statisticsTimeType), currentPage, 20, orderStatisticsListener);
        }
    }
}
