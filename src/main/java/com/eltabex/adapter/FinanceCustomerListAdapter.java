/*
 * Fills a RecyclerView with one row per FinanceCustomerModel, showing the customer, the broker, a
 * status label taken from processState and the report time. setData replaces the backing list and
 * addData appends to it; both redraw every row. MyViewHolder gets its views through ButterKnife,
 * and onBindViewHolder fills them from the model at the given position.
 */
package com.eltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltabex.R;
import com.eltabex.model.FinanceCustomerModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.Date;
import java.util.List;

public class FinanceCustomerListAdapter extends RecyclerView.Adapter<FinanceCustomerListAdapter.MyViewHolder> {


    /**
     * Kept by reference, so addData adds into the caller's own list; it stays null until setData
     * runs.
     */
    private List<FinanceCustomerModel> list;
    private Context context;

    public FinanceCustomerListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FinanceCustomerModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier setData with a non-null list, otherwise addAll throws NullPointerException.
     */
    public void addData(List<FinanceCustomerModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FinanceCustomerListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent; RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_finance_report_customer, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinanceCustomerListAdapter.MyViewHolder holder, int position) {
        FinanceCustomerModel model = list.get(position);


        // Hidden first because holders are reused; only state 18 shows the loan sum again, so a
        // recycled row never keeps an old amount.
        holder.tvLoanSum.setVisibility(View.GONE);
        // Each listed state gets a fixed label; a value with no case leaves tvState with the text
        // the reused holder last had.
        switch (model.processState) {
            case 2:
                holder.tvState.setText("已报备");

                break;
            case 4:
                holder.tvState.setText("资料审核中");

                break;
            case 6:
                holder.tvState.setText("资料审核失败");
                break;
            case 8:
                holder.tvState.setText("批贷审核中");
                break;
            case 10:
                holder.tvState.setText("批贷拒绝");
                break;
            case 12:
                holder.tvState.setText("面签中");

                break;
            case 14:
                holder.tvState.setText("面签拒绝");
                break;
            case 17:
                holder.tvState.setText("放款中");
                break;
            case 16:
                holder.tvState.setText("放款拒绝");
                break;
            case 18:

                holder.tvState.setText("已放款");
                holder.tvLoanSum.setVisibility(View.VISIBLE);
                holder.tvLoanSum.setText("贷款总额："+ AppUtil.getInstance(context).getNumberFormat(model.loanSum));
                break;
        }

        holder.tvAgentName.setText(model.brokerName);
        holder.tvGuestName.setText(model.customerName);
        holder.tvGuestPhone.setText(model.customerPhone);
        // reportTime is treated as seconds and scaled to the milliseconds Date expects, e.g.
        // 1500000000 becomes 1500000000000, then formatted down to the minute.
        String date = DateUtil.getInstance(context).getStringByDate(new Date(model.reportTime * 1000), DateUtil.getInstance(context).getDateFormatByYYYYMMddHHmm());
        holder.tvOrderTime.setText(date);
    }

    @Override
    public int getItemCount() {
        // Gives 0 while list is null, so there are no rows before setData.
        return list ==null?0:list.size();
    }

    /**
     * The fields are not private so the binding class in this package can assign them when
     * ButterKnife.bind runs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guest_name)
        TextView tvGuestName;
        @BindView(R.id.tv_guest_phone)
        TextView tvGuestPhone;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_loan_sum)
        TextView tvLoanSum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
