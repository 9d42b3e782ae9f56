/*
 * Shares a web page to WeChat. share shows a BaseShareDialog whose two callbacks pick scene 0 for
 * a chat and scene 1 for Moments. getImage then chooses a thumbnail source, and shareWX builds the
 * request and sends it through the IWXAPI created in the constructor. Thumbnail loading may finish
 * asynchronously, so the send happens from the image callback rather than from share itself. When
 * no image URL is set or loading fails, the bundled xiaochengxu drawable is used instead.
 */
package com.briratro.baselibrary.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.utils.BitmapUtils;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareWebHelper {

    private Context context;
    private ShareBean bean;

    IWXAPI wxapi;

    public ShareWebHelper(Context context, ShareBean bean) {
        wxapi = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID");
        this.context = context;
        this.bean = bean;
    }

    public void share() {
        BaseShareDialog shareDialog = new BaseShareDialog(context) {
            @Override
            public void onWeChatClick() {
                getImage(0);
            }

            @Override
            public void onWeChatMomentClick() {
                getImage(1);
            }
        };

        shareDialog.show();
    }

    private void shareWX(int scene, Bitmap decodeResource) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = bean.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = bean.getTitle();
        message.description = bean.getDescription();
        // Every thumbnail is scaled to exactly 100 by 100 pixels, which stretches non-square
        // sources, before it is encoded into thumbData.
        Bitmap thumbnail = Bitmap.createScaledBitmap(decodeResource, 100, 100, true);
        message.thumbData = BitmapUtils.bmpToByteArray(thumbnail, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that identifies this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        wxapi.sendReq(req);

    }

    /**
     * 获取图片
     */
    private void getImage(int scene) {


        // An empty mini-program image URL skips the network load and shares at once with the
        // bundled drawable.
        if (!TextUtils.isEmpty(bean.miniProgram.imageUrl)) {
            getImageBitmap(scene);
        } else {
            shareWX(scene, BitmapFactory.decodeResource(context.getResources(), R.drawable.xiaochengxu));
        }


    }

    private void getImageBitmap(int scene) {
        MFQImgUtils.getBitmapFromUrl(context, bean.getImageUrl(), R.drawable.xiaochengxu, new MFQImgUtils.onResListener<Bitmap>() {
            @Override
            public void onResReady(Bitmap resource) {
                shareWX(scene, resource);
            }

            // A failed load still shares, falling back to the same bundled drawable, so choosing a
            // target always leads to a send.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.xiaochengxu);
                shareWX(scene, decodeResource);
            }
        });
    }

}
