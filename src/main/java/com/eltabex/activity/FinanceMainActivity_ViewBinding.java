/*
 * Fills the finance main activity's pager and tab bar fields with views found by id, checking each
 * view's type. unbind clears them.
 */
package com.eltabex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.jpeng.jptabbar.JPTabBar;

public class FinanceMainActivity_ViewBinding implements Unbinder {
    private FinanceMainActivity target;

    public FinanceMainActivity_ViewBinding(FinanceMainActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FinanceMainActivity_ViewBinding(FinanceMainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PagingViewPager.class);
        target.jpTabBar = Utils.findRequiredViewAsType(source, R.id.jpTabBar, "field 'jpTabBar'", JPTabBar.class);
    }

    @Override
    public void unbind() {
        FinanceMainActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.jpTabBar = null;
    }
}
