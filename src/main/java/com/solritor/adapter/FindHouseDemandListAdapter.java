/*
 * Feeds a RecyclerView with find-house demand rows. setData replaces the backing list and addData
 * appends to it, and both force a full refresh. onCreateViewHolder inflates one row layout, whose
 * views MyViewHolder binds through ButterKnife. onBindViewHolder fills them from the model at that
 * position: avatar, name, creation time, four lines parsed from the model's JSON business data,
 * and an optional last-contact time. The call button forwards taps to the listener given to
 * setOnRecyclerViewItemClickListener, which the lambda reads at click time, so the listener may be
 * set before or after rows are bound.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.model.FindHouseDemandModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 找房需求列表 适配器
 */

public class FindHouseDemandListAdapter extends RecyclerView.Adapter<FindHouseDemandListAdapter.MyViewHolder> {

    /**
     * Backing list, null until setData or addData runs, and getItemCount then reports zero.
     * setData keeps the caller's list object itself, so a later addData appends into that same
     * list.
     */
    List<FindHouseDemandModel> list;
    Context context;
    OnRecyclerViewItemClickListener<FindHouseDemandModel> listener;

    public FindHouseDemandListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FindHouseDemandModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<FindHouseDemandModel> data) {
        // Creating an empty list first lets addData run before any setData call.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<FindHouseDemandModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_house_demand_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // i is the adapter position. The list is non-null here whenever getItemCount has returned
        // a positive count.
        FindHouseDemandModel model = list.get(i);

        if (!TextUtils.isEmpty(model.headImg)) {
            // Absolute http or https URLs are loaded as they are. Any other non-empty value is
            // treated as a path and prefixed with Config.IMAGE_URL, so "a/b.png" becomes
            // Config.IMAGE_URL + "a/b.png". A null or empty headImg shows the bundled default
            // portrait.
            if (model.headImg.startsWith("http://") || model.headImg.startsWith("https://")) {
                GlideUtil.getInstance(context).displayHead(model.headImg, myViewHolder.imgAvatar);
            } else {
                GlideUtil.getInstance(context).displayHead(Config.IMAGE_URL + model.headImg, myViewHolder.imgAvatar);
            }
        } else {
            myViewHolder.imgAvatar.setImageResource(R.drawable.default_user_portrait);
        }
        myViewHolder.txtName.setText(model.name);
        // createTime counts seconds, and Date expects milliseconds. The 1000L factor keeps the
        // product in long arithmetic, so 60 becomes 60000 and large second counts cannot overflow
        // int.
        myViewHolder.txtTime.setText("客户创建时间    " + DateUtil.getInstance(context).getStringByDate(new Date(model.createTime * 1000L), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm()));

        // businessData carries HTML-escaped quotes, so "&quot;" is turned back into '"' before
        // fastjson parses it. When parsing yields null, every line shows a "-" placeholder.
        JSONObject businessData = JSONObject.parseObject(model.businessData.replace("&quot;", "\""));
        if (businessData != null) {
            // Only other falls back to "-" when it is empty. price, houseType and area are shown
            // exactly as getString returns them.
            String price = businessData.getString("price");
            String houseType = businessData.getString("houseType");
            String area = businessData.getString("area");
            String other = businessData.getString("other");
            myViewHolder.txtPrice.setText("价格：" + price);
            myViewHolder.txtHouseType.setText("偏好户型：" + houseType);
            myViewHolder.txtDistrict.setText("偏好区域：" + area);
            myViewHolder.txtMore.setText("更多需求：" + (TextUtils.isEmpty(other) ? "-" : other));
        } else {
            myViewHolder.txtPrice.setText("价格：- 万");
            myViewHolder.txtHouseType.setText("偏好户型：-");
            myViewHolder.txtDistrict.setText("偏好区域：-");
            myViewHolder.txtMore.setText("更多需求：-");
        }

        // A lastContactTime of zero or below hides the line with GONE, which also collapses its
        // space. Otherwise it is converted from seconds the same way as createTime. Visibility is
        // set in both branches because a recycled holder keeps the state of the row it last
        // showed.
        if (model.lastContactTime > 0) {
            myViewHolder.txtLastCallTime.setVisibility(View.VISIBLE);
            myViewHolder.txtLastCallTime.setText("最近联系时间    " + DateUtil.getInstance(context).getStringByDate(new Date(model.lastContactTime * 1000L), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm()));
        } else {
            myViewHolder.txtLastCallTime.setVisibility(View.GONE);
        }

        // The model travels on the button's tag and is read back at click time, so a recycled
        // button always reports the model it was last bound to.
        myViewHolder.btnCallPhone.setTag(model);
        myViewHolder.btnCallPhone.setOnClickListener((view) -> {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onItemClick(view, (FindHouseDemandModel) view.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R2.id.txt_name)
        TextView txtName;
        @BindView(R2.id.txt_price)
        TextView txtPrice;
        @BindView(R2.id.txt_house_type)
        TextView txtHouseType;
        @BindView(R2.id.txt_district)
        TextView txtDistrict;
        @BindView(R2.id.txt_more)
        TextView txtMore;
        @BindView(R2.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R2.id.txt_time)
        TextView txtTime;
        @BindView(R2.id.txt_last_call_time)
        TextView txtLastCallTime;
        @BindView(R2.id.btn_call_phone)
        Button btnCallPhone;
        @BindView(R2.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
