/*
 * Lets the user pick a company in their own city, searching by name, and returns the tapped one.
 * The city comes from the logged-in user through UserUtil. initData and the search icon load page
 * 1 behind a dialog, pull-to-refresh and load-more reset or advance page, and each load sends the
 * last searched name. getData's callbacks read the shared page field to replace or extend the
 * list, and they step page back when a later page fails.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKSelectedCompanyListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKCompanyModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 选择公司
 */
public class SelectedMakeCompanyActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.imv_search)
    ImageView imvSearch;

    private HKSelectedCompanyListAdapter adapter;
    /**
     * Taken once from the stored user in initData and sent with every request.
     */
    private String cityId;
    /**
     * Holds the text from the last tap on the search icon, not the live box content, so refresh
     * and load-more keep that filter after the box is edited; null until the first search.
     */
    private String content;
    private int page;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_selected_make_company;
    }

    @Override
    public void initView() {
        txtTitle.setText("选择公司");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        cityId = UserUtil.getInstance(activity).getUser().cityId;
        adapter = new HKSelectedCompanyListAdapter(activity);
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

        // Returns the chosen company under intent_data with RESULT_OK and closes.
        adapter.setOnRecyclerViewItemClickListener((view, item) -> {
            Intent intent = new Intent();
            intent.putExtra("intent_data", item);
            setResult(RESULT_OK, intent);
            finish();
        });

        imvSearch.setOnClickListener(v -> {
            // Typing alone sends nothing; only this tap takes the box text as the new filter.
            content = etContent.getText().toString();
            page = 1;
            // A dialog request, so its result replaces the list.
            getData(true);
        });
    }

    private void getData(boolean isDialog) {
        MyOkHttpGetUtil<String> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_COMPANY_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int statusCode, String t) {
                List<HKCompanyModel> mData = JSONObject.parseArray(t, HKCompanyModel.class);
                if (!isDialog) {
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
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Example: page 3 fails, so page goes back to 2 and the next load-more
                        // asks for 3 again.
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        });

        // A null filter before the first search is sent as an empty name.
        util.addParams("name", TextUtils.isEmpty(content) ? "" : content);
        // This is the endpoint SelectedCompanyShopActivity queries with queryType 5 and a pid;
        // here 4 is sent, with no pid.
        util.addParams("queryType", "4");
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
