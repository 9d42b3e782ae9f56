/*
 * Binds appointment notifications to a single row layout. Each row shows the user's avatar, the
 * name, the creation time formatted as month-day hour-minute, and a sentence built from the
 * business type and a community name read from the JSON in businessData. The call icon carries its
 * row's model as a view tag. Tapping the icon starts a phone call to that model's userMobile, or
 * shows a toast when the number is empty.
 */
package com.briratro.agentlibrary.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.NewHouseMakeAppointmentModel;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.shehuan.niv.NiceImageView;

import java.util.Date;

public class MakeAppointmentClientAdapter extends BaseQuickAdapter<NewHouseMakeAppointmentModel, BaseViewHolder> {
    public MakeAppointmentClientAdapter() {
        super(R.layout.item_make_appointment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHouseMakeAppointmentModel item) {
        NiceImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView txtName = helper.getView(R.id.txt_name);
        TextView txtHouseName = helper.getView(R.id.txt_house_name);
        TextView txtTime = helper.getView(R.id.txt_time);
        ImageView imgCall = helper.getView(R.id.img_call);

        txtName.setText(item.userName);
        MFQImgUtils.showCircleImage(mContext,item.userHeadImg, R.drawable.default_user_portrait, imgAvatar);
        // createTime holds seconds; multiplying by 1000L gives the milliseconds Date expects, so
        // 60 becomes 60000, and the L suffix keeps the product in long so large values cannot
        // overflow int.
        txtTime.setText(DateUtil.getInstance(mContext).getStringByDate(new Date(item.createTime*1000L), DateUtil.getInstance(mContext).getDateFormatByMMddHHmm()));
        LogUtil.debug(item.businessData);
        // businessData is parsed as a JSON object when present. If communityName is absent, string
        // concatenation prints "null" in the text.
        JSONObject jsonBizData = TextUtils.isEmpty(item.businessData) ? null : JSONObject.parseObject(item.businessData);
        String communityName = jsonBizData == null ? null : jsonBizData.getString("communityName");
        // Types 2, 21 and 22 build a sentence around communityName; types 0 and 1 and any other
        // type set empty text, so a recycled row drops the previous sentence.
        switch (item.businessType){
            //2:预约-索要项目资料调用 21：预约-约看调用 22：预约-领取购房抵用券调用
            case 0: txtHouseName.setText("");break;
            case 1: txtHouseName.setText("");break;
            case 2:txtHouseName.setText("业主向您索取 " + communityName + " 的项目资料");break;
            case 21: txtHouseName.setText("业主向您约看了 " + communityName + " 项目"); break;
            case 22: txtHouseName.setText("业主领取了 "+ communityName +" 的购房抵用券"); break;
            default:txtHouseName.setText("");
        }
        // The listener reads the model back from this tag at click time instead of capturing it.
        imgCall.setTag(R.id.tag_key_data, item);
        imgCall.setOnClickListener(v -> {
            Object obj = v.getTag(R.id.tag_key_data);
            NewHouseMakeAppointmentModel data = (NewHouseMakeAppointmentModel) obj;
            String callTel = data.userMobile;
            if (TextUtils.isEmpty(callTel)) {
                ToastUtil.longToast(mContext, "未获取到有效的联系方式。");
                return;
            }
            Intent intent = new Intent();
            // ACTION_CALL places the call directly instead of opening the dialer, and Android
            // allows it only with the CALL_PHONE permission.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + callTel));
            mContext.startActivity(intent);
        });
    }
}
