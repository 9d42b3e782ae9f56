/*
 * The fragment version of the paged-list base, with PAGE_SIZE 15. initMain reads the arguments
 * first, then runs the same setup hooks, and getData, onResponseSuccess and onResponseErr track
 * the page number and the in-flight flag. After each response, a refresh asked for while busy is
 * replayed through isRefreshPending.
 */
package com.briratro.baselibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseListFragment extends BaseFragment {


    protected static final int PAGE_SIZE = 15;
    protected int currentPage = 1;  //分页相关
    protected int type = 1;

    protected boolean isRequesting; //网络相关
    // Set when the data asked for changes while a request is in flight, so page 1 is reloaded
    // after it.
    protected boolean isRefreshPending;
    private CompositeDisposable compositeDisposable;  //Rxjava2相关

    protected SmartRefreshLayout refresh_layout;   //刷新相关
    protected RecyclerView recycler_view;

    @Override
    protected void initMain(View view) {
        compositeDisposable = new CompositeDisposable();

        initArguments();  //读取上个页面传递的参数
        initDataSource();  //准备数据
        initRefresh();
        initRecyclerView();  //recycler相关
        initResponse();  //网络相关
        init();
    }

    protected abstract void initArguments();

    protected abstract void init();

    protected abstract void initDataSource();

    protected abstract void initRefresh();

    protected abstract void initRecyclerView();

    protected abstract void initResponse();



    /**
     * Ignored while busy. Type 1 restarts at page 1 and other values move on one page; a failed
     * type 2 load steps back in onResponseErr, so page 2 goes to 3 and back to 2.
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
        // isRequesting is cleared before refreshIfPending; otherwise the replayed refresh would
        // reach getData while still busy and be dropped.
        isRequesting = false;
        stopRefreshLoadMore();
        refreshIfPending();
    }

    protected void onResponseErr() {
        isRequesting = false;

        if (type == 2) {
            currentPage--;
        }
        stopRefreshLoadMore();
        refreshIfPending();
    }

    private void refreshIfPending() {
        if (isRefreshPending && refresh_layout != null) {
            // The flag is cleared before autoRefresh so the refresh it starts is not replayed a
            // second time.
            isRefreshPending = false;
            refresh_layout.autoRefresh();
        }
    }

    protected void stopRefreshLoadMore() {
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if(compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running refresh or load-more animation before the disposables, and the
        // requests they hold, are dropped.
        stopRefreshLoadMore();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

    }



}
