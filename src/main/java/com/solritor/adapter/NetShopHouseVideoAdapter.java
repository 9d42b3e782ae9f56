/*
 * Shows a fixed list of house videos as square thumbnail tiles and reports the tapped video to an
 * item-click listener. The list is supplied once in the constructor and kept as given; nothing
 * replaces it, so getItemCount and onBindViewHolder read that same object. Each bind sizes the
 * tile, loads its thumbnail and tags the tile with its model for the click handler.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solritor.R;
import com.solritor.model.VideoDataModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;

public class NetShopHouseVideoAdapter
        extends RecyclerView.Adapter<NetShopHouseVideoAdapter.MyViewHolder> {
    Context context;
    /**
     * Tile side in pixels: half of the display width less dip2px(40). If that call returns 120 on
     * a 1080 px display, w = (1080 - 120) / 2 = 480.
     */
    int w;

    ArrayList<VideoDataModel> list;

    OnRecyclerViewItemClickListener<VideoDataModel> listener;
    public NetShopHouseVideoAdapter(Context context, ArrayList<VideoDataModel> list) {
        this.context = context;

        w = (AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(40)) / 2;
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<VideoDataModel> listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_house_video, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.layoutVideo.getLayoutParams().width = w;
        // Width and height both take w, which keeps every tile square.
        holder.layoutVideo.getLayoutParams().height = w;

        VideoDataModel model = list.get(position);
        if (!TextUtils.isEmpty(model.thumbnail)){
            // Absolute http or https thumbnails load unchanged and other paths are prefixed with
            // Config.IMAGE_URL. An empty thumbnail clears any pending load before the placeholder
            // is shown.
            if (model.thumbnail.startsWith("http://") || model.thumbnail.startsWith("https://")){
                GlideUtil.getInstance(context).displayImage(model.thumbnail, holder.imgHouse);
            }else{
                GlideUtil.getInstance(context).displayImage(Config.IMAGE_URL + model.thumbnail, holder.imgHouse);
            }
        }else{
            Glide.with(context).clear(holder.imgHouse);
            holder.imgHouse.setImageResource(R.drawable.empty_img);
        }

        // The handler reads the model back from the tag at click time, so it reports whatever this
        // recycled tile was last bound to.
        holder.layoutVideo.setTag(model);
        holder.layoutVideo.setOnClickListener(v -> {
            if (listener != null){
                listener.onItemClick(v, (VideoDataModel) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_house)
        ImageView imgHouse;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
