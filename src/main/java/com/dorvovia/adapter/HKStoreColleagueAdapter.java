/*
 * Shows colleagues in a RecyclerView, with an avatar and a name on each row. setData swaps in a
 * new list and redraws all rows. onBindViewHolder loads the colleague's userImg through
 * GlideUtil.displayHead and sets userName as the row text. A click listener can be stored through
 * its setter.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKStoreColleagueModel;
import com.dorvovia.util.GlideUtil;

import java.util.List;

public class HKStoreColleagueAdapter extends RecyclerView.Adapter<HKStoreColleagueAdapter.MyViewHolder> {

    private Context context;
    /**
     * Null until setData runs. The adapter then holds the caller's list itself, so later edits to
     * that list appear only after another notify.
     */
    private List<HKStoreColleagueModel.Colleague> list;
    private OnRecyclerViewItemClickListener listener;
    public HKStoreColleagueAdapter(Context context){
        this.context=context;
    }

    public void setData(List<HKStoreColleagueModel.Colleague> data){
        list=data;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_hk_store_colleague,null);
        MyViewHolder holder=new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HKStoreColleagueModel.Colleague colleague=list.get(position);
        // userImg is passed to GlideUtil unchanged, with no base URL added in front.
        GlideUtil.getInstance(context).displayHead(colleague.userImg,holder.imgHead);
        holder.txtName.setText(colleague.userName);
    }

    @Override
    public int getItemCount() {
        // Zero rows before setData, so onBindViewHolder is not asked for a position while list is
        // null.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.txt_name)
        TextView txtName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields once per holder, through
            // HKStoreColleagueAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
