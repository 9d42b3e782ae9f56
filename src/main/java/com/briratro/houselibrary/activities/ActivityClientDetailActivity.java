/*
 * Shows one client's details for an activity, with a paged list of route records below.
 * Pull-to-refresh calls getData(1) and load-more calls getData(2). getData asks HouseDetailData
 * for page currentPage of 20 items for the client id from the intent. The response listener then
 * fills the header views and replaces or extends the adapter's list.
 */
package com.briratro.houselibrary.activities;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ActivityClientDetailRouteBean;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.ActivityClientDetailRouteAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityClientDetailActivity extends BaseListActivity {
    /**
     * Intent extra key for the client id. A missing extra yields -1 in initDataSource, and that
     * value is still sent in the request.
     */
    public static final String KEY_CUSTOM_ID="key_custom_id";
    private ImageView imv_portrait;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_state;
    private TextView tv_forward;
    private TextView tv_click;

    private HouseDetailData activityData;
    private int activeCustomId;
    private ActivityClientDetailRouteAdapter adapter;
    private ResponseListener<ActivityClientDetailRouteBean> responseListener;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle("客户详情");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_activity_client_detail;
    }

    @Override
    protected void bindViews() {
        recycler_view = findViewById(R.id.recycler_view);
        refresh_layout = findViewById(R.id.refresh_layout);
        imv_portrait = findViewById(R.id.imv_portrait);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_state = findViewById(R.id.tv_state);
        tv_forward = findViewById(R.id.tv_forward);
        tv_click = findViewById(R.id.tv_click);
    }

    @Override
    protected void initDataSource() {
        activityData = new HouseDetailData();
        activeCustomId = getIntent().getIntExtra(KEY_CUSTOM_ID,-1);

    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityClientDetailRouteAdapter();
        recycler_view.setAdapter(adapter);
    }


    @Override
    protected void initResponse() {
        // The listener takes the adapter when it is built, so the adapter from initRecyclerView
        // must already exist here. Each subscription is handed to addDisposable so it is tracked
        // with this activity.
        responseListener=new RecyclerResponseListener<ActivityClientDetailRouteBean>(this,adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // An error ends the refresh or load state through onResponseErr and shows the
                // exception's message.
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(ActivityClientDetailRouteBean mBaseBean) {
                onResponseSuccess();

                // The header is filled only for a successful response. A reachFlag of 1 shows as
                // reached, and any other value as not reached.
                if (RetrofitHelper.isReqSuccess(mBaseBean)){
                    ActivityClientDetailRouteBean.ActiveCustomInfo activeCustomInfo = mBaseBean.getActiveCustomInfo();
                    MFQImgUtils.showCircleImage(ActivityClientDetailActivity.this,
                            activeCustomInfo.getCustomFaceImg(),R.drawable.default_user_portrait,imv_portrait);
                    tv_name.setText(activeCustomInfo.getCustomNickName());
                    tv_phone.setText(activeCustomInfo.getCustomMobilphone());
                    tv_forward.setText("转发量："+activeCustomInfo.getShareNum()+"次");
                    tv_click.setText("点击量："+activeCustomInfo.getLookoverNumTotal()+"次");
                    if (activeCustomInfo.getReachFlag()==1){
                        tv_state.setText("已达标");
                    }else{
                        tv_state.setText("未达标");
                    }
                    //根据刷新或加载更多处理列表数据
                    ActivityClientDetailRouteBean.ActiveCustomInfos activeCustomInfos = mBaseBean.getActiveCustomInfos();
                    if (activeCustomInfos!=null){
                        List<ActivityClientDetailRouteBean.ActiveCustomInfo> list = activeCustomInfos.getList();
                        // type is the inherited mode of the current request: 1 replaces the list
                        // and 2 appends to it.
                        if (type==1){
                            adapter.setNewData(list);
                        }else{
                            // A load more is undone by decrementing currentPage when the page is
                            // null or the adapter already holds the total, so the next load more
                            // asks for the same page again. The check uses the size before
                            // appending. With a total of 45 and 40 shown, 5 more are added; a
                            // further load then sees 45 >= 45 and discards its page.
                            if (list==null||adapter.getData().size()>=activeCustomInfos.getTotal()){
                                currentPage--;
                            }else{
                                adapter.addData(list);
                            }
                        }
                    }else{
                        // With no list object at all, a refresh clears the adapter and a load more
                        // rolls back the page.
                        if (type==1){
                            adapter.setNewData(null);
                        }else{
                            currentPage--;
                        }
                    }
                }else{
                    // A failed request rolls back only a load more, and the server message is
                    // shown when it is non-empty.
                    if (type==2){
                        currentPage--;
                    }
                    if (mBaseBean!=null){
                        String mMsg = mBaseBean.getMsg();
                        if (!TextUtils.isEmpty(mMsg)){
                            showToast( mMsg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh fires the refresh listener, so the first page loads through getData(1).
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // The base getData runs before this request reads currentPage, and each page holds 20
        // items.
        activityData.getActivityClientRoute(activeCustomId,currentPage,20,responseListener);
    }

}
