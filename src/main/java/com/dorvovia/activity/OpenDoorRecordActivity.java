/*
 * Lists open/close-door records page by page from NetConstant.GET_BROKER_TAKESEE_LIST, sending
 * pageIndex and pageSize as a JSON body, and switches to a no-data layout when the first page is
 * empty or fails. Each row offers a feedback action, which opens AddFeedbackRecordActivity for a
 * result. It also offers an open/close-time action, which splits the row's comma-separated
 * open_time into a dialog. One page field is shared by the initial load, pull-to-refresh,
 * load-more and the reload after feedback is saved, and failed load-mores roll it back.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.R;
import com.dorvovia.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKOpenDoorRecordAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.OpenCloseDoorTimeDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKOpenDoorRecordModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述: 开关门记录列表页
 */
public class OpenDoorRecordActivity extends BaseActivity {

    @BindView(R2.id.img_left)
    ImageView imgLeft;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;
    private WorkbenchViewDialog workbenchViewDialog;
    private HKOpenDoorRecordAdapter adapter;

    /**
     * Request code matched in onActivityResult so that the list reloads after feedback is added.
     */
    private final int ADD_FEEDBACK_RECORD_REQUEST_CODE = 1;
    private int page = 1;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_open_door_record;
    }

    @Override
    public void initView() {
        // The adapter is created here because initListener attaches the item click listener to it,
        // so initView must run before initListener.
        initXRecyclerView(recyclerView);
        adapter = new HKOpenDoorRecordAdapter(activity);
        recyclerView.setAdapter(adapter);
        String houseName = getIntent().getStringExtra("intent_string");
        txtTitle.setText(houseName);
    }

    @Override
    public void initData() {
        getData(true);
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(v -> {
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKOpenDoorRecordModel>() {
            @Override
            public void onItemClick(View view, HKOpenDoorRecordModel model) {
                // Clicks come from child views inside a row, and the view id tells which action
                // was tapped.
                int id = view.getId();
                if (id == R.id.txt_feedback) {
                    Intent intent = new Intent(activity, AddFeedbackRecordActivity.class);
                    // The whole row model travels as the extra, so HKOpenDoorRecordModel has to be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("intent_data", model);
                    startActivityForResult(intent, ADD_FEEDBACK_RECORD_REQUEST_CODE);
                } else if (id == R.id.txt_open_close_time) {
                    // A missing model or a null open_time shows a toast instead of the dialog.
                    if (model == null || model.open_time == null) {
                        ToastUtil.longToast(activity, "该带看暂无开关门记录");
                    } else {
                        // open_time holds comma-separated times, so "a,b" gives two dialog
                        // entries; wrapping the result in ArrayList makes the list resizable.
                        List<String> list = new ArrayList<>(Arrays.asList(model.open_time.split(",")));
                        if (list.size() == 0) {
                            ToastUtil.longToast(activity, "该带看暂无开关门记录");
                        } else {
                            new OpenCloseDoorTimeDialog(activity, list).show();
                        }
                    }
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }

    private void getData(final boolean isDialog) {
        MyOkHttpUtil<JSONArray> httpUtil = new MyOkHttpUtil<>(activity, NetConstant.GET_BROKER_TAKESEE_LIST, new OnNetResponseListener<JSONArray>() {
            @Override
            public void responseSucceed(int code, JSONArray message) {
                // The util hands back a JSONArray, which is serialised and parsed again into typed
                // models.
                List<HKOpenDoorRecordModel> list = JSONObject.parseArray(message.toJSONString(), HKOpenDoorRecordModel.class);
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(list);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(list);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(list);
                }
                // The empty state is decided only on page 1, so an empty later page keeps the
                // existing list visible.
                if (page == 1 && (list == null || list.size() <= 0)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int code, String message) {
                ToastUtil.longToast(activity, message);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                }
                // This runs before the rollback below, so a failed load-more (page 2 or more)
                // keeps the list visible, while a failed first page shows the no-data layout.
                if (page == 1) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Undoes onLoadMore's increment: failing page 3 leaves page at 2, so the next
                // load-more retries page 3. Dialog loads never roll back.
                if (!isDialog && page > 1) {
                    page--;
                }
            }
        });
        JSONObject jsonObject = new JSONObject();
        // pageIndex is sent as a number and pageSize as the string "20".
        jsonObject.put("pageIndex", page);
        jsonObject.put("pageSize", "20");
        httpUtil.setJsonParams(jsonObject);
        if (isDialog) {
            httpUtil.executeDialogRequest(JSONArray.class);
        } else {
            httpUtil.executeDefaultRequest(JSONArray.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result from the feedback screen triggers a reload, which restarts at
        // page 1 with the dialog request.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_FEEDBACK_RECORD_REQUEST_CODE) {
                page = 1;
                getData(true);
            }
        }
    }
}
