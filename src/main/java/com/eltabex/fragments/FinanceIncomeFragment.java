/*
 * Shows a paged income list, fetched by GET from the income-list endpoint, in a vertical
 * XRecyclerView. init() sets up the title bar and loads page 1 with the default request, so the
 * first success takes the refresh branch. Pull-to-refresh resets the shared page field to 1 and
 * load-more advances it before calling getData. getData sends pageIndex and a page size of 20,
 * parses the reply into FinanceIncomeModel objects, and reads page in its callbacks to decide
 * whether to replace or append rows and which indicator to stop.
 */
package com.eltabex.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.eltabex.R;
import com.eltabex.R2;
import com.eltabex.adapter.FinanceIncomeAdapter;
import com.eltabex.constant.NetConstant;
import com.eltabex.model.FinanceIncomeModel;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class FinanceIncomeFragment extends BaseListFragment {
    @BindView(R2.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Created in init() so it exists before the right-hand title text can be tapped.
     */
    WorkbenchViewDialog workbenchViewDialog;
    /**
     * One-based page sent as pageIndex; callbacks read it when the reply arrives, not when the
     * request is built.
     */
    int page = 1;
    FinanceIncomeAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_finance_income;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initRefresh() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so the success callback replaces rows rather than
                // appending.
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request, e.g. page 2 becomes 3; a failed load-more steps it
                // back to 2.
                page++;
                getData(false);
            }
        });
    }

    @Override
    protected void initDataSource() {

    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new CommonDecoration(10, 0, 5, 0, 5, 0));
        // The callbacks in getData use this adapter, so it must be set before a response arrives.
        adapter = new FinanceIncomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initResponse() {

    }

    @Override
    protected void init() {
        txtTitle.setText("收益");
        workbenchViewDialog = new WorkbenchViewDialog(getActivity());
        // Opens the personal-centre screen by its router path, which must match the target's
        // route.
        imgUserCenter.setOnClickListener(view -> ARouter.getInstance().build("/mine/MineActivity")
                .navigation());
        txtRight.setOnClickListener(view -> {
            // The isShowing check stops repeated taps from showing the dialog twice.
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
        page = 1;
        // The first load passes false, so on success it replaces rows and calls refreshComplete
        // just as a pull-to-refresh would.
        getData(false);
    }

    /**
     * isDialog picks the request style and whether the callbacks manage the XRecyclerView
     * indicators.
     */
    private void getData(final boolean isDialog) {
        MyOkHttpGetUtil myOkHttpUtil = new MyOkHttpGetUtil<String>(getActivity(), NetConstant.GET_INCOME_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int tag, String response) {
                super.responseSucceed(tag, response);
                // An empty JSON array yields an empty list, which on page 1 clears the rows.
                List<FinanceIncomeModel> list = JSONArray.parseArray(response, FinanceIncomeModel.class);
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(list);
                        recyclerView.refreshComplete();
                    } else {
                        // Later pages are appended so earlier rows stay.
                        adapter.addData(list);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void responseFail(int tag, String response) {
                super.responseFail(tag, response);
                // On failure the list keeps its current rows. The refresh or load-more indicator
                // is stopped, and a failed load-more steps the page back so it is requested again.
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
        // The page is read here, after refresh or load-more has already changed it.
        myOkHttpUtil.addParams("pageIndex", "" + page);
        myOkHttpUtil.addParams("pageSize", "20");
        // The dialog request is for loads with no pull indicator; every call here passes false.
        if (isDialog) {
            myOkHttpUtil.executeDialogRequest(String.class);
        } else {
            myOkHttpUtil.executeDefaultRequest(String.class);
        }
    }
}
