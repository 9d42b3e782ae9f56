/*
 * Feeds a RecyclerView with one fixed head row followed by one row per RedPacketModel. The head
 * row summarizes the RedPacketByCompanyModel passed to setCompanyRedPacketData, showing up to
 * three price sections chosen by redpacketType. Each body row shows one packet's title and value.
 * getItemViewType, onCreateViewHolder and MyViewHolder all split on position 0 versus the rest, so
 * the head sits at index 0 and body row n maps to list index n - 1. Clicks on an explain text or
 * on a whole card go to one shared listener, together with the model taken from the view's tag.
 */
package com.solritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solritor.R;
import com.solritor.model.RedPacketByCompanyModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.RedPacketModel;
import com.dorvovia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表
 */

public class NetShopRedPacketListAdapter extends RecyclerView.Adapter<NetShopRedPacketListAdapter.MyViewHolder> {

    /**
     * Used both for inflating the row layouts and as the argument to every AppUtil call.
     */
    Context context;
    List<RedPacketModel> list;
    RedPacketByCompanyModel companyRedPacketData;
    /**
     * The head code is returned only for position 0, and the body code is returned for every other
     * position.
     */
    int ITEM_TYPE_HEAD = 1, ITEM_TYPE_BODY = 2;
    /**
     * Declared without a type argument, so onItemClick receives a plain Object: a
     * RedPacketByCompanyModel from head clicks and a RedPacketModel from body clicks.
     */
    OnRecyclerViewItemClickListener listener;
    /**
     * Card width applied to both head and body rows; it is computed once in the constructor and
     * never recomputed afterwards.
     */
    int itemWidth;

    public NetShopRedPacketListAdapter(Context context) {
        this.context = context;
        // Display width minus dip2px(50); for example, a display width of 1080 and a dip2px(50) of
        // 150 give 930.
        itemWidth = AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(50);
    }

    /**
     * Replaces the head data and rebinds every row; passing null keeps the head row but hides its
     * card.
     */
    public void setCompanyRedPacketData(RedPacketByCompanyModel companyRedPacketData) {
        this.companyRedPacketData = companyRedPacketData;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the given list by reference, so later addData calls append into this same object; a
     * null list leaves only the head row.
     */
    public void setData(List<RedPacketModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating an empty ArrayList first when none was set, then
     * rebinds all rows instead of notifying only the inserted range.
     */
    public void addData(List<RedPacketModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Can be set before or after binding, because each click handler reads this field at click
     * time.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head even when no company data exists, because getItemCount always
        // counts it.
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        }
        return ITEM_TYPE_BODY;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed on so that MyViewHolder looks up only the views that this layout
        // contains.
        if (viewType == ITEM_TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_red_packet_by_company, null);
            MyViewHolder viewHolder = new MyViewHolder(view, viewType);
            return viewHolder;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_red_packet_list, null);
        MyViewHolder viewHolder = new MyViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Branches on position rather than on holder type; the two agree because getItemViewType
        // gives the head type only at 0.
        if (position == 0) {
            // A missing model, a missing redpacketList or an empty list hides the head card, which
            // leaves an empty row at the top.
            if (companyRedPacketData == null || companyRedPacketData.redpacketList == null || companyRedPacketData.redpacketList.size() == 0) {
                holder.layoutItemByCompany.setVisibility(View.GONE);
            } else {
                holder.layoutItemByCompany.setVisibility(View.VISIBLE);
                // The width is written into the card's existing layout params, so the head card
                // matches the body cards' itemWidth.
                holder.layoutItemByCompany.getLayoutParams().width = itemWidth;

                // All three sections are hidden first so that a rebind with different data cannot
                // leave a section visible from an earlier bind; the loop then shows only the types
                // that are present.
                holder.layoutNewHouseRedPacket.setVisibility(View.GONE);
                holder.layoutOldHouseRedPacket.setVisibility(View.GONE);
                holder.layoutFitmentRedPacket.setVisibility(View.GONE);

                for (RedPacketByCompanyModel.RedPacketList model : companyRedPacketData.redpacketList) {

                    // 21, 22 and 23 select the new-house, old-house and fitment sections, and any
                    // other type is ignored; if a type repeats, the later entry's price text
                    // replaces the earlier one.
                    switch (model.redpacketType) {
                        case 21: {
                            //新房红包
                            holder.layoutNewHouseRedPacket.setVisibility(View.VISIBLE);

                            // valueType 1 is shown as ￥ plus the amount plus 元, so if
                            // getNumberFormat returns "50" the text is "￥50 元"; any other
                            // valueType is shown with the 折 suffix and no ￥ sign.
                            if (model.valueType == 1) {
                                holder.txtNewHouseRedPacketPrice.setText("￥" + AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 元");
                            } else {
                                holder.txtNewHouseRedPacketPrice.setText(AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 折");
                            }

                            break;
                        }
                        case 22: {
                            //旧房红包
                            holder.layoutOldHouseRedPacket.setVisibility(View.VISIBLE);

                            if (model.valueType == 1) {
                                holder.txtOldHouseRedPacketPrice.setText("￥" + AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 元");
                            } else {
                                holder.txtOldHouseRedPacketPrice.setText(AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 折");
                            }

                            break;
                        }
                        case 23: {
                            //装修红包
                            holder.layoutFitmentRedPacket.setVisibility(View.VISIBLE);

                            if (model.valueType == 1) {
                                holder.txtFitmentRedPacketPrice.setText("￥" + AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 元");
                            } else {
                                holder.txtFitmentRedPacketPrice.setText(AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 折");
                            }

                            break;
                        }
                        default:
                            break;
                    }
                }

                // The whole company model is attached as the tag, so the listener receives it as
                // the clicked item.
                holder.txtExplainByCompany.setTag(companyRedPacketData);
                // A fresh handler is set on every bind; because listener is read at click time, a
                // null listener simply drops the click.
                holder.txtExplainByCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, view.getTag());
                        }
                    }
                });

                holder.layoutItemByCompany.setTag(companyRedPacketData);
                holder.layoutItemByCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, view.getTag());
                        }
                    }
                });
            }
        } else {
            // Body rows use the same width rule as the head card.
            holder.layoutItem.getLayoutParams().width = itemWidth;
            // Shifted by one for the head row: position 1 reads list index 0, and position 3 reads
            // index 2.
            RedPacketModel model = list.get(position - 1);
            holder.txtName.setText(model.title);

            if (model.valueType == 1) {
                holder.txtRedPacketMoney.setText("￥" + AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 元");
            } else {
                holder.txtRedPacketMoney.setText(AppUtil.getInstance(context).getNumberFormat(model.faceValue) + " 折");
            }

            // The explain text and the whole card carry the same model, so the listener tells them
            // apart by the view argument.
            holder.txtExplain.setTag(model);
            holder.txtExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, view.getTag());
                    }
                }
            });

            holder.layoutItem.setTag(model);
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, view.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the head: a list of three packets gives four rows, and a null list
        // gives only the head.
        if (list != null) {
            return list.size() + 1;
        }

        return 1;
    }

    /**
     * A non-static inner class, so it can compare the type against the adapter's ITEM_TYPE_HEAD.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutItemByCompany, layoutItem;
        TextView txtExplainByCompany, txtExplain, txtNewHouseRedPacketPrice, txtOldHouseRedPacketPrice,
                txtFitmentRedPacketPrice, txtName, txtRedPacketMoney;

        FrameLayout layoutNewHouseRedPacket, layoutOldHouseRedPacket, layoutFitmentRedPacket;

        public MyViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            // Only the fields for the given type are looked up, and the other type's fields stay
            // null; this is why onBindViewHolder touches head fields only at position 0.
            if (type == ITEM_TYPE_HEAD) {
                layoutItemByCompany = itemView.findViewById(R.id.layout_item_by_company);
                txtExplainByCompany = itemView.findViewById(R.id.txt_explain_by_company);
                txtNewHouseRedPacketPrice = itemView.findViewById(R.id.txt_new_house_red_packet_price);
                layoutNewHouseRedPacket = itemView.findViewById(R.id.layout_new_house_red_packet);
                txtOldHouseRedPacketPrice = itemView.findViewById(R.id.txt_old_house_red_packet_price);
                layoutOldHouseRedPacket = itemView.findViewById(R.id.layout_old_house_red_packet);
                txtFitmentRedPacketPrice = itemView.findViewById(R.id.txt_fitment_red_packet_price);
                layoutFitmentRedPacket = itemView.findViewById(R.id.layout_fitment_red_packet);
            } else {
                txtName = itemView.findViewById(R.id.txt_name);
                txtExplain = itemView.findViewById(R.id.txt_explain);
                txtRedPacketMoney = itemView.findViewById(R.id.txt_red_packet_money);
                layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }
    }
}
