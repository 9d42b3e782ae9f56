/*
 * Lists entries in a RecyclerView, each showing a broker's avatar, name, company and a time range.
 * setData replaces the list and addData appends to it, accepting a null list or null input, and
 * both redraw all rows. onBindViewHolder resolves the avatar URL and shows "-" for an empty broker
 * or company name. It also formats the two millisecond timestamps into one time label through
 * DateUtil.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvovia.R;
import com.dorvovia.constant.Config;
import com.dorvovia.model.HKTakeseeHouseListModel;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeseeHouseListAdapter extends RecyclerView.Adapter<TakeseeHouseListAdapter.MyViewHolder> {

    Context context;
    /**
     * Null until setData or addData runs. setData keeps the caller's list, and addData then
     * appends into it.
     */
    List<HKTakeseeHouseListModel> list;
    public TakeseeHouseListAdapter(Context context){
        this.context=context;
    }

    public void setData(List<HKTakeseeHouseListModel> data){
        this.list=data;
        notifyDataSetChanged();
    }

    public void addData(List<HKTakeseeHouseListModel> data){
        if(list==null){
            list=new ArrayList<>();
        }
        // Null input becomes an empty list, so the call appends nothing and only redraws.
        if(data==null){
            data=new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_takesee_house_list,null);
        MyViewHolder holder=new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HKTakeseeHouseListModel model=list.get(position);
        // Relative paths get IMAGE_URL prepended, while full http or https URLs are used as they
        // are. An empty path loads nothing and clears the avatar.
        if(!TextUtils.isEmpty(model.head_img)){
            if(!model.head_img.startsWith("http://")&&!model.head_img.startsWith("https://")){
                GlideUtil.getInstance(context).displayHead(Config.IMAGE_URL+model.head_img,holder.imgAvatar);
            }
            else {
                GlideUtil.getInstance(context).displayHead(model.head_img,holder.imgAvatar);
            }
        }
        else {
            // Clearing the Glide request cancels any earlier load on this recycled holder. Without
            // it, a late image from a previous row could fill the avatar after this row is bound.
            Glide.with(context).clear(holder.imgAvatar);
            holder.imgAvatar.setImageDrawable(null);
        }
        // Empty or null names and company names both show "-".
        holder.txtName.setText(TextUtils.isEmpty(model.broker_name)?"-":model.broker_name);
        holder.txtCompany.setText(TextUtils.isEmpty(model.company_name)?"-":model.company_name);
        // apply_start_time and apply_end_time go into new Date, so they are epoch milliseconds.
        // The start uses a full date-and-time pattern and the end uses only hours and minutes. The
        // label therefore reads as a start date-time, then "-", then an end time.
        String timeStart= DateUtil.getInstance(context).getStringByDate(new Date(model.apply_start_time),DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmmChinese());
        String timeEnd=DateUtil.getInstance(context).getStringByDate(new Date(model.apply_end_time),DateUtil.getInstance(context).getDateFormatByHHmm());
        holder.txtTime.setText("带看时间："+timeStart+"-"+timeEnd);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_avatar)
        NiceImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_company)
        TextView txtCompany;
        @BindView(R.id.txt_time)
        TextView txtTime;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the four fields once per holder. onBindViewHolder relies on all of them being
            // non-null.
            ButterKnife.bind(this,itemView);
        }
    }
}
