package com.briratro.baselibrary.customviews.auto;

import android.view.View;

/**
 * Click on a banner page.
 */
public interface OnBannerClickListener {

    /**
     * @param view     the clicked view of the page
     * @param position the item's index in the adapter's list, already folded back from the
     *                 pager's endless position
     */
    void onItemClick(View view, int position);
}
