/*
 * Shows the shops of one company in one city, 20 per page, and returns the tapped shop to the
 * caller. The caller passes the city id and company id as intent extras. initData reads them and
 * loads page 1 behind a dialog, pull-to-refresh reloads page 1, and scrolling to the end loads the
 * next page. The shared page field decides in getData's callbacks whether the list is replaced or
 * extended, and it is stepped back when a later page fails.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKSelectedCompanyShopListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKCompanyShopModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 选择门店界面
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class SelectedCompanyShopActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    HKSelectedCompanyShopListAdapter adapter;
    // Both come from the launching intent and are sent with every request; if the caller leaves an
    // extra out, the field is null.
    String cityId, companyId;

    // Read when the response arrives rather than captured at send time, so replace-versus-append
    // follows its value at that moment.
    int page = 1; //加载数据使用

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_selected_company_shop;
    }

    @Override
    public void initView() {
        txtTitle.setText("选择门店");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        page = 1;
        cityId = getIntent().getStringExtra("intent_string");
        companyId = getIntent().getStringExtra("intent_string_2");
        adapter = new HKSelectedCompanyShopListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The first page uses the dialog request, whose result always replaces the list.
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
                // Advanced before the request; responseFail undoes it, so a failed page 2 leaves
                // page at 1 and the next scroll retries page 2.
                page++;
                getData(false);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKCompanyShopModel>() {
            @Override
            public void onItemClick(View view, HKCompanyShopModel item) {
                Intent intent = new Intent();
                // The chosen shop goes back under intent_data with RESULT_OK.
                intent.putExtra("intent_data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData(boolean isDialog) {
        MyOkHttpGetUtil<String> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_COMPANY_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int statusCode, String t) {
                // The body arrives as a JSON array string and is mapped onto HKCompanyShopModel.
                List<HKCompanyShopModel> mData = JSONObject.parseArray(t, HKCompanyShopModel.class);
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(mData);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(mData);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    // Dialog loads ignore page and never touch the refresh or load-more
                    // indicators.
                    adapter.setData(mData);
                }
            }

            @Override
            public void responseFail(int statusCode, String msg) {
                ToastUtil.longToast(activity, msg);
                // Dialog loads have no indicator to stop and keep page as it was.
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
        util.addParams("queryType", "5");  //5  公司下属门店 4公司
        // Selects the company whose shops are listed; SelectedMakeCompanyActivity queries the same
        // endpoint with queryType 4 and no pid.
        util.addParams("pid", companyId); //公司Id
        util.addParams("cityId", cityId);
        util.addParams("pageIndex", page + "");
        util.addParams("pageSize", "20");
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }
}
