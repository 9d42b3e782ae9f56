/*
 * Renders one row per deal with house name, deal company, date, price, profit and a colored status
 * tag. The list is null until setData or addData is called, and getItemCount reports 0 until then.
 * All rows share one layout and one view type, and ButterKnife.bind fills the holder's views.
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
import com.dorvovia.model.HKMakeBargainModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 管家业绩成交列表
 */
public class HKMakeBargainListAdapter extends RecyclerView.Adapter<HKMakeBargainListAdapter.MyViewHolder>{

    Context context;
    List<HKMakeBargainModel> list;

    public HKMakeBargainListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later addData calls append into it.
     */
    public void setData(List<HKMakeBargainModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<HKMakeBargainModel> list){
        // Creates the list on the first append so addData works without a prior setData.
        if(this.list==null){
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hk_make_bargain,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKMakeBargainModel model = list.get(position);
        //房源名称和门牌号
        holder.txtHouse.setText(model.communityName);
        if (!TextUtils.isEmpty(model.doorplateNo)) {
            holder.txtHouse.append(model.doorplateNo);
        }
        //成交公司
        holder.txtCompany.setText("成交公司："+model.dealCompany);
        //成交时间
        holder.txtTime.setText("成交时间："+DateUtil.getInstance(context).getStringByDate(new Date(model.dealTime), DateUtil.getInstance(context).getDateFormatByYYYYMMddChinese()));
        //成交价格
        holder.txtPrice.setText("成交价格："+AppUtil.getInstance(context).getNumberFormat(model.dealPrice)+"万");
        //收益
        holder.txtEarning.setText("收益：+"+AppUtil.getInstance(context).getNumberFormat(model.profit));
        //状态
        if(model.state==1){
            holder.txtTag.setText("待确认");
            holder.txtTag.setBackgroundResource(R.drawable.custom_make_bargain_tag_bg_1);
        }else if(model.state==2){
            holder.txtTag.setText("确认成交");
            holder.txtTag.setBackgroundResource(R.drawable.custom_make_bargain_tag_bg_2);
        }else{
            holder.txtTag.setText("无效成交");
            holder.txtTag.setBackgroundResource(R.drawable.custom_make_bargain_tag_bg_3);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder, which reads list without a check,
        // never runs before data is set.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_house)
        TextView txtHouse; //房源名称和门牌号
        @BindView(R.id.txt_company)
        TextView txtCompany; //成交公司
        @BindView(R.id.txt_time)
        TextView txtTime; //成交时间
        @BindView(R.id.txt_price)
        TextView txtPrice; //成交价格
        @BindView(R.id.txt_earning)
        TextView txtEarning; //收益
        @BindView(R.id.txt_tag)
        TextView txtTag; //标签
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem; //成交项

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
