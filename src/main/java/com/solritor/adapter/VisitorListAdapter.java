/*
 * Lists visitor records, one row per VisitorModel showing the visitor's avatar, name, a line about
 * what was viewed and the visit time. setData replaces the list and addData appends a page, and
 * both refresh the whole view. The content line is chosen by visitType, built from businessTitle
 * or from JSON held in extInfo. The time comes from visitTime, read as seconds. The rows have no
 * click handling.
 */
package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.briratro.baselibrary.bean.VisitorModel;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitorListAdapter
        extends RecyclerView.Adapter<VisitorListAdapter.MyViewHolder> {

    Context context;
    List<VisitorModel> list;

    public VisitorListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<VisitorModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the same list object setData stored, creating one when none is set; a null
     * argument fails in addAll.
     */
    public void addData(List<VisitorModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public VisitorListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_list, null);
        return new VisitorListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitorListAdapter.MyViewHolder holder, int position) {
        VisitorModel bean = list.get(position);

        // Avatar loading is handed to GlideUtil.displayHead.
        GlideUtil.getInstance(context)
                .displayHead(bean.visitorHeadImg, holder.imgAvatar);
        holder.txtName.setText(bean.visitorName);

        // Only types 1, 2, 6 and 8 set text. For any other type, txtContent is cleared.
        switch (bean.visitType) {
            case 1:// 点击网店
                holder.txtContent.setText("网店");
                break;
            case 2:// 点击房源
                // Falls back to a dash when businessTitle is null or empty, since
                // TextUtils.isEmpty covers both.
                String projectName = "-";
                if (!TextUtils.isEmpty(bean.businessTitle)) {
                    projectName = bean.businessTitle;
                }
                holder.txtContent.setText("新盘项目：" + projectName);
                break;
            case 6:// 查看资讯
                String newsTitle = "-";
                if (!TextUtils.isEmpty(bean.businessTitle)) {
                    newsTitle = bean.businessTitle;
                }
                holder.txtContent.setText("房产资讯：" + newsTitle);
                break;
            case 8:// 装修手册
                // extInfo is parsed as a JSON object; when fastjson returns null, as it does for
                // null text, the row shows the plain label without details.
                JSONObject object = JSONObject.parseObject(bean.extInfo);
                if (object != null) {
                    String communityName = object.getString("communityName");
                    String houseType = object.getString("houseType");
                    String areaSize = object.getString("areaSize");
                    holder.txtContent.setText("装修手册：" + communityName + houseType + areaSize + "㎡家装指导手册");
                } else {
                    holder.txtContent.setText("装修手册");
                }
                break;
            // Clearing matters because holders are reused; without it a recycled row would keep
            // the previous visitor's content text.
            default:
                holder.txtContent.setText("");
                break;
        }

        // Multiplying by 1000L makes the product a long, turning seconds into the milliseconds
        // Date expects without int overflow; visitTime 86400 becomes 86,400,000 ms, then formatted
        // with the pattern getDateFormatByMMddHHmm returns.
        holder.txtTime.setText(
                DateUtil.getInstance(context).getStringByDate(
                        new Date(bean.visitTime * 1000L),
                        DateUtil.getInstance(context).getDateFormatByMMddHHmm()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        NiceImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
