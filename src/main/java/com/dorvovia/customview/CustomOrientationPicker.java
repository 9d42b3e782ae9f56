/*
 * Shows a bottom-anchored dialog with one wheel picker over a list of orientation strings supplied
 * by the caller. The constructor builds the dialog, looks up its views and wires the two buttons.
 * show then attaches the wheel listener, selects a starting entry and opens the dialog. Wheel
 * select events update selectedOrientation, and the select button passes that value to the
 * ResultHandler, while cancel only closes the dialog. Scrolling is switched off when the list has
 * fewer than two entries.
 */
package com.dorvovia.customview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvovia.R;

import java.util.List;

public class CustomOrientationPicker {
    private Context context;
    private Dialog datePickerDialog;
    private TextView tv_cancle;
    private TextView tv_select;
    private DatePickerView orientation_pv;
    private ResultHandler handler;
    private TextView tv_title;
    /**
     * Shared by the wheel and setSelected. It must be non-empty whenever setSelected runs, because
     * the fallback there reads index 0.
     */
    private List<String> orientationList;
    private String selectedOrientation;

    public interface ResultHandler {
        void handle(String selectedOrientation);
    }

    public CustomOrientationPicker(Context context, List<String> orientationList, ResultHandler resultHandler) {
        this.context = context;
        this.handler = resultHandler;
        this.orientationList = orientationList;
        initDialog();
        initView();
    }

    /**
     * 设置标题
     **/
    public void setTitle(String title) {
        // tv_title is assigned in the constructor's initView, so this works at any point after
        // construction.
        tv_title.setText(title);
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.DateDialog);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_orientation_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        // These views are found by id in the dialog's content, which initDialog has already set.
        orientation_pv = (DatePickerView) datePickerDialog.findViewById(R.id.orientation_pv);
        tv_title = (TextView) datePickerDialog.findViewById(R.id.tv_title);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);

        orientation_pv.setData(orientationList);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the value the wheel last reported, or the one chosen in setSelected if no
                // select event has arrived since.
                handler.handle(selectedOrientation);
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * Called from show rather than from the constructor, so selections are reported only from the
     * first show on; each show sets the listener again.
     */
    private void addListener() {
        orientation_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedOrientation = text;
            }
        });
    }

    /**
     * dialog view执行弹出动画
     */
    private void executeAnimator(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f));
        anim.setDuration(200).start();
    }

    private void executeScroll() {
        // Scrolling stays on only when the list has two or more entries.
        orientation_pv.setCanScroll(orientationList.size() > 1);
    }

    /**
     * 显示弹出框
     */
    public void show(String initStr) {
        // The order is listener first, then the starting selection, then the dialog is shown.
        addListener();
        setSelected(initStr);
        datePickerDialog.show();
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setIsLoop(boolean cyclic) {
        orientation_pv.setIsLoop(cyclic);
    }

    /**
     * 设置选中项
     *
     * @param selected 若不在选项中，则默认选中第一项
     */
    public void setSelected(String selected) {
        // With the list ["East","West"], passing "North" selects "East". An empty list makes
        // get(0) throw IndexOutOfBoundsException.
        if (orientationList.contains(selected)) {
            orientation_pv.setSelected(selected);
            selectedOrientation = selected;
        } else {
            orientation_pv.setSelected(orientationList.get(0));
            selectedOrientation = orientationList.get(0);
        }
        // The scroll state is recomputed from the list's current size each time a selection is
        // set.
        executeScroll();
    }
}
