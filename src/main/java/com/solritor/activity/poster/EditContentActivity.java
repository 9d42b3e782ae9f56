/*
 * Screen that edits one piece of text and hands it back to the screen that started it. initData
 * fills the field from the "intent_string" extra. The right title button returns the edited text
 * under that same key with RESULT_OK, and the delete icon empties the field.
 */
package com.solritor.activity.poster;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solritor.R;
import com.solritor.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.ToastUtil;

/**
 * @Description: 编辑内容
 */
public class EditContentActivity extends BaseActivity {

    @Override
    public void initView() {
        txtTitle.setText("编辑内容");
        txtRight.setText("完成");
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String theText = intent.getStringExtra("intent_string");
        // getStringExtra gives null when the extra is absent; it is replaced with an empty string
        // so the field starts blank.
        editContent.setText(TextUtils.isEmpty(theText) ? "" : theText);
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is refused: the field's hint is shown as a toast, and the screen
                // stays open with no result set.
                if (editContent.getText().toString().isEmpty()) {
                    ToastUtil.longToast(activity, editContent.getHint().toString());
                    return;
                }
                Intent intent = new Intent();
                // Same key as the incoming extra, so the caller sends and reads the text under one
                // name.
                intent.putExtra("intent_string", editContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the field; no result is set and the screen stays open.
                editContent.setText("");
            }
        });
    }

    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.edit_content)
    EditText editContent;
    @BindView(R2.id.img_delete)
    ImageView imgDelete;

    @Override
    public int getViewId() {
        return R.layout.activity_edit_content;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
