/*
 * Lets the user search their own client list by name, page through the results, open a client's
 * detail screen, and report a client to a chosen project. The refresh layout calls getData with
 * type 1 for refresh and 2 for load more, and getData sends currentPage, a page size of 20 and the
 * search text stored in qryName. responseListener then replaces or appends adapter data, and it
 * steps currentPage back when a page adds nothing. Tapping a row's report button saves the
 * client's phone, loads projectData once if it is empty, then shows one reusable dialog whose
 * choice calls reportBatch. Requests register their subscriptions through addDisposable or
 * compositeDisposable, and onDestroy disposes compositeDisposable.
 */
package com.briratro.agentlibrary.activities;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyClientAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.MyClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyClientSearchActivity extends BaseListActivity {
    private EditText et_content;
    private MyClientData myClientData;
    private MyClientAdapter adapter;
    private ResponseListener<MyClientBean> responseListener;
    /**
     * Built lazily on first use and then reused; its data is bound only when it is created.
     */
    private ChooseDialog chooseHouseDialog;
    /**
     * Null until the project list first loads; holds one name/id pair per project and is then
     * reused, so later reports skip the fetch.
     */
    private List<ChooseDialog.ChooseAdmin> projectData;
    /**
     * Phone of the client whose report button was tapped last; read when a project is picked in
     * the dialog.
     */
    private String phone;
    /**
     * Null until the first search, so the opening auto-refresh queries with a null name.
     */
    private String qryName;

    @Override
    protected void initDataSource() {
        myClientData = new MyClientData();
        // Must exist before any list request subscribes, because responseListener adds its
        // subscription to it directly.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        // The 1/2 values passed here are the type the response listener checks to choose between
        // replacing and appending the list.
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
    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Insets each item by 11dp left and right and 5dp top and bottom.
        recycler_view.addItemDecoration(
                new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11),
                        DensityUtils.dp2px(5))));
        adapter = new MyClientAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda parameter shadows the field name; the
            // numeric customer id is turned into a String by concatenating it with "".
            MyClientBean.DataBean.ListBean listBean = this.adapter.getItem(position);
            if (listBean != null) {
                ARouter.getInstance()
                        .build("/agent/ClientDetailActivity")
                        .withString(ClientDetailActivity.KEY_CLIENT_ID, "" + listBean.getCustomId())
                        .withString(ClientDetailActivity.KEY_CUSTOMMOBILEPHONE, listBean.getCustomMobilephone())
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the report child view is handled; the phone is stored first because the dialog
            // callback reads it later.
            if (view.getId() == R.id.tv_report) {
                MyClientBean.DataBean.ListBean listBean =
                        this.adapter.getData().get(position);
                phone = listBean.getCustomMobilephone();
                selectProject(1);
            }
        });
    }

    /**
     * 报备项目
     *
     * @param reportType 报备类型
     */
    private void selectProject(int reportType) {
        // Three cases: no clients gives a toast, no projects yet fetches them with autoSelect on
        // so the dialog opens once they arrive, and otherwise the dialog opens at once.
        List<MyClientBean.DataBean.ListBean> listBeans = adapter.getData();
        if (listBeans == null || listBeans.isEmpty()) {
            showToast("您还没有客户，先去添加吧");
        } else if (projectData == null || projectData.size() == 0) {
            getHouseList(true, reportType);
        } else {
            showProjectDialog(reportType);
        }
    }

    /**
     * 获取楼盘列表
     */
    private void getHouseList(boolean autoSelect, int reportType) {
        // Re-checks the cache so a call made after projects are loaded skips the network and, if
        // autoSelect is set, goes straight to the dialog.
        if (projectData == null || projectData.isEmpty()) {
            HouseListData houseListData = new HouseListData();
            houseListData.getHouseList(new ResponseListener<HouseListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onResponseError(Throwable throwable) {
                    showToast("获取楼盘列表失败");
                }

                @Override
                public void onResponseNext(HouseListBean houseListBean) {
                    if (RetrofitHelper.isReqSuccess(houseListBean)) {
                        if (projectData == null) {
                            projectData = new ArrayList<>();
                        }
                        // Maps each project to a ChooseAdmin(name, id) on the io thread and
                        // delivers it on the main thread; if getData() is null the loop throws
                        // inside create, RxJava routes that to onError, and the failure toast is
                        // shown.
                        Observable.create((ObservableEmitter<List<ChooseDialog.ChooseAdmin>> emitter) -> {
                                    List<HouseListBean.DataBean> projects = houseListBean.getData();
                                    List<ChooseDialog.ChooseAdmin> datas = new ArrayList<>();
                                    for (HouseListBean.DataBean project : projects) {
                                        datas.add(new ChooseDialog.ChooseAdmin(project.getProjectName(),
                                                project.getProjectId()));
                                    }
                                    emitter.onNext(datas);
                                    emitter.onComplete();
                                }).subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<ChooseDialog.ChooseAdmin>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(List<ChooseDialog.ChooseAdmin> chooseAdmins) {
                                        // Replacing the field here is what makes later
                                        // selectProject calls use the cache.
                                        projectData = chooseAdmins;
                                        if (autoSelect) {
                                            showProjectDialog(reportType);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showToast("获取楼盘列表失败");
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } else {
                        // A failed response shows the server message only when it is non-empty; a
                        // null response shows nothing.
                        if (houseListBean != null) {
                            String msg = houseListBean.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            });
        } else if (autoSelect) {
            showProjectDialog(reportType);
        }
    }

    /**
     * 弹出选择楼盘对话
     */
    private void showProjectDialog(int reportType) {
        // Because data is set only here, the dialog keeps the list it was first built with.
        if (chooseHouseDialog == null) {
            chooseHouseDialog = new ChooseDialog(this);
            chooseHouseDialog.setTitle("");
            chooseHouseDialog.setData(projectData);
            chooseHouseDialog.setOnItemClickListener((adapter, view, position) -> {
                Object object = adapter.getItem(position);
                if (object instanceof ChooseDialog.ChooseAdmin) {
                    // getValue() is the project id that was passed as the second constructor
                    // argument; the report is sent with type 0, isFirst 0 and the stored phone.
                    reportBatch(((ChooseDialog.ChooseAdmin) object).getValue(), 0, 0,
                            phone, 1);
                }
                // Dismisses on every tap, even when the item is not a ChooseAdmin.
                chooseHouseDialog.dismiss();
            });
        }
        chooseHouseDialog.show();
    }

    /**
     * 报备
     */
    private void reportBatch(String projectId, int type, int isFirst, String phone, int overwrite) {
        myClientData.reportBatch(projectId, type, isFirst, phone, new ResponseListener<ReportResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                showToast("报备失败");
            }

            @Override
            public void onResponseNext(ReportResultBean report) {
                // On failure the server message is shown if present, else a default failure toast.
                if (RetrofitHelper.isReqSuccess(report)) {
                    showToast("报备成功");
                } else {
                    String msg = report.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else {
                        showToast("报备失败");
                    }
                }
            }
        });
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<MyClientBean>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Lets the base class handle the failed request before showing the exception
                // message.
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(MyClientBean myClientBean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(myClientBean)) {
                    MyClientBean.DataBean data = myClientBean.getData();
                    // Worked example: with type 1 the list is replaced, and null data clears it.
                    // With type 2 a page is appended only when it has items and fewer are shown
                    // than the total, so 40 shown of total 40 decrements currentPage and the next
                    // load more asks for the same page again.
                    if (data == null) {
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    } else {
                        List<MyClientBean.DataBean.ListBean> listBeans = data.getList();
                        if (type == 1) {
                            adapter.setNewData(listBeans);
                        } else if (listBeans != null && adapter.getData()
                                .size() < data.getTotal()) {
                            adapter.addData(listBeans);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load more also steps the page back; a failed refresh leaves the
                    // current list in place.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (myClientBean != null) {
                        String msg = myClientBean.getMsg();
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
        // Starts the first load through the refresh listener, which calls getData(1).
        refresh_layout.autoRefresh();
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; other actions go on to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // The page number, page size and search text are read at call time, so a new search only
        // takes effect on the next request.
        myClientData.getMyClientList(currentPage, 20, qryName, responseListener);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_client_search;
    }

    @Override
    protected void bindViews() {
        // Assigns the base-class views that the init methods above use, so it must run before
        // them.
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(onClick);
    }

    /**
     * Sends clicks on the search icon to the same search() used by the keyboard action.
     */
    private NoDoubleClickListener onClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.imv_search) {
                search();
            }
        }
    };

    private void search() {
        // The text is not trimmed, so surrounding spaces are sent in the query.
        qryName = et_content.getText().toString();
        if (TextUtils.isEmpty(qryName)) {
            qryName = "";
        }
        // Closes the keyboard, then refreshes so the results reload through getData(1).
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending list, project or report request; nulling it makes a second call a
        // no-op.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
