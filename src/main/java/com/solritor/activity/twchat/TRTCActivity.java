/*
 * Shows a call in progress: the partner's name and the call kind come from the starting intent,
 * and a ticker on the main looper rewrites the elapsed time every second from startTime. Hanging
 * up by button or back reports the elapsed seconds once through CustomAVCallUIController.hangup
 * and finishes. A local broadcast of ACTION_CALL_ENDED marks the call as ended without reporting
 * and finishes. onDestroy stops the ticker and unregisters the receiver.
 */
package com.solritor.activity.twchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solritor.R;
import com.briratro.baselibrary.twchat.helper.CustomAVCallUIController;
import com.briratro.baselibrary.twchat.helper.CustomMessage;
import com.dorvovia.activity.base.BaseActivity;

import java.util.Locale;

/**
 * 音视频通话界面
 * <p>
 * Opened by CustomAVCallUIController when an incoming call is answered, with "room_id",
 * "call_type", "call_id" and "partner". It shows who is on the line, the kind of call and the
 * running duration. Hanging up (the button or back) tells the partner the duration and closes;
 * the partner hanging up closes it too.
 */
public class TRTCActivity extends BaseActivity {

    private TextView txtPartner, txtCallType, txtDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in initData; getDuration counts from here, so the ticker must not start before it is
     * set.
     */
    private long startTime;
    /**
     * Set by either end of the call; it keeps hangup from reporting a call the partner already
     * ended, or reporting twice.
     */
    private boolean ended;

    /**
     * Reposts itself every 1000 ms until onDestroy removes it, so the shown time keeps running.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            txtDuration.setText(format(getDuration()));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The partner ended the call, so the flag is set first and nothing is reported back.
     */
    private final BroadcastReceiver endedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ended = true;
            finish();
        }
    };

    @Override
    public void initView() {
        txtPartner = findViewById(R.id.txt_partner);
        txtCallType = findViewById(R.id.txt_call_type);
        txtDuration = findViewById(R.id.txt_duration);
    }

    @Override
    public void initData() {
        txtPartner.setText(getIntent().getStringExtra("partner"));
        int callType = getIntent().getIntExtra("call_type", CustomMessage.CALL_TYPE_AUDIO);
        // A missing extra counts as audio; any value other than CALL_TYPE_VIDEO shows the voice
        // label.
        txtCallType.setText(callType == CustomMessage.CALL_TYPE_VIDEO ? "视频通话中" : "语音通话中");
        startTime = System.currentTimeMillis();
        // post runs the first tick at once, showing 00:00 instead of a blank field.
        handler.post(ticker);
    }

    @Override
    public void initListener() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(endedReceiver,
                new IntentFilter(CustomAVCallUIController.ACTION_CALL_ENDED));
        findViewById(R.id.btn_hangup).setOnClickListener(v -> hangup());
    }

    @Override
    public void onBackPressed() {
        hangup();
    }

    private void hangup() {
        // The first hangup sends the duration; a repeated tap or back only finishes again.
        if (!ended) {
            ended = true;
            CustomAVCallUIController.getInstance().hangup(getDuration());
        }
        finish();
    }

    private int getDuration() {
        // Whole seconds, truncated: 1999 ms gives 1.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    private static String format(int seconds) {
        // Minutes are not capped at 59: 3725 s gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the ticker would keep posting to a destroyed activity's views.
        handler.removeCallbacks(ticker);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(endedReceiver);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_trtc;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
