/*
 * Fetches paged client-report lists for the normal and the free report screens, and stamps each
 * returned entry with a view type derived from the caller's stage. Both methods build their chain
 * directly on the service object. The request is subscribed on the io scheduler, a map step walks
 * the page and calls setItemType on every entry, and observeOn switches delivery to the Android
 * main thread before the listener sees the result. The two methods share this shape but map the
 * same stage strings to different type numbers, so whatever reads the type must match the method
 * that filled the list.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.GetClientBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetClientData {
    /**
     * 获取报备客户列表  遍历itemtype 供子item分情况显示
     *
     * @param timeStage
     * @param stage     状态：全部 = 0，待处理 = 1，已到访 = 2，已认购=50  (代替了以前接口中的客户status参数)必填
     * @param projectId
     * @param likeName
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getReportDetail(String timeStage, String stage, String projectId, String likeName, String processStage,
                                int pageNum, int pageSize,
                                ResponseListener<GetClientBean> listener) {
        // Unlike the calls routed through RetrofitHelper.getInstance().observe, this chain sets
        // its own schedulers. The map step sits before observeOn, so it does not run on the main
        // thread.
        RetrofitHelper.getAppManger()
                .getClientData(timeStage, stage, projectId, likeName, processStage,
                        pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<GetClientBean, GetClientBean>() {
                    // If stage is null and the list has entries, the NullPointerException thrown
                    // inside apply ends the stream and reaches the listener as an error instead of
                    // a result.
                    @Override
                    public GetClientBean apply(GetClientBean getMyClientBean) throws Exception {
                        if (null != getMyClientBean) {
                            GetClientBean.DataPageBean dataPage = getMyClientBean.getDataPage();
                            // A missing data page, or a null or empty list, leaves the bean
                            // unchanged.
                            if (dataPage != null) {
                                List<GetClientBean.DataPageBean.ListBean> list = dataPage.getList();
                                if (list != null && !list.isEmpty()) {
                                    // The type depends only on stage and never on the entry
                                    // itself, so every entry in one page gets the same value. With
                                    // stage "2" and three entries, all three become type 2.
                                    for (GetClientBean.DataPageBean.ListBean listbean : list) {
                                        // stage must be non-null once the list has items,
                                        // since equals is called on it; "50" gives type 4, the
                                        // same as the default.
                                        if (stage.equals("50")) {
                                            //代理认购只显示一个item
                                            listbean.setItemType(4);
                                        } else {
                                            // The String switch compares with equals. Any stage
                                            // not listed, such as "0", falls to default and yields
                                            // 4.
                                            switch (stage) {
                                                case "1"://待录入(待跟进)
                                                    listbean.setItemType(1);
                                                    break;
                                                case "2"://待带看('09' 已到访)
                                                    listbean.setItemType(2);
                                                    break;
                                                case "3"://待到访('00' 待录入)
                                                    listbean.setItemType(3);
                                                    break;
                                                default:
                                                    listbean.setItemType(4);
                                                    break;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // The same bean is returned with its entries changed in place; no copy is
                        // made.
                        return getMyClientBean;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }


    /**
     * 获取自由报备获取客户信息列表
     *
     * @param timeStage
     * @param stage     状态：全部 = 0，待处理 = 1，已到访 = 2，被抢=3，已认购=50  (代替了以前接口中的客户status参数)必填
     * @param projectId
     * @param likeName
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getFreeReportDetail(String timeStage, String stage,
                                    String projectId, String likeName,  String processStage,
                                    int pageNum, int pageSize,
                                    ResponseListener<GetClientBean> listener) {

        // Same scheduling as getReportDetail, but built on the free-report service call.
        RetrofitHelper.getAppManger()
                .getFreeClientData(timeStage, stage, projectId, likeName, processStage,
                        pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<GetClientBean, GetClientBean>() {
                    @Override
                    public GetClientBean apply(GetClientBean getMyClientBean) throws Exception {
                        if (null != getMyClientBean) {
                            GetClientBean.DataPageBean dataPage = getMyClientBean.getDataPage();
                            if (dataPage != null) {
                                List<GetClientBean.DataPageBean.ListBean> list = dataPage.getList();
                                if (list != null && !list.isEmpty()) {
                                    for (GetClientBean.DataPageBean.ListBean listbean : list) {
                                        // stage must be non-null when items are present; "50"
                                        // gives type 4, the same as the default.
                                        if (stage.equals("50")) {
                                            //代理认购只显示一个item
                                            listbean.setItemType(4);
                                        } else {
                                            // This table differs from getReportDetail: "2" gives 5
                                            // instead of 2, "3" gives 2 instead of 3, and "4"
                                            // gives 3 instead of falling to the default 4. For
                                            // example, stage "3" on this path stamps every entry
                                            // with 2.
                                            switch (stage) {
                                                case "1"://待录入(待跟进)
                                                    listbean.setItemType(1);
                                                    break;
                                                case "2"://待带看('09' 已到访)
                                                    listbean.setItemType(5);
                                                    break;
                                                case "3"://待到访('00' 待录入)
                                                    listbean.setItemType(2);
                                                    break;
                                                case "4"://被抢
                                                    listbean.setItemType(3);
                                                    break;

                                                // The default covers "0" and any unlisted stage,
                                                // giving 4 as on the other path.
                                                default:
                                                    listbean.setItemType(4);
                                                    break;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // The returned bean is the one received, with its entries mutated in
                        // place.
                        return getMyClientBean;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

}
