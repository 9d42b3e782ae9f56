package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.MyGetGuestBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Unlike the other data classes, this sets up its own schedulers so item types can be assigned
 * between the response and its delivery.
 */
public class MyGetGuestData {

    public void myGetGuest(int currentPage, int pageSize, String stage, String timeStage, String projectId,String likeName,
                           ResponseListener<MyGetGuestBean> responseListener) {
        // The request and the map run on the io scheduler, before observeOn moves delivery to the
        // main thread, so the listener only sees entries whose item type is already set.
        RetrofitHelper.getAppManger()
                .myGetGuest(currentPage, pageSize, stage, timeStage,projectId,likeName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<MyGetGuestBean, MyGetGuestBean>() {
                    @Override
                    public MyGetGuestBean apply(MyGetGuestBean myGetGuestBean) throws Exception {
                        if (myGetGuestBean != null) {
                            MyGetGuestBean.DataPageBean dataPage = myGetGuestBean.getDataPage();
                            if (null != dataPage) {
                                List<MyGetGuestBean.DataPageBean.ListBean> list = dataPage.getList();
                                if (list != null && !list.isEmpty()) {
                                    for (MyGetGuestBean.DataPageBean.ListBean listBean : list) {

                                        // stage is read for every entry, so it must be non-null
                                        // whenever the list has entries; an exception thrown here
                                        // reaches the listener as an error instead of data.
                                        if (stage.equals("50")) {
                                            // item type follows each entry's state
                                            switch (listBean.getState()) {
                                                // With stage "50", a state of "1" gives type 1 and
                                                // every other state gives 2; a null state throws, as
                                                // a switch on a null String does.
                                                case "1":
                                                    listBean.setItemType(1);
                                                    break;
                                                default:
                                                    listBean.setItemType(2);
                                                    break;
                                            }
                                        } else {
                                            // item type follows the requested stage
                                            switch (stage) {
                                                // For any other stage, every entry gets the same
                                                // type: "1" gives 1, and for example "2" gives 2.
                                                case "1":
                                                    listBean.setItemType(1);
                                                    break;
                                                default:
                                                    listBean.setItemType(2);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return myGetGuestBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseListener);
    }
}
