/*
 * Shows houses in a RecyclerView, one row per model, with an image, community name, building and
 * door numbers, price and a share switch. Switch toggles are reported to a listener together with
 * the house's houseId. setData replaces the list and addData appends to it, and both redraw every
 * row. onBindViewHolder fills a possibly recycled holder from the model at that position. It
 * detaches the switch listener before setting the switch state, so only user toggles reach the
 * listener.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnItemSwitchCheckListener;
import com.dorvovia.model.HKStewardJurisdictionModel;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class HKStewardJurisdictionAdapter extends RecyclerView.Adapter<HKStewardJurisdictionAdapter.MyViewHolder> {

    Context context;
    /**
     * Null until setData or addData runs. The caller's list is kept by reference, so addData after
     * setData appends into that same list.
     */
    List<HKStewardJurisdictionModel> list;
    /**
     * Optional. Toggles are ignored while it is null.
     */
    OnItemSwitchCheckListener<String> listener;

    public HKStewardJurisdictionAdapter(Context context){
        this.context=context;
    }

    public void setData(List<HKStewardJurisdictionModel> data){
        list=data;
        notifyDataSetChanged();
    }

    public void addData(List<HKStewardJurisdictionModel> data){
        if(list==null){
            list=new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemSwitchCheckListener(OnItemSwitchCheckListener<String> listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_hk_steward_jurisdiction,null);
        MyViewHolder holder=new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HKStewardJurisdictionModel model=list.get(position);
        // The image URL is Config.IMAGE_URL with houseImg appended directly after it.
        GlideUtil.getInstance(context).displayHKHouse(Config.IMAGE_URL+model.houseImg,holder.imgHouse);
        holder.txtHouseName.setText(model.communityName);
        // Cleared first because the holder may still show a previous row. Building and door
        // numbers are then appended with no separator, so "3" and "201" become "3201", and empty
        // parts are skipped.
        holder.txtHouseAttr.setText("");
        if(!TextUtils.isEmpty(model.buildingNo)){
            holder.txtHouseAttr.append(model.buildingNo);
        }
        if(!TextUtils.isEmpty(model.doorplateNo)){
            holder.txtHouseAttr.append(model.doorplateNo);
        }
        // A positive sellPrice is printed followed by the 万 suffix. Zero or a negative value
        // prints "-万" instead.
        holder.txtHousePrice.setText((model.sellPrice>0?model.sellPrice:"-")+"万");
        // Without removing the old listener, the setChecked calls below would fire the listener
        // from the row this holder showed before and report a change the user never made.
        holder.switchShare.setOnCheckedChangeListener(null);
        // Only isShare equal to 1 turns the switch on and shows txtHint. Any other value turns the
        // switch off and hides the hint.
        if(model.isShare==1){
            holder.switchShare.setChecked(true);
            holder.txtHint.setVisibility(View.VISIBLE);
        }
        else{
            holder.switchShare.setChecked(false);
            holder.txtHint.setVisibility(View.GONE);
        }
        // The listener reads the model back from the tag, so a toggle always reports the houseId
        // of the row last bound to this holder.
        holder.switchShare.setTag(model);
        holder.switchShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                HKStewardJurisdictionModel model=(HKStewardJurisdictionModel) compoundButton.getTag();
                if(listener!=null){
                    listener.onSwitchCheck(b,model.houseId);
                }
            }
        });
        // Hint visibility is set again from the switch's current state, which at this point
        // matches isShare.
        if(holder.switchShare.isChecked()){
            holder.txtHint.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until data has been set, so list.get is not reached while list is
        // null.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_house)
        NiceImageView imgHouse;
        @BindView(R.id.txt_house_name)
        TextView txtHouseName;
        @BindView(R.id.txt_house_attr)
        TextView txtHouseAttr;
        @BindView(R.id.txt_house_price)
        TextView txtHousePrice;
        @BindView(R.id.btn_download_house)
        Button btnDownloadHouse;
        @BindView(R.id.switch_share)
        SwitchCompat switchShare;
        @BindView(R.id.txt_hint)
        TextView txtHint;
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
