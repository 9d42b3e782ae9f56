/*
 * Shows a paged, filterable list of clients for one project; each row can dial the client or open
 * a detail screen. Refresh, load-more, the search box and the filter popup all end in getData.
 * getData sends projectId, stageType, keyword and currentPage, with a page size of 20, to
 * HouseDetailData. Results come back through one shared responseListener, which replaces the
 * adapter's rows on type 1 and appends them on type 2. The listener wraps the adapter, so
 * initRecyclerView must have created the adapter before initResponse runs.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ActivityClientsBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.ActivityClientsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityClientsActivity extends BaseListActivity {

    /**
     * Created in initDataSource; getData calls it, so it must exist before the first refresh.
     */
    private HouseDetailData activityData;
    private View view_anchor;
    private FixNPopWindow filterPop;
    private EditText et_search;
    /**
     * Both start null until a filter or search sets them, and getData sends them unchanged for
     * every page, including load-more.
     */
    private String stageType, keyword;
    private ResponseListener<ActivityClientsBean> responseListener;
    private ActivityClientsAdapter adapter;
    private String projectId;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(4, "搜索")
                .setTitle("活动客户")
                .setRightText(getResources().getString(R.string.filter))
                .addEventListener(HeaderHelper.RIGHT_TEXT, v -> showFilterPop());
    }

    /**
     * Shared by the three radio buttons, the popup backdrop and the search text; any click closes
     * the popup and reloads from page 1. A tap on frame_parent matches no branch, so it only
     * dismisses the popup and reloads with the current filters.
     */
    private NoDoubleClickListener onClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            // stageType: "1" done, "0" undone, "" all
            if (id == R.id.rb_done) {
                stageType = "1";
            } else if (id == R.id.rb_undone) {
                stageType = "0";
            } else if (id == R.id.rb_all) {
                stageType = "";
            } else if (id == R.id.tv_search) {
                keyword = et_search.getText().toString().trim();
                KeyBoardUtil.closeKeyboard(et_search);
            }
            if (null != filterPop) {
                filterPop.dismiss();
            }
            getData(1);
        }
    };

    /**
     * Builds the popup on the first tap and reuses it afterwards, so the checked radio button
     * stays as it was between openings.
     */
    private void showFilterPop() {
        if (filterPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_activity_client_filter, null);
            FrameLayout frameParent = (FrameLayout) contentView.findViewById(R.id.frame_parent);
            RadioButton rb_done = (RadioButton) contentView.findViewById(R.id.rb_done);
            RadioButton rb_undone = (RadioButton) contentView.findViewById(R.id.rb_undone);
            RadioButton rb_all = (RadioButton) contentView.findViewById(R.id.rb_all);
            frameParent.setOnClickListener(onClick);
            rb_done.setOnClickListener(onClick);
            rb_undone.setOnClickListener(onClick);
            rb_all.setOnClickListener(onClick);
            filterPop = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            filterPop.setAnimationStyle(R.style.PopupAnimaFade);
            filterPop.setOutsideTouchable(true);
            // The full-screen size plus this semi-transparent background dim the list below the
            // anchor while the popup is open.
            filterPop.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.black_alpha66)));
            filterPop.update();
        }
        // Keeps a second tap on the header button from showing a window that is already visible.
        if (!filterPop.isShowing()) {
            filterPop.showAsDropDown(view_anchor);
        }
    }


    @Override
    protected void initDataSource() {
        activityData = new HouseDetailData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 asks for the next page and appends it; type 1 in onRefresh reloads from
                // the start and replaces the rows.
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
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new CommonDecoration(2, 0, 5, 0, 5, 10));
        adapter = new ActivityClientsAdapter();
        recycler_view.setAdapter(adapter);
        // Child clicks only dial the row's mobile number; a null item at the position is skipped.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ActivityClientsBean.Data item = adapter.getItem(position);
            if (item != null) {
                PhoneUtils.makePhoneCall(this, item.getCustomMobilphone());
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ActivityClientsBean.Data item = adapter.getItem(position);
            if (item != null) {
                // Opens the detail screen by route, passing the row's active-customer id under
                // ActivityClientDetailActivity.KEY_CUSTOM_ID.
                ARouter.getInstance().build("/house/ActivityClientDetailActivity")
                        .withInt(ActivityClientDetailActivity.KEY_CUSTOM_ID, item.getActiveCustomId())
                        .navigation();
            }
        });
        // Added alongside the first decoration; RecyclerView sums the offsets of every decoration,
        // so item spacing is the total of both.
        recycler_view.addItemDecoration(new CommonDecoration(5,15,5,15,5,5));
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<ActivityClientsBean>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each request's subscription goes to addDisposable rather than being held in this
                // class.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Errors only end the loading state; no message is shown here.
                onResponseErr();
            }

            @Override
            public void onResponseNext(ActivityClientsBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    List<ActivityClientsBean.Data> list = data.getData();
                    if (type == 1) {
                        adapter.setNewData(list);
                    } else {
                        // Appends only while the rows already held are fewer than the server
                        // total. With total 45 and page size 20, the third page finds 40 < 45 and
                        // adds 5. The next load-more finds 45 < 45 false and decrements
                        // currentPage. A null list also decrements it.
                        if (list != null && adapter.getData().size() < data.getTotal()) {
                            adapter.addData(list);
                        } else {
                            // nothing more to load, roll the page back
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more decrements currentPage; a failed refresh leaves the
                    // current rows in place. The server message is shown only when it is
                    // non-empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (data != null) {
                        String msg = data.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Without an intent the screen never auto-refreshes and projectId stays null.
        if (intent == null) {
            return;
        }
        projectId = intent.getStringExtra("projectId");
        // autoRefresh fires onRefresh, which makes the first getData(1) call.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // currentPage is read only after super.getData(type) has run, so the request uses the page
        // value as the base class leaves it.
        super.getData(type);
        activityData.getActivityClients(projectId, stageType, keyword,
                currentPage, 20, responseListener);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_activity_clients;
    }


    @Override
    protected void bindViews() {
        // These inherited fields are used by initRefresh and initRecyclerView, so they are bound
        // here.
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        view_anchor = findViewById(R.id.view_anchor);
        et_search = findViewById(R.id.et_search);
        TextView tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(onClick);
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action repeats the tv_search path: trim the text, close the
            // keyboard, reload page 1. Returning true consumes only this action; every other
            // action passes through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = et_search.getText().toString().trim();
                KeyBoardUtil.closeKeyboard(et_search);
                getData(1);
                return true;
            }
            return false;
        });
    }

}
