/*
 * Shows a share preview dialog with the ShareBean's image loaded into img_house. Tapping btn_share
 * captures the layout_temp view as a bitmap and saves it as my_house_share.jpg. The saved file's
 * path is stored on the ShareBean, the bean is handed to the listener, and the dialog closes.
 */
package com.briratro.houselibrary.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briratro.baselibrary.share.ShareBean;
import com.briratro.houselibrary.R;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;

import java.io.File;

public class HouseShareDialog extends Dialog {
    private Context context;
    private ShareBean shareBean;
    private OnHouseShareListener listener;

    public HouseShareDialog(Context context, ShareBean shareBean, OnHouseShareListener listener) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        this.shareBean = shareBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_house_share);
        img_house = (ImageView) findViewById(R.id.img_house);
        btn_share = (LinearLayout) findViewById(R.id.btn_share);
        img_close = (ImageView) findViewById(R.id.img_close);
        layout_temp = (LinearLayout) findViewById(R.id.layout_temp);
        // Loads the share image with empty_img as the placeholder and a rounding value of 15.
        GlideUtil.getInstance(context).displayRoundImage(shareBean.getImageUrl(),img_house,R.drawable.empty_img,15);
        btn_share.setOnClickListener(v -> {
            if (listener != null) {
                // The snapshot is only taken when a listener exists; without one the button just
                // closes the dialog.
                File file = getLayoutBitmapFile();
                shareBean.setImagePath(file.getAbsolutePath());
                listener.onShareWxClick(shareBean);
            }
            dismiss();
        });
        img_close.setOnClickListener(v -> {
            dismiss();
        });
        setCancelable(true);
    }

    private ImageView img_house;
    private LinearLayout btn_share;
    private ImageView img_close;
    private LinearLayout layout_temp;

    /**
     * Captures layout_temp as it is currently drawn, so it must run after the dialog is shown and
     * laid out, as it is from a click. Any earlier my_house_share.jpg under getMySystemPath is
     * deleted first. The File that saveImage returns is the one the caller reads the path from.
     */
    private File getLayoutBitmapFile() {
        Bitmap bitmap = FormatUtil.getInstance(context).getViewBitmap(layout_temp);
        File file = new File(AppUtil.getInstance(context).getMySystemPath(), "my_house_share.jpg");
        if (file.exists()) {
            file.delete();
        }
        return FormatUtil.getInstance(context).saveImage(bitmap, "my_house_share.jpg",true);
    }

    public interface OnHouseShareListener {
        void onShareWxClick(ShareBean shareBean);
    }
}
