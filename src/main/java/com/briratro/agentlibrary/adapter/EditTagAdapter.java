package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.bean.EditTagBean;

import java.util.List;

/**
 * 编辑标签的条：类型 2（EditTagBean.NORMAL）是已选标签，带删除按钮；类型 1（EditTagBean.INPUT）是最后的输入框，
 * 按完成键把输入的文字交给 OnInputListener 并清空。
 */
public class EditTagAdapter extends BaseMultiItemQuickAdapter<EditTagBean, BaseViewHolder> {

    public interface OnInputListener {
        void onInput(String hint);
    }

    private OnInputListener onInputListener;

    public EditTagAdapter(List<EditTagBean> data, OnInputListener onInputListener) {
        super(data);
        this.onInputListener = onInputListener;
        addItemType(EditTagBean.INPUT, R.layout.item_edit_tag_input);
        addItemType(EditTagBean.NORMAL, R.layout.item_edit_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditTagBean item) {
        if (item.getItemType() == EditTagBean.NORMAL) {
            helper.setText(R.id.tv_content, item.getTransValue())
                    .addOnClickListener(R.id.imv_delete);
        } else {
            EditText etInput = helper.getView(R.id.et_input);
            etInput.setOnEditorActionListener((v, actionId, event) -> {
                boolean done = actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (!done) {
                    return false;
                }
                String text = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && onInputListener != null) {
                    etInput.setText("");
                    onInputListener.onInput(text);
                }
                return true;
            });
        }
    }
}
