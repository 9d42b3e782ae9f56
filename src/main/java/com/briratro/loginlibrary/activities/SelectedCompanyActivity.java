/*
 * Lets the user drill down from the companies in a city to one of a company's stores and returns
 * the chosen leaf. Tapping an entry with children pushes the current list onto selectedCompany,
 * sets parentId to that entry's id and refreshes. The refresh listener then calls getData, which
 * calls initData with that parent. initData loads 20 entries per page from RegisterData, replacing
 * the list on page 1 and appending later pages. finish() is overridden to pop back one level while
 * the stack is non-empty.
 */
package com.briratro.loginlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.data.RegisterData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.adapter.SelectedCompanyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司门店
 */
public class SelectedCompanyActivity extends BaseListActivity {

    private RecyclerView recycler_view;

    private SelectedCompanyAdapter companyAdapter;

    /**
     * 进入门店前各级公司列表，用于返回上一级
     */
    private List<List<CompanyBean.DataBean>> selectedCompany;

    private int page = 1;
    /**
     * Empty means the top company level; any other value is the id of the company whose stores are
     * listed.
     */
    private String parentId = "";

    private RegisterData registerData;

    private EditText et_content;
    private ImageView imv_search;

    private List<CompanyBean.DataBean> searchList;

    /**
     * 选择的城市
     */
    private String cityCode;

    /**
     * 注册的手机号
     */
    private String phone;

    /**
     * 机构名
     */
    private String organName = "";

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_selected_company;
    }

    @Override
    protected void bindViews() {
        cityCode = getIntent().getStringExtra("key_city_code");
        phone = getIntent().getStringExtra("key_phone");

        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入公司名");
        imv_search = findViewById(R.id.imv_search);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initDataSource() {
        registerData = new RegisterData();
        selectedCompany = new ArrayList<>();
        searchList = new ArrayList<>();
    }

    @Override
    protected void initRefresh() {
        showLoadingDialog();
        page = 1;
        // The first load is always the top level with no name filter, whatever the search box
        // holds.
        initData(cityCode, "", "", page);
    }

    @Override
    protected void initRecyclerView() {
        companyAdapter = new SelectedCompanyAdapter();
        companyAdapter.setEditPhone(phone);
        recycler_view.setAdapter(companyAdapter);

        companyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CompanyBean.DataBean item = companyAdapter.getItem(position);
            // childrenCount decides the path: above zero opens that company's stores, and zero
            // ends the pick.
            if (item.childrenCount > 0) {
                et_content.setHint("请输入门店名");
                et_content.setText("");
                parentId = item.id;
                // The list now shown is saved before autoRefresh replaces it with the stores.
                selectedCompany.add(companyAdapter.getData());
                companyAdapter.setDataType(2);
                refresh_layout.autoRefresh();
            } else {
                // The pop before finish() matters: with one saved level, removing it empties the
                // stack, so the overridden finish() closes the screen and delivers the result
                // instead of going back a level.
                if (selectedCompany != null && selectedCompany.size() > 0) {
                    selectedCompany.remove(selectedCompany.size() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("key_data", item);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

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
    protected void init() {
        imv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchData();
            }
        });

        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initResponse() {

    }

    @Override
    protected void getData(int page) {
        super.getData(page);
        // The inherited currentPage is sent rather than the page argument, and the search box text
        // is the name filter, so a refresh at store level filters stores by what is typed.
        initData(cityCode, parentId, et_content.getText().toString(), currentPage);
    }

    private void initData(String cityCode, String parentId, String name, int page) {
        registerData.getBrokerOrganTrees(cityCode, parentId, name, page, 20, new ResponseListener<CompanyBean>() {
            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(CompanyBean companyBean) {
                onResponseSuccess();
                hideLoadingDialog();
                // a reply for a level that is no longer shown is dropped
                if (!TextUtils.equals(parentId, SelectedCompanyActivity.this.parentId)) {
                    return;
                }

                boolean reqSuccess = RetrofitHelper.isReqSuccess(companyBean);
                if (reqSuccess) {
                    if (currentPage == 1) {
                        companyAdapter.setPageData(companyBean.getDataPage());
                    }
                    // At the top level the adapter gets data type 1; under a parent it also
                    // receives the reply's manager list and switches to data type 2.
                    if (TextUtils.isEmpty(SelectedCompanyActivity.this.parentId)) {
                        companyAdapter.setDataType(1);
                    } else {
                        companyAdapter.setContactsManagerData(companyBean.getManagerList());
                        companyAdapter.setDataType(2);
                    }

                    List<CompanyBean.DataBean> data = companyBean.getData();
                    // page is what the caller passed (currentPage from getData, 1 from
                    // initRefresh), so 1 replaces the list and any other value appends to it.
                    if (page == 1) {
                        if (data == null || data.size() == 0) {
                            // a single empty item lets the adapter show its no-data row
                            List<CompanyBean.DataBean> dataBeans = new ArrayList<>();
                            dataBeans.add(new CompanyBean.DataBean());
                            companyAdapter.setNewData(dataBeans);
                        } else {
                            companyAdapter.setNewData(data);
                        }
                    } else {
                        companyAdapter.addData(data);
                    }
                } else if (companyBean != null) {
                    String msg = companyBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
            }
        });
    }

    private void searchData() {
        // The name is remembered only at the top level, so a store search does not overwrite the
        // company filter that finish() restores.
        if (TextUtils.isEmpty(parentId)) {
            organName = et_content.getText().toString();
        }
        refresh_layout.autoRefresh();
    }

    @Override
    public void finish() {
        // while inside a company's stores, go back to the previous company list instead of closing
        if (selectedCompany != null && selectedCompany.size() > 0) {
            et_content.setHint("请输入公司名");
            et_content.setText(TextUtils.isEmpty(organName) ? "" : organName);
            parentId = "";
            companyAdapter.setDataType(1);
            // The saved list is shown again without a request and then popped; e.g. with one saved
            // level the stack becomes empty, and the next finish() closes the screen.
            companyAdapter.setNewData(selectedCompany.get(selectedCompany.size() - 1));
            selectedCompany.remove(selectedCompany.size() - 1);
        } else {
            super.finish();
        }
    }
}
