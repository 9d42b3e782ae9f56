/*
 * Shows the user's lock applications as a paged list in an XRecyclerView, twenty rows per page.
 * initData loads page 1 with a dialog. Later, pull-to-refresh resets page to 1 and load-more
 * increments it, and both of these load without a dialog. getData sends page as pageIndex, and its
 * callbacks use isDialog and page to choose between replacing and appending rows and to pick which
 * loading indicator to stop.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKApplyLockListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKApplyLockModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 申请房源锁芯列表
 *
 */
public class ApplyLockListActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * 1-based index of the last page requested. The loading listener and the response callbacks
     * share it, and the callbacks read it when the reply arrives.
     */
    private int page;
    HKApplyLockListAdapter adapter;

    @Override
    public void initView() {
        txtTitle.setText("申请列表");
        initXRecyclerView(recyclerView);

    }

    @Override
    public void initData() {
        adapter = new HKApplyLockListAdapter(activity);
        // 设置适配器
        recyclerView.setAdapter(adapter);

        page = 1;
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
                page ++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_apply_lock_list;
    }

    private void getData(final boolean isDialog) {
        MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.APPLY_LOCK_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String call) {
                List<HKApplyLockModel> list = JSONArray.parseArray(call, HKApplyLockModel.class);

                // Pull-driven loads must stop the matching XRecyclerView animation: page 1 came
                // from a refresh and any higher page from load-more. The first dialog load started
                // no animation, so it only replaces the data.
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

            }

            @Override
            public void responseFail(int what, String result) {
                ToastUtil.longToast(activity, result);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Rolling page back makes the next load-more request the same page again.
                        // For example, a failed request for page 3 sets page to 2, and the retry
                        // increments it back to 3.
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }

            }
        });
        util.addParams("pageIndex", "" + page);
        util.addParams("pageSize", "20");


        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }

    @Override
    public Activity getContext() {
        return ApplyLockListActivity.this;
    }

}
