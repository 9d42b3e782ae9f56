/*
 * Shows a static help page for the key: initView sets the title and initData fills two text views
 * with connection steps and indicator-light meanings. The connection text embeds a small Bluetooth
 * icon, drawn through a span, in the middle of a sentence.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.customview.CenterAlignImageSpan;

public class KeyHelpActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_connect_help)
    TextView txtConnectHelp;
    @BindView(R.id.txt_indicator_help)
    TextView txtIndicatorHelp;

    @Override
    public void initView() {
        txtTitle.setText("钥匙使用帮助");
    }

    @Override
    public void initData() {
        // The placeholder text only gives the span a range to cover; the image span is drawn in
        // place of these characters.
        SpannableString spannableStr = new SpannableString("pics");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_hk_bluetooth);//小蓝牙的图片
        // An ImageSpan draws with the drawable's bounds, so the bounds are set here to its minimum
        // width and height; with empty bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        spannableStr.setSpan(centerAlignImageSpan, 0, spannableStr.length(), 1);

        // Appends run in this order to build one block of text, with the icon span placed between
        // the two halves of the second sentence.
        txtConnectHelp.append("   将钥匙靠近手机。\n");
        txtConnectHelp.append("   按钥匙侧面的 ");
        txtConnectHelp.append(spannableStr);
        txtConnectHelp.append(" 键。\n");
        txtConnectHelp.append("   当钥匙的指示灯出现绿色快闪时视为等待连接。\n");
        txtConnectHelp.append("   当指示灯由快闪变为慢闪后表示手机与钥匙连接成功。");

        txtIndicatorHelp.append("   绿灯长亮：允许开锁。\n");
        txtIndicatorHelp.append("   红绿快速交替闪：允许开锁，但钥匙电量过低，请更换电池。 \n");
        txtIndicatorHelp.append("   红灯慢闪或长亮：拒绝开锁。\n");
        txtIndicatorHelp.append("   红灯快闪：与锁芯通讯超时。\n");
        txtIndicatorHelp.append("   绿灯快闪：钥匙等待连接。\n");
        txtIndicatorHelp.append("   绿灯慢闪：钥匙与手机已连接。\n");
        txtIndicatorHelp.append("   黄灯闪：钥匙电量过低，或钥匙短路。\n");
    }

    /**
     * No views on this page need listeners.
     */
    @Override
    public void initListener() {

    }

    @Override
    public int getViewId() {
        // Layout that the base class inflates for this activity.
        return R.layout.activity_key_help;
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
