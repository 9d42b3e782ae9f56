/*
 * Poster screen with a horizontal row of category labels above a paged grid of posters fetched
 * from the server. initData creates both adapters and loads the labels; when they arrive, the
 * first label is selected and its value becomes posterType before the first poster page is
 * requested. Tapping a label reloads page 1. Pull-to-refresh and load-more reuse getData with the
 * shared page counter, and tapping a poster opens PosterInfoActivity with it. initListener
 * dereferences the adapters, so initData must have created them first.
 */
package com.solritor.activity.poster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.PosterGetCustomerGridAdapter;
import com.solritor.adapter.PosterGetCustomerLabelListAdapter;
import com.solritor.model.PosterLabelModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.bean.PosterModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * @Description: 海报获客
 */
public class PosterGetCustomerActivity extends BaseActivity {

    @Override
    public void initView() {
        txtTitle.setText("海报获客");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal so the labels form one sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPosterTag.setLayoutManager(layoutManager);

        initGridXRecyclerView(recyclerViewPoster, 3);
    }

    @Override
    public void initData() {
        labelListAdapter = new PosterGetCustomerLabelListAdapter(activity);
        recyclerViewPosterTag.setAdapter(labelListAdapter);

        listAdapter = new PosterGetCustomerGridAdapter(activity);
        recyclerViewPoster.setAdapter(listAdapter);

        // Posters are not requested here; getLabelData requests them once labels arrive, so the
        // first request carries a real type.
        getLabelData();
    }

    @Override
    public void initListener() {
        labelListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<PosterLabelModel>() {
            @Override
            public void onItemClick(View v, PosterLabelModel bean) {
                // A null item keeps the previous posterType but still reloads page 1.
                if (bean != null) {
                    posterType = bean.value;
                }

                page = 1;
                // true picks the dialog request and makes getData skip refreshComplete and
                // loadMoreComplete, since no pull gesture is running.
                getData(true);
            }
        });
        listAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<PosterModel>() {
            @Override
            public void onItemClick(View v, PosterModel bean) {
                Intent intent = new Intent(activity, PosterInfoActivity.class);
                intent.putExtra("intent_data", bean);
                startActivity(intent);
            }
        });

        recyclerViewPoster.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; responseFail steps it back, so if page 3 fails,
                // page returns to 2 and the next load-more asks for page 3 again.
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_poster_get_customer;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view_poster_tag)
    RecyclerView recyclerViewPosterTag;
    @BindView(R2.id.recycler_view_poster)
    XRecyclerView recyclerViewPoster;

    PosterGetCustomerLabelListAdapter labelListAdapter;
    PosterGetCustomerGridAdapter listAdapter;

    /**
     * 1-based page index shared by every poster request and sent as pageIndex.
     */
    int page = 1;
    /**
     * Stays 1 until labels arrive; the value 1 also adds cityId to the request.
     */
    int posterType = 1;

    private void getLabelData() {
        new MyOkHttpGetUtil<String>(activity, NetConstant.GET_POSTER_TYPE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, final String data) {
                List<PosterLabelModel> list = JSONObject.parseArray(data, PosterLabelModel.class);
                labelListAdapter.setData(list);
                // With no labels, posterType keeps its value and posters are still requested.
                if (list != null && !list.isEmpty()) {
                    labelListAdapter.setSelectedBean(list.get(0));
                    posterType = list.get(0).value;
                }
                getData(true);
            }

            @Override
            public void responseFail(int what, String data) {
                ToastUtil.longToast(activity, data);
            }
        })
                .executeDialogRequest(String.class);
    }

    private void getData(final boolean isDialog) {
        MyOkHttpGetUtil<String> okHttpUtil = new MyOkHttpGetUtil<String>(activity, NetConstant.GET_POSTER_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String data) {
                List<PosterModel> list = JSONObject.parseArray(data, PosterModel.class);
                // Dialog loads always replace the list. Other loads replace it on page 1 and
                // append on later pages, each ending the XRecyclerView indicator that its gesture
                // started.
                if (!isDialog) {
                    if (page == 1) {
                        listAdapter.setData(list);
                        recyclerViewPoster.refreshComplete();
                    } else {
                        listAdapter.addData(list);
                        recyclerViewPoster.loadMoreComplete();
                    }
                } else {
                    listAdapter.setData(list);
                }
            }

            @Override
            public void responseFail(int what, String data) {
                ToastUtil.longToast(activity, data);
                // For dialog loads only the toast is shown; page is not rolled back.
                if (!isDialog) {
                    if (page == 1) {
                        recyclerViewPoster.refreshComplete();
                    } else {
                        page--;
                        recyclerViewPoster.loadMoreComplete();
                    }
                }
            }
        });
        okHttpUtil.addParams("pageIndex", page + "");
        // Each request asks for 30 posters per page.
        okHttpUtil.addParams("pageSize", "30");
        okHttpUtil.addParams("type", posterType + "");
        // cityId from BaseApplication is sent only for type 1.
        if (posterType == 1) {
            okHttpUtil.addParams("cityId", BaseApplication.cityId);
        }

        // Label taps and the label-driven first load use the dialog request; refresh and load-more
        // use the default one.
        if (isDialog) {
            okHttpUtil.executeDialogRequest(String.class);
        } else {
            okHttpUtil.executeDefaultRequest(String.class);
        }
    }
}
