/*
 * Lists door-opening records, one row each with house image, name, layout, viewing time window and
 * a feedback area. Data arrives through setData or addData; the list stays null until then and
 * getItemCount reports 0. Each row's status picks between a feedback button and the recorded
 * feedback text with an open/close-time entry. Clicks on the feedback button or the time entry go
 * to the single listener, together with the row's record.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKOpenDoorRecordModel;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HKOpenDoorRecordAdapter extends RecyclerView.Adapter<HKOpenDoorRecordAdapter.MyViewHolder>{

    private Context context;
    private List<HKOpenDoorRecordModel> list;
    private OnRecyclerViewItemClickListener<HKOpenDoorRecordModel> listener;

    public HKOpenDoorRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HKOpenDoorRecordModel> list){
        // Keeps the caller's list itself, so later addData calls append into it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<HKOpenDoorRecordModel> list){
        // Creates the list on the first append, so addData works without setData.
        if(this.list==null){
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKOpenDoorRecordModel> listener){
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hk_open_door_record,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKOpenDoorRecordModel model = list.get(position);
        //填充数据
        holder.txtHouseName.setText(model.community_name);
        if (!TextUtils.isEmpty(model.doorplate_no)) {
            holder.txtHouseName.append(model.doorplate_no);
        }
        //房源图片
        GlideUtil.getInstance(context).displayHKHouse(Config.IMAGE_URL+model.house_img,holder.imgHouse);
        //房源户型
        holder.txtHouseAttr.setText(TextUtils.isEmpty(model.house_type)?"-":model.house_type);
        //房源带看时间
        String startTime = DateUtil.getInstance(context).getStringByDate(new Date(model.apply_start_time),DateUtil.getInstance(context).getDateFormatByMMddHHmm());
        String endTime = DateUtil.getInstance(context).getStringByDate(new Date(model.apply_end_time),DateUtil.getInstance(context).getDateFormatByMMddHHmm());
        // The start is shown in full but only the second space-separated piece of the end text
        // follows 至, so the formatted end must contain a space for index 1 to exist.
        holder.txtHouseTime.setText(startTime+" 至 "+endTime.split(" ")[1]);
        //判断是否显示反馈按钮
        if(model.status_flag==1){ //未反馈
            holder.txtMessage.setVisibility(View.INVISIBLE);
            holder.txtFeedback.setVisibility(View.VISIBLE);
            holder.txtOpenCloseTime.setVisibility(View.GONE);
        }else{
            holder.txtOpenCloseTime.setVisibility(View.VISIBLE);
            holder.txtFeedback.setVisibility(View.GONE);
            holder.txtMessage.setVisibility(View.VISIBLE);
            // Empty or missing feedback shows a fixed placeholder text instead.
            if(TextUtils.isEmpty(model.other_feedback)){
                holder.txtMessage.setText("未填写带看反馈信息");
            }else{
                holder.txtMessage.setText(model.other_feedback);
            }
        }
        //点击反馈按钮
        holder.txtFeedback.setTag(model);
        // The record rides on the view's tag so the handler reports the row bound at click time;
        // both handlers pass the clicked view, which lets the listener tell the two actions apart,
        // and both are attached even while their view is GONE.
        holder.txtFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(v,(HKOpenDoorRecordModel)v.getTag());
                }
            }
        });
        //点击开关门时间
        holder.txtOpenCloseTime.setTag(model);
        holder.txtOpenCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(v,(HKOpenDoorRecordModel)v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads a null list.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_house)
        NiceImageView imgHouse; //房源图片
        @BindView(R.id.txt_house_name)
        TextView txtHouseName; //房源名称
        @BindView(R.id.txt_house_attr)
        TextView txtHouseAttr; //房源属性
        @BindView(R.id.txt_house_time)
        TextView txtHouseTime; //带看时间
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem; //房源条目
        @BindView(R.id.txt_message)
        TextView txtMessage; //反馈信息
        @BindView(R.id.txt_open_close_time)
        TextView txtOpenCloseTime; //开关门时间
        @BindView(R.id.txt_feedback)
        TextView txtFeedback; //填写反馈

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
