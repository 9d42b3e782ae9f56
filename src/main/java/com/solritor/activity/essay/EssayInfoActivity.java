/*
 * Loads one article, using the id passed in the intent's "intent_string" extra. It shows the
 * article's title, time and HTML body, scaling inline images to the screen width, and lets the
 * user share it to WeChat. Pressing share opens a dialog. The chosen target starts a background
 * thread that downloads the cover image into thumbData, then posts a message to MyHandler. The
 * handler sends either a mini-program card to a chat or a web-page link to Moments. essayModel and
 * thumbData are shared between the click path, the download thread and the handler.
 */
package com.solritor.activity.essay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.solritor.model.EssayModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.CustomShareDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * ClassName: EssayInfoActivity
 * Description: 资讯详情
 */
public class EssayInfoActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_essay_title)
    TextView txtEssayTitle;
    @BindView(R2.id.txt_essay_time)
    TextView txtEssayTime;
    @BindView(R2.id.txt_content)
    HtmlTextView txtContent;
    /**
     * Stays null until the detail request succeeds. The share button refuses to open while it is
     * null, so the handler can read it later.
     */
    private EssayModel essayModel;
    /**
     * Created in initView on the main thread, so its messages are handled there, where views and
     * the share calls run.
     */
    private MyHandler myHandler;
    /**
     * Message codes that tell MyHandler which kind of share to send once the thumbnail step ends.
     */
    private final int DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED = 100;
    private final int DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED = 101;
    /**
     * Written by the download thread and read by the handler. It is null when the image could not
     * be downloaded.
     */
    private byte[] thumbData;

    @Override
    public void initView() {
        myHandler = new MyHandler();
        txtTitle.setText("房产资讯");
        txtRight.setText("分享");
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        String articleId = getIntent().getStringExtra("intent_string");
        getData(articleId);
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (essayModel != null) {
                    CustomShareDialog dialog = new CustomShareDialog(activity, new CustomShareDialog.ResultHandler() {
                        @Override
                        public void handle(View v, IWXAPI iwxapi) {
                            int id = v.getId();
                            // An absolute URL is used as is; a relative path is appended to
                            // Config.IMAGE_URL. For example, "a.jpg" becomes IMAGE_URL + "a.jpg".
                            String imageUrl = essayModel.mainImg.startsWith("http://") || essayModel.mainImg.startsWith("https://") ? essayModel.mainImg : Config.IMAGE_URL + essayModel.mainImg;
                            if (id == R.id.txt_wechat) {
                                // The last argument is the byte limit passed to Bitmap2Bytes. Chat
                                // mini-program cards get 128000 bytes and Moments links get 32000.
                                downloadImage(imageUrl, DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED, 128000);
                            } else if (id == R.id.txt_wechat_circle) {
                                downloadImage(imageUrl, DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED, 32000);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.longToast(activity, "数据加载失败，无法分享。");
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_essay_info;
    }

    /**
     * 获取文章详情
     */
    public void getData(String essayId) {
        // On success the parsed EssayModel is stored and rendered. On failure only a toast is
        // shown, so essayModel stays null and sharing stays disabled.
        MyOkHttpGetUtil myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_ARTICLE_DETAIL, new OnNetResponseListener<EssayModel>() {
            @Override
            public void responseSucceed(int errorCode, EssayModel model) {
                essayModel = model;
                showData();
            }

            @Override
            public void responseFail(int errorCode, String tipMessage) {
                ToastUtil.longToast(activity, tipMessage);
            }
        });
        myOkHttpGetUtil.addParams("id", essayId);
        myOkHttpGetUtil.executeDialogRequest(EssayModel.class);
    }

    /**
     * 描述：界面展示文章详情数据
     */
    private void showData() {
        txtEssayTitle.setText(essayModel.title);
        txtEssayTime.setText(essayModel.publishTime);
        // MyImageGetter returns a placeholder for each image in the HTML right away, and swaps in
        // the downloaded bitmap later.
        txtContent.setHtml(essayModel.content, new MyImageGetter());
    }

    /**
     * 描述：下载分享缩略图
     */
    private void downloadImage(String url, int what, int maxSize) {
        // Clearing thumbData first keeps a thumbnail from an earlier share from being reused when
        // this download fails.
        thumbData = null;
        // The progress indicator is dismissed by MyHandler after the thread posts its message.
        showProgress();
        new Thread() {
            @Override
            public void run() {
                // The download and compression run on a separate thread so the main thread is not
                // held up.
                File file = GlideUtil.getInstance(activity).downloadImage(url);
                if (file != null) {
                    Bitmap bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
                    thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, maxSize);
                }
                // The message is posted whether or not the file arrived, so the share still goes
                // ahead with a null thumbData after a failed download.
                myHandler.sendEmptyMessage(what);
            }
        }.start();
    }

    /**
     * 描述：以小程序形式分享文章到微信
     */
    private void shareEssayWXxcx(String articleid, String title) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // In the WeChat SDK, webpageUrl is the page opened where the mini program cannot be shown.
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // The mini-program path carries the user id, the account id and the article id as query
        // parameters, in that order of placeholders.
        String path = String.format("pages/home/home?is_article=1&ygBrokerId=%s&brokerId=%s&articleid=%s&is_type=1", UserUtil.getInstance(activity).getUser().id, UserHelper.getInstance().getAccountId(), articleid);
        LogUtil.debug("path = " + path);
        miniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.iwxapi.sendReq(req);
        // After sending, the share is reported to the server with the article id.
        AddShareCountRequestUtil.getInstance(activity).execute(this.essayModel.id, null, 6);
    }

    /**
     * Shares the article as a web-page link to the WeChat timeline. The title comes from the
     * article, and thumbData is used as the thumbnail when present.
     */
    private void shareEssayWXCircle(String webpageUrl, String title) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        // Without a downloaded thumbnail, the launcher icon is used, limited to 32000 bytes.
        if (thumbData == null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(thumb, 32000);
        } else {
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.iwxapi.sendReq(req);
        AddShareCountRequestUtil.getInstance(activity).execute(this.essayModel.id, null, 6);
    }

    /**
     * 描述：富文本显示图片，并适配屏幕宽度
     */
    public class MyImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String s) {
            // The wrapper is returned at once and first draws the placeholder at its intrinsic
            // size. Glide then loads the image source asynchronously, and BitmapTarget puts the
            // real bitmap into the same wrapper.
            MyDrawableWrapper myDrawableWrapper = new MyDrawableWrapper();
            Drawable drawable = getResources().getDrawable(com.dorvovia.R.drawable.default_empty);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            myDrawableWrapper.setDrawable(drawable);
            Glide.with(activity).asBitmap().load(s).into(new BitmapTarget(myDrawableWrapper));
            return myDrawableWrapper;
        }
    }

    /**
     * Has no bitmap of its own. draw delegates to the inner drawable, so replacing the inner
     * drawable changes what the already placed image span shows.
     */
    public class MyDrawableWrapper extends BitmapDrawable {
        private Drawable drawable;

        MyDrawableWrapper() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public class BitmapTarget extends SimpleTarget<Bitmap> {
        MyDrawableWrapper myDrawable;

        public BitmapTarget(MyDrawableWrapper myDrawableWrapper) {
            this.myDrawable = myDrawableWrapper;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // Width to height ratio is kept when shrinking. For example, a 1200×800 bitmap has
            // scale 1.5. With a display width of 1080 and 20dp equal to 60px, maxWidth is 1020, so
            // the bounds become 1020×680.
            Drawable drawable = new BitmapDrawable(getResources(), resource);
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            float scale = (float) width / (float) height;
            int maxWidth = AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(20f);
            if (width > maxWidth) {
                int bHeight = (int) (maxWidth / scale);
                drawable.setBounds(0, 0, maxWidth, bHeight);
                // The wrapper's bounds are set as well as the inner drawable's, because the text
                // layout sizes the image span from the wrapper.
                myDrawable.setBounds(0, 0, maxWidth, bHeight);
            } else {
                drawable.setBounds(0, 0, width, height);
                myDrawable.setBounds(0, 0, width, height);
            }
            myDrawable.setDrawable(drawable);
            // Setting the same text again forces the text to lay out again, so the span takes the
            // new bounds instead of the placeholder size.
            txtContent.setText(txtContent.getText());
            txtContent.invalidate();
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs on the main thread after the download thread finishes. It closes the
                // progress indicator, then sends the chat mini-program share.
                case DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED:
                    dismissProgress();
                    shareEssayWXxcx(essayModel.id, essayModel.title);
                    break;
                case DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED:
                    dismissProgress();
                    // SHARE_WEB_ESSAY_URL is filled with the article id, the user id and the
                    // account id, in that order.
                    String webpageUrl = String.format(NetConstant.SHARE_WEB_ESSAY_URL, essayModel.id, UserUtil.getInstance(activity).getUser().id, UserHelper.getInstance().getAccountId());
                    shareEssayWXCircle(webpageUrl, essayModel.title);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
