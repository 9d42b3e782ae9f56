/*
 * Shows CircleDataModel images as fixed-size cards in a RecyclerView. The constructor derives one
 * width and one height from the display width, and onBindViewHolder applies them to every image
 * before loading it. A click on an image reaches the typed listener with the row's model, read
 * back from the view tag. setData and addData replace or extend the list and rebind all rows.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.solritor.R;
import com.solritor.model.CircleDataModel;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class NetShopWxcircleImageAdapter extends RecyclerView.Adapter<NetShopWxcircleImageAdapter.MyViewHolder> {
    Context context;
    List<CircleDataModel> list;
    OnRecyclerViewItemClickListener<CircleDataModel> listener;
    int itemWidth;
    int itemHeight;

    public NetShopWxcircleImageAdapter(Context context) {
        this.context = context;
        // Subtracts dip2px(174), which is 30 * 5 + 8 * 3, from the display width and halves the
        // rest with integer division; a display width of 1080 and a dip2px(174) of 522 give 279.
        itemWidth = (AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(30 * 5 + 8 * 3)) / 2;
        // Keeps a fixed width-to-height ratio, and the int cast truncates: 279 / 0.55932 is about
        // 498.8, which gives 498.
        itemHeight = (int) (itemWidth / 0.55932f);
    }

    public void setData(List<CircleDataModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<CircleDataModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<CircleDataModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NetShopWxcircleImageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_wxcircle_image, null);
        NetShopWxcircleImageAdapter.MyViewHolder viewHolder = new NetShopWxcircleImageAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NetShopWxcircleImageAdapter.MyViewHolder holder, int position) {
        // The size is reapplied on every bind, so recycled holders always use the computed card
        // size.
        holder.imgWxcircle.getLayoutParams().width = itemWidth;
        holder.imgWxcircle.getLayoutParams().height = itemHeight;

        CircleDataModel model = list.get(position);

        // An http or https URL is loaded as given, while any other non-empty path gets
        // Config.IMAGE_URL prefixed.
        if (!TextUtils.isEmpty(model.imgUrl)) {
            if (model.imgUrl.startsWith("http://") || model.imgUrl.startsWith("https://")) {
                GlideUtil.getInstance(context).displayImage(model.imgUrl, holder.imgWxcircle);
            } else {
                GlideUtil.getInstance(context).displayImage(Config.IMAGE_URL + model.imgUrl, holder.imgWxcircle);
            }
        } else {
            // Clearing the Glide request on a recycled view stops a pending load from an earlier
            // row from replacing the placeholder that is set next.
            Glide.with(context).clear(holder.imgWxcircle);
            holder.imgWxcircle.setImageResource(R.drawable.empty_img);
        }
        // listener is read when the tap happens, so a null listener ignores it.
        holder.imgWxcircle.setTag(model);
        holder.imgWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, (CircleDataModel) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_wxcircle)
        NiceImageView imgWxcircle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
