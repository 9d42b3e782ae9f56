/*
 * Runs a keyword search over guest visit records and shows the paged results in a pull-to-refresh
 * list. Typing a query and pressing the search key or icon stores it in likeName and triggers a
 * refresh; the refresh and load-more callbacks call getData, which sends the current filters, page
 * and a page size of 20 to GuestVisitData with the shared responseListener. That listener replaces
 * the adapter's data on a refresh or appends to it on load-more, stepping currentPage back when no
 * page is added. initDataSource, initRecyclerView and initResponse must all run before the first
 * request, because the listener uses both the adapter and compositeDisposable.
 */
package com.briratro.agentlibrary.activities;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.GuestVisitAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.GuestVisitBean;
import com.briratro.baselibrary.data.GuestVisitData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GuestVisitSearchActivity extends BaseListActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText et_content;
    private GuestVisitAdapter agentRecordAdapter;
    private List<GuestVisitBean.DataPageBean.ListBean> data = new ArrayList<>();
    /**
     * Collects every request subscription made through responseListener, so onDestroy can cancel
     * them all in one call.
     */
    private CompositeDisposable compositeDisposable;
    private ResponseListener<GuestVisitBean> responseListener;
    private GuestVisitData guestVisitData;
    public static final String KEY_STAGE = "key_stage";
    private String stage = "50";
    private String projectId;
    private String likeName;
    private String processStage;
    private String timeStage;




    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_content = (EditText) findViewById(R.id.et_content);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ImageView imv_search = (ImageView) findViewById(R.id.imv_search);
        imv_search.setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        guestVisitData =new GuestVisitData();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        // Code 1 marks a refresh that reloads the list and 2 a load-more that appends;
        // responseListener checks the same codes to decide how to merge the result.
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

    /**
     * Every search goes through autoRefresh, whose onRefresh callback runs getData(1), so a new
     * query always replaces the list instead of appending to it.
     */
    private void search() {

        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName="";

        }
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // The base call runs first so any page bookkeeping it does for this type is done before
        // currentPage is read for the request.
        super.getData(type);
        guestVisitData.getGuestVisitList(timeStage,stage,projectId,likeName,processStage,currentPage,20,responseListener);
    }

    @Override
    protected void initRecyclerView() {
        agentRecordAdapter = new GuestVisitAdapter(data);
        // The three guest phone views dial the record's customer mobile and the three docking
        // phone views dial the docker mobile; other child ids do nothing, and the null check skips
        // positions with no item.
        agentRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GuestVisitBean.DataPageBean.ListBean listBean=agentRecordAdapter.getItem(position);
            if (listBean!=null) {
                int id = view.getId();
                if (id == R.id.tv_un_visit_guest_phone
                        || id == R.id.tv_visited_guest_phone
                        || id == R.id.tv_all_guest_phone) {
                    PhoneUtils.makePhoneCall(this,listBean.getCustomMobilephone());
                } else if (id == R.id.tv_un_visit_dock_phone
                        || id == R.id.tv_visited_dock_phone
                        || id == R.id.tv_all_dock_phone) {
                    PhoneUtils.makePhoneCall(this,listBean.getDockerMobilephone());
                }
            }

        });

        // Tapping a row opens the report detail screen, passing the record's custom record id
        // under key_batch.
        agentRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            GuestVisitBean.DataPageBean.ListBean listBean=agentRecordAdapter.getItem(position);
            if (listBean!=null) {
                ARouter.getInstance().build("/agent/ReportDetailActivity")
                        .withString("key_batch", listBean.getCustomRecordId())
                        .navigation();
            }
        });


        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(agentRecordAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(
                new Rect(
                        DensityUtils.dp2px(11),
                        DensityUtils.dp2px(5),
                        DensityUtils.dp2px(11),
                        DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // Built with agentRecordAdapter, so initRecyclerView must have created the adapter before
        // this runs.
        responseListener = new RecyclerResponseListener<GuestVisitBean>(this, agentRecordAdapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable t) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(GuestVisitBean model) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(model)) {
                    GuestVisitBean.DataPageBean dataPageBean = model.getDataPage();
                    if (dataPageBean != null) {
                        List<GuestVisitBean.DataPageBean.ListBean> dataBeans = dataPageBean.getList();
                        // On a refresh the page replaces the list, a null list included. On
                        // load-more the page is appended only while the adapter holds fewer items
                        // than the server total; otherwise currentPage is decremented so the next
                        // load-more asks for the same page again. For example, with 40 items shown
                        // and a total of 40, the new page is dropped and the counter steps back by
                        // one.
                        if (type == 1) {
                            agentRecordAdapter.setNewData(dataBeans);
                        } else {
                            if (dataBeans != null && agentRecordAdapter.getData().size() < dataPageBean.getTotal()) {
                                agentRecordAdapter.addData(dataBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // With no data page at all, a refresh clears the list and a load-more
                        // steps currentPage back.
                        if (type == 1) {
                            agentRecordAdapter.setNewData(null);

                        } else {
                            currentPage--;

                        }
                    }
                } else {


                    // A failed load-more steps the page back so a retry repeats it; for either
                    // kind of request the server's message, if any, is shown as a toast.
                    if (type == 2) {
                        currentPage--;
                    }

                    if (model != null) {
                        String msg = model.getMsg();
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
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        // The keyboard's search action runs the same search as the icon; returning true consumes
        // only that action and lets other editor actions fall through.
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_search) {
            search();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels requests still in flight so their callbacks no longer update this
        // screen after it is gone.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
