/*
 * Presents company shops in a RecyclerView, one row per HKCompanyShopModel labelled with its name.
 * setData swaps in a list and addData extends it, and each call refreshes all rows. RecyclerView
 * asks getItemCount for the size and binds rows by position. Clicking a row passes its bound shop
 * model to the optional listener.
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
import com.dorvovia.model.HKCompanyShopModel;

import java.util.ArrayList;
import java.util.List;

public class HKSelectedCompanyShopListAdapter extends RecyclerView.Adapter<HKSelectedCompanyShopListAdapter.MyViewHolder> {
    Context context;
    List<HKCompanyShopModel> list;

    OnRecyclerViewItemClickListener<HKCompanyShopModel> listener;

    public HKSelectedCompanyShopListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter keeps this exact list, so any later change made to it outside the adapter is
     * shown after the next redraw. Null yields zero rows.
     */
    public void setData(List<HKCompanyShopModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Builds an empty list if none exists yet, then appends. When setData supplied the list, this
     * also changes the caller's list; a null argument throws.
     */
    public void addData(List<HKCompanyShopModel> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKCompanyShopModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is used for every view type and is inflated with no parent.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_hk_selected_company_shop, null);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKCompanyShopModel companyShop = list.get(position);

        holder.txtCompanyShop.setText(companyShop.name);

        // The shop is stored as the row's tag and fetched on click, so the listener gets the model
        // currently bound to the row. The listener is looked up at click time as well.
        holder.layoutItem.setTag(companyShop);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (HKCompanyShopModel) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, which keeps onBindViewHolder from running
        // against null.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_company_shop)
        TextView txtCompanyShop;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Populates txtCompanyShop and layoutItem through the binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
