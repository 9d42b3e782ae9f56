/*
 * Renders visitor rows with a round avatar, the visitor's name, a sentence describing the visit,
 * and the visit time. The sentence is built from visitType and businessTitle, and the time is
 * converted from visitTime into a Date and formatted with the shared DateUtil instance.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.NewHouseVisitorModel;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.dorvovia.util.DateUtil;
import com.shehuan.niv.NiceImageView;

import java.util.Date;

/**
 * 我的-访客Adapter
 */
public class MyVisitorClientAdapter extends BaseQuickAdapter<NewHouseVisitorModel, BaseViewHolder> {

    public MyVisitorClientAdapter() {
        super(R.layout.item_visitor_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHouseVisitorModel item) {
        NiceImageView img_avatar = helper.getView(R.id.img_avatar);
        TextView txt_name = helper.getView(R.id.txt_name);
        TextView txt_content = helper.getView(R.id.txt_content);
        TextView txt_time = helper.getView(R.id.txt_time);
        // Uses default_user_portrait as the placeholder image for the avatar.
        MFQImgUtils.showCircleImage(mContext, item.visitorHeadImg, R.drawable.default_user_portrait, img_avatar);
        txt_name.setText(item.visitorName);
        // visitType 2 is a plain visit, 22 adds the voucher note and 23 adds the selection-list
        // note. Any other type clears txt_content, so a recycled row does not keep its previous
        // text.
        if (item.visitType == 2) {
            // A null or empty businessTitle is shown as "-", so the sentence never ends after the
            // colon.
            txt_content.setText("访问了新盘项目：" + (!TextUtils.isEmpty(item.businessTitle) ? item.businessTitle : "-"));
        } else if (item.visitType == 22) {
            txt_content.setText("访问了新盘项目：" + (!TextUtils.isEmpty(item.businessTitle) ? item.businessTitle : "-"));
            // append adds to the text that setText just wrote, so the note comes after the project
            // title.
            txt_content.append("，并领取了购房抵用券");
        } else if (item.visitType == 23) {
            txt_content.setText("访问了新盘项目：" + (!TextUtils.isEmpty(item.businessTitle) ? item.businessTitle : "-"));
            txt_content.append("，并加入了选房单");
        } else {
            txt_content.setText("");
        }
        // visitTime is treated as seconds, and Date expects milliseconds. Multiplying by 1000L
        // does the math in long, so 1,700,000,000 becomes 1,700,000,000,000 without the int
        // overflow that multiplying by 1000 would cause.
        txt_time.setText(DateUtil.getInstance(mContext).getStringByDate(new Date(item.visitTime * 1000L),
                DateUtil.getInstance(mContext).getDateFormatByMMddHHmm()));
    }
}
