/*
 * Shows a paged list of activities for one project, fetched from HouseDetailData and refreshed or
 * extended through the pull-to-refresh layout. Pull-down calls getData(1) and load-more calls
 * getData(2). Both send the shared responseListener, which replaces the adapter's items or appends
 * to them and rolls currentPage back by one when a load-more adds nothing. Tapping a row opens a
 * web page or a detail screen, depending on the activity type. The last subscription is kept so
 * onDestroy can dispose of it.
 */
package com.briratro.houselibrary.activities;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.bean.HouseActivitiesList;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.ActivitiesListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HouseActivitiesActivity extends BaseListActivity {

    private ResponseListener<HouseActivitiesList> responseListener;

    private HouseDetailData houseDetailData;

    private String projectId;

    private ActivitiesListAdapter adapter;

    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);

        headerHelper.setMode(1)
                .setTitle("活动列表");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_activities;
    }

    @Override
    protected void bindViews() {
        // refresh_layout and recycler_view are inherited fields, so they must be bound here before
        // initRefresh and initRecyclerView use them.
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initDataSource() {
        houseDetailData = new HouseDetailData();
    }

    @Override
    protected void initRefresh() {
        // Type 1 means a fresh first page and type 2 means the next page; onResponseNext branches
        // on this value.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        adapter = new ActivitiesListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // The Rect has only its bottom side set, to 5dp converted to pixels.
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(0, 0, 0, DensityUtils.dp2px(5))));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityBean bean = this.adapter.getItem(position);
            if (bean != null) {
                // Activity type 2 opens the web screen with the fields it shows; every other type
                // passes the whole bean to the detail screen.
                if (bean.getActivityType() == 2) {
                    ARouter.getInstance().build("/house/ActivitiesWebActivity")
                            .withString(IntentConfig.WEB_TITLE, bean.getActivityTitle())
                            .withString("web_content", "")
                            .withString("web_sign_num", bean.getSignNum())
                            .withString(IntentConfig.WEB_URL, bean.getActivityLink() + "&clientType=1")
                            .withString("web_image", bean.getActivityCover())
                            .withString("web_activityId", bean.getActivityId())
                            .withString("web_projectId", projectId)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/house/ActivityDetailActivity")
                            .withSerializable(IntentConfig.ACTIVITY_BEAN, bean)
                            .navigation();
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ActivityBean bean = this.adapter.getItem(position);
            // Only the share icon is handled; other child clicks do nothing.
            int id = view.getId();
            if (R.id.imv_share == id && bean != null) {
                showShareDialog(bean);
            }
        });
    }

    @Override
    protected void initResponse() {
        responseListener = new ResponseListener<HouseActivitiesList>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Only the most recent subscription is kept, so each new request replaces the one
                // onDestroy will dispose of.
                HouseActivitiesActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                HouseActivitiesActivity.this.onResponseErr();
                HouseActivitiesActivity.this.showToast("数据加载失败");
            }

            @Override
            public void onResponseNext(HouseActivitiesList bean) {
                // The refresh state is closed first, whatever the body holds.
                HouseActivitiesActivity.this.onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    HouseActivitiesList.DataBean data = bean.getData();
                    if (data != null) {
                        List<ActivityBean> activityList = data.getList();
                        if (type == 1) {
                            adapter.setNewData(activityList);
                        } else {
                            // A page is appended only while the shown count is below the server
                            // total, checked before adding. With a total of 45 and 40 shown, the
                            // page is added. With 45 already shown, nothing is added and the
                            // counter is rolled back, so the next load-more asks for the same
                            // page.
                            if (activityList != null && adapter.getData().size() < data.getTotal()) {
                                adapter.addData(activityList);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A missing data block empties the list on refresh; on load-more it only
                        // rolls the page counter back.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more also rolls the page back, and the server's message, if
                    // any, is shown.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            HouseActivitiesActivity.this.showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh fires the onRefresh listener, so the first load goes through getData(1).
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // projectId is re-read from the intent on every request and asks for 20 items per page.
        projectId = getIntent().getStringExtra("projectId");
        houseDetailData.getHouseActivitiesList(currentPage, 20, projectId, responseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops a late response from reaching a destroyed activity.
            disposable.dispose();
            disposable = null;
        }
    }

    public void showShareDialog(ActivityBean data) {
    }
}
