/*
 * Shows a paged list of houses, each with a switch that turns cooperation on or off for that
 * house. page is shared by getData and the loading listener. The first load uses a dialog request
 * for page 1, pull-to-refresh reloads page 1, and load-more asks for the next page. When the
 * switch changes, setShareHouse picks the open or close endpoint and sends the house id.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKStewardJurisdictionAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnItemSwitchCheckListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKStewardJurisdictionModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class StewardJurisdictionActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private HKStewardJurisdictionAdapter adapter;
    /**
     * A 1-based page index. It is set or increased before a request is built, so the request body
     * always carries the page being asked for, and it is lowered again when loading a later page
     * fails.
     */
    private int page;

    @Override
    public void initView() {
        txtTitle.setText("管家权限");
        initXRecyclerView(recyclerView);
        adapter = new HKStewardJurisdictionAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        page = 1;
        // The true flag uses the dialog request and skips refreshComplete and loadMoreComplete,
        // since no pull gesture is running.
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
                // For example, from page 2 this asks for page 3. If that request fails,
                // responseFail lowers page back to 2, so the next load-more asks for 3 again.
                page++;
                getData(false);
            }
        });
        adapter.setOnItemSwitchCheckListener(new OnItemSwitchCheckListener<String>() {
            @Override
            public void onSwitchCheck(boolean isChecked, String t) {
                setShareHouse(isChecked, t);
            }
        });
    }

    private void getData(final boolean isDialog) {
        MyOkHttpUtil util = new MyOkHttpUtil(activity, NetConstant.GET_STEWARD_JURISDICTION_LIST,
                new OnNetResponseListener<JSONArray>() {
            @Override
            public void responseSucceed(int code, JSONArray jsonArray) {
                // The array is turned back into a JSON string and parsed into typed models.
                List<HKStewardJurisdictionModel> list = JSONArray.parseArray(jsonArray.toJSONString(),
                        HKStewardJurisdictionModel.class);
                if(!isDialog){
                    if(page == 1){
                        // Page 1 replaces the adapter's data; later pages append to it.
                        adapter.setData(list);
                        recyclerView.refreshComplete();
                    }else{
                        adapter.addData(list);
                        recyclerView.loadMoreComplete();
                    }
                }else{
                    adapter.setData(list);
                }

                // The empty state appears only when page 1 is empty. An empty later page keeps the
                // list that is already on screen.
                if(page == 1 && (list == null || list.size() <= 0)){
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void responseFail(int code, String str) {
                ToastUtil.longToast(activity,str);
                if(!isDialog){
                    if(page == 1){
                        recyclerView.refreshComplete();
                    }else{
                        recyclerView.loadMoreComplete();
                    }
                }

                // If page 1 fails, the empty state is shown even when a list was already on
                // screen.
                if(page == 1){
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    page--;
                }
            }
        });
        JSONObject object = new JSONObject();
        object.put("pageIndex",page);
        // pageIndex is sent as a number and pageSize as the string "20".
        object.put("pageSize","20");
        util.setJsonParams(object);
        if(!isDialog){
            util.executeDefaultRequest(JSONArray.class);
        }else{
            util.executeDialogRequest(JSONArray.class);
        }
    }

    public void setShareHouse(final boolean isChecked, String houseId) {
        String url;
        // The switch's new state picks the endpoint. Both send the same houseId body and differ
        // only in the success toast.
        if(isChecked){
            url = NetConstant.OPEN_SHARE_HOUSE;
        }else{
            url = NetConstant.CLOSE_SHARE_HOUSE;
        }
        MyOkHttpUtil util = new MyOkHttpUtil(activity, url, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String str) {
                if(isChecked){
                    ToastUtil.longToast(activity,"房屋已开启合作");
                }else{
                    ToastUtil.longToast(activity,"房屋已关闭合作");
                }

            }
            @Override
            public void responseFail(int code, String str) {
                ToastUtil.longToast(activity,str);
            }
        });
        JSONObject object = new JSONObject();
        object.put("houseId",houseId);
        util.setJsonParams(object);
        util.executeDialogRequest(String.class);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_steward_jurisdiction;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
