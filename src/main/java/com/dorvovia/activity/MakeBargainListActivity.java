/*
 * Shows a paged list of earnings records, fetched twenty at a time from
 * NetConstant.MAKE_BARGAIN_LIST and displayed through HKMakeBargainListAdapter in an
 * XRecyclerView. initView builds the title bar from the launching Intent. initData creates the
 * adapter and loads page one with a dialog request. initListener wires pull-to-refresh and
 * load-more to the same getData method. The page field is shared by all of these paths: refresh
 * resets it to 1, load-more increments it before the request, and a failed load-more rolls it
 * back.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.R;
import com.dorvovia.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKMakeBargainListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKMakeBargainModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 类描述: 收益列表页
 */
public class MakeBargainListActivity extends BaseActivity {

    @BindView(R2.id.img_left)
    ImageView imgLeft;
    @BindView(R2.id.txt_left)
    TextView txtLeft;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Created only in the non-back branch of initView and null otherwise, so the click handler
     * checks for null before showing it.
     */
    private WorkbenchViewDialog workbenchViewDialog;
    private HKMakeBargainListAdapter adapter;
    /**
     * Index of the page last requested, starting at 1; getData sends it as pageIndex, and the
     * callbacks read it to decide between replacing and appending rows.
     */
    private int page;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_make_bargain_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Optional title from the caller; a null or empty extra falls back to the default title
        // text.
        String name = intent.getStringExtra("intent_string");
        if (TextUtils.isEmpty(name)) {
            txtTitle.setText("收益");
        } else {
            txtTitle.setText(name);
        }
        // True shows only a back arrow and hides the right button; false or absent shows the
        // settings entry on the left and the workbench entry on the right instead.
        boolean isBack = intent.getBooleanExtra("intent_boolean", false);
        if (isBack) {
            imgLeft.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(R.drawable.ic_arrow_back_theme_24dp);
            txtRight.setVisibility(View.GONE);
        } else {
            txtTitle.setTextColor(Color.parseColor("#3E3A39"));
            imgLeft.setVisibility(View.GONE);
            txtLeft.setVisibility(View.VISIBLE);
            txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_user_setting, 0, 0, 0);
            // The cast requires txtLeft's parent to be a RelativeLayout; the changed margin only
            // applies because the params are set back on the view afterwards.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txtLeft.getLayoutParams();
            lp.leftMargin = AppUtil.getInstance(activity).dip2px(24);
            txtLeft.setTextColor(getResources().getColor(R.color.gray_71));
            txtLeft.setLayoutParams(lp);
            txtLeft.setOnClickListener(v -> ARouter.getInstance().build("/mine/MineActivity").navigation());
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText("工作台");
            txtRight.setTextColor(getResources().getColor(R.color.gray_71));
            txtRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_workbench, 0, 0, 0);
            txtRight.setCompoundDrawablePadding(AppUtil.getInstance(activity).dip2px(3));
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) txtRight.getLayoutParams();
            lp1.rightMargin = AppUtil.getInstance(activity).dip2px(24);
            txtRight.setLayoutParams(lp1);
            txtRight.setOnClickListener(v -> {
                if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                    workbenchViewDialog.show();
                }
            });

            // The click listener above reads this field only when clicked, so assigning it after
            // the listener is attached still works.
            workbenchViewDialog = new WorkbenchViewDialog(activity);
        }
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        // The adapter is created here, not in initView, so getData must not run before initData or
        // its callbacks would hit a null adapter.
        adapter = new HKMakeBargainListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        // The first load uses the dialog request, and its callbacks skip refreshComplete and
        // loadMoreComplete because no pull gesture is in progress.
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
                // Incremented before the request; responseFail undoes it so that a retried
                // load-more asks for the same page.
                page++;
                getData(false);
            }
        });
    }

    private void getData(final boolean isDialog) {
        MyOkHttpGetUtil<String> httpUtil = new MyOkHttpGetUtil<>(activity, NetConstant.MAKE_BARGAIN_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String message) {
                // The body arrives as a JSON array string and is parsed straight into models.
                List<HKMakeBargainModel> list = JSONArray.parseArray(message, HKMakeBargainModel.class);
                // For pull requests, page 1 replaces the adapter contents and ends the refresh
                // animation; later pages append and end the load-more spinner.
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(list);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(list);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void responseFail(int code, String message) {
                ToastUtil.longToast(activity, message);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Rolls back the increment from onLoadMore: a failed load of page 3 leaves
                        // page at 2, so the next load-more requests page 3 again.
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        });
        // The page size is fixed at 20, and both values are sent as strings.
        httpUtil.addParams("pageIndex", String.valueOf(page));
        httpUtil.addParams("pageSize", "20");
        if (isDialog) {
            httpUtil.executeDialogRequest(String.class);
        } else {
            httpUtil.executeDefaultRequest(String.class);
        }
    }
}
