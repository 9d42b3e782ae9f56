/*
 * Shows one label-and-value row of an order detail screen, with a divider between the two. Each
 * constructor inflates the same layout into this frame and binds its three views. After that,
 * setViewContent fills or hides them and isViewEmpty reports whether the row was hidden.
 */
package com.briratro.agentlibrary.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briratro.agentlibrary.R;

public class OrderDetailLineView extends FrameLayout {

    private TextView orderdetail_title;
    private TextView orderdetail_content;
    private View middle_line;

    public OrderDetailLineView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_line, this);
        initView();
    }

    public OrderDetailLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_line, this);
        initView();
    }

    public OrderDetailLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_line, this);
        initView();
    }

    private void initView() {
        orderdetail_title = (TextView) findViewById(R.id.orderdetail_title);
        orderdetail_content = (TextView) findViewById(R.id.orderdetail_content);
        middle_line = findViewById(R.id.middle_line);
    }

    public void setViewContent(String s, String s1) {
        // Shows the divider by default.
        setViewContent(s, s1, true);
    }

    public void setViewContent(String s, String s1, boolean isShowLine) {
        // With both texts present, both are shown and the divider follows isShowLine.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1)) {
            orderdetail_title.setText(s);
            orderdetail_content.setText(s1);
            if (isShowLine) {
                middle_line.setVisibility(VISIBLE);
            } else {
                middle_line.setVisibility(GONE);
            }
        } else if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1)) {
            orderdetail_title.setVisibility(GONE);
            middle_line.setVisibility(GONE);
            orderdetail_content.setText(s1);
        } else if (TextUtils.isEmpty(s1)) {
            orderdetail_title.setVisibility(GONE);
            orderdetail_content.setVisibility(GONE);
            middle_line.setVisibility(GONE);
        }
    }

    public boolean isViewEmpty(){
        // True only when title and content are both GONE, which the no-value branch of
        // setViewContent produces.
        return GONE == orderdetail_title.getVisibility() && GONE == orderdetail_content.getVisibility();
    }
}
