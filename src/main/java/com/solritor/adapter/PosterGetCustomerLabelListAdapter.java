/*
 * Shows label models as a strip of text tabs and highlights the one whose value matches the
 * current selection. Tab size defaults to 80dp by 50dp and can be replaced with setLabelSize; the
 * selection comes from setSelectedBean or from a tap. Neither setter refreshes the list, so their
 * effect appears only on the next bind, such as the one setData triggers. A tap stores the tapped
 * model as the selection, tells the listener, then rebinds every row so the old highlight goes and
 * the new one shows.
 */
package com.solritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.model.PosterLabelModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.jaiky.imagespickers.utils.Utils;

import java.util.List;

public class PosterGetCustomerLabelListAdapter
        extends RecyclerView.Adapter<PosterGetCustomerLabelListAdapter.MyViewHolder> {

    Context context;
    List<PosterLabelModel> list;
    OnRecyclerViewItemClickListener<PosterLabelModel> listener;

    int width;
    int height;

    PosterLabelModel selectedPosterLabel;

    public PosterGetCustomerLabelListAdapter(Context context) {
        super();
        this.context = context;
        width = Utils.dip2px(context, 80);
        height = Utils.dip2px(context, 50);
    }

    public void setLabelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setData(List<PosterLabelModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setSelectedBean(PosterLabelModel posterLabelModel) {
        this.selectedPosterLabel = posterLabelModel;
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener<PosterLabelModel> listener) {
        this.listener = listener;
    }

    @Override
    public PosterGetCustomerLabelListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                             int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_poster_get_customer_label, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PosterGetCustomerLabelListAdapter.MyViewHolder holder, int position) {
        // A minimum width lets long labels grow past the set width, while the height stays fixed.
        holder.layoutLabel.setMinimumWidth(width);
        holder.layoutLabel.getLayoutParams().height = height;

        PosterLabelModel bean = list.get(position);
        // Resets the colour on every bind because holders are reused; without it a row recycled
        // from the selected label would stay highlighted.
        holder.txtLabel.setTextColor(context.getResources().getColor(R.color.gray_71));

        // The separator view is hidden only for the final item; with four labels, positions 0 to 2
        // show it and position 3 hides it.
        if (position == list.size() - 1) {
            holder.viewLabelSelected.setVisibility(View.GONE);
        } else {
            holder.viewLabelSelected.setVisibility(View.VISIBLE);
        }

        // Selection is matched by comparing the value fields with ==, not by comparing the model
        // references.
        if (selectedPosterLabel != null
                && selectedPosterLabel.value == bean.value) {
            holder.txtLabel.setTextColor(context.getResources().getColor(R.color.color_primary));
        }

        holder.txtLabel.setText(bean.des);
        holder.layoutLabel.setTag(bean);

        holder.layoutLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the model from the most recent bind of this row, set just above.
                selectedPosterLabel = (PosterLabelModel) view.getTag();
                if (listener != null) {
                    listener.onItemClick(view, selectedPosterLabel);
                }
                // The listener runs after selectedPosterLabel is updated but before this rebind
                // redraws the colours.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_label)
        TextView txtLabel;
        @BindView(R.id.view_label_selected)
        View viewLabelSelected;
        @BindView(R.id.layout_label)
        FrameLayout layoutLabel;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
