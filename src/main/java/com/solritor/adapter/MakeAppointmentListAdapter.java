/*
 * Feeds a RecyclerView with appointment rows. setData swaps in the caller's list, addData appends
 * to it, and each triggers a full refresh. Each bound row shows the user's name, avatar,
 * appointment time and project name. Tapping the row's call icon dials the user through AppUtil,
 * using the model stored on the icon.
 */
package com.solritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.R2;
import com.briratro.baselibrary.bean.MakeAppointmentModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预约列表 适配器
 */


public class MakeAppointmentListAdapter extends RecyclerView.Adapter<MakeAppointmentListAdapter.MyViewHolder> {

    List<MakeAppointmentModel> list;
    Context context;

    public MakeAppointmentListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MakeAppointmentModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null input is tolerated here: a missing backing list is created, and a null batch is
     * replaced by an empty one. The call then still refreshes the list but adds nothing.
     */
    public void addData(List<MakeAppointmentModel> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_make_appointment_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        MakeAppointmentModel model = list.get(i);
        myViewHolder.txtName.setText(model.userName);
        GlideUtil.getInstance(context).displayHead(model.userHeadImg, myViewHolder.imgAvatar);
        // appointmentTime counts seconds. The 1000L factor turns it into milliseconds in long
        // arithmetic before it is formatted with the pattern from getDateFormatByMMddHHmm.
        myViewHolder.txtTime.setText(DateUtil.getInstance(context).getStringByDate(new Date(model.appointmentTime * 1000L), DateUtil.getInstance(context).getDateFormatByMMddHHmm()));
        myViewHolder.txtHouseName.setText(model.projectName);

        // The model is stored under the tag_key_data key rather than the plain tag and is read
        // back at click time, so the click uses the model last bound to this recycled view.
        myViewHolder.imgCall.setTag(R.id.tag_key_data, model);
        myViewHolder.imgCall.setOnClickListener((view) -> {
            MakeAppointmentModel bean = (MakeAppointmentModel) view.getTag(R.id.tag_key_data);
            // The dial uses both the user's name and mobile number from the tagged model.
            AppUtil.getInstance(context).callPhone(bean.userName, bean.userMobile);
        });
    }

    @Override
    public int getItemCount() {
        // Stays zero until a list has been set or appended.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.img_avatar)
        NiceImageView imgAvatar;
        @BindView(R2.id.txt_name)
        TextView txtName;
        @BindView(R2.id.txt_time)
        TextView txtTime;
        @BindView(R2.id.txt_house_name)
        TextView txtHouseName;
        @BindView(R2.id.img_call)
        ImageView imgCall;
        @BindView(R2.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
