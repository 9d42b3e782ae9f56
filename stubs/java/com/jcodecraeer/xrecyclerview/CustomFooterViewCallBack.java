// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

/** Told when a custom footer set with XRecyclerView.setFootView starts and stops loading. */
public interface CustomFooterViewCallBack {

    void onLoadingMore(View footView);

    void onLoadMoreComplete(View footView);
}
