/*
 * Shows the house models carried in the launching intent as a vertical list and reacts to the add
 * button in each row. initMain hands the models to the adapter and installs the adapter on the
 * RecyclerView found in bindViews, so bindViews must have run first.
 */
package com.briratro.houselibrary.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.OnlineSelectedHouseListAdapter;

public class OnlineSelectedHouseActivity extends BaseTitleActivity {

    private HouseDetailDataBean dataBean;

    private RecyclerView recyclerView;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("在线选盘");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_online_selected_house;
    }

    @Override
    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initMain() {
        // The caller must put a HouseDetailDataBean under the "dataBean" key, because the next
        // line calls getModelDate on it directly.
        dataBean = (HouseDetailDataBean) getIntent().getSerializableExtra("dataBean");
        OnlineSelectedHouseListAdapter adapter = new OnlineSelectedHouseListAdapter(dataBean.getModelDate(), this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Only taps on the btn_add_selected_house child produce the toast; other child views
            // that report clicks are ignored.
            if (view.getId() == R.id.btn_add_selected_house) {
                showToast("点击加入选房单");
            }
        });
    }
}
