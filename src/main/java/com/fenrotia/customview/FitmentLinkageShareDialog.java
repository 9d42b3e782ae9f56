/*
 * Dialog that shows a community image with share and close buttons. On share, it renders the
 * layout_temp view to a bitmap, saves it as a fixed-name JPEG, and passes that file with the
 * community to the listener before closing. Without a listener it just closes.
 */
package com.fenrotia.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrotia.R;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;

import java.io.File;

public class FitmentLinkageShareDialog extends Dialog {
    private Context context;
    private ImageView img_house;
    private Button btn_share;
    private ImageView img_close;
    private LinearLayout layout_temp;
    private FitmentLinkageCommunityModel communityModel;
    private OnShareListener listener;

    public FitmentLinkageShareDialog(Context context, FitmentLinkageCommunityModel communityModel, OnShareListener listener) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        this.communityModel = communityModel;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_fitment_linkage_share);
        img_house = (ImageView) findViewById(R.id.img_community);
        btn_share = (Button) findViewById(R.id.btn_share);
        img_close = (ImageView) findViewById(R.id.img_close);
        layout_temp = (LinearLayout) findViewById(R.id.layout_temp);

        // communityModel must not be null here, as its image field is read directly.
        MFQImgUtils.showImage(context, communityModel.villageImg, img_house);

        btn_share.setOnClickListener(v -> {
            if (listener != null) {
                File file = getLayoutBitmapFile();
                listener.onShareWxClick(communityModel,file);
            }
            dismiss();
        });

        img_close.setOnClickListener(v -> dismiss());

        // The back key can also close the dialog.
        setCancelable(true);
    }

    /**
     * Deletes any old file of the same name first, so each share writes a fresh image. The
     * returned file is the one saveImage gives back, not the path built above.
     */
    private File getLayoutBitmapFile() {
        Bitmap bitmap = FormatUtil.getInstance(context).getViewBitmap(layout_temp);
        File mediaFile = new File(AppUtil.getInstance(context).getMySystemPath(), "my_fitment_linkage_community_share.jpg");
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        mediaFile = FormatUtil.getInstance(context).saveImage(bitmap, "my_fitment_linkage_community_share.jpg", true);
        return mediaFile;
    }

    /**
     * Callback for the share button. It receives the community and the saved image file.
     */
    public interface OnShareListener {
        void onShareWxClick(FitmentLinkageCommunityModel communityModel, File file);
    }

}
