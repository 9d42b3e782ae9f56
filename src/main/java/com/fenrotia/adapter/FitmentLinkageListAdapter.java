package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows CommunityHouseTypeListModel rows in a RecyclerView and reports taps to one listener.
 * setData swaps in a list and addData appends to it, and each is followed by a full refresh.
 * onBindViewHolder copies the fields of the model at a position into the holder's views and tags
 * both the share text and the whole row with that model. Both tap targets call the same
 * onItemClick, so the listener tells them apart by the view it receives.
 */
public class FitmentLinkageListAdapter  extends RecyclerView.Adapter<FitmentLinkageListAdapter.MyViewHolder> {

    private Context context;
    private List<CommunityHouseTypeListModel> list;

    private OnRecyclerViewItemClickListener<CommunityHouseTypeListModel> listener;

    public FitmentLinkageListAdapter(Context c){
        context = c;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<CommunityHouseTypeListModel> l){
        listener = l;
    }

    /**
     * Keeps the caller's list object itself rather than a copy. Null is allowed and shows an empty
     * list.
     */
    public void setData(List<CommunityHouseTypeListModel> l){
        list = l;
        notifyDataSetChanged();
    }

    /**
     * A null argument is treated as empty, and a null current list is first replaced by a new one,
     * so this can be called before setData. Items go into the same list object that setData
     * received.
     */
    public void addData(List<CommunityHouseTypeListModel> l){
        if(l == null)
            l = new ArrayList<>();
        if(list == null)
            list = new ArrayList<>();
        list.addAll(l);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FitmentLinkageListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_fitment_linkage_list,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FitmentLinkageListAdapter.MyViewHolder holder, int position) {
        CommunityHouseTypeListModel model = list.get(position);
        GlideUtil.getInstance(context).displayImage(model.thumbUrl, holder.imgPhoto);
        holder.txtVillage.setText("小区：" + model.village);
        holder.txtRoomSize.setText("居室：" + model.doorModel + "    " + model.measuredArea + "㎡");
        holder.txtPrice.setText(AppUtil.getInstance(context).getNumberFormatByPrice(model.totalPrice, 2) + "起");
        // The model travels as a view tag and is read back at tap time, so a recycled holder
        // reports the model from its latest bind. The listener field is also read at tap time, so
        // a listener set after binding still receives taps.
        holder.txtShare.setTag(model);
        holder.txtShare.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(v, (CommunityHouseTypeListModel) v.getTag());
            }
        });
        holder.layoutItem.setTag(model);
        holder.layoutItem.setOnClickListener( v -> {
            if(listener != null){
                listener.onItemClick(v, (CommunityHouseTypeListModel) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.img_photo)
        NiceImageView imgPhoto;
        @BindView(R2.id.txt_village)
        TextView txtVillage;
        @BindView(R2.id.txt_room_size)
        TextView txtRoomSize;
        @BindView(R2.id.txt_price)
        TextView txtPrice;
        @BindView(R2.id.txt_share)
        TextView txtShare;
        @BindView(R2.id.layout_item)
        LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
