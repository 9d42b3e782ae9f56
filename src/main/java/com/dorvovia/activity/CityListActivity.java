/*
 * Lets the user pick a city from a server list and returns the choice to the calling screen as an
 * activity result. initView sets a vertical layout manager. initData creates the adapter and
 * fetches the cities. initListener then registers the item click on that adapter, so it must run
 * after initData, or adapter is still null. A tap puts the chosen CityModel under intent_data,
 * sets RESULT_OK and finishes.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.CityListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.CityModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;

import java.util.List;

public class CityListActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // 城市列表适配器
    private CityListAdapter adapter;

    @Override
    public void initView() {
        txtTitle.setText("选择城市");

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // 设置布局管理器
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // 设置适配器
        adapter = new CityListAdapter(activity);
        recyclerView.setAdapter(adapter);

        getData();
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<CityModel>() {
            @Override
            public void onItemClick(View view, CityModel data) {
                Intent intent = new Intent();
                intent.putExtra("intent_data", data);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_business_district;
    }

    private void getData() {
        MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_CITY_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String call) {
                // The response is parsed as a JSON array of CityModel and replaces the adapter's
                // contents in one step. On failure the list stays as it was and only a toast is
                // shown.
                List<CityModel> list = JSONObject.parseArray(call, CityModel.class);
                adapter.setData(list);
            }

            @Override
            public void responseFail(int what, String result) {
                ToastUtil.longToast(activity, result);
            }
        });
        // There is a single request for page 1 with up to 100 entries and no paging, so only the
        // first 100 cities returned can be chosen.
        util.addParams("levelType", "2");
        util.addParams("pageIndex", "1");
        util.addParams("pageSize", "100");
        util.executeDefaultRequest(String.class);
    }

    @Override
    public Activity getContext() {
        return CityListActivity.this;
    }

}
