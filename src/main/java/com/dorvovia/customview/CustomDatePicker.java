/*
 * Holds the allowed range in two calendars and the current pick in five int fields, one per wheel.
 * show clamps the start moment into the range, fills the year wheel and calls refreshMonths. That
 * call cascades through refreshDays, refreshHours and refreshMinutes, and each step rebuilds its
 * wheel's range from the units above it and clamps its field. A wheel's listener stores the new
 * value and starts the cascade at the next smaller unit. The select button formats the five fields
 * for the ResultHandler. initDialog must run before initView, which finds the wheels in the
 * dialog's content.
 */
package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvovia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择对话框
 * <p>
 * Bottom dialog with year, month, day, hour and minute wheels limited to the range given at
 * construction. Dates are read and returned as "yyyy-MM-dd HH:mm"; with showSpecificTime(false)
 * only the date wheels show and the time part returned is the one passed to show().
 */
public class CustomDatePicker {

    /**
     * Used to parse both range ends and the argument of show; the select button writes the same
     * shape by hand with String.format.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        /**
         * @param time the chosen moment as "yyyy-MM-dd HH:mm"
         */
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * After the constructor, start is never after end, and both have zero seconds and
     * milliseconds.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private Dialog datePickerDialog;

    private DatePickerView yearPv;
    private DatePickerView monthPv;
    private DatePickerView dayPv;
    private DatePickerView hourPv;
    private DatePickerView minutePv;
    private TextView hourText;
    private TextView minuteText;

    /**
     * Month is 1-based here, unlike Calendar.MONTH. Each refresh method stores the clamped value
     * back, so a field matches its wheel's selected item.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;

    /**
     * @param startDate earliest selectable moment, "yyyy-MM-dd HH:mm"
     * @param endDate   latest selectable moment, "yyyy-MM-dd HH:mm"; if it is before startDate
     *                  the two are swapped
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A missing or unreadable start falls back to now. A missing or unreadable end falls back
        // to the start, giving a range of one moment.
        startCalendar.setTimeInMillis(parse(startDate, System.currentTimeMillis()));
        endCalendar.setTimeInMillis(parse(endDate, startCalendar.getTimeInMillis()));
        // An end earlier than the start is swapped rather than rejected, so the range is always
        // ordered.
        if (endCalendar.before(startCalendar)) {
            long start = startCalendar.getTimeInMillis();
            startCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
            endCalendar.setTimeInMillis(start);
        }
        // Seconds and milliseconds play no part in the comparisons.
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);
        initDialog();
        initView();
    }

    private static long parse(String time, long fallback) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing. Only text that does not match the
            // pattern, or null, reaches the fallback.
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    private void initDialog() {
        datePickerDialog = new Dialog(context, R.style.DateDialog);
        // Only the cancel and select buttons close the dialog.
        datePickerDialog.setCancelable(false);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setContentView(R.layout.custom_date_picker);
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window takes the display's full pixel width, so the bottom sheet spans the
            // screen.
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        yearPv = datePickerDialog.findViewById(R.id.year_pv);
        monthPv = datePickerDialog.findViewById(R.id.month_pv);
        dayPv = datePickerDialog.findViewById(R.id.day_pv);
        hourPv = datePickerDialog.findViewById(R.id.hour_pv);
        minutePv = datePickerDialog.findViewById(R.id.minute_pv);
        hourText = datePickerDialog.findViewById(R.id.hour_text);
        minuteText = datePickerDialog.findViewById(R.id.minute_text);
        TextView tvCancle = datePickerDialog.findViewById(R.id.tv_cancle);
        TextView tvSelect = datePickerDialog.findViewById(R.id.tv_select);

        tvCancle.setOnClickListener(v -> datePickerDialog.dismiss());
        tvSelect.setOnClickListener(v -> {
            // Uses the same shape as FORMAT, so the result can be passed back to show. With the
            // time wheels hidden, selectedHour and selectedMinute still hold the values clamped in
            // show.
            handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                    selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute));
            datePickerDialog.dismiss();
        });

        // A change in a larger unit rebuilds the smaller units' ranges, e.g. moving from a leap
        // February to March adds days 29 to 31.
        yearPv.setOnSelectListener(text -> {
            // parseInt accepts the zero-padded labels; for example "07" gives 7.
            selectedYear = Integer.parseInt(text);
            refreshMonths();
        });
        monthPv.setOnSelectListener(text -> {
            selectedMonth = Integer.parseInt(text);
            refreshDays();
        });
        dayPv.setOnSelectListener(text -> {
            selectedDay = Integer.parseInt(text);
            refreshHours();
        });
        hourPv.setOnSelectListener(text -> {
            selectedHour = Integer.parseInt(text);
            refreshMinutes();
        });
        minutePv.setOnSelectListener(text -> selectedMinute = Integer.parseInt(text));
    }

    /**
     * true shows the hour and minute wheels; false shows the date only.
     */
    public void showSpecificTime(boolean show) {
        // Hidden wheels keep their values, and the select button still reports them.
        int visibility = show ? View.VISIBLE : View.GONE;
        hourPv.setVisibility(visibility);
        minutePv.setVisibility(visibility);
        hourText.setVisibility(visibility);
        minuteText.setVisibility(visibility);
    }

    /**
     * 设置是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        yearPv.setIsLoop(isLoop);
        monthPv.setIsLoop(isLoop);
        dayPv.setIsLoop(isLoop);
        hourPv.setIsLoop(isLoop);
        minutePv.setIsLoop(isLoop);
    }

    /**
     * Opens the dialog on the given moment, moved into the allowed range; an unreadable time
     * opens on the start of the range.
     *
     * @param time "yyyy-MM-dd HH:mm"
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(parse(time, startCalendar.getTimeInMillis()));
        // A moment outside the range moves to the nearer end. The cascade then starts from a valid
        // pick, and every clamp in fill leaves it unchanged.
        if (selected.before(startCalendar)) {
            selected.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selected.after(endCalendar)) {
            selected.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        selectedYear = selected.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into the 1-based value the month wheel shows.
        selectedMonth = selected.get(Calendar.MONTH) + 1;
        selectedDay = selected.get(Calendar.DAY_OF_MONTH);
        selectedHour = selected.get(Calendar.HOUR_OF_DAY);
        selectedMinute = selected.get(Calendar.MINUTE);

        // Only the year wheel is filled here; refreshMonths fills the rest, down to minutes.
        fill(yearPv, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selectedYear, "%04d");
        refreshMonths();
        datePickerDialog.show();
    }

    /**
     * Each bound test further down also requires every larger unit to sit on the same range end.
     * The hour wheel is therefore limited only on the exact first or last day of the range.
     */
    private boolean isStartYear() {
        return selectedYear == startCalendar.get(Calendar.YEAR);
    }

    private boolean isEndYear() {
        return selectedYear == endCalendar.get(Calendar.YEAR);
    }

    private boolean isStartMonth() {
        return isStartYear() && selectedMonth == startCalendar.get(Calendar.MONTH) + 1;
    }

    private boolean isEndMonth() {
        return isEndYear() && selectedMonth == endCalendar.get(Calendar.MONTH) + 1;
    }

    private boolean isStartDay() {
        return isStartMonth() && selectedDay == startCalendar.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isEndDay() {
        return isEndMonth() && selectedDay == endCalendar.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isStartHour() {
        return isStartDay() && selectedHour == startCalendar.get(Calendar.HOUR_OF_DAY);
    }

    private boolean isEndHour() {
        return isEndDay() && selectedHour == endCalendar.get(Calendar.HOUR_OF_DAY);
    }

    private void refreshMonths() {
        // For a range from March of one year to October of the next, the first year gives months 3
        // to 12 and the second gives 1 to 10. A year between them gives 1 to 12.
        int min = isStartYear() ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int max = isEndYear() ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        // The clamped month is stored before refreshDays, because the day range depends on it.
        selectedMonth = fill(monthPv, min, max, selectedMonth, "%02d");
        refreshDays();
    }

    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops every field left from the current time, so with day 1 set,
        // getActualMaximum reads the chosen month's length.
        month.clear();
        month.set(selectedYear, selectedMonth - 1, 1);
        int min = isStartMonth() ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int max = isEndMonth() ? endCalendar.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH);
        selectedDay = fill(dayPv, min, max, selectedDay, "%02d");
        refreshHours();
    }

    private void refreshHours() {
        int min = isStartDay() ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0;
        int max = isEndDay() ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23;
        selectedHour = fill(hourPv, min, max, selectedHour, "%02d");
        refreshMinutes();
    }

    private void refreshMinutes() {
        int min = isStartHour() ? startCalendar.get(Calendar.MINUTE) : 0;
        int max = isEndHour() ? endCalendar.get(Calendar.MINUTE) : 59;
        selectedMinute = fill(minutePv, min, max, selectedMinute, "%02d");
    }

    /**
     * Loads min..max into a wheel and selects value, clamped into the range.
     *
     * @return the value now selected
     */
    private int fill(DatePickerView pickerView, int min, int max, int value, String format) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        // Clamps into min..max. For example, value 31 in 1..30 gives 30, and value 0 in 5..59
        // gives 5.
        int selected = Math.max(min, Math.min(value, max));
        pickerView.setData(list);
        // The wheel takes an index from 0, so value 10 in 5..59 becomes index 5.
        pickerView.setSelected(selected - min);
        // When min equals max the wheel holds one item and scrolling is turned off, as on the
        // range's end hour when start and end share that minute.
        pickerView.setCanScroll(list.size() > 1);
        return selected;
    }
}
