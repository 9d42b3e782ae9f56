package com.briratro.baselibrary.customviews.smarttab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One tab to build: its title, the fragment class shown under it and that fragment's arguments.
 * Screens collect these and feed them to FragmentPagerItems.Creator.add.
 */
public class TabItem {

    public String title;
    public Class<? extends Fragment> fragment;
    /**
     * May be null, for a fragment created without arguments.
     */
    public Bundle bundle;

    public TabItem(String title, Class<? extends Fragment> fragment, Bundle bundle) {
        this.title = title;
        this.fragment = fragment;
        this.bundle = bundle;
    }
}
