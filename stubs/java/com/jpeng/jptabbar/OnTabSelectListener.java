// Stand-in for JPTabBar (com.jpeng.jptabbar), which no registry serves: only the members this app calls.
package com.jpeng.jptabbar;

/** Told when a tab becomes the selected one. */
public interface OnTabSelectListener {
    void onTabSelect(int index);
}
