package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovia.R;
import com.dorvovia.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 开关门时间对话框
 * <p>
 * Lists the times a lock was opened or closed during one viewing, one row each in the order
 * given. An entry made only of digits is read as epoch milliseconds and shown as
 * "yyyy-MM-dd HH:mm:ss"; any other entry is shown as it is. Blank entries are skipped.
 */
public class OpenCloseDoorTimeDialog extends Dialog {

    private final Context context;
    private final List<String> timeList;

    public OpenCloseDoorTimeDialog(Context context, List<String> timeList) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.timeList = timeList;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_close_door_time);
        LinearLayout layoutTimes = findViewById(R.id.layout_times);
        TextView txtClose = findViewById(R.id.txt_close);
        txtClose.setOnClickListener(v -> dismiss());

        LayoutInflater inflater = LayoutInflater.from(context);
        int index = 0;
        if (timeList != null) {
            for (String time : timeList) {
                if (TextUtils.isEmpty(time) || TextUtils.isEmpty(time.trim())) {
                    continue;
                }
                index++;
                View row = inflater.inflate(R.layout.item_open_close_door_time, layoutTimes, false);
                TextView txtIndex = row.findViewById(R.id.txt_time_index);
                TextView txtTime = row.findViewById(R.id.txt_time);
                txtIndex.setText(String.valueOf(index));
                txtTime.setText(formatTime(time.trim()));
                layoutTimes.addView(row);
            }
        }
    }

    private String formatTime(String time) {
        if (TextUtils.isDigitsOnly(time)) {
            try {
                DateUtil dateUtil = DateUtil.getInstance(context);
                return dateUtil.getStringByDate(new Date(Long.parseLong(time)), dateUtil.getDateFormatByYYYYMMddHHmmss());
            } catch (NumberFormatException e) {
                return time;
            }
        }
        return time;
    }
}
