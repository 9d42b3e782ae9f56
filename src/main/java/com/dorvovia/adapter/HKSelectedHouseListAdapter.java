/*
 * Displays houses in a RecyclerView, one row per HKHouseModel, showing an image, a composed name,
 * the house type and a price. setData replaces the list and addData appends to it, and each
 * redraws all rows. onBindViewHolder hides the row's action buttons and load-more area, then fills
 * the image through GlideUtil and the texts from the model. A tap passes the row's model to the
 * registered listener.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class HKSelectedHouseListAdapter extends RecyclerView.Adapter<HKSelectedHouseListAdapter.MyViewHolder> {
    Context context;
    List<HKHouseModel> list;

    OnRecyclerViewItemClickListener<HKHouseModel> listener;

    public HKSelectedHouseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list without copying, and null yields zero rows.
     */
    public void setData(List<HKHouseModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list if none is set, otherwise appends into the list passed to setData. A
     * null argument makes addAll throw.
     */
    public void addData(List<HKHouseModel> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKHouseModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout is used for every view type and is inflated without a parent.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_hk_index_data, null);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are reused, so these views are hidden again on every bind rather than only once.
        // Nothing in this adapter makes them visible.
        holder.btnDownloadHouse.setVisibility(View.GONE);
        holder.btnEditHouse.setVisibility(View.GONE);
        holder.btnOpenHouse.setVisibility(View.GONE);

        holder.layoutLoadMore.setVisibility(View.GONE);

        HKHouseModel model = list.get(position);

        // The URL is Config.IMAGE_URL with houseImg appended directly; a null houseImg is
        // concatenated as the text "null".
        String img_url = Config.IMAGE_URL + model.houseImg;
        GlideUtil.getInstance(context).displayHKHouse(img_url, holder.imgHouse);

        // The name is built by plain appending with no separator: communityName "A", buildingNo
        // "3" and doorplateNo "201" give "A3201". An empty or null part is skipped.
        holder.txtHouseName.setText(model.communityName);
        if (!TextUtils.isEmpty(model.buildingNo))
            holder.txtHouseName.append(model.buildingNo);
        if (!TextUtils.isEmpty(model.doorplateNo))
            holder.txtHouseName.append(model.doorplateNo);

        holder.txtHouseAttr.setText(TextUtils.isEmpty(model.houseType) ? "-" : model.houseType);
        // The price shows String.valueOf(sellPrice) followed by "万" when sellPrice is positive.
        // Zero or a negative value shows "-万".
        holder.txtHousePrice.setText((model.sellPrice > 0 ? String.valueOf(model.sellPrice) : "-") + "万");

        // The model is kept on the row's tag and read back on click, so a recycled row reports its
        // current model. listener is checked when the click happens.
        holder.layoutItem.setTag(model);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (HKHouseModel) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero items.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_house)
        NiceImageView imgHouse;
        @BindView(R.id.txt_house_name)
        TextView txtHouseName;
        @BindView(R.id.txt_house_attr)
        TextView txtHouseAttr;
        @BindView(R.id.txt_house_price)
        TextView txtHousePrice;
        @BindView(R.id.btn_edit_house)
        Button btnEditHouse;
        @BindView(R.id.btn_download_house)
        Button btnDownloadHouse;
        @BindView(R.id.btn_open_house)
        Button btnOpenHouse;
        @BindView(R.id.txt_tak_look_record)
        TextView txtTakLookRecord;
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;
        @BindView(R.id.layout_load_more)
        LinearLayout layoutLoadMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds all ten @BindView fields from itemView through the binding class. A missing
            // view makes this constructor throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
