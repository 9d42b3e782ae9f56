/*
 * Edits a personal signature of at most max (32) characters and shows how many characters remain.
 * The starting text comes from the "introduce" extra. Tapping save returns the text under the same
 * key with RESULT_OK, and returns a fixed placeholder when the field is empty.
 */
package com.briratro.minelibrary.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.minelibrary.R;

@Route(path = "/mine/IntroduceActivity")
public class IntroduceActivity extends BaseTitleActivity {

    private EditText input;
    private TextView number;
    private String introduce;
    private int max = 32;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(4, getString(R.string.hint_save))
                .setTitle("修改个性签名")
                .setRightText("保存")
                .addEventListener(HeaderHelper.RIGHT_TEXT, v -> {
                    String text = input.getText().toString();
                    String intro = TextUtils.isEmpty(text) ? "暂无签名" : text;
                    Intent intent = new Intent();
                    intent.putExtra("introduce", intro);
                    setResult(RESULT_OK, intent);
                    finish();
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void bindViews() {
        input = findViewById(R.id.input);
        number = findViewById(R.id.number);
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if (intent != null) {
            introduce = intent.getStringExtra("introduce");
        }

        if (!TextUtils.isEmpty(introduce)) {
            input.setText(introduce);
            // Example: an incoming "hello" of length 5 shows 32 - 5 = 27 remaining, and the cursor
            // is moved to the end of the text.
            number.setText(getString(R.string.intro_info_remain_size, max - introduce.length()));
            input.setSelection(introduce.length());
        } else {
            number.setText(getString(R.string.intro_info_remain_size, max));
        }

        // Attached after the initial setText, so filling the field does not run the watcher.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Extra characters are cut back to max; for example, pasting to 40 characters
                // deletes positions 32 to 39. Changing s here calls afterTextChanged again, and
                // that pass sees exactly 32 and only sets the count to 0.
                if (s.length() > max) {
                    s.delete(max, s.length());
                    showToast("您输入的字数已经超过了最大限制！");
                }
                number.setText(getString(R.string.intro_info_remain_size, max - s.length()));
            }
        });
    }
}
