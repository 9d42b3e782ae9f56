/*
 * Shows a looping frame animation as a loading indicator. The drawable is loaded in onCreate,
 * started once the window is attached, and stopped on stop or detach. releaseDialog stops it and
 * drops the reference, after which the stop paths skip it.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.briratro.baselibrary.R;

public class GifLoadingDialog extends Dialog {

    private AnimationDrawable animationDrawable;

    public GifLoadingDialog(Context context) {
        super(context, R.style.GifLoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //得到布局文件
        setContentView(R.layout.loading_dialog);
        ImageView animationIv = (ImageView) findViewById(R.id.gif_image);
        //得到加载gif的动画
        animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.loadgif);
        //设置显示gif图片
        animationIv.setBackgroundDrawable(animationDrawable);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始执行动画
        animationDrawable.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field is null after releaseDialog, so this check keeps a later stop from failing.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * 释放 gif dialog
     */
    public void releaseDialog(){
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

}
