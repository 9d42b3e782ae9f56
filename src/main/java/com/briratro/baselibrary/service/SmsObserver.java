/*
 * Watches SMS content changes. On each change other than the raw table, it reads the newest inbox
 * message, takes the first six-digit run and posts it to the handler as a MSG_RECEIVED_CODE
 * message. The same handler is both the ContentObserver's notification handler and the message
 * target, so the callback and the delivered code both run on its thread.
 */
package com.briratro.baselibrary.service;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {

    public static int MSG_RECEIVED_CODE = 1000;

    private Context mContext;
    private Handler mHandler;

    public SmsObserver( Context context, Handler handler) {
        super(handler);
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        // raw 不进行处理
        if (uri.toString().equals("content://sms/raw"))
            return;

        // 收件箱的Uri地址
        Uri inbox = Uri.parse("content://sms/inbox");

        // Sorting by date descending makes the first row the most recent message. An empty inbox
        // leaves moveToFirst false, and nothing is sent.
        Cursor c = mContext.getContentResolver().query(inbox, null, null,
                null, "date desc");
        if (c != null) {
            if (c.moveToFirst()) {

                // 对方发过来的短信内容
                String body = c.getString(c.getColumnIndex("body"));

                // 提取验证码的正则表达式(6位数字)
                String regx = "(\\d{6})";
                Pattern pattern = Pattern.compile(regx);
                Matcher matcher2 = pattern.matcher(body);
                // find() takes the first six-digit run anywhere in the body, with no boundary
                // check. "code 482913" yields "482913", and "1234567" yields "123456".
                if (matcher2.find()) {
                    // 把匹配到的验证码取出来
                    String verifyCode = matcher2.group(0);

                    Message message = mHandler.obtainMessage(MSG_RECEIVED_CODE, verifyCode);
                    message.sendToTarget();
                }
            }

            c.close();
        }
    }



}
