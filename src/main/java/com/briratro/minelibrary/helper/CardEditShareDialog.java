/*
 * Shows a centered, full-width dialog for sharing a business card. In onCreate it inflates its
 * layout, fills in a default greeting in the text input, and sends taps on the two share buttons,
 * the card image and the close icon to a callback passed in by the caller. Share and close taps
 * call back and then dismiss the dialog. An image tap only calls selectPic and leaves the dialog
 * open, so the caller can push the chosen picture back through an updateDialogImage overload. The
 * views are bound only in onCreate, so getDialogInput and updateDialogImage work only after the
 * dialog has been created.
 */
package com.briratro.minelibrary.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.minelibrary.R;

public class CardEditShareDialog extends Dialog {
    private Context context;

    /**
     * Window gravity and size are set here, before onCreate runs. Only this constructor stores the
     * context and the callback that the click handler and image loaders use.
     */
    public CardEditShareDialog(Context context, final CardShareDialogCallBack callback) {
        super(context, R.style.CardShareDialog);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            // The decor view's padding is cleared so that the MATCH_PARENT width below really
            // reaches the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        this.callBack = callback;
    }

    public CardEditShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CardEditShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CardShareDialogCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_edit_card_layout);
        TextView tv_share_title = findViewById(R.id.tv_share_title);
        tv_share_title.setText("名片分享");

        TextView txt_weixin = findViewById(R.id.txt_weixin);
        TextView txt_pyq = findViewById(R.id.txt_pyq);
        ImageView cancel = findViewById(R.id.cancel);
        card_input = findViewById(R.id.card_input);
        card_img = findViewById(R.id.card_img);

        card_img.setOnClickListener(clickListener);
        txt_weixin.setOnClickListener(clickListener);
        txt_pyq.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        card_input.setText("您好，这是我的名片请惠存。");

        setCancelable(true);
    }

    /**
     * One listener serves all four views and dispatches on the view id. The image branch does not
     * dismiss, so a picture chosen by the caller can still be shown in the open dialog.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // library R.id values are not constants, so no switch here
            int id = v.getId();
            if (id == R.id.txt_weixin) {
                callBack.shareWeChat();
                dismiss();
            } else if (id == R.id.txt_pyq) {
                callBack.shareWXF();
                dismiss();
            } else if (id == R.id.card_img) {
                callBack.selectPic();
            } else if (id == R.id.cancel) {
                callBack.cancel();
                dismiss();
            }
        }
    };

    /**
     * Returns the edited text trimmed, so input made only of spaces comes back as an empty string.
     */
    public String getDialogInput() {
        return card_input.getText().toString().trim();
    }

    private EditText card_input;
    private ImageView card_img;

    /**
     * Any earlier load into card_img is cleared before the rounded image is loaded, with the
     * default portrait drawable passed along as the fallback.
     */
    public void updateDialogImage(Uri u) {
        MFQImgUtils.clear(context, card_img);
        MFQImgUtils.showRoundImage(context, u, 5, R.drawable.default_user_portrait, card_img);
    }

    public void updateDialogImage(String u) {
        MFQImgUtils.clear(context, card_img);
        MFQImgUtils.showRoundImage(context, u, 5, R.drawable.default_user_portrait, card_img);
    }

    public void updateDialogImage(int res) {
        MFQImgUtils.clear(context, card_img);
        // The resource is set directly first, so it shows at once before the rounded load replaces
        // it.
        card_img.setImageResource(res);
        MFQImgUtils.showRoundImage(context, res, 5, R.drawable.default_user_portrait, card_img);
    }

    /**
     * The click handler calls shareWeChat from txt_weixin, shareWXF from txt_pyq, selectPic from
     * card_img and cancel from the close icon.
     */
    public interface CardShareDialogCallBack {
        void shareWeChat();

        void shareWXF();

        void selectPic();

        void cancel();
    }
}
