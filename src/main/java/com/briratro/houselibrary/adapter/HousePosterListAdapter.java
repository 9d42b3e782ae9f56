/*
 * Shows poster thumbnails in a list and reports a tapped poster to the registered listener. Images
 * load with Glide, either from a full URL or from a path prefixed with Config.IMAGE_URL. setData
 * replaces the list and addData appends to it, and each is followed by a full refresh. The last
 * tapped poster is kept in selectedPoster.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briratro.baselibrary.bean.PosterModel;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.houselibrary.R;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘生成海报
 */
public class HousePosterListAdapter extends RecyclerView.Adapter<HousePosterListAdapter.MyViewHolder> {

    OnRecyclerViewItemClickListener<PosterModel> listener;
    List<PosterModel> list;
    Context context;
    int width;
    int height;
    /**
     * Set by the click handler to the poster of the last tapped item.
     */
    PosterModel selectedPoster;

    public HousePosterListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PosterModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * The list is created on first use so appending works even before setData has been called.
     */
    public void addData(List<PosterModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<PosterModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root's layout_* attributes are not applied; the
        // casts in onBindViewHolder still need the image's parent to be a LinearLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.item_house_poster_list, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        PosterModel model = list.get(position);

        if (model.imgUrl.startsWith("http://") || model.imgUrl.startsWith("https://")) {
            Glide.with(context).load(model.imgUrl).into(holder.imgPoster);
        } else {
            Glide.with(context).load(Config.IMAGE_URL + model.imgUrl).into(holder.imgPoster);
        }
        holder.imgPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Margins are set on every bind because views are recycled. The first item gets a 16dp
        // left margin and every other item 8dp, so posters sit 8dp apart with 16dp at the edges.
        if (position == 0) {
            ((LinearLayout.LayoutParams) holder.imgPoster.getLayoutParams()).leftMargin = DensityUtils.dp2px(16);
        } else {
            ((LinearLayout.LayoutParams) holder.imgPoster.getLayoutParams()).leftMargin = DensityUtils.dp2px(8);
        }

        // Only the last item gets a 16dp right margin; others are reset to 0 so a recycled end
        // view loses its extra margin.
        if (position == list.size() - 1) {
            ((LinearLayout.LayoutParams) holder.imgPoster.getLayoutParams()).rightMargin = DensityUtils.dp2px(16);
        } else {
            ((LinearLayout.LayoutParams) holder.imgPoster.getLayoutParams()).rightMargin = 0;
        }

        // The model rides on the view's tag, so the click handler reads the poster from the
        // current binding rather than one captured at an earlier bind.
        holder.imgPoster.setTag(R.id.tag_key_data, model);
        holder.imgPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPoster = (PosterModel) v.getTag(R.id.tag_key_data);
                if (listener != null) {
                    listener.onItemClick(v, selectedPoster);
                }
                // A tap stores the poster, reports it when a listener is set, and then rebinds all
                // items.
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            imgPoster = itemView.findViewById(R.id.img_poster);
        }

        ImageView imgPoster;
    }
}
