/*
 * Fills a RecyclerView with one header row followed by one body row per house type. Position 0 is
 * always the header and draws the community summary from communityModel. Every later position maps
 * to list index position - 1, so getItemCount is always the list size plus one, and an empty or
 * null list still shows the header. Body rows carry their model in the row view's tag, and a click
 * hands that model to the listener stored at click time.
 */
package com.fenrotia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.R;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityHouseTypeAdapter extends RecyclerView.Adapter<CommunityHouseTypeAdapter.MyViewHolder> {
    private final int TYPE_HEAD = 0;
    private final int TYPE_BODY = 1;
    private Context context;

    private FitmentLinkageCommunityModel communityModel;
    private List<CommunityHouseTypeListModel> list;

    private OnRecyclerViewItemClickListener<CommunityHouseTypeListModel> listener;

    private int width;

    public CommunityHouseTypeAdapter(Context context) {
        this.context = context;
        // Side length of the square house-type image: half the display width less dip2px(46). For
        // example, a 1080 display with dip2px(46) returning 138 gives 540 - 138 = 402.
        width = AppUtil.getInstance(context).getDisplayWidth() / 2 - AppUtil.getInstance(context).dip2px(46);
    }

    /**
     * Header data only; it triggers a full refresh so row 0 redraws.
     */
    public void setFitmentLinkageCommunityModel(FitmentLinkageCommunityModel model) {
        this.communityModel = model;
        notifyDataSetChanged();
    }

    /**
     * A null list is allowed and leaves only the header (count 1).
     */
    public void setData(List<CommunityHouseTypeListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating it first if needed. A null argument adds nothing and
     * sends no refresh.
     */
    public void addData(List<CommunityHouseTypeListModel> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (l != null) {
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<CommunityHouseTypeListModel> listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor looks up only the views of the chosen layout, so the other
        // group's fields stay null in that holder.
        MyViewHolder myViewHolder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_community_house_type_head, null);
            myViewHolder = new MyViewHolder(view, TYPE_HEAD);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_community_house_type_body, null);
            myViewHolder = new MyViewHolder(view, TYPE_BODY);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // When communityModel is null the header views are left as they are.
        if (position == 0) {
            if (communityModel != null) {

                GlideUtil.getInstance(context).displayImage(communityModel.villageImg, holder.imgCommunity);
                holder.txtCommunityName.setText(communityModel.cityName + " " + communityModel.village);
                holder.txtPrice.setText(Html.fromHtml("<font color='#d22d31'>" + AppUtil.getInstance(context).getNumberFormatByPrice(communityModel.manualPrice, 2) + "元起" + "</font>" + "(参考装修价)"));
                holder.txtHouseTypeNum.setText(Html.fromHtml("共有<font color='#d22d31'>" + communityModel.houseCount + "</font>个户型，<font color='#d22d31'>" + communityModel.schemeCount + "</font>套装修方案"));
            }
        } else {
            // Width and height get the same value, which keeps the image square at any display
            // width.
            holder.imgHouseType.getLayoutParams().width = width;
            holder.imgHouseType.getLayoutParams().height = width;

            // The header takes position 0, so position 3 reads list index 2.
            CommunityHouseTypeListModel model = list.get(position - 1);

            GlideUtil.getInstance(context).displayImage(model.thumbUrl, holder.imgHouseType);
            holder.txtHouseType.setText("居室：" + model.doorModel + "    " + model.measuredArea + "㎡");
            holder.txtHousePrice.setText(AppUtil.getInstance(context).getNumberFormatByPrice(model.totalPrice, 2) + "起");
            // The model travels in the tag, so the click lambda reads it from the clicked view
            // rather than from the bind-time position.
            holder.layoutItem.setTag(model);
            holder.layoutItem.setOnClickListener(v -> {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.onItemClick(v, (CommunityHouseTypeListModel) v.getTag());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position, which matches the position - 1 mapping in
        // onBindViewHolder.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_BODY;
        }
    }

    /**
     * Header fields are filled only for TYPE_HEAD holders and body fields only for TYPE_BODY
     * holders; the rest stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //HEAD
        ImageView imgCommunity;
        TextView txtCommunityName;
        TextView txtPrice;
        TextView txtHouseTypeNum;

        //BODY
        LinearLayout layoutItem;
        ImageView imgHouseType;
        TextView txtHousePrice;
        TextView txtHouseType;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            if (type == TYPE_HEAD) {
                imgCommunity = (ImageView) itemView.findViewById(R.id.img_community);
                txtCommunityName = (TextView) itemView.findViewById(R.id.txt_community_name);
                txtPrice = (TextView) itemView.findViewById(R.id.txt_price);
                txtHouseTypeNum = (TextView) itemView.findViewById(R.id.txt_house_type_num);
            } else {
                layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
                imgHouseType = (ImageView) itemView.findViewById(R.id.img_house_type);
                txtHousePrice = (TextView) itemView.findViewById(R.id.txt_house_price);
                txtHouseType = (TextView) itemView.findViewById(R.id.txt_house_type_attr);
            }
        }
    }
}
