/*
 * Shows a closable notice with a list of contact managers, where tapping a row dials that
 * contact's mobile number. setData builds the rows into layout_phone_list, which is bound in
 * onCreate, so setData must be called after show().
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.ContactsManagerBean;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.List;

public class NoShopDialog extends Dialog {

    private Context context;

    private ImageView img_close;

    private TextView txt_content;

    private LinearLayout layout_phone_list;

    public NoShopDialog(Context context) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_shop);
        txt_content = findViewById(R.id.txt_content);
        layout_phone_list = findViewById(R.id.layout_phone_list);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setContent(String content) {
    }

    /**
     * A null list leaves the dialog unchanged. Rows are appended without clearing the container,
     * so calling this twice lists each contact twice.
     */
    public void setData(List<ContactsManagerBean> data) {
        if (data == null) {
            return;
        }
        for (ContactsManagerBean bean : data) {
            int height = DensityUtils.dp2px(30);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
            textView.setTextSize(12);
            textView.setTextColor(context.getResources().getColor(R.color.color_blue));
            textView.setText(bean.getManagerName() + "        " + bean.getMobilephone());
            // The click handler reads the contact back from this tag, so each row dials its own
            // bean's mobile number.
            textView.setTag(bean);
            textView.setOnClickListener(view -> {
                ContactsManagerBean contactsManagerBean = (ContactsManagerBean) view.getTag();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactsManagerBean.getMobilephone()));
                context.startActivity(intent);
            });
            layout_phone_list.addView(textView);
        }
        // Each row is 30dp tall. With four or more contacts the container is fixed at 105dp, which
        // fits three full rows and half of the fourth. For example, five contacts still show only
        // 3.5 rows.
        if (data.size() > 3) {
            //处理显示错误，超过3个显示不全
            layout_phone_list.getLayoutParams().height = DensityUtils.dp2px(105);
        }
    }

}
