/*
 * Renders entrust demand records, each row showing an avatar, name, community, a type label,
 * creation time and, when present, last contact time. setData replaces the list and addData
 * appends further items, both redrawing everything. Only the call button reports clicks, passing
 * that row's model to the optional listener.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.R2;
import com.solritor.model.EntrustDemandModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EntrustDemandListAdapter extends RecyclerView.Adapter<EntrustDemandListAdapter.MyViewHolder>{

    Context context;

    List<EntrustDemandModel> list;

    OnRecyclerViewItemClickListener<EntrustDemandModel> listener;

    public EntrustDemandListAdapter(Context context){
        this.context = context;
    }

    public void setData(List<EntrustDemandModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * With no current list a fresh ArrayList is created first. Otherwise items go into the list
     * object given to setData, so that caller's list grows as well.
     */
    public void addData(List<EntrustDemandModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<EntrustDemandModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entrust_demand_list, null);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(EntrustDemandListAdapter.MyViewHolder holder, int position) {
        EntrustDemandModel model = list.get(position);
        // The avatar source is chosen three ways. An empty path shows the default portrait, and a
        // full http or https address is loaded as is. Anything else is treated as a relative path:
        // "a/b.jpg" is loaded from Config.IMAGE_URL + "a/b.jpg".
        if (TextUtils.isEmpty(model.headImg)) {
            holder.imgAvatar.setImageResource(R.drawable.default_user_portrait);
        } else {
            if (model.headImg.startsWith("http://") || model.headImg.startsWith("https://")) {
                GlideUtil.getInstance(context).displayHead(model.headImg, holder.imgAvatar);
            } else {
                GlideUtil.getInstance(context).displayHead(Config.IMAGE_URL + model.headImg, holder.imgAvatar);
            }
        }
        holder.txtName.setText(model.name);
        // createTime holds seconds; multiplying by 1000 gives the milliseconds Date expects, and
        // the result is formatted with DateUtil's year-to-minute pattern.
        holder.txtTime.setText("业主创建时间" + "    " + DateUtil.getInstance(context).getStringByDate(new Date(model.createTime * 1000), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm()));
        // Zero or less means no contact is recorded and the line is hidden. Setting GONE also
        // resets recycled rows that showed a time earlier.
        if(model.lastContactTime > 0){
            holder.txtLastCallTime.setVisibility(View.VISIBLE);
            holder.txtLastCallTime.setText("最近联系时间" + "    " + DateUtil.getInstance(context).getStringByDate(new Date(model.lastContactTime * 1000), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm()));
        }else {
            holder.txtLastCallTime.setVisibility(View.GONE);
        }
        holder.txtCommunityName.setText("小区：" + model.communityName);
        // Code 71 shows 出租 (rent) and 72 shows 出售 (sale). Any other code sets no text here, so the
        // view keeps whatever it showed before.
        if(model.type == 71){
            holder.txtEntrustType.setText("类型：" + "出租");
        }else if(model.type == 72){
            holder.txtEntrustType.setText("类型：" + "出售");
        }

        // The model travels in the button's tag, so a click reports the model of the row's latest
        // bind.
        holder.btnCallPhone.setTag(model);
        holder.btnCallPhone.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, (EntrustDemandModel) view.getTag());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R2.id.txt_name)
        TextView txtName;
        @BindView(R2.id.txt_community_name)
        TextView txtCommunityName;
        @BindView(R2.id.txt_entrust_type)
        TextView txtEntrustType;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
