/*
 * Searches proxy house listings by name and shows them in a paged, pull-to-refresh list, picking
 * the data source by the user's role. bindViews wires the search box and icon, and search() stores
 * the typed name and triggers a refresh. The refresh layout's callbacks call getData with 1 for
 * refresh or 2 for load-more. getData sends a 20-row page request to HouseListData through
 * whichever role-specific listener initResponse built. That listener replaces or appends the
 * adapter's rows and steps the page counter back when nothing is appended, and each request's
 * Disposable is collected so onDestroy can cancel calls still running.
 */
package com.renbebex.managerlibrary.activities;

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
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.AgentCoHouseList;
import com.briratro.baselibrary.bean.ManagerAgentCoHouseListBean;
import com.briratro.baselibrary.bean.ManagerHouseList;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.adapter.HouseProxyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 代理房源搜索列表
 */
public class HouseProxySearchActivity extends BaseListActivity implements View.OnClickListener {


    private Toolbar toolbar;
    /**
     * Network data source, created in initDataSource and used for both role-specific list
     * requests.
     */
    private HouseListData houseListData;
    /**
     * Collects the Disposable that each listener receives in onSubscribe; it is disposed and
     * nulled in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * initResponse creates only one of these two listeners, chosen by the same role test as
     * isManager, and the other stays null.
     */
    private ResponseListener<ManagerHouseList> managerResponseListener;
    private ResponseListener<AgentCoHouseList> agentCoResponseListener;
    private HouseProxyAdapter proxyAdapter;

    private EditText et_content;
    /**
     * Name filter sent with every request; it is null until the first search, then holds the typed
     * text or an empty string.
     */
    private String qryName; //房源名称
    private String agencyStatus;
    private String cityCompanyId;//房源所属城市公司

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
        houseListData = new HouseListData();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        //刷新回调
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

    private void search() {
        // Whatever the box holds replaces the previous filter, so clearing the box and searching
        // again sends an empty name.
        qryName = et_content.getText().toString();
        if (TextUtils.isEmpty(qryName)) {
            qryName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        // autoRefresh fires the layout's onRefresh callback, which reloads through getData(1) with
        // the new qryName.
        refresh_layout.autoRefresh();
    }

    private void getManagerHouseList() {
        // The null check skips the request when this role's listener was never built; for example,
        // a non-manager has no managerResponseListener.
        if (managerResponseListener != null)
            houseListData.getManagerHouseList(currentPage, 20, agencyStatus,
                    cityCompanyId, qryName, managerResponseListener);
    }

    private void getAgentCoHouseList() {
        // Same as the manager request, except that this one takes no city company filter.
        if (agentCoResponseListener != null)
            houseListData.getAgentCoHouseList(currentPage, 20, agencyStatus, qryName, agentCoResponseListener);
    }

    /**
     * 加载数据
     *
     * @param position 1 刷新，2 加载更多
     */
    @Override
    protected void getData(int position) {
        // The base implementation runs before the request below, which reads the inherited
        // currentPage.
        super.getData(position);
        if (isManager()) {
            getManagerHouseList();
        } else {
            getAgentCoHouseList();
        }
    }

    /**
     * True only for ROLE_TYPE_CITY_MANAGER; every other role uses the agency-company request,
     * listener and item layout.
     */
    private boolean isManager() {
        return UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_CITY_MANAGER;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_proxy_search;
    }

    @Override
    protected void initRecyclerView() {
        // Same role test as isManager: city managers get item_house_proxy with adapter mode 1, and
        // all others get item_house_proxy_agent_manager with mode 2.
        if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_CITY_MANAGER) {
            proxyAdapter = new HouseProxyAdapter(this, R.layout.item_house_proxy,
                    1);
        } else {
            //经纪公司
            proxyAdapter = new HouseProxyAdapter(this, R.layout.item_house_proxy_agent_manager,
                    2);
        }
        proxyAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManagerAgentCoHouseListBean bean = proxyAdapter.getItem(position);
            // A null item is ignored; otherwise the tapped row's projectId and agencyStatus are
            // passed to the detail screen.
            if (bean != null) {
                ARouter.getInstance().build("/house/HouseDetailActivity2")
                        .withString("projectId", bean.getProjectId()).
                        withString("agencyStatus", bean.getAgencyStatus())
                        .navigation();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(proxyAdapter);
    }

    @Override
    protected void initResponse() {

        // Both listeners are built around proxyAdapter, so initRecyclerView must already have
        // created the adapter when this runs.
        if (isManager()) {
            managerResponseListener = new RecyclerResponseListener<ManagerHouseList>(this, proxyAdapter) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Tracking the Disposable lets onDestroy cancel a request that is still in
                    // flight when the screen closes.
                    compositeDisposable.add(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(ManagerHouseList value) {
                    // onResponseSuccess runs for every delivered response, including one the
                    // server marks as failed, before the rows are handled.
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(value)) {
                        ManagerHouseList.DataPageBean dataPage = value.getDataPage();
                        if (dataPage != null) {
                            List<ManagerAgentCoHouseListBean> list = dataPage.getList();
                            // Type 1 replaces every shown row with this page's list.
                            if (type == 1) {
                                //刷新数据
                                proxyAdapter.setNewData(list);
                            } else {
                                // A page is appended only while fewer rows are shown than the
                                // server total. For example, with a total of 45, 40 shown rows get
                                // the page and 45 shown rows drop it. Here the page step is undone
                                // when nothing is appended.
                                if (list != null && proxyAdapter.getData().size() < dataPage.getTotal()) {
                                    //加载更多
                                    proxyAdapter.addData(list);
                                } else {
                                    currentPage--;
                                }
                            }
                        } else {
                            //没数据
                            if (type == 1) {
                                //刷新数据
                                proxyAdapter.setNewData(null);
                            } else {
                                // With no data page, load-more keeps the shown rows and undoes its
                                // page step, while a refresh in the same case clears the list
                                // through setNewData(null).
                                currentPage--;
                            }
                        }

                    } else {
                        // A rejected response also undoes the page step on load-more; on refresh,
                        // the shown rows stay as they were.
                        if (type == 2) {
                            //加载更多失败
                            currentPage--;
                        }
                        // The null check covers a null response reaching this branch, and the
                        // server message is toasted only when it is non-empty.
                        if (value != null) {
                            String msg = value.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            };
        } else {
            // Mirrors the manager listener line for line but parses AgentCoHouseList, so any
            // change to the paging rules has to be made in both.
            agentCoResponseListener = new RecyclerResponseListener<AgentCoHouseList>(this, proxyAdapter) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    compositeDisposable.add(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(AgentCoHouseList value) {
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(value)) {
                        AgentCoHouseList.DataPageBean dataPage = value.getDataPage();
                        if (dataPage != null) {
                            List<ManagerAgentCoHouseListBean> list = dataPage.getList();
                            if (type == 1) {
                                //刷新数据
                                proxyAdapter.setNewData(list);
                            } else {
                                if (list != null && proxyAdapter.getData().size() < dataPage.getTotal()) {
                                    //加载更多
                                    proxyAdapter.addData(list);
                                } else {
                                    currentPage--;
                                }
                            }
                        } else {
                            //没数据
                            if (type == 1) {
                                //刷新数据
                                proxyAdapter.setNewData(null);
                            } else {
                                currentPage--;
                            }
                        }

                    } else {
                        if (type == 2) {
                            //加载更多失败
                            currentPage--;
                        }
                        if (value != null) {
                            String msg = value.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            };
        }
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        et_content.setHint("请输入楼盘名称");

        et_content.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search and is consumed; returning false
            // leaves other actions to their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //处理事件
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending requests from calling their listeners after the activity is
        // gone, and nulling the field makes a repeat call do nothing.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
