/*
 * Shows a list of VideoDataModel rows, each with a rounded thumbnail, a title, a creation date and
 * a share icon. setData and addData fill the list and trigger a full rebind. onCreateViewHolder
 * inflates the single row layout, ButterKnife binds its views into MyViewHolder, and
 * onBindViewHolder fills the row. Taps on the cover frame and on the share icon both reach the
 * same typed listener with the row's model, and the listener tells them apart by the view it
 * receives.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.model.VideoDataModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频列表
 */

public class NetShopVideoAdapter extends RecyclerView.Adapter<NetShopVideoAdapter.MyViewHolder> {

    Context context;
    List<VideoDataModel> list;
    /**
     * A typed listener, so handlers receive the VideoDataModel without casting on their side.
     */
    OnRecyclerViewItemClickListener<VideoDataModel> listener;

    public NetShopVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so a later addData appends into that same list.
     */
    public void setData(List<VideoDataModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list when none exists, appends the new items, then rebinds every row.
     */
    public void addData(List<VideoDataModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<VideoDataModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_video, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position maps directly to the list index, because this adapter has no head row.
        VideoDataModel model = list.get(position);

        // An http or https URL is loaded unchanged; any other non-empty path gets Config.IMAGE_URL
        // prefixed, so "img/a.jpg" loads Config.IMAGE_URL + "img/a.jpg". An empty or null
        // thumbnail shows the empty_img drawable, and every branch passes the same 15 argument.
        if (!TextUtils.isEmpty(model.thumbnail)) {
            if (model.thumbnail.startsWith("http://") || model.thumbnail.startsWith("https://")) {
                GlideUtil.getInstance(context).displayRoundImage(model.thumbnail, holder.imgVideo, R.drawable.empty_img, 15);
            } else {
                GlideUtil.getInstance(context).displayRoundImage(Config.IMAGE_URL + model.thumbnail, holder.imgVideo, R.drawable.empty_img, 15);
            }
        } else {
            GlideUtil.getInstance(context).displayRoundImage(R.drawable.empty_img, holder.imgVideo, 15);
        }

        holder.txtName.setText(model.title);
        // createTime goes to the Date(long) constructor, so it is read as milliseconds since the
        // epoch, then formatted with the pattern from getDateFormatByYYYYMMdd.
        holder.txtTime.setText(DateUtil.getInstance(context).getStringByDate(new Date(model.createTime), DateUtil.getInstance(context).getDateFormatByYYYYMMdd()));

        // The model travels as the view tag so the shared handler can cast it back on click;
        // listener is read at tap time, so a null listener ignores the tap.
        holder.layoutVideo.setTag(model);
        holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, (VideoDataModel) view.getTag());
                }
            }
        });

        holder.txtShare.setTag(model);
        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, (VideoDataModel) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_share)
        ImageView txtShare;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, so a missing id
            // throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
