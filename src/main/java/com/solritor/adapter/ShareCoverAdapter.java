/*
 * Lists drawable resource ids as selectable cover thumbnails. setData supplies the ids, and
 * setSelectedResId marks the chosen one and refreshes the list. Each bind paints a light red
 * background behind the selected id and the plain background behind the rest. A tap only reports
 * the id to the listener and does not move the highlight, so the caller must call setSelectedResId
 * to show a new choice.
 */
package com.solritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;

import java.util.List;

public class ShareCoverAdapter
        extends RecyclerView.Adapter<ShareCoverAdapter.MyViewHolder> {

    private Context context;
    private List<Integer> resIdList;
    private OnRecyclerViewItemClickListener<Integer> listener;
    /**
     * Starts at 0, which Android never assigns as a resource id, so no row is highlighted until
     * setSelectedResId is called.
     */
    private int selectedResId;

    public ShareCoverAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
        this.notifyDataSetChanged();
    }

    public int getSelectedResId() {
        return selectedResId;
    }

    public void setData(List<Integer> resIdList) {
        this.resIdList = resIdList;
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public ShareCoverAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_cover, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareCoverAdapter.MyViewHolder holder, int position) {
        int resId = resIdList.get(position);

        // Compares by id, so if the list holds the same id twice both rows are highlighted.
        if (resId == selectedResId) {
            holder.layoutCover.setBackgroundColor(
                    context.getResources().getColor(R.color.color_light_red));
        } else {
            holder.layoutCover.setBackgroundColor(
                    context.getResources().getColor(R.color.color_bg));
        }

        holder.imgCover.setImageResource(resId);
        // Stored boxed on the view and cast back to Integer in the click handler.
        holder.imgCover.setTag(R.id.tag_key_data, resId);
        holder.imgCover.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, (Integer) view.getTag(R.id.tag_key_data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return resIdList == null ? 0 : resIdList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_cover)
        FrameLayout layoutCover;
        @BindView(R.id.img_cover)
        ImageView imgCover;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
