/*
 * Shows linkage income records in a RecyclerView, one row per record with amount, income label and
 * time. setData replaces the backing list and addData appends to it, and each then refreshes every
 * row. onCreateViewHolder inflates a row whose holder binds its text views through ButterKnife,
 * and onBindViewHolder fills them from the record at that position.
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
import com.fenrotia.model.LinkageIncomeModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LinkageIncomeAdapter extends RecyclerView.Adapter<LinkageIncomeAdapter.MyViewHolder> {
    Context context;
    List<LinkageIncomeModel> list;

    public LinkageIncomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list object itself, so a later addData appends into the caller's list. Null
     * leaves the adapter empty.
     */
    public void setData(List<LinkageIncomeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null argument appends nothing but still refreshes. An unset list is first replaced by a
     * new empty one.
     */
    public void addData(List<LinkageIncomeModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        List<LinkageIncomeModel> datas = null;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_linkage_income_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LinkageIncomeModel linkageIncomeModel = list.get(position);
        // The amount goes through the shared number formatter, with a plus sign in front and the
        // yuan sign after.
        holder.txtIncome.setText("+" + AppUtil.getInstance(context).getNumberFormat(linkageIncomeModel.amount) + "元");
        // Each of the six known type codes picks a fixed label. Any other code leaves the label
        // empty, so the row shows only the prefix.
        String incomeContent = "";
        if (linkageIncomeModel.type == 9) {
            incomeContent = "量房佣金";
        } else if (linkageIncomeModel.type == 10) {
            incomeContent = "量房服务成交佣金";
        } else if (linkageIncomeModel.type == 15) {
            incomeContent = "主材包成交佣金";
        } else if (linkageIncomeModel.type == 16) {
            incomeContent = "家具包成交佣金";
        } else if (linkageIncomeModel.type == 17) {
            incomeContent = "智能家居包成交佣金";
        } else if (linkageIncomeModel.type == 18) {
            incomeContent = "家电包成交佣金";
        }
        holder.txtIncomeContent.setText("佣金收益：" + incomeContent);
        // getTime counts seconds. Multiplying by 1000L gives the long millisecond value Date
        // expects, so 60 becomes 60000.
        holder.txtTime.setText(DateUtil.getInstance(context).getStringByDate(new Date(linkageIncomeModel.getTime * 1000L), DateUtil.getInstance(context).getDateFormatByMMddHHmm()));
    }

    @Override
    public int getItemCount() {
        // Reporting zero rows while no list is set means onBindViewHolder is not asked to read a
        // null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_income)
        TextView txtIncome;
        @BindView(R.id.txt_income_content)
        TextView txtIncomeContent;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
