/*
 * Binds feedback image items into item_feedback_img rows. An item whose image type is 1 is the add
 * tile and shows a fixed drawable with its delete button hidden. Any other item loads its URL as a
 * rounded image and shows a delete button whose clicks reach the adapter's child click listener.
 */
package com.briratro.minelibrary.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.minelibrary.R;

/**
 * 意见反馈图片展示adapter
 */
public class FeedBackImgAdapter extends BaseQuickAdapter<ImagePageBean.ImageItemBean, BaseViewHolder> {

    public FeedBackImgAdapter() {
        super(R.layout.item_feedback_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePageBean.ImageItemBean item) {
        ImageView imgView = helper.getView(R.id.item_img);
        //图片类型 1：添加图片
        if (1 == item.getImgType()) {
            //添加图片
            imgView.setImageResource(R.drawable.feedback_add);

            // False hides the delete view as GONE; resetting it here matters because a recycled
            // row may have shown it for a photo.
            helper.setGone(R.id.item_delete, false);


        } else {
            //显示删除按钮
            helper.setVisible(R.id.item_delete, true).addOnClickListener(R.id.item_delete);
            //展示图片
            MFQImgUtils.showRoundImage(mContext, item.getImgurl(), MFQImgUtils.defImg, imgView);

        }
    }
}
