/*
 * Lists the room models of one project from a HouseDetailDataBean passed in the intent, together
 * with the project id and an optional current model id. When a current model id is given, that
 * model is left out; otherwise every model is listed. The count is shown above the list. Tapping a
 * model opens its detail through BaseHouseRoomDetailActivity.toRoomDetail with the full data bean,
 * the tapped model id and the project id.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseRoomListAdapter;

import com.briratro.houselibrary.presenter.HouseDetailPresenter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HouseRoomActivity extends BaseTitleActivity {

    /**
     * Rows shown by the adapter; initMain fills this once before initRecycler passes it to the
     * adapter.
     */
    private List<HouseDetailDataBean.ModelDateBean> listData = new ArrayList<>();
    private HouseDetailDataBean dataBean;
    private String projectId;
    private TextView houselist_total;
    private RecyclerView recyclerview;
    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("户型列表");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_room;
    }

    @Override
    protected void bindViews() {
        houselist_total = findViewById(R.id.houselist_total);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("key_project_id");
            dataBean = (HouseDetailDataBean) intent.getSerializableExtra(HouseDetailPresenter.DATA_BEAN);
            String currentModel = intent.getStringExtra(HouseDetailPresenter.CURRENT_MODEL);

            if (dataBean != null) {
                // With no current model the whole model list is copied; a null model list leaves
                // the rows empty.
                if (TextUtils.isEmpty(currentModel)) {
                    listData.clear();
                    if (dataBean.getModelDate() != null) {
                        listData.addAll(dataBean.getModelDate());
                    }
                } else {
                    // show every room model except the one currently displayed
                    List<HouseDetailDataBean.ModelDateBean> modelDateBeanList = dataBean.getModelDate();
                    if (modelDateBeanList != null && !modelDateBeanList.isEmpty()) {
                        for (HouseDetailDataBean.ModelDateBean modelDateBean : modelDateBeanList) {
                            // TextUtils.equals is null-safe, so a model with no id is kept; e.g.
                            // models A, B and C with current model B leave A and C, and the header
                            // reads 共2套户型.
                            if (!TextUtils.equals(currentModel, modelDateBean.getModelId())) {
                                listData.add(modelDateBean);
                            }
                        }
                    }
                }
            }

        }
        // This runs even when the intent or the data bean is missing, showing a count of zero over
        // an empty list.
        houselist_total.setText("共" + listData.size() + "套户型");
        // initRecycler must come after listData is filled, since the adapter is built from it.
        initRecycler();
    }


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        HouseRoomListAdapter adapter = new HouseRoomListAdapter(listData, this);
        recyclerview.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerview);
        // An empty listData shows the view_empty layout instead of rows.
        adapter.setEmptyView(R.layout.view_empty);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HouseDetailDataBean.ModelDateBean item = adapter.getItem(position);
            // The detail opens only when the data bean still has a model list and the tapped
            // position has an item.
            if (dataBean != null && dataBean.getModelDate() != null && item != null) {
                BaseHouseRoomDetailActivity.toRoomDetail(dataBean, item.getModelId(), projectId);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
