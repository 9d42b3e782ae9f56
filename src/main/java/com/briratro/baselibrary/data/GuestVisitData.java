/*
 * Fetches a page of guest-visit records and stamps each entry with one of three view types chosen
 * from the caller's stage. The request is subscribed on the io scheduler, a map step sets the
 * types, and observeOn moves delivery to the Android main thread before the listener gets the
 * bean.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.GuestVisitBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuestVisitData {

    /**
     * 获取带看列表
     *
     * @param timeStage
     * @param stage     状态：(非常意向、一般意向、参观暂缓)必填
     * @param projectId
     * @param likeName
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getGuestVisitList(String timeStage, String stage, String projectId, String likeName, String processStage,
                                  int pageNum, int pageSize,
                                  ResponseListener<GuestVisitBean> listener) {
        // The schedulers are set here rather than through RetrofitHelper.getInstance().observe.
        // The map step runs before observeOn, so it does not run on the main thread.
        RetrofitHelper.getAppManger()
                .getGuestVisitList(timeStage, stage, projectId, likeName, processStage,
                        pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<GuestVisitBean, GuestVisitBean>() {
                    // If stage is null and the list has entries, the exception from stage.equals
                    // ends the stream and reaches the listener as an error.
                    @Override
                    public GuestVisitBean apply(GuestVisitBean getMyClientBean) throws Exception {
                        if (null != getMyClientBean) {
                            GuestVisitBean.DataPageBean dataPage = getMyClientBean.getDataPage();
                            // A missing data page, or a null or empty list, leaves the bean
                            // unchanged.
                            if (dataPage != null) {
                                List<GuestVisitBean.DataPageBean.ListBean> list = dataPage.getList();
                                if (list != null && !list.isEmpty()) {
                                    // Every entry in the page gets the same type, since nothing
                                    // about the entry itself is read.
                                    for (GuestVisitBean.DataPageBean.ListBean listbean : list) {
                                        // stage must be non-null once items exist; "50"
                                        // gives type 3, the same as the default.
                                        if (stage.equals("50")) {
                                            //代理认购只显示一个item
                                            listbean.setItemType(3);
                                        } else {
                                            // Only "1" and "2" have their own types. Every other
                                            // stage, including "0" or "3", falls to default and
                                            // gives 3, so for stage "3" all entries become type 3.
                                            switch (stage) {
                                                case "1"://待录入(待跟进)
                                                    listbean.setItemType(1);
                                                    break;
                                                case "2"://待带看('09' 已到访)
                                                    listbean.setItemType(2);
                                                    break;
                                                default:
                                                    listbean.setItemType(3);
                                                    break;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // The received bean is returned with its entries changed in place.
                        return getMyClientBean;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }






}
