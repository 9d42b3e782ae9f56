/*
 * Shows the paged viewing records for one house, whose id comes from the launching intent.
 * initData creates the adapter and loads page 1 with a dialog request. Pull-to-refresh resets page
 * to 1, and load-more increases it before calling getData. The response string is parsed into
 * HKTakeseeHouseListModel items, which replace the adapter's data on page 1 and are appended on
 * later pages.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.TakeseeHouseListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKTakeseeHouseListModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class TakeseeHouseListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;


    String houseId;
    /**
     * A 1-based page index, read when the request body is built, so it must be set before getData
     * is called.
     */
    int page = 1;
    TakeseeHouseListAdapter adapter;

    @Override
    public void initView() {
        txtTitle.setText("带看列表");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        // The house id is read from the "intent_string" extra and sent with every page request.
        houseId = getIntent().getStringExtra("intent_string");
        // The adapter is created in initData, not initView, and is set before the first getData,
        // so the success callback always has an adapter.
        adapter = new TakeseeHouseListAdapter(activity);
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
                page++;
                getData(false);
            }
        });
    }

    private void getData(final boolean isDialog) {
        MyOkHttpUtil util = new MyOkHttpUtil(activity, NetConstant.GET_TAKESEE_HOUSE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String response) {
                super.responseSucceed(code, response);
                // The response arrives as a raw JSON string and is parsed here.
                List<HKTakeseeHouseListModel> list = JSONArray.parseArray(response, HKTakeseeHouseListModel.class);
                // Only page 1 switches between the empty state and the list. A later page is
                // appended without changing what is visible.
                if(page == 1){
                    if(list == null || list.size() == 0){
                        layoutNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        layoutNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setData(list);
                    }
                }else{
                    adapter.addData(list);
                }
                // Dialog loads skip completing the pull or load-more indicator, since none is
                // running.
                if(!isDialog){
                    if(page == 1){
                        recyclerView.refreshComplete();
                    }else{
                        recyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void responseFail(int code, String str) {
                super.responseFail(code, str);
                ToastUtil.longToast(activity,str);
                if(!isDialog){
                    if(page == 1){
                        recyclerView.refreshComplete();
                    }else{
                        recyclerView.loadMoreComplete();
                        // For example, a failed load of page 4 sets page back to 3, so the next
                        // load-more asks for page 4 again. Page 1 is not lowered.
                        page--;
                    }
                }
            }
        });
        JSONObject object = new JSONObject();
        object.put("houseId",houseId);
        object.put("pageIndex",page);
        // pageSize is sent as the string "20".
        object.put("pageSize","20");
        util.setJsonParams(object);
        // Dialog requests are used only for the first load from initData; refresh and load-more
        // use the default request.
        if(isDialog){
            util.executeDialogRequest(String.class);
        }else{
            util.executeDefaultRequest(String.class);
        }

    }

    @Override
    public int getViewId() {
        return R.layout.activity_takesee_house_list;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
