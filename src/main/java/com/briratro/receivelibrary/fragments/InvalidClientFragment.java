/*
 * Shows a paged, pull-to-refresh list of invalid clients for one project and keeps a total-count
 * label in step with it. The refresh layout calls getData with 1 for a refresh or 2 for a
 * load-more, and getData asks ReceiveClientData for the inherited currentPage. Every request goes
 * through the one response listener built in initResponse. That listener replaces or appends rows,
 * updates the count, and steps currentPage back when a load-more brings nothing usable. Rows open
 * a detail screen, the phone view dials the client, and the search icon opens a search screen for
 * the same project.
 */
package com.briratro.receivelibrary.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.InvalidClientListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.InvalidClientAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InvalidClientFragment extends BaseListFragment {

    private TextView client_count;
    private InvalidClientAdapter adapter;
    private ReceiveClientData receiveClientData;
    /**
     * Created in initResponse and passed to every page request that getData makes.
     */
    private ResponseListener<InvalidClientListBean> responseListener;

    /**
     * Set only by updateData, so loads and searches before the first update send a null project
     * id.
     */
    private String projectId;
    private String projectName;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_invalid_client;
    }

    @Override
    protected void bindViews(View view) {

        client_count = (TextView) view.findViewById(R.id.client_count);
        ImageView client_search = (ImageView) view.findViewById(R.id.client_search);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Reads projectId at click time, so a later updateData is picked up without binding the
        // click again.
        client_search.setOnClickListener(v -> ARouter.getInstance().build("/receive/InvalidClientSearchActivity")
                .withString("projectId", projectId)
                .navigation());
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The codes 1 for refresh and 2 for load-more are the ones onResponseNext tests
                // against the inherited type to choose between replacing and appending.
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        adapter = new InvalidClientAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            InvalidClientListBean.DataBean.ListBean data = adapter.getItem(position);
            if (data != null) {
                // Always opens the detail screen with pageType 2, while ReceiveRecordFragment
                // forwards its own pageType.
                ARouter.getInstance().build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", data.getCustomRecordId())
                        .withInt("pageType", 2)
                        .navigation();
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            InvalidClientListBean.DataBean.ListBean data = adapter.getItem(position);
            if (data != null) {
                int id = view.getId();
                // Only the phone child view is handled; other child clicks in the row do nothing
                // here.
                if (R.id.client_phone == id) {
                    PhoneUtils.makePhoneCall(getActivity(), data.getCustomMobilephone());
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initResponse() {
        // Takes the adapter field at construction, so initRecyclerView must already have created
        // it or the listener receives null.
        responseListener = new RecyclerResponseListener<InvalidClientListBean>(getContext(), adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers each subscription with the fragment through addDisposable, on top of
                // what the base listener does with it.
                InvalidClientFragment.this.addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                InvalidClientFragment.this.onResponseErr();
            }

            @Override
            public void onResponseNext(InvalidClientListBean bean) {
                // Called before the body is inspected, so it runs for every delivered response,
                // including one whose result code marks failure or whose data is null.
                InvalidClientFragment.this.onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    if (bean.getData() != null) {
                        List<InvalidClientListBean.DataBean.ListBean> list = bean.getData().getList();
                        if (type == 1) {
                            // A refresh replaces the rows outright, even when the list is null.
                            adapter.setNewData(list);
                        } else if (list != null && adapter.getData().size() < bean.getData().getTotal()) {
                            adapter.addData(list);
                        }
                        // The label shows the server total, not the number of rows loaded so far.
                        client_count.setText("共" + bean.getData().getTotal() + "条记录");
                    } else {
                        // With no data, a refresh empties the list, and a load-more steps the page
                        // back so the next load-more asks for the same page again.
                        if (type == 1) {
                            adapter.setNewData(null);
                        }else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed result rolls back only a load-more page; a refresh keeps its page
                    // value.
                    if (type == 2) {
                        currentPage--;
                    }
                    // The server message is shown only when it is non-empty; a null bean gives no
                    // toast.
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Runs after the base getData, so it sends currentPage as that method leaves it, with 15
        // rows per page for projectId.
        receiveClientData.invalidClientList(currentPage, 15, projectId, "", responseListener);
    }

    @Override
    public void stopRefreshLoadMore() {
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    /**
     * Switches the list to another project and forces a reload: the in-flight flag is copied into
     * isRefreshPending first, then autoRefresh triggers onRefresh, which calls getData(1) with the
     * new projectId.
     */
    public void updateData(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        isRefreshPending = isRequesting;
        refresh_layout.autoRefresh();
    }
}
