/*
 * Lists houses from the GET_CAN_REPORT_HOUSE_LIST endpoint 20 at a time and hands the tapped one
 * back to the caller. initData loads page 1 behind a dialog. The pull-refresh and load-more
 * listeners reset or advance page and call getData, whose callbacks read page again to choose
 * between replacing and appending. Only the page index and page size go with the request, with no
 * filter or id.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKSelectedHouseListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class SelectedHouseListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;


    private HKSelectedHouseListAdapter adapter;
    /**
     * Set to 1 in initData before the first load; onRefresh resets it, onLoadMore advances it, and
     * a failed later page steps it back.
     */
    private int page;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_selected_house_list;
    }

    @Override
    public void initView() {
        txtTitle.setText("选择房源");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new HKSelectedHouseListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        // Dialog path: the result replaces the list whatever page holds.
        getData(true);
    }

    @Override
    public void initListener() {

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, scrolling sends page 2; if that fails, responseFail
                // sets page back to 1, so the next scroll asks for page 2 again.
                page++;
                getData(false);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKHouseModel>() {
            @Override
            public void onItemClick(View view, HKHouseModel item) {
                Intent intent = new Intent();
                // Returned under intent_data together with RESULT_OK, then the screen closes.
                intent.putExtra("intent_data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * page is sent as pageIndex, 20 houses a page. It also decides whether a response replaces the
     * list (page 1) or is appended.
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil<String> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_CAN_REPORT_HOUSE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int statusCode, String t) {
                List<HKHouseModel> mData = JSONArray.parseArray(t, HKHouseModel.class);
                if (!isDialog) {
                    // Page 1 comes from onRefresh, so it stops the pull-refresh indicator; later
                    // pages stop the load-more footer.
                    if (page == 1) {
                        adapter.setData(mData);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(mData);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(mData);
                }
            }

            @Override
            public void responseFail(int statusCode, String msg) {
                ToastUtil.longToast(activity, msg);
                // Dialog loads leave page and the indicators alone.
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        });
        util.addParams("pageIndex", page + "");
        util.addParams("pageSize", "20");
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }
}
