/*
 * Lets the user search the communities of a city page by page and returns the tapped one to the
 * caller. initData takes the city from BaseApplication and, if one is set, loads the first
 * unfiltered page. Each keystroke in the search box restarts at page 1 with the box text as the
 * name filter. Scrolling to the end asks for the next page with the same filter, and picking
 * another city in CityListActivity reloads from page 1. All of these go through getData, which
 * shares page, searchContent and searchGeneration with the listeners so that late responses from
 * an old search cannot mix into the current list.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briratro.baselibrary.BaseApplication;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKSelectedCommunityAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.CityModel;
import com.dorvovia.model.HKCommunityModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 搜索小区
 */
public class SelectedCommunityActivity extends BaseActivity {

    /**
     * Request code for CityListActivity; onActivityResult acts only on results that carry it.
     */
    private final int SELECTED_CITY = 1;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.edit_community)
    EditText editCommunity;

    private HKSelectedCommunityAdapter adapter;
    /**
     * Null or empty until a city is known; while it is empty, typing only shows a toast and sends
     * nothing.
     */
    private String cityId;
    /**
     * Filter from the latest typed text, reused by onLoadMore so later pages keep the same name;
     * null until the user first types.
     */
    private String searchContent;
    /**
     * Page index for the next request, starting at 1.
     */
    private int page;
    /**
     * Incremented on every page-1 request; a response whose captured value no longer matches
     * belongs to a superseded search.
     */
    private int searchGeneration;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_selected_community;
    }

    @Override
    public void initView() {
        txtTitle.setText("搜索小区");
        initXRecyclerView(recyclerView);
        // Only load-more is used here; new result sets come from typing or a city change, not from
        // pulling down.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initData() {
        // May be empty when no city has been chosen in the app yet, which the else branch handles.
        cityId = BaseApplication.cityId;
        adapter = new HKSelectedCommunityAdapter(activity);
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(cityId)) {
            txtCity.setText(BaseApplication.city);
            page = 1;
            // An empty name asks for the city's communities without a filter.
            getData(false, "");
        } else {
            txtCity.setText("选择城市");
        }
    }

    @Override
    public void initListener() {

        txtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CityListActivity.class);
                startActivityForResult(intent, SELECTED_CITY);
            }
        });

        editCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a city the request would carry no cityId, so after the toast the
                // keystroke is ignored.
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtil.longToast(activity, "请先选择城市");
                    return;
                }
                LogUtil.debug(s.toString());
                // Each change starts a new search from page 1, so getData increments
                // searchGeneration and responses to earlier text are dropped.
                page = 1;
                searchContent = s.toString();
                getData(false, searchContent);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; if that page fails while its search is still
                // current, responseFail steps page back so the same page is asked for again.
                page++;
                getData(false, searchContent);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKCommunityModel>() {
            @Override
            public void onItemClick(View view, HKCommunityModel item) {
                // The chosen community goes back under intent_data, the same key this screen reads
                // from CityListActivity's result.
                Intent intent = new Intent();
                intent.putExtra("intent_data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * page is read when the request is sent, and a response from an earlier search is dropped. A
     * page-1 result replaces the list and a later page is appended. The dialog path always replaces it.
     */
    private void getData(boolean isDialog, String name) {
        // Example: typing 'a' sends page 1 with generation 1; load more sends page 2, still
        // generation 1; typing 'ab' sends page 1 with generation 2. If the page-2 answer for 'a'
        // arrives after that, 1 != 2 and it is discarded.
        if (page == 1) {
            searchGeneration++;
        }
        // Captured now because page and searchGeneration keep changing while the request is in
        // flight.
        final int requestGeneration = searchGeneration;
        final int requestPage = page;
        MyOkHttpGetUtil<JSONArray> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_COMMUNITY_LIST, new OnNetResponseListener<JSONArray>() {
            @Override
            public void responseSucceed(int statusCode, JSONArray t) {
                // Round-trips the array through JSON text to map each element onto
                // HKCommunityModel.
                List<HKCommunityModel> mData = JSONObject.parseArray(t.toJSONString(), HKCommunityModel.class);
                if (!isDialog) {
                    // Called before the staleness check, so the load-more footer stops even when
                    // the result is thrown away.
                    recyclerView.loadMoreComplete();
                    if (requestGeneration != searchGeneration) {
                        return;
                    }
                    if (requestPage == 1) {
                        adapter.setData(mData);
                    } else {
                        adapter.addData(mData);
                    }
                } else {
                    adapter.setData(mData);
                }
            }

            @Override
            public void responseFail(int statusCode, String msg) {
                if (!isDialog) {
                    if (requestPage == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        if (requestGeneration == searchGeneration) {
                            // Rolled back only for the current search. A failed page 2 leaves page
                            // at 1, so the next load-more retries page 2. A failure that arrives
                            // after a newer search has started leaves that search's page alone.
                            page = requestPage - 1;
                        }
                    }
                }
                ToastUtil.longToast(activity, msg);
            }
        });
        util.addParams("cityId", cityId);
        util.addParams("name", name);
        // The value of page at send time; requestPage above holds the same number for the
        // callbacks.
        util.addParams("pageIndex", page + "");
        util.addParams("pageSize", "20");
        if (isDialog) {
            util.executeDialogRequest(JSONArray.class);
        } else {
            util.executeDefaultRequest(JSONArray.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of CityListActivity gives a non-OK result and leaves the city and the list
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECTED_CITY) {
                // The cast relies on CityListActivity returning a CityModel under intent_data.
                CityModel city = (CityModel) data.getSerializableExtra("intent_data");
                cityId = city.id;
                txtCity.setText(city.name);
                page = 1;
                // The old filter text is cleared because results for the new city start
                // unfiltered.
                editCommunity.setText("");
                getData(false, "");
            }
        }
    }
}
