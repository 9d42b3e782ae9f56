/*
 * Loads the lead-client rules of one project and lists them as three titled entries. initMain
 * reads projectId from the intent, sets up the list with spaced item decoration, and asks
 * CommissionData for the project's rules. The response listener either turns the bean into
 * RuleBean rows through handleData or shows the server message. The subscription's Disposable is
 * kept in a field so onDestroy can dispose of a request that is still running.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.RuleLeadClientBean;
import com.briratro.baselibrary.data.CommissionData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.RuleLeadClientAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 导客 ---> 导客规则
 */
public class RuleLeadClientActivity extends BaseTitleActivity {

    private RecyclerView recyclerView;
    private RuleLeadClientAdapter adapter;
    /**
     * Taken from the "projectId" extra and passed to the request as is; it stays null when there
     * is no intent.
     */
    private String projectId;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle("导客规则");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_rule_lead_client;
    }

    @Override
    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initMain() {
        Intent extras = getIntent();
        if (extras != null) {
            projectId = extras.getStringExtra("projectId");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // All three Rects are built from 10dp converted to pixels by DensityUtils, so the spacing
        // scales with screen density.
        recyclerView.addItemDecoration(
                new CommonDecoration(new Rect(0, DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(10.0F)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10.0F)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10.0F))));
        adapter = new RuleLeadClientAdapter();
        recyclerView.setAdapter(adapter);
        new CommissionData().getProjectRule(projectId, new RecyclerResponseListener<RuleLeadClientBean>(this, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                // super runs first to keep the base listener's behaviour, and the Disposable is
                // stored so onDestroy can cancel this request.
                super.onSubscribe(d);
                RuleLeadClientActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {

            }

            @Override
            public void onResponseNext(RuleLeadClientBean bean) {
                // A failed request shows a toast only when the bean is non-null and its message is
                // not empty, so a null bean or a blank message shows nothing.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    handleData(bean);
                } else {
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds three rows in a fixed order: reporting rule, visit rule, then commission rule. Each
     * row's content is passed through even if it is null. A null projectRule leaves the adapter's
     * current data unchanged.
     */
    private void handleData(RuleLeadClientBean bean) {
        RuleLeadClientBean.ProjectRuleBean ruleBean = bean.getProjectRule();
        if (ruleBean != null) {
            List<RuleBean> data = new ArrayList<>();
            RuleBean ruleBean1 = new RuleBean("报备规则", ruleBean.getPreparationRule());
            RuleBean ruleBean2 = new RuleBean("带看规则", ruleBean.getLeadRule());
            RuleBean ruleBean3 = new RuleBean("结佣规则", ruleBean.getCommissionRule());
            data.add(ruleBean1);
            data.add(ruleBean2);
            data.add(ruleBean3);
            adapter.setNewData(data);
        }
    }

    /**
     * Set in onSubscribe and reset to null after dispose in onDestroy, so it is disposed of at
     * most once.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Holds the title and text of one rule row. The empty constructor and setters let a row be
     * built field by field, as well as through the two-argument constructor used in handleData.
     */
    public static class RuleBean {
        private String title;
        private String content;

        public RuleBean() {
        }

        public RuleBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
