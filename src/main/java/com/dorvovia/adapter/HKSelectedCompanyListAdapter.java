/*
 * Lists companies in a RecyclerView, one row per HKCompanyModel showing only its name. Data comes
 * in through setData, which replaces the list, or addData, which appends to it; both redraw every
 * row. RecyclerView then calls getItemCount and binds rows by position. A tap on a row sends its
 * bound company to the registered listener, if one is set.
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
import com.dorvovia.model.HKCompanyModel;

import java.util.ArrayList;
import java.util.List;

public class HKSelectedCompanyListAdapter extends RecyclerView.Adapter<HKSelectedCompanyListAdapter.MyViewHolder> {
    Context context;
    List<HKCompanyModel> list;

    OnRecyclerViewItemClickListener<HKCompanyModel> listener;

    public HKSelectedCompanyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the passed list by reference rather than copying it, and null leads to zero rows.
     */
    public void setData(List<HKCompanyModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use, otherwise adds into the list given to setData. Passing
     * null throws from addAll.
     */
    public void addData(List<HKCompanyModel> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKCompanyModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single row layout serves every view type; it is inflated without a parent view.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_hk_selected_company, null);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HKCompanyModel company = list.get(position);

        holder.txtCompany.setText(company.name);

        // The click handler reads the company from the row's tag, not from the position it was
        // bound at, so it stays correct after the row is recycled and rebound.
        holder.layoutItem.setTag(company);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (HKCompanyModel) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until data is supplied.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_company)
        TextView txtCompany;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns txtCompany and layoutItem from itemView through the binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
