package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists FitmentLinkageCommunityModel entries in a RecyclerView, one row per community with an
 * image, a name, a reference price and counts. setData replaces the list and addData appends to
 * it, and both redraw every row. onBindViewHolder fills the row from the model at the position and
 * makes the whole row the single tap target, which passes its model to the listener.
 */
public class FitmentLinkageListAdapter2  extends RecyclerView.Adapter<FitmentLinkageListAdapter2.MyViewHolder> {

    private Context context;
    private List<FitmentLinkageCommunityModel> list;

    private OnRecyclerViewItemClickListener<FitmentLinkageCommunityModel> listener;

    public FitmentLinkageListAdapter2(Context c){
        context = c;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<FitmentLinkageCommunityModel> l){
        listener = l;
    }

    public void setData(List<FitmentLinkageCommunityModel> l){
        list = l;
        notifyDataSetChanged();
    }

    /**
     * Null input counts as empty and a missing list is created, so appending works before any
     * setData. The items go into the list object that setData was given.
     */
    public void addData(List<FitmentLinkageCommunityModel> l){
        if(l == null)
            l = new ArrayList<>();
        if(list == null)
            list = new ArrayList<>();
        list.addAll(l);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FitmentLinkageListAdapter2.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_fitment_linkage_list2,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FitmentLinkageListAdapter2.MyViewHolder holder, int position) {
        FitmentLinkageCommunityModel model = list.get(position);
        GlideUtil.getInstance(context).displayRoundImage(model.villageImg, holder.imgCommunity, R.drawable.empty_img, 15);
        holder.txtCommunityName.setText(model.village);
        // The price goes through AppUtil's getNumberFormat and is wrapped between a fixed prefix
        // label and a fixed suffix.
        holder.txtPrice.setText("参考装修价：" + AppUtil.getInstance(context).getNumberFormat(model.manualPrice) + "元起");
        // The counts are concatenated as they are; for example, houseCount 3 and schemeCount 12
        // give "共有3个户型，12套装修方案".
        holder.txtHouseTypeNum.setText("共有" + model.houseCount + "个户型，" + model.schemeCount + "套装修方案");
        // The tag, not the lambda, carries the model, so a recycled holder reports whatever it was
        // last bound to. The listener field is read at tap time, and a null listener makes the tap
        // do nothing.
        holder.layoutItem.setTag(model);
        holder.layoutItem.setOnClickListener( v -> {
            if(listener != null){
                listener.onItemClick(v, (FitmentLinkageCommunityModel) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so no bind is attempted against a null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.img_community)
        ImageView imgCommunity;
        @BindView(R2.id.txt_community_name)
        TextView txtCommunityName;
        @BindView(R2.id.txt_price)
        TextView txtPrice;
        @BindView(R2.id.txt_house_type_num)
        TextView txtHouseTypeNum;
        @BindView(R2.id.layout_item)
        LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
