/*
 * Screen for open/close-door records grouped by house that only inflates its layout, binds its
 * title and list views, and passes the list to initXRecyclerView; initData and initListener are
 * empty.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvovia.R;
import com.dorvovia.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 类描述: 开关门记录列表分类页
 */
public class OpenDoorRecordByHouseActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_open_door_record_by_house;
    }

    @Override
    public void initView() {
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
