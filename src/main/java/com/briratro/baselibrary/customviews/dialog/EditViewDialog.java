/*
 * Collects one or two lines of text in a dialog with a title, field labels, hints and a close
 * icon, and passes them to an OnDialogClickListener as a JSON string. Each setter stores its value
 * and also updates the view if onCreate has already run. onCreate then applies the stored values,
 * so configuration works before or after show. Submit refuses an empty first field, and an empty
 * second field when its row is visible, and shows that field's hint or a default message instead.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditViewDialog extends Dialog {
    TextView tv_title;
    TextView txt_content_label;
    TextView txt_content_label2;
    EditText edit_content;
    EditText edit_content2;
    LinearLayout layout_content2;
    String title, contentLabel, contentLabel2, hint, hint2, content , orderId;
    /**
     * -1 means no input type was chosen, which leaves the layout's own type in place.
     */
    int inputType = -1, inputType2 = -1;
    /**
     * The second field's row stays hidden unless setEditView2Visibility says otherwise.
     */
    int edit2Visibility = View.GONE;
    Button btn_submit;
    ImageView img_close;
    /**
     * Must be set before submit is tapped, because the submit handler calls it directly.
     */
    OnDialogClickListener<String> listener;
    GifLoadingDialog dialog;
    Context context;

    public EditViewDialog(@NonNull Context mContext) {
        super(mContext, R.style.GifLoadingDialog);
        this.context = mContext;
    }

    public void setOnDialogClickListener(OnDialogClickListener<String> pListener) {
        listener = pListener;
    }

    public void setEditViewType(int type) {
        if (edit_content != null) {
            edit_content.setInputType(type);
        }
        inputType = type;
    }

    public void setEditView2Type(int type) {
        if (edit_content2 != null) {
            edit_content2.setInputType(type);
        }
        inputType2 = type;
    }

    public void setTitle(String titles) {
        if (tv_title != null) {
            tv_title.setText(titles);
        }
        title = titles;
    }

    public void setContentLabel(String contentLabels) {
        if (txt_content_label != null) {
            txt_content_label.setText(contentLabels);
        }
        contentLabel = contentLabels;
    }

    public void setContentLabel2(String contentLabel2s) {
        if (txt_content_label2 != null) {
            txt_content_label2.setText(contentLabel2s);
        }
        contentLabel2 = contentLabel2s;
    }



    public void setEditViewHint(String pHint) {
        if (edit_content != null) {
            edit_content.setHint(pHint);
        }
        hint = pHint;
    }

    public void setEditViewText(String pContent) {
        if (edit_content != null) {
            edit_content.setText(pContent);
        }
        content = pContent;
    }


    /**
     * Before and after onCreate, the value goes to the whole layout_content2 row, whose
     * visibility submit checks.
     */
    public void setEditView2Visibility(int visibility) {
        if (layout_content2 != null) {
            layout_content2.setVisibility(visibility);
        }
        edit2Visibility = visibility;
    }

    public void setEditView2Hint(String pHint2) {
        if (edit_content2 != null) {
            edit_content2.setHint(pHint2);
        }
        hint2 = pHint2;
    }

    /**
     * Kept only for the caller to read back. It is not part of the submitted content.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_view);
        setCanceledOnTouchOutside(false);
        tv_title = findViewById(R.id.tv_title);
        txt_content_label = findViewById(R.id.txt_content_label);
        txt_content_label2 = findViewById(R.id.txt_content_label2);
        edit_content = findViewById(R.id.edit_content);
        edit_content2 = findViewById(R.id.edit_content2);
        layout_content2 = findViewById(R.id.layout_content2);
        btn_submit = findViewById(R.id.btn_submit);
        img_close = findViewById(R.id.img_close);

        // Closing through the icon reports nothing to the listener.
        img_close.setOnClickListener(v -> {
            dismiss();
        });

        btn_submit.setOnClickListener(v -> {
            String submitContent = "不能提交空内容。";
            if (edit_content.getText().toString().isEmpty()) {
                // The field's hint doubles as the warning, so a hint such as 'Enter a name' tells
                // the user what is missing.
                ToastUtils.show(!edit_content.getHint().toString().isEmpty() ? edit_content.getHint().toString() : submitContent);
                return;
            }
            // The second field counts only when its whole row is visible. A hidden row is skipped.
            if (layout_content2.getVisibility() == View.VISIBLE && edit_content2.getText().toString().isEmpty()) {
                ToastUtils.show(!edit_content2.getHint().toString().isEmpty() ? edit_content2.getHint().toString() : submitContent);
                return;
            }
            // The dialog is dismissed before the listener is called.
            dismiss();
            JSONObject submitContentObj = new JSONObject();
            try {
                submitContentObj.put("content1", edit_content.getText().toString());
                // content2 is always included. When its row is hidden, it holds whatever the
                // hidden field contains.
                submitContentObj.put("content2", edit_content2.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, 'abc' with an empty hidden second field gives
            // {"content1":"abc","content2":""}.
            listener.onPositive(submitContentObj.toString());
        });


        // Empty stored values leave the layout's defaults in place. The setters, by contrast,
        // apply any value once the views exist.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (inputType > -1) {
            edit_content.setInputType(inputType);
        }
        if (inputType2 > -1) {
            edit_content2.setInputType(inputType2);
        }

        if (!TextUtils.isEmpty(hint)) {
            edit_content.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            edit_content.setText(content);
        }
        if (!TextUtils.isEmpty(hint2)) {
            edit_content2.setHint(hint2);
        }

        if (!TextUtils.isEmpty(contentLabel)) {
            txt_content_label.setText(contentLabel);
        }
        if (!TextUtils.isEmpty(contentLabel2)) {
            txt_content_label2.setText(contentLabel2);
        }
        // Visibility is always applied here, so the GONE default hides the second row at creation.
        layout_content2.setVisibility(edit2Visibility);
    }
}
