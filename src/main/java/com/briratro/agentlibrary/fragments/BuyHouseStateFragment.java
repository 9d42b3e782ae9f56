/*
 * Lists a client's purchase-state entries. It creates the RecyclerView, its layout manager,
 * spacing and adapter inside bindViews, which leaves initMain empty. update passes a list of
 * entries straight to the adapter without reshaping it.
 */
package com.briratro.agentlibrary.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.BuyHouseStateAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.MyClientDetailBean;

import java.util.List;

public class BuyHouseStateFragment extends BaseFragment {

    private BuyHouseStateAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_buy_house_state;
    }

    @Override
    protected void bindViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CommonDecoration(13,0,0,0,12,13));
        adapter = new BuyHouseStateAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initMain(View view) {

    }

    /**
     * The null check makes a call that comes before bindViews has created the adapter do nothing,
     * and that data is not kept for later.
     */
    public void update(List<MyClientDetailBean.DataBean.PurchaseStateBean> purchaseState) {
        if (adapter != null)
        adapter.setNewData(purchaseState);
    }
}
