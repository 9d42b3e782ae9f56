/*
 * Loads the visitors of the broker's net shop from NetConstant.GET_VISITOR_LIST, 20 per request,
 * into one pull-to-refresh list. initMain wires the adapter, the row taps and the refresh and
 * load-more listeners, then makes the first request behind a dialog. getData sends the shared page
 * number, and its callback either replaces or extends the shared visitors list before handing it
 * to the adapter and switching between the list and the empty layout. A failed load-more moves the
 * page number back, so the next load-more asks for the same page again.
 */
package com.solritor.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.adapter.VisitorListAdapter;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.VisitorModel;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * class：客户（网店获客第四个标签）
 * <p>
 * The visitors of the broker's net shop, newest first, 20 a page. Tapping a visitor opens the
 * customer detail with the browsing trace (/getnetcustomer/NetShopCustomerInfoActivity, the
 * visitor id in "intent_string").
 */
public class NetShopCustomerFragment extends BaseFragment {

    /**
     * Both views are looked up by id in bindViews, which must run before initMain uses them.
     */
    XRecyclerView recyclerView;
    LinearLayout layoutNoData;

    private Activity activity;
    private VisitorListAdapter adapter;
    /**
     * The list the adapter shows: setData keeps this reference and addData appends to it, so a
     * tapped row's position indexes it.
     */
    private final List<VisitorModel> visitors = new ArrayList<>();
    /**
     * The 1-based page the next response belongs to: refresh resets it to 1, load-more raises it
     * before asking, and a failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_net_shop_customer;
    }

    @Override
    protected void bindViews(View view) {
        // Kept for the adapter, the list's layout manager, toasts and navigation; it is null if
        // the fragment is not attached at this point.
        activity = getActivity();
        recyclerView = view.findViewById(R.id.recycler_view);
        layoutNoData = view.findViewById(R.id.layout_no_data);
    }

    @Override
    protected void initMain(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VisitorListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Each row gets its click listener as it is attached, and the position is read at click
        // time, so a recycled row always reports the row it now shows.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                child.setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a row whose
                    // position is not yet known, and the upper bound guards against a row that
                    // outlasts a shorter list; either case ignores the tap.
                    if (position >= 0 && position < visitors.size()) {
                        ARouter.getInstance().build("/getnetcustomer/NetShopCustomerInfoActivity")
                                .withString("intent_string", visitors.get(position).visitorId)
                                .navigation(activity);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                // Dropped on detach so a row waiting in the recycler pool holds no listener until
                // it is attached again.
                child.setOnClickListener(null);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so after page 1 is shown the request asks for
                // pageIndex 2.
                page++;
                getData(false);
            }
        });
        // The first load runs with isDialog true, so its callback skips refreshComplete and
        // loadMoreComplete, since no pull gesture is in progress.
        page = 1;
        getData(true);
    }

    /**
     * 获取访客列表
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_VISITOR_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int errorCode, String data) {
                // The null check below covers a response that parses to no list; the page is then
                // kept as it is, and page 1 becomes empty.
                List<VisitorModel> list = JSONArray.parseArray(data, VisitorModel.class);
                // Page 1 replaces everything and later pages append: 20 rows, then 15 more from
                // page 2, gives 35 rows.
                if (page == 1) {
                    visitors.clear();
                }
                if (list != null) {
                    visitors.addAll(list);
                }
                // The same list object is passed every time, which keeps row positions and
                // visitors indices equal for the click handler.
                adapter.setData(visitors);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                }
                // The empty layout depends on the whole list, so an empty later page leaves
                // earlier rows showing.
                boolean empty = visitors.isEmpty();
                layoutNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void responseFail(int errorCode, String tipMessage) {
                // The error is toasted for every failure, but the list and the empty layout keep
                // their current state.
                ToastUtil.longToast(activity, tipMessage);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        // Undoes the raise in onLoadMore: a failure on page 3 sets page back to 2,
                        // so the next load-more asks for 3 again.
                        page--;
                    }
                }
            }
        });
        // The page is read now, when the request is built; the callbacks read the field again when
        // the response arrives.
        util.addParams("pageIndex", page + "");
        util.addParams("pageSize", "20");
        // The first load shows a dialog while it runs; refresh and load-more use the default
        // request, since the list shows its own progress.
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }
}
