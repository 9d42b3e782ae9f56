/*
 * Lists the cities where the service is open, lets the user filter them by name and returns the
 * tapped city to the caller. getData asks RegisterData for the list filtered by cityName and
 * replaces the adapter's contents. The search icon and the keyboard's search action both store the
 * typed name and reload. A tap on an item's child view puts that CityBean.DataBean under
 * "key_data", sets RESULT_OK and closes the screen.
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
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.data.RegisterData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.adapter.SelectedCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择已开通城市
 */
public class SelectedCityActivity extends BaseListActivity {

    private RecyclerView recycler_view;

    private SelectedCityAdapter cityAdapter;

    /**
     * Name filter for the city request; it stays null until the first search, so the first load
     * passes null.
     */
    private String cityName;

    private ImageView imv_search;
    private EditText et_content;

    private boolean isChannel;
    private String phone;

    private RegisterData registerData;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_selected_city;
    }


    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
    }

    @Override
    protected void bindViews() {
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        imv_search = findViewById(R.id.imv_search);
        et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入城市名");

        // These two extras are only handed to the adapter in initRecyclerView: isChannel goes to
        // setIsGoneNoData and key_phone goes to setEditPhone.
        isChannel = getIntent().getBooleanExtra("isChannel", false);
        phone = getIntent().getStringExtra("key_phone");
    }

    @Override
    protected void initDataSource() {
        registerData = new RegisterData();
    }

    @Override
    protected void initRefresh() {
        showLoadingDialog();
        // The first load shows the loading dialog and fetches page 1; the reply hides it again on
        // both success and error.
        getData(1);
    }

    @Override
    protected void initRecyclerView() {
        cityAdapter = new SelectedCityAdapter();
        cityAdapter.setEditPhone(phone);
        cityAdapter.setIsGoneNoData(isChannel);
        recycler_view.setAdapter(cityAdapter);

        // The tapped row's bean is the result, and the receiving screen reads it back from
        // "key_data" as a Serializable.
        cityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CityBean.DataBean item = cityAdapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("key_data", item);

            setResult(RESULT_OK, intent);
            finish();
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

    private void searchData() {
        // The typed text is stored untrimmed; an empty box sets the filter to an empty string
        // rather than null.
        this.cityName = et_content.getText().toString();
        showLoadingDialog();
        getData(1);
    }

    @Override
    protected void getData(int page) {
        // The page number is not part of the request, and each successful reply replaces the whole
        // list through setNewData.
        super.getData(page);
        registerData.getOpenedServiceCity(cityName, new ResponseListener<CityBean>() {
            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(CityBean cityBean) {
                onResponseSuccess();
                hideLoadingDialog();

                // When the request fails, the list is left as it was and only the server message,
                // if there is one, is shown.
                boolean reqSuccess = RetrofitHelper.isReqSuccess(cityBean);
                if (reqSuccess) {
                    if (cityBean.getData() == null || cityBean.getData().size() == 0) {
                        // a single empty item lets the adapter show its no-data row
                        List<CityBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(new CityBean.DataBean());
                        cityAdapter.setNewData(dataBeans);
                    } else {
                        cityAdapter.setNewData(cityBean.getData());
                    }
                } else if (cityBean != null) {
                    String msg = cityBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    protected void initResponse() {

    }
}
