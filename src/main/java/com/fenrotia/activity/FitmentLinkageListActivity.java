/*
 * Shows a paged, searchable list of communities fetched as JSON, and opens a price-info web page
 * when an item is tapped. initData creates the adapter and loads page 1. initListener wires
 * search, item click and refresh/load-more, and every one of these paths ends in getData, which
 * posts the current page and search text. The page field is shared by all these callbacks: it is
 * reset to 1 for searches and refreshes, incremented for load-more, and stepped back when that
 * load fails.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.FitmentLinkageListAdapter2;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class FitmentLinkageListActivity extends BaseActivity {
    /**=============================== 控件 ========================================*/
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.edit_search)
    EditText editSearch;
    @BindView(R2.id.img_search)
    ImageView imgSearch;
    @BindView(R2.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;

    /**=============================== 变量 ========================================*/
    private FitmentLinkageListAdapter2 listAdapter;
    private String schemeId;
    // 页数
    private int page = 1;

    /**=============================== 基础 ================================*/

    @Override
    public void initView() {
        txtTitle.setText("装修联动");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        schemeId = getIntent().getStringExtra("intent_string");
        // The adapter must exist before initListener runs, because that method registers the item
        // click listener on listAdapter.
        listAdapter = new FitmentLinkageListAdapter2(activity);
        recyclerView.setAdapter(listAdapter);
        page = 1;
        // The first load passes true, so the progress dialog shows and the result replaces the
        // list without touching the refresh/load-more state.
        getData(true);
    }

    @Override
    public void initListener() {
        // The search button and the keyboard's search action both restart from page 1 with a
        // progress dialog, using whatever is currently in editSearch.
        imgSearch.setOnClickListener(v -> {
            page = 1;
            getData(true);
        });
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                getData(true);
                // Returning true consumes the search action. Other editor actions return false and
                // keep their default handling.
                return true;
            }
            return false;
        });
        listAdapter.setOnRecyclerViewItemClickListener((v, model) -> {
            if (v.getId() == R.id.layout_item) {  // 跳转网页
                // The URL is built by formatting NetConstant.FITMENT_PRICE_INFO_URL with three
                // empty strings and the item's village. It is then passed as the intent_string
                // extra to the web activity route.
                String url = String.format(NetConstant.FITMENT_PRICE_INFO_URL, "", "", "", model.village);
                ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                        .withString("intent_string", url)
                        .navigation();
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more pass false, so no dialog is shown and the response
                // handlers stop the matching XRecyclerView animation instead.
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request goes out. If the request fails, the
                // handlers step it back so the next load-more asks for the same page again.
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_list;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**=============================== 逻辑处理 ================================*/

    /**
     * @param isDialog 是否显示弹窗
     */
    private void getData(boolean isDialog) {
        // isDialog true marks a fresh load or search, with page already set to 1. False marks a
        // refresh or load-more started by the list.
        if (isDialog)
            showProgress();
        // 组装参数
        JSONObject paramObject = new JSONObject();
        // The trimmed search text is sent as village, and empty text sends an empty string.
        // Province and city are fixed values, limit is sent as the string "10", and page is sent
        // as a number.
        paramObject.put("village", editSearch.getText().toString().trim());
        paramObject.put("provinceName", "广东省");
        paramObject.put("cityName", "惠州市");
        paramObject.put("page", page);
        paramObject.put("limit", "10");
        final String request = paramObject.toJSONString();
        LogUtil.debug("request = " + request);

        // 发送请求
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(activity)
                .url(NetConstant.MJ_COMMUNITY_LIST)
                .content(request)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        dismissProgress();
                        // Only list-started loads have an animation to stop. For example, if
                        // load-more for page 3 fails, page goes back to 2, so the next load-more
                        // requests 3 again.
                        if (!isDialog) {
                            if (page == 1) {
                                recyclerView.refreshComplete();
                            } else {
                                page--;
                                recyclerView.loadMoreComplete();
                            }
                        }
                        // A message containing one of the three connection phrases shows the
                        // network error text. A null exception or null message also shows it,
                        // because the condition then fails. Anything else shows the unknown error
                        // text.
                        if (e != null && e.getMessage() != null && !e.getMessage().contains("Failed to connect to") && !e.getMessage().contains("No route to host") && !e.getMessage().contains("No address associated with hostname"))
                            ToastUtil.longToast(activity, getString(R.string.unknown_error));
                        else
                            ToastUtil.longToast(activity, getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgress();
                        LogUtil.debug("response = " + response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // getIntValue yields 0 when errorCode is absent, so a body without that
                        // key is treated as a success.
                        int errorCode = jsonObject.getIntValue("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // A nonzero code shows the server's message, if there is one, after a
                        // comma. It then rolls page back the same way onError does.
                        if (errorCode != 0) {
                            ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                            if (!isDialog) {
                                if (page == 1) {
                                    recyclerView.refreshComplete();
                                } else {
                                    page--;
                                    recyclerView.loadMoreComplete();
                                }
                            }
                            return;
                        }
                        List<FitmentLinkageCommunityModel> result = JSONArray.parseArray(jsonObject.getString("result"), FitmentLinkageCommunityModel.class);
                        // A refresh of page 1, or any dialog load, replaces the adapter data. A
                        // load-more appends to it.
                        if (!isDialog) {
                            if (page == 1) {
                                listAdapter.setData(result);
                                recyclerView.refreshComplete();
                            } else {
                                listAdapter.addData(result);
                                recyclerView.loadMoreComplete();
                            }
                        } else {
                            listAdapter.setData(result);
                        }
                    }
                });
    }


}
