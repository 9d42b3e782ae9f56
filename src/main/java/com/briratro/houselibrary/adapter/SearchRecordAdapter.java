/*
 * Lists search record strings in a RecyclerView, one text row each, and hands the text of a
 * clicked row to an optional listener.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.houselibrary.R;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;

import java.util.List;

public class SearchRecordAdapter extends RecyclerView.Adapter<SearchRecordAdapter.MyViewHolder> {

    private Context context;
    private List<String> recordList;

    public SearchRecordAdapter(Context context, List<String> recordList) {
        // The caller's list is kept by reference, so clearSearchRecord empties that same list, and
        // changes made outside show up after a notify.
        this.recordList = recordList;
        this.context = context;
    }

    public void clearSearchRecord() {
        if (recordList != null) {
            recordList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout parameters on the row's root in the XML
        // are not applied.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_record, null);

        return new MyViewHolder(view);
    }

    private OnRecyclerViewItemClickListener<String> listener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String record = recordList.get(position);
        holder.tv_search_record.setText(record);
        // The record is kept as the view's tag, so the click handler reports the text bound to
        // this row at click time.
        holder.tv_search_record.setTag(record);
        holder.tv_search_record.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, (String) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because the count reads it directly.
        return recordList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_search_record;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_search_record = (TextView) itemView.findViewById(R.id.tv_search_record);
        }


    }

}
