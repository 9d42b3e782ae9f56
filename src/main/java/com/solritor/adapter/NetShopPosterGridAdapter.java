/*
 * Lays out poster templates as fixed-size grid cells, each an image with an optional title, and
 * reports the tapped poster. setData replaces the backing list and addData appends to it, and each
 * is followed by a full redraw. Cell size is worked out once in the constructor and applied to
 * every cell on bind. A tap records the poster as selectedPoster, passes it to the listener if one
 * is set, then redraws all rows.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solritor.R;
import com.briratro.baselibrary.bean.PosterModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class NetShopPosterGridAdapter extends RecyclerView.Adapter<NetShopPosterGridAdapter.MyViewHolder> {
    List<PosterModel> list;

    Context context;

    /**
     * Cell size in pixels: width is half of the display width less dip2px(174), and height = width
     * / 0.55932. If dip2px(174) gives 522 on a 1080 px display, width = 279 and height = (int)(279
     * / 0.55932) = 498.
     */
    int width;
    int height;

    PosterModel selectedPoster;

    OnRecyclerViewItemClickListener<PosterModel> listener;

    public NetShopPosterGridAdapter(Context context) {
        this.context = context;

        width = (AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(174)) / 2;
        height = (int) (width / 0.55932f);
    }

    /**
     * Keeps the caller's list itself, so a following addData appends into that object.
     */
    public void setData(List<PosterModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void addData(List<PosterModel> list){
        if (this.list == null){
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<PosterModel> listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_get_customer_grid, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PosterModel model = list.get(position);

        // Absolute http or https addresses load directly and other paths are prefixed with
        // Config.IMAGE_URL. An empty address clears any pending load so a recycled cell shows the
        // placeholder.
        if (!TextUtils.isEmpty(model.imgUrl)){
            if (model.imgUrl.startsWith("http://") || model.imgUrl.startsWith("https://"))
                Glide.with(context).load(model.imgUrl).into(holder.imgPoster);
            else
                Glide.with(context).load(Config.IMAGE_URL + model.imgUrl).into(holder.imgPoster);
        }else{
            Glide.with(context).clear(holder.imgPoster);
            holder.imgPoster.setImageResource(R.drawable.empty_img);
        }

        // An empty title hides the text view instead of leaving a blank line. Visibility is set
        // both ways so a recycled cell is reset.
        if (!TextUtils.isEmpty(model.title)){
            holder.txtPosterTitle.setVisibility(View.VISIBLE);
            holder.txtPosterTitle.setText(model.title);
        }else{
            holder.txtPosterTitle.setVisibility(View.GONE);
        }

        holder.imgPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires layoutItem to sit inside a FrameLayout. setLayoutParams is called so
        // the changed size is laid out again.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.layoutItem.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.layoutItem.setLayoutParams(layoutParams);

        // Stored under R.id.tag_key_data so the click lambda finds this cell's current model even
        // after recycling.
        holder.imgPoster.setTag(R.id.tag_key_data, model);
        holder.imgPoster.setOnClickListener(v -> {
            selectedPoster = (PosterModel) v.getTag(R.id.tag_key_data);
            if (listener != null) {
                listener.onItemClick(v, selectedPoster);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds its views with findViewById rather than ButterKnife, so each view in the layout must
     * have the type of its field, for example NiceImageView for imgPoster.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        NiceImageView imgPoster;
        FrameLayout layoutItem;
        TextView txtPosterTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgPoster = itemView.findViewById(R.id.img_poster);
            layoutItem = itemView.findViewById(R.id.layout_item);

            txtPosterTitle = itemView.findViewById(R.id.txt_poster_title);
        }
    }
}
