/*
 * Renders essay entries with a title, publish date, rounded cover image, and share and view
 * counts. setData replaces the list and addData appends to it, each triggering a full redraw. Taps
 * on the whole row and on the share icon both go to the same optional listener with the row's
 * model. The listener can tell them apart only by the view it receives.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.R2;
import com.solritor.model.EssayModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class EssayListAdapter extends RecyclerView.Adapter<EssayListAdapter.MyViewHolder> {

    private Context context;
    private List<EssayModel> list;
    private OnRecyclerViewItemClickListener<EssayModel> listener;

    public EssayListAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<EssayModel> listener) {
        this.listener = listener;
    }

    public void setData(List<EssayModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setData, or to a new ArrayList when none was set.
     */
    public void addData(List<EssayModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_essay_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EssayModel model = list.get(position);
        holder.txtEssayTitle.setText(model.title);
        // Only the part before the first space is shown; a value without a space is shown whole,
        // and an empty or null time leaves an empty string.
        String date = "";
        if (!TextUtils.isEmpty(model.publishTime)) {
            date = (model.publishTime.split(" "))[0];
        }
        holder.txtTimeAndViewNum.setText(date);
        GlideUtil.getInstance(context).displayRoundImage(model.mainImg, holder.imgEssay, R.drawable.empty_img, 15);
        holder.txtShareNumber.setText(String.valueOf(model.shareCount));
        holder.txtViewNumber.setText(String.valueOf(model.clickCount));
        // Both click targets carry the model in their tag, so each handler reads the model of the
        // row's latest bind.
        holder.layoutItem.setTag(model);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, (EssayModel) view.getTag());
                }
            }
        });


        holder.txtShare.setTag(model);
        // This handler shares the row's listener; it passes the share icon view itself rather than
        // the row, which is how the two taps differ.
        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, (EssayModel) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero items until the first setData or addData.
        return list == null ? 0 : list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * EssayListAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.txt_essay_title)
        TextView txtEssayTitle;

        @BindView(R2.id.txt_time_and_view_num)
        TextView txtTimeAndViewNum;

        @BindView(R2.id.img_essay)
        ImageView imgEssay;

        @BindView(R2.id.txt_share)
        ImageView txtShare;

        @BindView(R2.id.txt_share_number)
        TextView txtShareNumber;

        @BindView(R2.id.txt_view_number)
        TextView txtViewNumber;
        @BindView(R2.id.layout_item)
        RelativeLayout layoutItem;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
