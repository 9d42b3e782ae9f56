/*
 * Click listener base that forwards a click to onNoDoubleClick only when more than 500 ms of
 * elapsed realtime have passed since the last forwarded click; ignored taps don't reset the timer.
 */
package com.briratro.baselibrary.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
  public static final int MIN_CLICK_DELAY_TIME = 500;
  private long lastClickTime = 0;

  @Override
  public void onClick(View v) {
    long currentTime = SystemClock.elapsedRealtime();
    if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
      lastClickTime = currentTime;
      onNoDoubleClick(v);
    }
  }

  public abstract void onNoDoubleClick(View v);
}
