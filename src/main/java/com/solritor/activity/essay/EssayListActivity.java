/*
 * Loads the article list page by page from GET_ARTICLE_LIST for the logged-in broker's account and
 * shows it in an XRecyclerView. initData makes the first request with a loading dialog. Later
 * pull-to-refresh and load-more requests go without one and must end the list's own refresh or
 * load-more animation. The listeners set the page field before calling getData, and a failed
 * load-more moves it back. An item tap opens EssayInfoActivity with the article id.
 */
package com.solritor.activity.essay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.EssayListAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.model.EssayModel;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/*
 * 描述：文章列表（旧网店首页的文章入口）。点文章或它的分享按钮都打开文章详情，分享在详情里进行。
 */
public class EssayListActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;

    private EssayListAdapter adapter;
    /**
     * 1-based page index sent as pageIndex, 20 articles a page.
     */
    private int page = 1;

    @Override
    public void initView() {
        txtTitle.setText("文章");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new EssayListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Reset here as well, so the first request always asks for page 1.
        page = 1;
        getData(true);
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, and its result replaces the adapter's data.
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; responseFail undoes this if the request
                // fails.
                page++;
                getData(false);
            }
        });
        adapter.setOnRecyclerViewItemClickListener((view, bean) -> {
            Intent intent = new Intent(activity, EssayInfoActivity.class);
            // The article id travels as the "intent_string" extra.
            intent.putExtra("intent_string", bean.id);
            startActivity(intent);
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_essay_list;
    }

    /**
     * 获取文章列表
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_ARTICLE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String data) {
                List<EssayModel> list = JSONArray.parseArray(data, EssayModel.class);
                // The dialog load and any page-1 result replace the rows, while later pages
                // append; for example page 3 adds its 20 articles after the 40 already shown.
                if (isDialog || page == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // A dialog load was not started by a gesture on the list, so there is no refresh
                // or load-more state to close.
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                }
                // The empty layout shows only when page 1 has no articles.
                boolean empty = page == 1 && (list == null || list.isEmpty());
                layoutNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void responseFail(int code, String errorMsg) {
                ToastUtil.longToast(activity, errorMsg);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Steps the page back so a retry asks for the same page: if page 3 fails,
                        // page returns to 2 and the next load-more requests 3 again.
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        });
        util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
        util.addParams("pageIndex", "" + page);
        util.addParams("pageSize", "20");
        // The first load shows a dialog while waiting; gesture loads rely on the list's own
        // indicator.
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
