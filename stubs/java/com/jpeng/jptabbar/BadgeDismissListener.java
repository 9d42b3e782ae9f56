// Stand-in for JPTabBar (com.jpeng.jptabbar), which no registry serves: only the members this app calls.
package com.jpeng.jptabbar;

/** Told when the user dismisses a tab's badge by tapping it. */
public interface BadgeDismissListener {
    void onDismiss(int position);
}
