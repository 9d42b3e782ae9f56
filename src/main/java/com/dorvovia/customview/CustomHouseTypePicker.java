/*
 * Shows a bottom-anchored dialog with three wheel pickers for room, hall and toilet counts, each
 * offering 1 through 8 without looping. The constructor builds the dialog, binds its views, fills
 * the wheels and attaches the listeners. show seeds the three selected counts and positions the
 * wheels to match. Wheel select events overwrite the counts, and the select button hands the
 * current values to the ResultHandler. The cancel button closes the dialog without calling it.
 */
package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;

import java.util.ArrayList;
import java.util.List;

public class CustomHouseTypePicker {
    private Context context;
    private Dialog datePickerDialog;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.room_pv)
    DatePickerView roomPv;
    @BindView(R.id.hall_pv)
    DatePickerView hallPv;
    @BindView(R.id.toilet_pv)
    DatePickerView toiletPv;
    private ResultHandler handler;
    /**
     * The current counts: show sets them, each wheel's select event overwrites one, and the select
     * button reads all three.
     */
    private int selectedRoom;
    private int selectedHall;
    private int selectedToilet;
    private int startRoom;
    private int startHall;
    private int startToilet;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public interface ResultHandler {
        void handle(int selectedRoom, int selectedHall, int selectedToilet);
    }

    public CustomHouseTypePicker(Context context, ResultHandler resultHandler) {
        this.context = context;
        this.handler = resultHandler;
        initDialog();
        initView();
        addListener();
        roomPv.setIsLoop(false);
        hallPv.setIsLoop(false);
        toiletPv.setIsLoop(false);
    }

    private void initDialog() {
        // The null check stops a second call from building another dialog.
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.DateDialog);
            // Because the dialog is not cancelable, a back press does not close it; only the two
            // buttons do.
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_house_type_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sets the dialog width to the full screen width in pixels.
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        // Binding against the dialog needs the content view that initDialog has already set, which
        // is why the constructor calls initDialog first.
        ButterKnife.bind(this, datePickerDialog);
        List<String> pickers = new ArrayList<>();
        // Fills the wheels with "1" to "8"; the loop stops before 9.
        for (int i = 1; i < 9; i++) {
            pickers.add(String.valueOf(i));
        }

        roomPv.setData(pickers);
        hallPv.setData(pickers);
        toiletPv.setData(pickers);
    }

    private void addListener() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(selectedRoom, selectedHall, selectedToilet);
                datePickerDialog.dismiss();
            }
        });

        roomPv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Empty text is skipped so that parseInt never receives an empty string.
                if (!TextUtils.isEmpty(text))
                    selectedRoom = Integer.parseInt(text);
            }
        });

        hallPv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (!TextUtils.isEmpty(text))
                    selectedHall = Integer.parseInt(text);
            }
        });

        toiletPv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (!TextUtils.isEmpty(text))
                    selectedToilet = Integer.parseInt(text);
            }
        });
    }

    public void show(int room, int hall, int toilet) {
        this.selectedRoom = room;
        this.selectedHall = hall;
        this.selectedToilet = toilet;

        // Counts start at 1 but wheel positions start at 0, so a room count of 3 selects index 2,
        // which shows "3". A count of 0 selects index 0, while selectedRoom itself stays 0 unless
        // a wheel select event overwrites it.
        roomPv.setSelected(room > 0 ? room - 1 : room);
        hallPv.setSelected(hall > 0 ? hall - 1 : hall);
        toiletPv.setSelected(toilet > 0 ? toilet - 1 : toilet);

        datePickerDialog.show();
    }
}
