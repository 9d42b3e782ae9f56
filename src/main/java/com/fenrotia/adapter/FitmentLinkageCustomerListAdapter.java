/*
 * Lists customer records in a RecyclerView with one row per model. Each row shows the agent,
 * customer name, phone and report time, plus a status label taken from processState. Only state 7
 * also shows the closing price. setData replaces the list, and addData appends to it; both refresh
 * the whole list.
 */
package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.FitmentLinkageCustomerModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FitmentLinkageCustomerListAdapter extends RecyclerView.Adapter<FitmentLinkageCustomerListAdapter.MyViewHolder> {

    Context context;
    List<FitmentLinkageCustomerModel> list;
    /**
     * Overwritten with each row's processState during binding, so outside onBindViewHolder it only
     * holds the state of the most recently bound row.
     */
    int type;//1 已报备，3 已量房，5 已下定，7 已成交

    public FitmentLinkageCustomerListAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<FitmentLinkageCustomerModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<FitmentLinkageCustomerModel> list) {
        // A null batch is ignored without a refresh. The backing list is created on the first
        // non-null batch.
        if (list == null) return;
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fitment_linkage_customer_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FitmentLinkageCustomerModel model = list.get(position);
        // Holders are recycled, so the price view is hidden first; otherwise a row last bound to
        // state 7 would still show a price.
        holder.tvClosingCost.setVisibility(View.GONE);
        type = model.processState;
        // Values other than 1, 3, 5 and 7 match no case and set no status text here.
        switch (type) {
            case 1:
                holder.tvState.setText("已报备");
                break;
            case 3:
                holder.tvState.setText("已量房");
                break;
            case 5:
                holder.tvState.setText("已下定");
                break;
            case 7:
                holder.tvState.setText("已成交");
                holder.tvClosingCost.setVisibility(View.VISIBLE);
                holder.tvClosingCost.setText("成交价：" + AppUtil.getInstance(context).getNumberFormat(model.signAmount));
                break;
        }
        holder.tvAgentName.setText(model.brokerName);
        holder.tvGuestName.setText(model.customerName);
        holder.tvGuestPhone.setText(model.customerPhone);
        // reportTime is in seconds and Date takes milliseconds; the long literal 1000L makes the
        // product a long, so 90 becomes 90000 ms.
        String str = DateUtil.getInstance(context).getStringByDate(new Date(model.reportTime * 1000L), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm());
        holder.tvOrderTime.setText(str);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, matching the R2 ids
     * to views in the row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_guest_name)
        TextView tvGuestName;
        @BindView(R2.id.tv_guest_phone)
        TextView tvGuestPhone;
        @BindView(R2.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R2.id.tv_state)
        TextView tvState;
        @BindView(R2.id.tv_closing_cost)
        TextView tvClosingCost;
        @BindView(R2.id.tv_order_time)
        TextView tvOrderTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
