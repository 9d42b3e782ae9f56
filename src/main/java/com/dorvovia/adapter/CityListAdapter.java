/*
 * Adapts a CityModel list for a RecyclerView. setData swaps the list and redraws,
 * onCreateViewHolder inflates item_city and finds the name view once per holder, and
 * onBindViewHolder fills that view and sets the row's click handler.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovia.R;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.CityModel;

import java.util.List;

/**
 * 城市列表
 * <p>
 * One row per city showing its name; a row click passes the city to the listener.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyViewHolder> {

    private Context context;
    private List<CityModel> list;
    private OnRecyclerViewItemClickListener<CityModel> listener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setData(List<CityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<CityModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CityModel model = list.get(position);
        holder.txtCityName.setText(model.name);
        // A new click handler is set on each bind, so a recycled row reports the city it now
        // shows. The listener field is read at click time, so a listener set after binding still
        // takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row before setData
        // gives a list.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtCityName; //城市名称

        MyViewHolder(View itemView) {
            super(itemView);
            txtCityName = itemView.findViewById(R.id.txt_city_name);
        }
    }
}
