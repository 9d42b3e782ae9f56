/*
 * Lists withdrawal records in a RecyclerView, one row per record with amount, status text and
 * apply time. setData replaces the list and addData appends to it, and each is followed by a full
 * refresh. Each row holder binds its views through ButterKnife before onBindViewHolder fills them.
 */
package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.model.WithdrawalModel;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithdrawalListAdapter extends RecyclerView.Adapter<WithdrawalListAdapter.MyViewHolder> {
    Context context;
    List<WithdrawalModel> list;

    public WithdrawalListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, so later addData calls add into that same object. Null leaves
     * the adapter empty.
     */
    public void setData(List<WithdrawalModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null input adds nothing but still triggers a refresh. An unset list is first made an empty
     * one.
     */
    public void addData(List<WithdrawalModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        List<WithdrawalModel> datas = null;
        if (list != null) {
            datas = list;
        } else {
            datas = new ArrayList<>();
        }
        this.list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WithdrawalModel withdrawalModel = list.get(position);
        // The amount is shown exactly as stored, with a minus sign before it and the yuan sign
        // after, and no number formatting.
        holder.txtPrice.setText("-" + withdrawalModel.amount + "元");
        // Only status 4 shows the reject reason, taken from failedReason. Statuses 1 and 2 use
        // fixed text, and any other status clears the text.
        if (withdrawalModel.status == 4) {
            holder.txtContent.setText("申请被拒，原因：" + withdrawalModel.failedReason);
        } else if (withdrawalModel.status == 1) {
            holder.txtContent.setText("申请中");
        } else if (withdrawalModel.status == 2) {
            holder.txtContent.setText("申请成功");
        } else {
            holder.txtContent.setText("");
        }
        // applyTime is in seconds. Multiplying by 1000L yields the long millisecond value Date
        // needs, so 60 becomes 60000.
        holder.txtTime.setText(DateUtil.getInstance(context).getStringByDate(new Date(withdrawalModel.applyTime * 1000L), DateUtil.getInstance(context).getDateFormatByMMddHHmm()));
    }

    @Override
    public int getItemCount() {
        // Returning zero while no list is set keeps onBindViewHolder from reading a null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
