package com.dorvovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovia.R;
import com.dorvovia.model.HKApplyLockModel;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请锁芯列表
 * <p>
 * One row per lock application: how many locks were asked for and when. A time of 0 (not set)
 * shows "-".
 */
public class HKApplyLockListAdapter extends RecyclerView.Adapter<HKApplyLockListAdapter.MyViewHolder> {

    private Context context;
    private List<HKApplyLockModel> list;

    public HKApplyLockListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setData(List<HKApplyLockModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the list is created on first use so this works before any setData. A null
     * page adds nothing.
     */
    public void addData(List<HKApplyLockModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hk_apply_lock, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKApplyLockModel model = list.get(position);
        //申请数量
        holder.txtApplyNum.setText("申请数量：" + model.applyNum + "个");
        //申请时间
        String time = "-";
        if (model.applyTime > 0) {
            DateUtil dateUtil = DateUtil.getInstance(context);
            time = dateUtil.getStringByDate(new Date(model.applyTime), dateUtil.getDateFormatByYYYYMMddHHmm());
        }
        holder.txtApplyTime.setText("申请时间：" + time);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtApplyNum; //申请数量
        TextView txtApplyTime; //申请时间

        MyViewHolder(View itemView) {
            super(itemView);
            txtApplyNum = itemView.findViewById(R.id.txt_apply_num);
            txtApplyTime = itemView.findViewById(R.id.txt_apply_time);
        }
    }
}
