/*
 * Shows a list of text labels as fixed-size cells and colours the one whose text matches the
 * selected string. setData supplies the strings and setSelected records the highlighted text, each
 * redrawing every row. A click on a cell selects it and then forwards its string to the optional
 * listener. Cell size defaults to 80 by 50 dp, converted to pixels in the constructor, and can be
 * replaced with setLabelSize.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.R2;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.jaiky.imagespickers.utils.Utils;

import java.util.List;

public class BaseTextAdapter extends RecyclerView.Adapter<BaseTextAdapter.MyViewHolder> {

    Context context;

    List<String> list;

    OnRecyclerViewItemClickListener<String> listener;

    /**
     * Selection is by string value, so if the list holds the same text twice, every copy is
     * coloured as selected.
     */
    String selectedContent;

    int width;

    int height;

    public BaseTextAdapter(Context context) {
        this.context = context;
        width = Utils.dip2px(context, 80);
        height = Utils.dip2px(context, 50);
    }

    /**
     * Both values are used as raw pixels, not dp, and reach only rows bound afterwards, since no
     * redraw is requested here.
     */
    public void setLabelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void setSelected(String content) {
        selectedContent = content;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_get_customer_label, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The size is applied on every bind, so recycled holders also pick up a size set after
        // they were created.
        holder.layoutLabel.getLayoutParams().height = height;
        holder.layoutLabel.getLayoutParams().width = width;
        String label = list.get(position);
        // The viewLabelSelected view is hidden on the final row only and shown on all others,
        // including recycled ones.
        if (position == list.size() - 1) {
            holder.viewLabelSelected.setVisibility(View.GONE);
        } else {
            holder.viewLabelSelected.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(selectedContent, label)) {
            holder.txtLabel.setTextColor(context.getResources().getColor(R.color.color_primary));
        } else {
            holder.txtLabel.setTextColor(context.getResources().getColor(R.color.gray_71));
        }
        holder.txtLabel.setText(label);
        holder.layoutLabel.setTag(label);
        // Selection is updated before the listener runs, so the listener sees the list already
        // redrawn with the clicked label highlighted.
        holder.layoutLabel.setOnClickListener(view -> {
            String c = (String) view.getTag();
            setSelected(c);
            if (listener != null) {
                listener.onItemClick(view, c);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list is read without a null check, so setData has to be called before the adapter is
        // shown.
        return list.size();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching _ViewBinding
     * class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.txt_label)
        TextView txtLabel;
        @BindView(R2.id.layout_label)
        FrameLayout layoutLabel;
        @BindView(R2.id.view_label_selected)
        View viewLabelSelected;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
