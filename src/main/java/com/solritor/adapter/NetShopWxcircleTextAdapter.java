/*
 * Lists CircleDataModel text entries, each with a copy button that puts the displayed text on the
 * system clipboard and shows a long toast. setData and addData fill the list and rebind all rows.
 * onBindViewHolder binds the content text and the copy handler for each row. Copying is handled
 * inside the adapter itself rather than being passed to an outside listener.
 */
package com.solritor.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.model.CircleDataModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NetShopWxcircleTextAdapter extends RecyclerView.Adapter<NetShopWxcircleTextAdapter.MyViewHolder> {
    Context context;
    List<CircleDataModel> list;
    OnRecyclerViewItemClickListener<CircleDataModel> listener;

    public NetShopWxcircleTextAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_shop_wxcircle_text, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the passed list object, so addData appends into it.
     */
    public void setData(List<CircleDataModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Creates an empty list first when none was set, appends the new items, then rebinds every
     * row.
     */
    public void addData(List<CircleDataModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NetShopWxcircleTextAdapter.MyViewHolder holder, int position) {
        CircleDataModel model = list.get(position);
        holder.txtContent.setText(model.content);
        // The tag captures the text as displayed at bind time; a null content leaves the TextView
        // empty, so the tag becomes an empty string.
        holder.btnCopy.setTag(holder.txtContent.getText().toString());
        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the string from the clicked button's tag, so each button copies the text
                // of the row it was last bound to.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText((String) view.getTag());

                ToastUtil.longToast(context, "文案已复制");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.btn_copy)
        Button btnCopy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
