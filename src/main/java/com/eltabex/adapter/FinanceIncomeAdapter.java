/*
 * Shows one row per FinanceIncomeModel in a RecyclerView: a signed amount, a commission label and
 * a time. setData replaces the list and addData appends to it, both followed by a full redraw.
 * Rows are inflated in onCreateViewHolder, bound to fields through ButterKnife in MyViewHolder,
 * and filled in onBindViewHolder.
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
import com.eltabex.model.FinanceIncomeModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.Date;
import java.util.List;

public class FinanceIncomeAdapter extends RecyclerView.Adapter<FinanceIncomeAdapter.MyViewHolder> {

    private List<FinanceIncomeModel> list;
    private Context context;

    public FinanceIncomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FinanceIncomeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Throws NullPointerException unless setData has already stored a non-null list.
     */
    public void addData(List<FinanceIncomeModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_finance_income_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinanceIncomeAdapter.MyViewHolder holder, int position) {
        FinanceIncomeModel model = list.get(position);


        // The formatted amount always gets a plus sign and a currency suffix, e.g. 120 becomes
        // "+", the formatted 120, then "元".
        holder.txtIncome.setText("+" + AppUtil.getInstance(context).getNumberFormat(model.amount)+"元");
        String name = "";
        // Only type 13 has a label; any other type leaves name empty, so the row shows just the
        // prefix.
        if (model.type == 13) {
            name = "成交佣金";
        }

        holder.txtIncomeContent.setText("佣金收益："+name);
        // getTime is taken as seconds and multiplied by 1000 for Date, then shown as month, day,
        // hour and minute.
        String date = DateUtil.getInstance(context).getStringByDate(new Date(model.getTime * 1000), DateUtil.getInstance(context).getDateFormatByMMddHHmm());
        holder.txtTime.setText(date);

    }

    @Override
    public int getItemCount() {
        return list ==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_income)
        TextView txtIncome;
        @BindView(R.id.txt_income_content)
        TextView txtIncomeContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
