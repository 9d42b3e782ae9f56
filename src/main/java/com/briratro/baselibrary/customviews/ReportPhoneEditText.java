package com.briratro.baselibrary.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Digit entry shown as a row of square boxes, one digit per box, e.g. the 3 leading or 4 trailing
 * digits of a client's phone number. Typing goes to a transparent EditText laid over the boxes;
 * the box waiting for the next digit shows a cursor bar. When every box is filled the listener
 * gets the whole string.
 */
public class ReportPhoneEditText extends FrameLayout {

    private static final String CURSOR = "|";

    private LinearLayout layoutBoxes;
    private EditText editInput;
    private final List<TextView> boxes = new ArrayList<>();

    private int count;
    private float spaceRatio;
    private int cursorColor = Color.GRAY;
    private int textColor = Color.BLACK;

    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        /**
         * Called once the last box is filled.
         */
        void onFinish(String str);
    }

    public ReportPhoneEditText(Context context) {
        this(context, null);
    }

    public ReportPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutBoxes = new LinearLayout(context);
        layoutBoxes.setOrientation(LinearLayout.HORIZONTAL);
        addView(layoutBoxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editInput = new EditText(context);
        editInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        editInput.setBackground(null);
        editInput.setCursorVisible(false);
        editInput.setTextColor(Color.TRANSPARENT);
        editInput.setLongClickable(false);
        addView(editInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshBoxes();
                if (count > 0 && s.length() == count && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // A tap anywhere on the boxes lands on the EditText above them and brings the keyboard.
        editInput.setOnClickListener(v -> setFocus(true));
    }

    /**
     * Builds the boxes. Call once before showing; a second call rebuilds them and clears input.
     *
     * @param bgResId        drawable behind each box
     * @param count          number of boxes, which is also the input length
     * @param spaceRatio     gap between boxes as a share of a box's width, e.g. 0.33f
     * @param cursorColorRes color of the cursor bar in the box waiting for input
     * @param textColorRes   color of the entered digits
     * @param textSizeSp     digit size in sp
     */
    public void initStyle(int bgResId, int count, float spaceRatio, int cursorColorRes, int textColorRes, int textSizeSp) {
        this.count = Math.max(count, 0);
        this.spaceRatio = Math.max(spaceRatio, 0f);
        this.cursorColor = ContextCompat.getColor(getContext(), cursorColorRes);
        this.textColor = ContextCompat.getColor(getContext(), textColorRes);

        layoutBoxes.removeAllViews();
        boxes.clear();
        for (int i = 0; i < this.count; i++) {
            if (i > 0) {
                View space = new View(getContext());
                layoutBoxes.addView(space, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, this.spaceRatio));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setBackgroundResource(bgResId);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            box.setIncludeFontPadding(false);
            layoutBoxes.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            boxes.add(box);
        }
        editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.count)});
        editInput.setText("");
        refreshBoxes();
        requestLayout();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * true takes focus and opens the keyboard; false drops focus and closes it.
     */
    public void setFocus(boolean focus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editInput, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            editInput.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
            }
        }
    }

    public String getText() {
        return editInput.getText().toString();
    }

    private void refreshBoxes() {
        String text = editInput.getText().toString();
        for (int i = 0; i < boxes.size(); i++) {
            TextView box = boxes.get(i);
            if (i < text.length()) {
                box.setTextColor(textColor);
                box.setText(String.valueOf(text.charAt(i)));
            } else if (i == text.length()) {
                box.setTextColor(cursorColor);
                box.setText(CURSOR);
            } else {
                box.setText("");
            }
        }
    }

    /**
     * Keeps the boxes square: with a 300 px width, 4 boxes and a 0.33 gap ratio each box is
     * 300 / (4 + 3 * 0.33) = 60 px wide, so the view is 60 px tall unless its height is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count > 0 && width > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int boxWidth = (int) (width / (count + (count - 1) * spaceRatio));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
