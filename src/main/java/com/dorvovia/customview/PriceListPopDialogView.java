package com.dorvovia.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;

/**
 * 价格筛选弹窗
 * <p>
 * Full-width drop-down for filtering houses by total price, in units of 10,000 yuan (万): any
 * price, under 100, 100 to 300, over 300, or a custom range typed into the two fields. A choice
 * closes the popup and reaches the listener as a min and max, where an empty string means no
 * bound. A tap below the panel closes it without a choice.
 */
public class PriceListPopDialogView extends PopupWindow {

    @BindView(R.id.txt_0)
    TextView txt0;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.txt_1_3)
    TextView txt1_3;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.edit_custom_min_price)
    EditText editCustomMinPrice;
    @BindView(R.id.edit_custom_max_price)
    EditText editCustomMaxPrice;
    @BindView(R.id.btn_custom_price_submit)
    Button btnCustomPriceSubmit;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;

    private final Context context;
    private OnPriceSelectedListener listener;

    public interface OnPriceSelectedListener {
        /**
         * @param minPrice lower bound in 万, "" for none
         * @param maxPrice upper bound in 万, "" for none
         * @param showText text for the filter button, e.g. the option's title
         */
        void onPriceSelected(String minPrice, String maxPrice, String showText);
    }

    public PriceListPopDialogView(Context context) {
        super(context, null, 0, R.style.pop_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getDrawable(R.color.color_transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.pop_price_list, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Taps on the dimmed area under the panel close the popup.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > layoutPrice.getBottom()) {
                dismiss();
            }
            return true;
        });

        txt0.setOnClickListener(v -> select("", "", txt0.getText().toString()));
        txt1.setOnClickListener(v -> select("", "100", txt1.getText().toString()));
        txt1_3.setOnClickListener(v -> select("100", "300", txt1_3.getText().toString()));
        txt3.setOnClickListener(v -> select("300", "", txt3.getText().toString()));
        btnCustomPriceSubmit.setOnClickListener(v -> submitCustomPrice());
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the typed range; a reversed range is swapped, e.g. 500 and 200 give 200 to 500, and
     * two empty fields mean any price.
     */
    private void submitCustomPrice() {
        String min = editCustomMinPrice.getText().toString().trim();
        String max = editCustomMaxPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            try {
                if (Double.parseDouble(min) > Double.parseDouble(max)) {
                    String swap = min;
                    min = max;
                    max = swap;
                }
            } catch (NumberFormatException e) {
                return;
            }
        }
        String showText;
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            showText = txt0.getText().toString();
        } else if (TextUtils.isEmpty(min)) {
            showText = "≤" + max + "万";
        } else if (TextUtils.isEmpty(max)) {
            showText = "≥" + min + "万";
        } else {
            showText = min + "-" + max + "万";
        }
        select(min, max, showText);
    }

    private void select(String min, String max, String showText) {
        dismiss();
        if (listener != null) {
            listener.onPriceSelected(min, max, showText);
        }
    }
}
