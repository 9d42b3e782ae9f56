package com.dorvovia.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 标签流式布局
 * <p>
 * Shows one TextView per data item, left to right, wrapping onto new lines. Each label keeps its
 * item under the tag R.id.tag_key_data. Depending on selectType (XML attribute, MULTI by default)
 * a click only reports the label (NONE), selects one label (SINGLE), or toggles labels on and off
 * (MULTI, at most maxSelect when that is above 0). setEnabledSelected(false) keeps clicks from
 * changing the selection, e.g. for labels that only open an action. Selected labels are in the
 * selected state, so a selector background or text color shows them.
 * <p>
 * XML attributes: labelTextColor, labelTextSize, labelBackground, labelTextPaddingHorizontal,
 * labelTextPaddingVertical, wordMargin (gap between labels), lineMargin (gap between lines),
 * selectType (NONE, SINGLE, MULTI), maxSelect.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public static final int SELECT_NONE = 1;
    public static final int SELECT_SINGLE = 2;
    public static final int SELECT_MULTI = 3;

    private ColorStateList textColor;
    private float textSize;
    private int labelBackgroundResId;
    private int textPaddingHorizontal;
    private int textPaddingVertical;
    private int wordMargin;
    private int lineMargin;
    private int selectType;
    private int maxSelect;
    private boolean enabledSelected = true;

    private final List<Object> labels = new ArrayList<>();
    /**
     * Positions of selected labels, in the order they were selected.
     */
    private final List<Integer> selectLabels = new ArrayList<>();
    private OnLabelClickListener labelClickListener;

    /**
     * Gives the text shown for an item.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        /**
         * @param data the label's item
         */
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textColor = getResources().getColorStateList(R.color.labels_view_text);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        labelBackgroundResId = R.drawable.labels_view_label_bg;
        textPaddingHorizontal = (int) (12 * density);
        textPaddingVertical = (int) (5 * density);
        wordMargin = (int) (8 * density);
        lineMargin = (int) (8 * density);
        selectType = SELECT_MULTI;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
            ColorStateList color = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
            if (color != null) {
                textColor = color;
            }
            textSize = a.getDimension(R.styleable.LabelsView_labelTextSize, textSize);
            labelBackgroundResId = a.getResourceId(R.styleable.LabelsView_labelBackground, labelBackgroundResId);
            textPaddingHorizontal = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingHorizontal, textPaddingHorizontal);
            textPaddingVertical = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingVertical, textPaddingVertical);
            wordMargin = a.getDimensionPixelSize(R.styleable.LabelsView_wordMargin, wordMargin);
            lineMargin = a.getDimensionPixelSize(R.styleable.LabelsView_lineMargin, lineMargin);
            selectType = a.getInt(R.styleable.LabelsView_selectType, SELECT_MULTI);
            maxSelect = a.getInt(R.styleable.LabelsView_maxSelect, 0);
            a.recycle();
        }
    }

    /**
     * Replaces all labels with one per item and clears the selection. A null list clears them.
     */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        selectLabels.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView label = createLabel(i);
            label.setTag(R.id.tag_key_data, data);
            label.setText(provider.getLabelText(label, i, data));
            labels.add(data);
            addView(label);
        }
    }

    private TextView createLabel(int position) {
        TextView label = new TextView(getContext());
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setGravity(Gravity.CENTER);
        label.setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical);
        if (labelBackgroundResId != 0) {
            label.setBackgroundResource(labelBackgroundResId);
        }
        label.setTag(R.id.tag_key_position, position);
        label.setOnClickListener(this);
        return label;
    }

    /**
     * The items shown, in order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) labels;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        clearAllSelect();
    }

    /**
     * false: clicks only reach the listener and never select or unselect a label; the current
     * selection is cleared.
     */
    public void setEnabledSelected(boolean enabledSelected) {
        this.enabledSelected = enabledSelected;
        if (!enabledSelected) {
            clearAllSelect();
        }
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    /**
     * Selects exactly these positions; out-of-range ones are skipped. With SINGLE only the first
     * valid one counts, with MULTI at most maxSelect, and with NONE nothing is selected.
     */
    public void setSelects(List<Integer> positions) {
        clearAllSelect();
        if (positions == null || selectType == SELECT_NONE) {
            return;
        }
        for (Integer position : positions) {
            if (position == null || position < 0 || position >= getChildCount() || selectLabels.contains(position)) {
                continue;
            }
            if (selectType == SELECT_SINGLE && !selectLabels.isEmpty()) {
                break;
            }
            if (selectType == SELECT_MULTI && maxSelect > 0 && selectLabels.size() >= maxSelect) {
                break;
            }
            setLabelSelected(position, true);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        selectLabels.clear();
    }

    /**
     * Selected positions, in the order they were selected.
     */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selectLabels);
    }

    /**
     * Items of the selected labels, ordered by position.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<Integer> positions = new ArrayList<>(selectLabels);
        Collections.sort(positions);
        List<T> datas = new ArrayList<>();
        for (Integer position : positions) {
            datas.add((T) labels.get(position));
        }
        return datas;
    }

    private void setLabelSelected(int position, boolean selected) {
        getChildAt(position).setSelected(selected);
        if (selected) {
            if (!selectLabels.contains(position)) {
                selectLabels.add(position);
            }
        } else {
            selectLabels.remove(Integer.valueOf(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            return;
        }
        TextView label = (TextView) v;
        int position = (Integer) label.getTag(R.id.tag_key_position);
        // With selection off the click is only reported.
        if (enabledSelected && selectType == SELECT_SINGLE) {
            boolean wasSelected = label.isSelected();
            clearAllSelect();
            if (!wasSelected) {
                setLabelSelected(position, true);
            }
        } else if (enabledSelected && selectType == SELECT_MULTI) {
            if (label.isSelected()) {
                setLabelSelected(position, false);
            } else if (maxSelect <= 0 || selectLabels.size() < maxSelect) {
                setLabelSelected(position, true);
            }
        }
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, label.getTag(R.id.tag_key_data), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + childWidth > maxLineWidth) {
                // New line.
                totalHeight += lineHeight + lineMargin;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + wordMargin;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
