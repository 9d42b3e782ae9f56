/*
 * Requests manager sales and customer statistics from the backend. Each method builds one API call
 * on RetrofitHelper.getAppManger(), wraps it with RetrofitHelper.getInstance().observe(...) and
 * subscribes the caller's ResponseListener, so results are delivered only through that listener.
 * Arguments pass through unchanged and the class keeps no state.
 */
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
    public void managerSaleData(String projectId, ResponseListener<ManagerSaleBean> responseListener) {
        // Only projectId is sent; the summary comes back as ManagerSaleBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().managerSaleData(projectId))
                .subscribe(responseListener);
    }



    // 管家下销售数据列表
    public void managerSaleList(String timeStage, int stage, String likeName, String projectId,
                                int pageNo, int pageSize, int sortType, int orderType,
                                ResponseListener<ManagerSaleListBean> responseListener) {

        // The eight arguments are forwarded in declaration order; five are ints (stage, pageNo,
        // pageSize, sortType, orderType), so reordering them compiles silently but sorts or pages
        // wrongly.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger()
                        .managerSaleList(timeStage, stage, likeName, projectId, pageNo, pageSize, sortType, orderType))
                .subscribe(responseListener);
    }

    // 城市公司
    public void cityCoList(ResponseListener<CityCompanyBean> responseListener) {
        // Takes no filters; the city companies come back as CityCompanyBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().cityCoList())
                .subscribe(responseListener);
    }

    //管家客户统计列表
    public void getManagerCustomerStatisticalList(String projectId, int pageNo, int pageSize,ResponseListener<ManagerCustomerStatisticalBean> responseListener) {
        // This method and the one below take identical arguments and differ only in the endpoint
        // called and the bean returned.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerCustomerStatisticalList(projectId, pageNo, pageSize))
                .subscribe(responseListener);
    }

    //管家客户带看列表
    public void getManagerSaleStatisticalList(String projectId, int pageNo, int pageSize,ResponseListener<ManagerSaleStatisticalBean> responseListener) {
        // Uses getManagerSaleStatisticalList and yields ManagerSaleStatisticalBean, although the
        // preceding comment describes a viewing list.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getManagerSaleStatisticalList(projectId, pageNo, pageSize))
                .subscribe(responseListener);
    }
}
