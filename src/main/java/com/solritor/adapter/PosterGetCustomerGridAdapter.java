/*
 * Shows poster models as image tiles in a RecyclerView, sized for three per row by the math in the
 * constructor. Callers fill it with setData or page more in with addData, and register a listener
 * that receives the tapped PosterModel. Each bind loads the image with Glide from Config.IMAGE_URL
 * plus the model's imgUrl and forces the tile to the precomputed size. A tap stores the model in
 * selectedPoster, notifies the listener and rebinds every row.
 */
package com.solritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solritor.R;
import com.briratro.baselibrary.bean.PosterModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PosterGetCustomerGridAdapter
        extends RecyclerView.Adapter<PosterGetCustomerGridAdapter.MyViewHolder> {

    Context context;
    List<PosterModel> list;
    OnRecyclerViewItemClickListener<PosterModel> listener;

    /**
     * Tile size in pixels, computed once in the constructor and applied to every bound row.
     */
    int width;
    int height;

    //选中的图片
    PosterModel selectedPoster;

    public PosterGetCustomerGridAdapter(Context context) {
        super();
        this.context = context;
        // Takes 42dp of spacing off the screen width and splits the rest into three columns; with
        // a 1080px display and dip2px(42) returning 126, width is (1080 - 126) / 3 = 318.
        width = (AppUtil.getInstance(context).getDisplayWidth()
                - AppUtil.getInstance(context).dip2px(42)) / 3;
        // Height keeps a fixed ratio to width: 318 / 0.74675 is about 425.8, which the int cast
        // truncates to 425.
        height = (int) (width / 0.74675f);
    }

    public void setData(List<PosterModel> list) {
        // Keeps the caller's list reference, so a later addData appends into that same list.
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void addData(List<PosterModel> list) {
        // Creates a list on first use so addData works before any setData; the argument must not
        // be null, since addAll rejects it.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener<PosterModel> listener) {
        this.listener = listener;
    }

    @Override
    public PosterGetCustomerGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_poster_get_customer_grid, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PosterGetCustomerGridAdapter.MyViewHolder holder, int position) {
        PosterModel bean = list.get(position);

        Glide.with(context)
                .load(Config.IMAGE_URL + bean.imgUrl)
                .into(holder.imgPoster);

        holder.imgPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.layoutItem.getLayoutParams().width = width;
        holder.layoutItem.getLayoutParams().height = height;

        // The click handler reads the model back from this keyed tag rather than from the adapter
        // position.
        holder.imgPoster.setTag(R.id.tag_key_data, bean);
        holder.imgPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPoster = (PosterModel) view.getTag(R.id.tag_key_data);
                if (listener != null) {
                    listener.onItemClick(view, selectedPoster);
                }

                // Rebinds every row after each tap, including a repeat tap on the same tile.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPoster;
        FrameLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPoster = itemView.findViewById(R.id.img_poster);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }

    }

}
