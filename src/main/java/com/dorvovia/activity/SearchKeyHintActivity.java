/*
 * Help screen for key connection: it sets its title, and pressing Next returns RESULT_OK to the
 * caller and closes, so a caller that started it for a result can go on to the next step.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvovia.R;
import com.dorvovia.R2;
import com.dorvovia.activity.base.BaseActivity;

/**
 * 类描述: 搜索钥匙帮助页面
 */
public class SearchKeyHintActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.btn_next)
    Button btnNext;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_search_key_hint;
    }

    @Override
    public void initView() {
        txtTitle.setText("钥匙连接帮助");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK; leaving with the back key returns no OK result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
