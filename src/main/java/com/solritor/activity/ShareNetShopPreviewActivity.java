/*
 * Shows the cover images and an editable title for sharing the user's online shop as a WeChat
 * mini-program card. The adapter holds the selected cover. Both share buttons turn that drawable
 * into a bitmap and hand it to shareWXxcx, which builds the request, sends it through the app-wide
 * WeChat API and then records a share count. The title typed in the edit box is mirrored into a
 * preview label and used as the card title.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.ShareCoverAdapter;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.List;

public class ShareNetShopPreviewActivity extends BaseActivity {

    private ShareCoverAdapter adapter;

    @BindView(R2.id.txt_right)TextView txtRight;
    @BindView(R2.id.txt_title)TextView txtTitle;
    @BindView(R2.id.txt_share_title)TextView txtShareTitle;
    @BindView(R2.id.recyclerview_cover)RecyclerView recyclerViewCover;
    @BindView(R2.id.img_selected_cover)ImageView imgSelectedCover;
    @BindView(R2.id.txt_share_wx)TextView txtShareWx;
    @BindView(R2.id.txt_set_share_title) EditText txtSetShareTitle;

    /**
     * Result code whose returned string replaces both title views; setting the edit box also fires
     * its text watcher.
     */
    private final int SET_WX_TITLE_CODE = 100;

    @Override
    public int getViewId() {
        return R.layout.activity_share_net_shop_preview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SET_WX_TITLE_CODE:
                    String targetRoomid = data.getStringExtra("intent_string");
                    txtSetShareTitle.setText(targetRoomid);
                    txtShareTitle.setText(targetRoomid);
                    break;
            }
        }
    }

    @Override
    public void initView() {
        txtTitle.setText("分享网店获客");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCover.setLayoutManager(layoutManager);

    }

    @Override
    public void initData() {
        // Twelve covers, listed in display order; the first entry is the default selection.
        List<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.mipmap.img_share_net_shop_1);
        drawableList.add(R.mipmap.img_share_net_shop_11);
        drawableList.add(R.mipmap.img_share_net_shop_12);
        drawableList.add(R.mipmap.img_share_net_shop_4);
        drawableList.add(R.mipmap.img_share_net_shop_5);
        drawableList.add(R.mipmap.img_share_net_shop_6);
        drawableList.add(R.mipmap.img_share_net_shop_7);
        drawableList.add(R.mipmap.img_share_net_shop_8);
        drawableList.add(R.mipmap.img_share_net_shop_9);
        drawableList.add(R.mipmap.img_share_net_shop_10);
        drawableList.add(R.mipmap.img_share_net_shop_2);
        drawableList.add(R.mipmap.img_share_net_shop_3);

        adapter = new ShareCoverAdapter(activity);
        recyclerViewCover.setAdapter(adapter);
        adapter.setData(drawableList);
        // Both the adapter's selection and the preview start on the first cover, because the share
        // buttons read the selected id from the adapter.
        adapter.setSelectedResId(drawableList.get(0));
        imgSelectedCover.setImageResource(drawableList.get(0));
    }

    @Override
    public void initListener() {
        txtSetShareTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preview label in step with every edit of the share title.
                txtShareTitle.setText(s);
            }
        });

        // The title-bar action and the share button run the same steps on the currently selected
        // cover.
        txtRight.setOnClickListener(v -> {
            int resId = adapter.getSelectedResId();
            Drawable drawable = getResources().getDrawable(resId);
            Bitmap bitmap = FormatUtil.getInstance(activity).drawable2Bitmap(drawable);
            shareWXxcx(bitmap);
        });

        txtShareWx.setOnClickListener(v -> {
            int resId = adapter.getSelectedResId();
            Drawable drawable = getResources().getDrawable(resId);
            Bitmap bitmap = FormatUtil.getInstance(activity).drawable2Bitmap(drawable);
            shareWXxcx(bitmap);
        });

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, Integer resId) {
                // Tapping a cover updates the preview and the adapter's selection together, so a
                // later share uses the cover that is shown.
                imgSelectedCover.setImageResource(resId);
                adapter.setSelectedResId(resId);
            }
        });
    }

    /**
     * Builds a mini-program card whose path carries the account id and the user's id. For example,
     * account 42 and user 7 give "pages/home/home?id=42&ygBrokerId=7". The thumbnail is produced
     * by FormatUtil with a size argument of 128 * 1000 = 128000.
     */
    private void shareWXxcx(Bitmap bitmap){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        miniProgramObj.path = String.format("pages/home/home?id=%s&ygBrokerId=%s",
                UserHelper.getInstance().getAccountId(),
                UserUtil.getInstance(activity).getUser().id);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = txtSetShareTitle.getText().toString();                    // 小程序消息title

        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128 * 1000);

        //发送消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());  // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = 0;        //会话

        // sendReq's return value isn't checked, so the share count below is recorded whether or
        // not the request reaches WeChat.
        BaseApplication.iwxapi.sendReq(req);
        AddShareCountRequestUtil.getInstance(activity).execute(UserHelper.getInstance().getAccountId(), null, 1);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
