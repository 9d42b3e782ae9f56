package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.FitmentLinkageProductModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * Displays FitmentLinkageProductModel items as rows with an image, name, description, commission
 * and price, and forwards taps from three places in each row to one listener. setData swaps in the
 * list with a full refresh, and there is no append. onBindViewHolder tags the share text, the
 * whole row and the report text with the row's model. All three call the same onItemClick, so the
 * listener must branch on the view it is given.
 */
public class FitmentLinkageProductAdapter extends RecyclerView.Adapter<FitmentLinkageProductAdapter.MyViewHolder> {

    /**
     * These fields have package access, so code in the same package can read or replace them
     * directly.
     */
    Context context;
    List<FitmentLinkageProductModel> list;

    OnRecyclerViewItemClickListener<FitmentLinkageProductModel> listener;

    public FitmentLinkageProductAdapter(Context c){
        context = c;
    }

    public void setData(List<FitmentLinkageProductModel> l){
        list = l;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<FitmentLinkageProductModel> l){
        listener = l;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_fitment_linkage_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FitmentLinkageProductModel model = list.get(position);
        GlideUtil.getInstance(context).displayImage(model.mainImg, holder.imgProduct);
        holder.txtName.setText(model.name);
        holder.txtDesc.setText(model.briefDesp);
        // Commission is the formatted value followed by a percent sign. Price is the formatted
        // value followed directly by priceUnit, with no space.
        holder.txtCommission.setText("佣金：" + AppUtil.getInstance(context).getNumberFormat(model.commissionValue) + "%");
        holder.txtPrice.setText("价格：" + AppUtil.getInstance(context).getNumberFormat(model.price) + model.priceUnit);
        holder.txtShareProduct.setTag(model);
        holder.txtShareProduct.setOnClickListener( v -> {
            if(listener != null){
                listener.onItemClick(v, (FitmentLinkageProductModel) v.getTag());
            }
        });
        holder.layoutItem.setTag(model);
        holder.layoutItem.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(v, (FitmentLinkageProductModel) v.getTag());
            }
        });
        // Reading the tag at tap time means a recycled holder reports its latest model. The null
        // check on listener is done on each tap, so the listener can be set or cleared at any
        // time.
        holder.txtReportProduct.setTag(model);
        holder.txtReportProduct.setOnClickListener( v -> {
            if(listener != null){
                listener.onItemClick(v, (FitmentLinkageProductModel) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setData.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.img_product)
        NiceImageView imgProduct;
        @BindView(R2.id.txt_name)
        TextView txtName;
        @BindView(R2.id.txt_desc)
        TextView txtDesc;
        @BindView(R2.id.txt_commission)
        TextView txtCommission;
        @BindView(R2.id.txt_price)
        TextView txtPrice;
        @BindView(R2.id.txt_share_product)
        TextView txtShareProduct;
        @BindView(R2.id.txt_report_product)
        TextView txtReportProduct;
        @BindView(R2.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
