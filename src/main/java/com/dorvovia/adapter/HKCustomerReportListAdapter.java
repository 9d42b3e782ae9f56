package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovia.R;
import com.dorvovia.model.HKMakeBargainModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 成交客户列表
 * <p>
 * The deal-customer tab of the customer screen: one row per reported deal with the house, the
 * dealing company, the report and deal times, the price and the deal state. States follow the
 * deal list: 1 waiting for confirmation, 2 confirmed, anything else invalid.
 */
public class HKCustomerReportListAdapter extends RecyclerView.Adapter<HKCustomerReportListAdapter.MyViewHolder> {

    private Context context;
    private List<HKMakeBargainModel> list;

    public HKCustomerReportListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setData(List<HKMakeBargainModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the list is created on first use so this works before any setData. A null
     * page adds nothing.
     */
    public void addData(List<HKMakeBargainModel> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_hk_customer_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKMakeBargainModel model = list.get(position);
        DateUtil dateUtil = DateUtil.getInstance(context);
        //房源名称和门牌号
        holder.txtHouse.setText(model.communityName);
        if (!TextUtils.isEmpty(model.doorplateNo)) {
            holder.txtHouse.append(model.doorplateNo);
        }
        //成交公司
        holder.txtCompany.setText("成交公司：" + (TextUtils.isEmpty(model.dealCompany) ? "-" : model.dealCompany));
        //上报时间
        holder.txtReportTime.setText("上报时间：" + formatTime(dateUtil, model.reportTime));
        //成交时间
        holder.txtDealTime.setText("成交时间：" + formatTime(dateUtil, model.dealTime));
        //成交价格
        holder.txtPrice.setText("成交价格：" + AppUtil.getInstance(context).getNumberFormat(model.dealPrice) + "万");
        //状态
        if (model.state == 1) {
            holder.txtState.setText("待确认");
            holder.txtState.setBackgroundResource(R.drawable.hk_report_state_pending);
        } else if (model.state == 2) {
            holder.txtState.setText("确认成交");
            holder.txtState.setBackgroundResource(R.drawable.hk_report_state_confirmed);
        } else {
            holder.txtState.setText("无效成交");
            holder.txtState.setBackgroundResource(R.drawable.hk_report_state_invalid);
        }
    }

    /**
     * 0 means the time was never set and shows "-".
     */
    private String formatTime(DateUtil dateUtil, long time) {
        if (time <= 0) {
            return "-";
        }
        return dateUtil.getStringByDate(new Date(time), dateUtil.getDateFormatByYYYYMMddChinese());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtHouse; //房源名称和门牌号
        TextView txtCompany; //成交公司
        TextView txtReportTime; //上报时间
        TextView txtDealTime; //成交时间
        TextView txtPrice; //成交价格
        TextView txtState; //状态

        MyViewHolder(View itemView) {
            super(itemView);
            txtHouse = itemView.findViewById(R.id.txt_house);
            txtCompany = itemView.findViewById(R.id.txt_company);
            txtReportTime = itemView.findViewById(R.id.txt_report_time);
            txtDealTime = itemView.findViewById(R.id.txt_deal_time);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtState = itemView.findViewById(R.id.txt_state);
        }
    }
}
