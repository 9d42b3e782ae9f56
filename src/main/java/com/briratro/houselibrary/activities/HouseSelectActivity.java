/*
 * Lets the user pick one house project and returns it to the caller. The full list is fetched once
 * on start, with load-more disabled. An optional default house from the intent is put first, and
 * the result is cached in houseListBeanTmp. Searching filters that cache locally by project name
 * on an io thread and shows the matches on the main thread, without a new request. Tapping a row
 * sets RESULT_OK with the item under KEY_HOUSE_DATA and finishes.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseSelectAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 函数描述:选择房源
 */
public class HouseSelectActivity extends BaseListActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private EditText et_content;
    private HouseListData houseListData;
    private String likeName;
    private Disposable disposable;
    private HouseSelectAdapter adapter;
    /**
     * Last full list from the server, default house included; search filters it, and an empty
     * search restores it.
     */
    private ArrayList<HouseListBean.DataBean> houseListBeanTmp;
    private ResponseListener<HouseListBean> responseListener;
    /**
     * Optional house supplied by the caller, shown first above the fetched list.
     */
    private HouseListBean.DataBean defaultHouse;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_select;
    }


    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        houseListData = new HouseListData();
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(IntentConfig.KEY_DEFAULT_HOUSE);
            // Any other type stored under the key is ignored, which leaves no default house.
            if (serializable instanceof HouseListBean.DataBean) {
                defaultHouse = (HouseListBean.DataBean) serializable;
            }
        }
    }

    @Override
    protected void initRefresh() {
        // The whole list comes in one request, so only pull-to-refresh is enabled.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(refreshLayout -> getData(1));
    }

    @Override
    protected void initRecyclerView() {
        adapter = new HouseSelectAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HouseListBean.DataBean item = adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                // The chosen item goes back to the caller as a serializable extra, and the screen
                // then closes.
                intent.putExtra(IntentConfig.KEY_HOUSE_DATA, item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initResponse() {
        // Created with adapter, so initRecyclerView has to run before this.
        responseListener = new RecyclerResponseListener<HouseListBean>(this, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Only the latest request subscription is kept; onDestroy disposes it.
                HouseSelectActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast("获取楼盘列表失败");
            }

            @Override
            public void onResponseNext(HouseListBean houseListBean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(houseListBean)) {
                    houseListBeanTmp = houseListBean.getData();
                    // A null data list becomes an empty list, so the default house can still be
                    // inserted and shown.
                    if (houseListBeanTmp == null) {
                        houseListBeanTmp = new ArrayList<>();
                    }
                    if (defaultHouse != null) {
                        // On each successful load the default house is inserted at index 0 of the
                        // list just received.
                        houseListBeanTmp.add(0, defaultHouse);
                    }
                    adapter.setNewData(houseListBeanTmp);
                } else {
                    if (houseListBean != null) {
                        String msg = houseListBean.getMsg();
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
        et_content.setHint("请输入楼盘名称");
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Starts the first load with the refresh animation; the refresh listener calls getData(1).
        refresh_layout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_search) {
            search();
        }
    }

    @Override
    protected void getData(int way) {
        super.getData(way);
        // No query is sent; the way argument only reaches super.getData, and the request is the
        // same for every refresh.
        houseListData.getHouseList(responseListener);
    }


    /**
     * 函数描述:根据房源名称查找
     */
    private void search() {
        // The text is not trimmed, so a query made of spaces is still matched literally against
        // names.
        likeName = et_content.getText().toString();
        KeyBoardUtil.closeKeyboard(et_content);
        // An empty query shows the cached full list again without filtering.
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
            adapter.setNewData(houseListBeanTmp);
            return;
        }
        Observable.create((ObservableOnSubscribe<List<HouseListBean.DataBean>>) emitter -> {
            List<HouseListBean.DataBean> subHouseBeanList = new ArrayList<>();
            for (HouseListBean.DataBean dataBean : houseListBeanTmp) {
                // A case-sensitive substring match that skips rows with no name; e.g. the query
                // "Park" keeps "Park View" and "Parkside" but not "park lane".
                if (dataBean.getProjectName() != null && dataBean.getProjectName().contains(likeName)) {
                    subHouseBeanList.add(dataBean);
                }
            }
            // One list is emitted and the stream completes; the adapter is replaced with that list
            // on the main thread.
            emitter.onNext(subHouseBeanList);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HouseListBean.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HouseListBean.DataBean> houseBeanList) {
                        adapter.setNewData(houseBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Cancels a list request still in flight and clears the field.
            disposable.dispose();
            disposable = null;
        }
    }
}
