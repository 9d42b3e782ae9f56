/*
 * Feeds a RecyclerView with house listings, for sale or for rent, and forwards taps on a row's
 * action views to one shared item-click listener. setData replaces the backing list and addData
 * appends to it; both redraw everything, and onBindViewHolder reads the list by position. The
 * isRent flag is read at bind time and decides the attribute text, the price unit and whether the
 * buy-plan and share views appear. Every clickable view gets a MyClickListener carrying the row's
 * model, so the listener tells the views apart only by the View it receives.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solritor.R;
import com.solritor.model.NetShopHouseModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NetShopHouseListAdapter extends RecyclerView.Adapter<NetShopHouseListAdapter.MyViewHolder> {
    List<NetShopHouseModel> list;
    /**
     * Read only in onBindViewHolder. setIsRent does not redraw, so a change shows only on rows
     * bound afterwards.
     */
    boolean isRent = false;

    Context context;

    /**
     * Image size in pixels, fixed at construction: w is the display width and h keeps a 1.46 to 1
     * ratio. For example, a 1080 px display gives h = (int)(1080 / 1.46) = 739.
     */
    int w;
    int h;

    public void setIsRent(boolean isRent){
        this.isRent = isRent;
    }

    OnRecyclerViewItemClickListener<NetShopHouseModel> listener;
    public NetShopHouseListAdapter(Context context) {
        this.context = context;

        w = AppUtil.getInstance(context).getDisplayWidth();
        h = (int) (w / 1.46f);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addData calls append into that
     * same object.
     */
    public void setData(List<NetShopHouseModel> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void addData(List<NetShopHouseModel> list){
        if (this.list == null){
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<NetShopHouseModel> listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_house_list, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Set on every bind, before the image loads, so the image view always has the full-width
        // size computed in the constructor.
        holder.imgHouse.getLayoutParams().width = w;
        holder.imgHouse.getLayoutParams().height = h;

        NetShopHouseModel model = list.get(position);

        // A houseState of 0 shows the sold-out overlay. Any other value hides it, which also
        // resets a recycled row.
        if (model.houseState == 0){
            holder.imgHouseSoldOut.setVisibility(View.VISIBLE);
        }else{
            holder.imgHouseSoldOut.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.mainImg)){
            // Absolute http or https addresses load as they are. Any other path is treated as
            // relative to Config.IMAGE_URL.
            if (model.mainImg.startsWith("http://") || model.mainImg.startsWith("https://")){
                GlideUtil.getInstance(context).displayImage(model.mainImg, holder.imgHouse);
            }else{
                GlideUtil.getInstance(context).displayImage(Config.IMAGE_URL + model.mainImg, holder.imgHouse);
            }
        }else{
            // Clearing first stops an earlier load for this recycled view from replacing the
            // placeholder.
            Glide.with(context).clear(holder.imgHouse);
            holder.imgHouse.setImageResource(R.drawable.empty_img);
        }

        holder.txtHouseName.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        if (isRent){
            // Rent rows add a whole-rent label when isWholeRent is 1 and a shared-rent label
            // otherwise, and show rentPrice per month. Sale rows show sellPrice in units of ten
            // thousand.
            holder.txtHouseAttr.setText(model.communityName + "    " + model.houseType + "    " + model.areaSize
                    + "㎡    " + model.orientation + "    " +
                    (model.isWholeRent == 1 ? "整租" : "合租"));
            holder.txtPrice.setText(AppUtil.getInstance(context).getNumberFormat(model.rentPrice)
                    + "元/月");
        }else{
            holder.txtHouseAttr.setText(model.communityName + "    " + model.houseType + "    " + model.areaSize
                    + "㎡    " + model.orientation);
            holder.txtPrice.setText(AppUtil.getInstance(context).getNumberFormat(model.sellPrice)
                    + "万");
        }

        holder.txtHousePhotoAlbum.setOnClickListener(new MyClickListener(model));
        holder.txtHouseVr.setOnClickListener(new MyClickListener(model));
        holder.txtHouseVideo.setOnClickListener(new MyClickListener(model));

        // Buy plan and share apply only to sale listings. Both visibilities are set in each
        // branch, so a recycled row never keeps the other mode's state.
        if (!isRent){
            holder.txtHouseBuyPlan.setVisibility(View.VISIBLE);
            holder.txtHouseBuyPlan.setOnClickListener(new MyClickListener(model));

            holder.layoutShareHouse.setVisibility(View.VISIBLE);
            holder.layoutShareHouse.setOnClickListener(new MyClickListener(model));
        }else{
            holder.layoutShareHouse.setVisibility(View.GONE);
            holder.txtHouseBuyPlan.setVisibility(View.GONE);
        }

        holder.txtEditHouse.setOnClickListener(new MyClickListener(model));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the model of the row it was created for. It checks listener at click time, so a
     * listener set after binding still receives clicks.
     */
    class MyClickListener implements View.OnClickListener{
        NetShopHouseModel model;

        public MyClickListener(NetShopHouseModel model){
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onItemClick(v, model);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_house)
        ImageView imgHouse;
        @BindView(R.id.img_house_sold_out)
        ImageView imgHouseSoldOut;
        @BindView(R.id.txt_house_name)
        TextView txtHouseName;
        @BindView(R.id.txt_house_attr)
        TextView txtHouseAttr;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_house_photo_album)
        TextView txtHousePhotoAlbum;
        @BindView(R.id.txt_house_vr)
        TextView txtHouseVr;
        @BindView(R.id.txt_house_video)
        TextView txtHouseVideo;
        @BindView(R.id.txt_house_buy_plan)
        TextView txtHouseBuyPlan;
        @BindView(R.id.txt_edit_house)
        TextView txtEditHouse;
        @BindView(R.id.layout_share_house)
        LinearLayout layoutShareHouse;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
