// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: only the members this app calls.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** Called with a guide page's inflated layout, so it can be filled in and wired to the controller. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
