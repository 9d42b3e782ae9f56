/*
 * Fetches the store's colleagues once, with a dialog request, and shows them in a five-column
 * grid. Success passes the response's colleagues list to the adapter. Failure shows the server
 * message and leaves the grid empty.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKStoreColleagueAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKStoreColleagueModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;

public class StoreColleagueActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    HKStoreColleagueAdapter adapter;

    @Override
    public void initView() {
        txtTitle.setText("门店同事");
        // Five colleagues per row.
        GridLayoutManager manager = new GridLayoutManager(activity,5);
        recyclerView.setLayoutManager(manager);
        adapter = new HKStoreColleagueAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The whole response is parsed into HKStoreColleagueModel, and only its colleagues field
        // reaches the adapter.
        MyOkHttpUtil util = new MyOkHttpUtil(activity, NetConstant.GET_STORE_COLLEAGUES, new OnNetResponseListener<HKStoreColleagueModel>() {
            @Override
            public void responseSucceed(int code, HKStoreColleagueModel response) {
                adapter.setData(response.colleagues);
            }

            @Override
            public void responseFail(int code, String str) {
                ToastUtil.longToast(activity,str);
            }
        });
        util.executeDialogRequest(HKStoreColleagueModel.class);

    }

    /**
     * This screen has no refresh and no click handling.
     */
    @Override
    public void initListener() {
    }

    @Override
    public int getViewId() {
        return R.layout.activity_hk_store_colleague;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
