/*
 * Renders the house text-and-image custom chat message inside a TIM message view group. One shared
 * instance is created lazily by getInstance. Both drawing methods inflate a fresh layout, attach
 * it to the given parent, and fill its title, description and image from the message, using a
 * fixed fallback text when the message is null. onDraw makes the bubble clickable and routes to a
 * detail page, while onDrawOnClick draws the same content as a static view.
 */
package com.briratro.baselibrary.twchat.helper;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 展示自定义消息
 */
public class CustomTextImageTIMUIController {
    private static final String TAG = CustomTextImageTIMUIController.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no per-message
     * state.
     */
    private static CustomTextImageTIMUIController mController;

    private CustomTextImageTIMUIController() {
    }

    public static CustomTextImageTIMUIController getInstance() {
        if (mController == null) {
            mController = new CustomTextImageTIMUIController();
        }
        return mController;
    }

    /**
     * Each call inflates and attaches a new view, so call it once per bubble being drawn.
     */
    public void onDraw(ICustomMessageViewGroup parent, CustomTextImageMessage data) {
        // 自定义图文消息展示风格
        View customView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.test_custom_message_layout2, null, false);
        // The view is attached before its children are filled, so the parent receives it even when
        // data is null.
        parent.addMessageContentView(customView);
        TextView tv = customView.findViewById(R.id.test_custom_message_tv);
        TextView desc = customView.findViewById(R.id.test_custom_message_desc);
        ImageView customImg = customView.findViewById(R.id.test_custom_message_view);
        TextView tv_show_more = customView.findViewById(R.id.txt_show_more);
        if (data == null) {
            tv.setText("\u4e0d\u652f\u6301\u7684\u81ea\u5b9a\u4e49\u6d88\u606f");
        } else {
            MFQImgUtils.showImage(BaseApplication.getInstance(), data.getSchemeImg(), customImg);
            tv.setText(data.getVillage());
            // TextUtils.isEmpty treats null and "" alike, so a missing description shows the door
            // model instead; e.g. desc "" and door model "3 rooms" displays "3 rooms".
            desc.setText(TextUtils.isEmpty(data.getDesc()) ? data.getDoorModel() : data.getDesc());
        }
        tv_show_more.setVisibility(View.VISIBLE);
        customView.setClickable(true);
        // The listener captures data: a null message only logs and toasts, otherwise the detail
        // route opens with the message id as projectId.
        customView.setOnClickListener(v -> {
            if (data == null) {
                Log.d("\u817e\u8baf\u5fae\u804a", "Do what?");
                ToastUtil.toastShortMessage("\u4e0d\u652f\u6301\u7684\u81ea\u5b9a\u4e49\u6d88\u606f");
            } else {
                //  添加自定义消息点击事件
                ARouter.getInstance().build("/house/HouseDetailActivity2").withString("projectId", data.getId()).navigation();
            }

        });
    }

    public void onDrawOnClick(ICustomMessageViewGroup parent, CustomTextImageMessage data) {
        // 自定义图文消息展示风格
        View customView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.test_custom_message_layout2, null, false);
        parent.addMessageContentView(customView);
        TextView tv = customView.findViewById(R.id.test_custom_message_tv);
        TextView desc = customView.findViewById(R.id.test_custom_message_desc);
        ImageView customImg = customView.findViewById(R.id.test_custom_message_view);
        TextView tv_show_more = customView.findViewById(R.id.txt_show_more);
        if (data == null) {
            tv.setText("\u4e0d\u652f\u6301\u7684\u81ea\u5b9a\u4e49\u6d88\u606f");
        } else {
            MFQImgUtils.showImage(BaseApplication.getInstance(), data.getSchemeImg(), customImg);
            tv.setText(data.getVillage());
            desc.setText(TextUtils.isEmpty(data.getDesc()) ? data.getDoorModel() : data.getDesc());
        }
        // Hiding the hint and disabling clicks makes this variant display-only; no listener is
        // set.
        tv_show_more.setVisibility(View.GONE);
        customView.setClickable(false);
    }
}
