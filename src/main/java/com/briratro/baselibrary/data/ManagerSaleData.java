package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.CityCompanyBean;
import com.briratro.baselibrary.bean.ManagerCustomerStatisticalBean;
import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.bean.ManagerSaleListBean;
import com.briratro.baselibrary.bean.ManagerSaleStatisticalBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class ManagerSaleData {


    // 管家销售数据类表
    public void managerSaleData(String time, ResponseListener<ManagerSaleBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().managerSaleData(time))
                .subscribe(responseListener);
    }



    // 管家下销售数据列表
    public void managerSaleList(String time, int companyId, String sortField, String keyword,
                                int roleType, int tebShowType, int resultType, int currentPage,
                                ResponseListener<ManagerSaleListBean> responseListener) {

        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger()
                        .managerSaleList(time, companyId, sortField, keyword, roleType, tebShowType, resultType, currentPage))
                .subscribe(responseListener);
    }

    // 城市公司
    public void cityCoList(ResponseListener<CityCompanyBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().cityCoList())
                .subscribe(responseListener);
    }

    //管家客户统计列表
    public void getManagerCustomerStatisticalList(String time, int companyId, int type,ResponseListener<ManagerCustomerStatisticalBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerCustomerStatisticalList(time, companyId, type))
                .subscribe(responseListener);
    }

    //管家客户带看列表
    public void getManagerSaleStatisticalList(String time, int companyId, int type,ResponseListener<ManagerSaleStatisticalBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerSaleStatisticalList(time, companyId, type))
                .subscribe(responseListener);
    }
}
