/*
 * Shows one agent's customers as a paged, filterable list, where the fragment's "key_type"
 * argument picks a stage of "1" or "2". A pull-to-refresh calls getData(1) and a load-more calls
 * getData(2). Each call requests page currentPage with 15 rows, passing the stage, the time filter
 * and the project filter. The response listener uses that type value to either replace the list or
 * append to it, and it steps currentPage back when a load-more brings nothing usable. Tapping a
 * row opens ReportClientActivity, and tapping a phone field dials the customer.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.activities.ReportClientActivity;
import com.briratro.agentlibrary.adapter.MyGetGuestAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.MyGetGuestBean;
import com.briratro.baselibrary.data.MyGetGuestData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyGetGuestFragment extends BaseDropFragment {

    /**
     * Empty list the adapter is built on; later pages reach the adapter through setNewData and
     * addData, not through this field.
     */
    private List<MyGetGuestBean.DataPageBean.ListBean> data = new ArrayList<>();
    private MyGetGuestAdapter myGetGuestAdapter;
    private MyGetGuestData myGetGuestData;
    private ResponseListener<MyGetGuestBean> responseListener;

    /**
     * Read from the "key_type" argument; only 0 and 1 are mapped to a stage by initType.
     */
    private int pageType;
    private String stage;
    /**
     * Time filter sent with every request; it stays "0" until the user picks a time item in the
     * drop-down.
     */
    private String timeStage ="0";
    /**
     * Project filter; it stays null until the user picks a project item in the drop-down.
     */
    private String projectId;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Sets the initial titles of the drop-down filters.
        setDropTitle(2,"全部","全部楼盘");
    }

    @Override
    protected void initDataSource() {
        myGetGuestData = new MyGetGuestData();
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("key_type");
            // initType runs only when arguments exist, so without them stage stays null.
            initType();
        }
    }

    @Override
    protected void initRefresh() {
        // The type numbers passed here (2 for more, 1 for refresh) decide in onResponseNext
        // whether rows are appended or replace the list.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void onDropItemSelected(String one, String two, int position) {
        // Only stores the chosen value (position 1 is time, position 2 is project) and does not
        // reload; any other position is ignored.
        switch (position) {
            case 1:
                timeStage = two;
                break;
            case 2:
                projectId = two;
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        myGetGuestAdapter = new MyGetGuestAdapter(data);
        myGetGuestAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyGetGuestBean.DataPageBean.ListBean item = myGetGuestAdapter.getItem(position);
            if (item != null) {
                // The free-agent flag is true only when stage is "2", that is, when pageType is 1.
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withString(ReportClientActivity.KEY_RECORD_ID, item.getCustomRecordId())
                        .withBoolean(ReportClientActivity.KEY_IS_FREE_AGENT,stage.equals("2"))
                        .navigation();
            }
        });
        myGetGuestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the two phone views react; taps on any other child view do nothing.
            if (id == R.id.tv_push_guest_tel || id == R.id.tv_register_guest_tel) {
                MyGetGuestBean.DataPageBean.ListBean item = myGetGuestAdapter.getItem(position);
                if (item != null) {
                    PhoneUtils.makePhoneCall(getContext(), item.getCustomMobilephone());
                }
            }
        });
        recycler_view.setAdapter(myGetGuestAdapter);
        // Gives each row 11dp of horizontal and 5dp of vertical spacing.
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // The listener captures myGetGuestAdapter, so initRecyclerView must have created the
        // adapter before this runs.
        responseListener = new RecyclerResponseListener<MyGetGuestBean>(getActivity(), myGetGuestAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is handed to the fragment through addDisposable, in addition to
                // the base handling.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(MyGetGuestBean response) {
                // Runs before the success check, so any reply that arrives, even one carrying an
                // error code, ends the loading state.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(response)) {
                    MyGetGuestBean.DataPageBean pageBean = response.getDataPage();
                    if (pageBean != null) {
                        List<MyGetGuestBean.DataPageBean.ListBean> list = pageBean.getList();
                        // A refresh (type 1) replaces the rows and updates the total. A load-more
                        // appends rows only while fewer rows are shown than the server total.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, pageBean.getTotal()));
                            myGetGuestAdapter.setNewData(list);
                        } else {
                            // With a total of 20 and 15 rows per page, the first load-more sees 15
                            // < 20 and appends 5 rows. The next load-more sees 20 < 20 fail and
                            // falls to the else branch.
                            if (list != null && myGetGuestAdapter.getData().size() < pageBean.getTotal()) {
                                myGetGuestAdapter.addData(list);
                            } else {
                                // Steps the page counter back by one, so a load-more that adds
                                // nothing does not leave the counter a page ahead.
                                currentPage--;
                            }
                        }
                    } else {
                        // When the page object is missing, a refresh clears the list and shows a
                        // total of 0, and a load-more only steps the page counter back.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            myGetGuestAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed reply, only a load-more steps the page back. A server message is
                    // shown only when it is non-empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (response != null) {
                        String msg = response.getMsg();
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
        // autoRefresh fires onRefresh, so the first page loads through getData(1).
        refresh_layout.autoRefresh();
    }

    private void initType() {
        switch (pageType) {
            case 0:
                stage = "1";
                break;
            case 1:
                stage = "2";
                break;
        }
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // The last argument is always an empty string, and the page size is fixed at 15.
        myGetGuestData.myGetGuest(currentPage, 15, stage, timeStage, projectId,"", responseListener);
    }

    public void refresh() {
        // Reloads the first page directly through getData(1), without going through
        // refresh_layout.
        getData(1);
    }
}
