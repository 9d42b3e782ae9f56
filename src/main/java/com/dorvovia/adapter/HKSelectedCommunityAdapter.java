/*
 * Shows community records in a RecyclerView, one row per HKCommunityModel with its name and
 * address. Callers supply rows through setData or addData, and each call redraws the whole list.
 * They register a click listener separately, while RecyclerView drives getItemCount,
 * onCreateViewHolder and onBindViewHolder. Tapping a row passes the model bound to that row to the
 * listener.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKCommunityModel;

import java.util.ArrayList;
import java.util.List;

public class HKSelectedCommunityAdapter extends RecyclerView.Adapter<HKSelectedCommunityAdapter.MyViewHolder> {
    Context context;
    List<HKCommunityModel> list;

    OnRecyclerViewItemClickListener<HKCommunityModel> listener;

    public HKSelectedCommunityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so edits made to it later are seen by this adapter.
     * Passing null shows no rows, since getItemCount then returns 0.
     */
    public void setData(List<HKCommunityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating an empty one first if setData was never called. When
     * setData supplied the list, the caller's list grows too. A null argument makes addAll throw a
     * NullPointerException.
     */
    public void addData(List<HKCommunityModel> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKCommunityModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets this one layout, inflated without a parent; RecyclerView attaches
        // the view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_selected_community, null);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKCommunityModel hkCommunityModel = list.get(position);

        holder.txtCommunityName.setText(hkCommunityModel.name);
        holder.txtCommunityAddress.setText(hkCommunityModel.address);

        // The model rides on the row's tag and is read back when the row is clicked, so a recycled
        // row reports the model it was last bound to. Because listener is checked at click time, a
        // listener set after binding still receives clicks.
        holder.layoutItem.setTag(hkCommunityModel);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (HKCommunityModel) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data arrives, so onBindViewHolder is never asked to index a null
        // list.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_community_name)
        TextView txtCommunityName;
        @BindView(R.id.txt_community_address)
        TextView txtCommunityAddress;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class. The fields are
            // package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
