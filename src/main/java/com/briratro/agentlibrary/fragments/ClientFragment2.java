package com.briratro.agentlibrary.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.ClientAdapter2;
import com.briratro.agentlibrary.bean.ClientBean;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.AgentMain;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sales tab of the agent home for role 3 (ClientFragment3 serves roles 1 and 2). Four blocks built
 * from the dashboard counts (customerCon/getIndexInfos): clients, visits, deals and agents, each
 * with up to two entries that open their list. The counts are reloaded on every resume.
 */
public class ClientFragment2 extends BaseFragment {

    private RecyclerView recycler_view;
    private ClientAdapter2 adapter;
    private AgentMainData agentMainData;
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_client_2;
    }

    @Override
    protected void bindViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initMain(View view) {
        compositeDisposable = new CompositeDisposable();
        agentMainData = new AgentMainData();
        adapter = new ClientAdapter2(buildBlocks(new AgentMain()));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            ClientBean item = adapter.getItem(position);
            if (item == null || item.getSubItems() == null) return;
            // Slot one is tv_hint_one, slot two tv_hint_two.
            int slot = v.getId() == R.id.tv_hint_two ? 1 : 0;
            if (slot < item.getSubItems().size()) {
                ARouter.getInstance().build(item.getSubItems().get(slot).getRoute()).navigation();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryIndexInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    private void queryIndexInfo() {
        if (agentMainData == null) return;
        agentMainData.getIndexInfos(new ResponseListener<AgentMain>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            // Errors keep the counts shown before.
            @Override
            public void onResponseError(Throwable e) {

            }

            @Override
            public void onResponseNext(AgentMain agentMain) {
                if (RetrofitHelper.isReqSuccess(agentMain)) {
                    adapter.setNewData(buildBlocks(agentMain));
                }
            }
        });
    }

    private List<ClientBean> buildBlocks(AgentMain m) {
        List<ClientBean> blocks = new ArrayList<>();
        ClientBean client = new ClientBean("客户", R.drawable.get_client_reported, Arrays.asList(
                new ClientBean.SubItem("我的客户", count(m.getMyCustomersCount()), "/agent/MyClientActivity"),
                new ClientBean.SubItem("待报备", count(m.getWaitReportCustomerCount()), "/agent/GetClientActivity")));
        // The red dot marks clients waiting for a second report.
        client.setUnreadCount(Integer.parseInt(count(m.getWaitConfirmReportCustomerCount())));
        blocks.add(client);
        blocks.add(new ClientBean("带看", R.drawable.get_client_visited, Arrays.asList(
                new ClientBean.SubItem("已到访", count(m.getAlreadVistCustomerCount()), "/agent/GuestVisitActivity"),
                new ClientBean.SubItem("待回访", count(m.getWaitVistCustomerCount()), "/agent/GuestVisitActivity"))));
        blocks.add(new ClientBean("成交", R.drawable.ic_new_house_commission, Arrays.asList(
                new ClientBean.SubItem("认购", count(m.getSubscribeOrderCount()), "/agent/TransactionActivity"),
                new ClientBean.SubItem("签约", count(m.getSignContractOrderCount()), "/agent/TransactionActivity"))));
        blocks.add(new ClientBean("经纪人", R.drawable.icon_mine_user, Arrays.asList(
                new ClientBean.SubItem("我的经纪人", count(m.getMiddlePersonCount()), "/agent/MyAgentActivity"),
                new ClientBean.SubItem("销售记录", "", "/agent/AllAgentRecordActivity"))));
        return blocks;
    }

    /**
     * An unset or non-numeric count shows as 0.
     */
    private static String count(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? value : "0";
    }
}
