/*
 * Shows a visitor's browsing trace: each row gives the visit time, a label for the kind of page,
 * and a link card built from the row's business fields. The list comes from setData, which keeps
 * the given reference, or addData, which appends to the current list and creates one if none was
 * set. Tapping a card passes the card's view and its row to the click listener set on the adapter.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.model.VisitorTraceModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A visitor's browsing trace: when, what kind of page, and a link card for the page visited.
 * Tapping the card reports the row to the listener with the card's view.
 */
public class NetShopCustomerInfoAdapter extends RecyclerView.Adapter<NetShopCustomerInfoAdapter.MyViewHolder> {

    /**
     * All three fields stay null until set; the list may be null, which getItemCount treats as
     * empty.
     */
    Context context;
    List<VisitorTraceModel.TraceListData> list;
    OnRecyclerViewItemClickListener<VisitorTraceModel.TraceListData> listener;

    public NetShopCustomerInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VisitorTraceModel.TraceListData> list) {
        // The caller's list is kept, not copied, so later changes to it show up after the next
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<VisitorTraceModel.TraceListData> list) {
        // Lets addData work before any setData, starting from an empty list.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<VisitorTraceModel.TraceListData> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_customer_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The list is never null here, since a null list gives a count of 0 and no rows to bind.
        VisitorTraceModel.TraceListData bean = list.get(position);
        // visitTime is in seconds, like the visitor list's.
        holder.txtTime.setText(DateUtil.getInstance(context).getStringByDate(
                new Date(bean.visitTime * 1000L), DateUtil.getInstance(context).getDateFormatByMMddHHmm()));
        // The label comes from typeName, so any unknown visit type reads as a net-shop visit.
        holder.txtContent.setText("浏览了" + typeName(bean.visitType));

        // businessData is a JSON text of BusinessData; without it the card shows only the title.
        String title = bean.businessTitle;
        String img = null;
        String desp = null;
        // An empty businessData skips the parse, leaving the card with only businessTitle, with no
        // image and no description.
        JSONObject object = TextUtils.isEmpty(bean.businessData) ? null : JSONObject.parseObject(bean.businessData);
        if (object != null) {
            VisitorTraceModel.TraceListData.BusinessData data = object.toJavaObject(VisitorTraceModel.TraceListData.BusinessData.class);
            // An empty title inside businessData keeps the row's own businessTitle.
            if (!TextUtils.isEmpty(data.businessTitle)) {
                title = data.businessTitle;
            }
            img = data.businessImg;
            desp = data.businessDesp;
        }
        // The card always shows something: "-" for an empty title and an empty string for an empty
        // description.
        holder.txtLinkTitle.setText(TextUtils.isEmpty(title) ? "-" : title);
        holder.txtLinkDesp.setText(TextUtils.isEmpty(desp) ? "" : desp);
        // The visibility is set both ways, because a recycled row may still hold the image state
        // of an earlier row.
        if (TextUtils.isEmpty(img)) {
            holder.imgLink.setVisibility(View.GONE);
        } else {
            holder.imgLink.setVisibility(View.VISIBLE);
            GlideUtil.getInstance(context).displayImage(img, holder.imgLink);
        }
        // The listener is read when the card is tapped, so it can be set after the rows are bound.
        holder.layoutLinkContent.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, bean);
            }
        });
    }

    /**
     * Groups the numeric visit types into page kinds; several codes share a label, and every code
     * not listed falls through to the default.
     */
    private String typeName(int visitType) {
        switch (visitType) {
            case 2:
            case 15:
            case 21:
            case 22:
            case 23:
            case 52:
                return "新房";
            case 3:
            case 4:
            case 16:
            case 54:
                return "二手房";
            case 5:
            case 55:
                return "租房";
            case 6:
                return "文章";
            case 7:
                return "视频";
            case 8:
            case 17:
            case 58:
                return "装修手册";
            case 13:
                return "小区户型";
            default:
                return "网店";
        }
    }

    @Override
    public int getItemCount() {
        // A list never set counts as 0 rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTime, txtContent, txtLinkTitle, txtLinkDesp;
        ImageView imgLink;
        LinearLayout layoutLinkContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtContent = itemView.findViewById(R.id.txt_content);
            layoutLinkContent = itemView.findViewById(R.id.layout_link_content);
            imgLink = itemView.findViewById(R.id.img_link);
            txtLinkTitle = itemView.findViewById(R.id.txt_link_title);
            txtLinkDesp = itemView.findViewById(R.id.txt_link_desp);
        }
    }
}
