/*
 * An activity base for paged, refreshable lists. initMain creates the disposable container and
 * runs the setup hooks in order. getData records the page and marks a request in flight, and a
 * subclass must end each request with onResponseSuccess or onResponseErr to clear that mark.
 * Subscriptions added through addDisposable are disposed in onDestroy.
 */
package com.briratro.baselibrary.base;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseListActivity extends BaseTitleActivity {


    protected static final int PAGE_SIZE = 20;
    protected int currentPage = 1;  //分页相关
    protected int type = 1;

    protected boolean isRequesting; //网络相关
    protected CompositeDisposable compositeDisposable;  //Rxjava2相关

    protected SmartRefreshLayout refresh_layout;   //刷新相关
    protected RecyclerView recycler_view;

    @Override
    protected void initMain() {
        compositeDisposable = new CompositeDisposable();

        initDataSource();  //准备数据
        initRefresh();
        initRecyclerView();  //recycler相关
        initResponse();  //网络相关
        init();
    }

    protected abstract void init();

    protected abstract void initDataSource();

    protected abstract void initRefresh();

    protected abstract void initRecyclerView();

    protected abstract void initResponse();


    /**
     * Dropped while a request is in flight. Type 1 resets to page 1 and any other value moves on
     * one page; page 3 with type 2 becomes 4, and a failure puts it back to 3.
     */
    protected void getData(int type) {
        if (isRequesting) return;
        this.type = type;
        if (type == 1) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        isRequesting = true;
    }


    protected void onResponseSuccess() {
        isRequesting = false;

        stopRefreshLoadMore();
    }

    protected void onResponseErr() {
        isRequesting = false;

        if (type == 2) {
            currentPage--;
        }
        stopRefreshLoadMore();
    }

    protected void stopRefreshLoadMore() {
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposing cancels pending subscriptions so their callbacks do not run against a
            // destroyed activity.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

}
