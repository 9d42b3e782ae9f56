/*
 * Dialog that collects an SMS verification code and runs a 60-second resend countdown on its send
 * button. onCreate inflates the layout, binds the views and wires three buttons: send starts the
 * countdown and notifies the base listener with 0, while cancel and submit forward to the negative
 * and positive listeners. The countdown runs on a java.util.Timer whose ticks are posted to the UI
 * thread through the hosting Activity. Together, recLen and timer mark whether a countdown is in
 * progress. Callers read the typed code through getSms once the dialog has been shown.
 */
package com.briratro.loginlibrary.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.apputils.OnBaseClickListener;
import com.briratro.baselibrary.apputils.OnNegativeClickListener;
import com.briratro.baselibrary.apputils.OnPositiveClickListener;
import com.briratro.loginlibrary.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码提示框
 */
public class GetSmsDialog extends Dialog {

    private Context context;
    /**
     * Countdown length in seconds. recLen starts from it and is reset to it when the countdown
     * ends, so recLen == STARTTIME means the countdown is idle.
     */
    private int STARTTIME = 60;
    public GetSmsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_get_sms);
        bindViews();
        // Back presses and outside taps do not close the dialog, so closing it is left to the code
        // behind the cancel and submit listeners.
        setCancelable(false);

        // The base listener runs on every tap that reaches the button. This includes taps in the
        // first second, before the first tick makes the button unclickable, when start() does
        // nothing because a countdown already exists.
        getsms_send.setOnClickListener(v -> {
            start();
            if (baseClickListener != null) {
                baseClickListener.onClick(v, 0);
            }
        });
        getsms_cancel.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(v);
            }
        });
        getsms_submit.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
    }

    private Timer timer;
    private int recLen = STARTTIME;

    public void start() {
        // Starts only when idle, meaning recLen is still at STARTTIME and no timer exists. The
        // first tick comes after 1000 ms, then one every 1000 ms.
        if (recLen == STARTTIME && timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The dialog must have been built with an Activity context; any other Context
                    // makes this cast throw ClassCastException.
                    Activity mActivity = (Activity) context;
                    // The counter, the timer field and the button are changed only on the UI
                    // thread, never directly from the Timer thread.
                    mActivity.runOnUiThread(() -> {
                        recLen--;
                        getsms_send.setClickable(false);
                        getsms_send.setText(recLen + "s" + "后重新发送");
                        // With STARTTIME 60 the button shows 59s down to 0s. At the 60th tick
                        // recLen is 0, so the timer is dropped, recLen returns to 60 and the
                        // button is re-enabled, which lets the next start() run again.
                        if (recLen < 1) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                            recLen = STARTTIME;
                            getsms_send.setText("点击发送验证码");
                            getsms_send.setClickable(true);
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    private TextView getsms_title;

    private EditText getsms_input;
    private TextView getsms_send;

    private TextView getsms_cancel;
    private TextView getsms_submit;

    /**
     * Returns the trimmed input text. The views are bound only in onCreate, so this must not be
     * called before the dialog has been shown.
     */
    public String getSms() {
        return getsms_input.getText().toString().trim();
    }

    private void bindViews() {
        getsms_title = (TextView) findViewById(R.id.getsms_title);
        getsms_input = (EditText) findViewById(R.id.getsms_input);
        getsms_send = (TextView) findViewById(R.id.getsms_send);
        getsms_cancel = (TextView) findViewById(R.id.getsms_cancel);
        getsms_submit = (TextView) findViewById(R.id.getsms_submit);
    }

    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;
    private OnBaseClickListener baseClickListener;

    public void setBaseClickListener(OnBaseClickListener onBaseClickListener) {
        this.baseClickListener = onBaseClickListener;
    }


    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

}
