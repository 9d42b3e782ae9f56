/*
 * Feeds a RecyclerView with house listings using two view types: a single placeholder row with a
 * hint when the list is empty, and otherwise one listing row per house. Callers fill it through
 * setData or addData, and setIsShowLoadMore toggles a load-more strip on the last row; each of
 * these triggers a full notifyDataSetChanged. houseType is fixed in the constructor and decides
 * the placeholder text. It also decides whether rows show the source tag and open button (type 1)
 * or the edit button (any other value). Clicks on the buttons, the showing-record text and the
 * load-more strip all go to the one registered listener.
 */
package com.dorvovia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovia.R;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class HKHouseListAdapter extends RecyclerView.Adapter<HKHouseListAdapter.MyViewHolder>{

    private Context context;
    private List<HKHouseModel> houseModelList; //房源列表
    private OnRecyclerViewItemClickListener<HKHouseModel> listener;
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder and the holder constructor
     * switch on these same two values.
     */
    private final int VIEW_NO_DATA = 1; //无数据
    private final int VIEW_HOUSE_DATA = 2; //房源数据
    /**
     * Read only when binding the last listing row in onBindViewHolder.
     */
    private boolean isShowLoadMore = false; //是否显示加载更多
    /**
     * A value of 1 selects the mode with source tag and open button; any other value selects the
     * edit-button mode.
     */
    private int houseType; //房源类型

    /** 构造方法 */
    public HKHouseListAdapter(Context context,int houseType){
        this.context = context;
        // Starts empty rather than null, so getItemCount and getItemViewType can call size()
        // before any data arrives.
        houseModelList = new ArrayList<>();
        this.houseType = houseType;
    }

    /** 是否显示加载更多 */
    public void setIsShowLoadMore(boolean is){
        isShowLoadMore = is;
        notifyDataSetChanged();
    }

    /** 设置Item点击监听 */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<HKHouseModel> listener){
        this.listener = listener;
    }

    /** 填充数据 */
    public void setData(List<HKHouseModel> houseModelList){
        // Keeps the caller's list itself, so a later addData appends into that same list; the
        // argument must not be null because getItemCount calls size() on it.
        this.houseModelList = houseModelList;
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addData(List<HKHouseModel> houseModelList){
        // Appends to whatever list setData last stored, so that list must accept addAll.
        this.houseModelList.addAll(houseModelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on emptiness, not on position: an empty list gives the single
        // placeholder row, otherwise every row is a listing.
        if(houseModelList.size()==0){
            return VIEW_NO_DATA;
        }
        return VIEW_HOUSE_DATA;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case VIEW_NO_DATA:
                // Inflated without a parent, so the root's XML layout parameters are not applied;
                // onBindViewHolder widens the hint text in code instead.
                view = LayoutInflater.from(context).inflate(R.layout.item_hk_index_no_data,null);
                return new MyViewHolder(view,viewType);

            case VIEW_HOUSE_DATA:
                view = LayoutInflater.from(context).inflate(R.layout.item_hk_index_data,null);
                return new MyViewHolder(view,viewType);

        }
        // Reached only for a view type other than the two above.
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String noDataText = "";
        // The hint is chosen on every bind but used only by the placeholder row.
        if(this.houseType==1){
            noDataText = "你所主营的楼盘暂无钥匙盘";
        }else {
            noDataText = "暂无管家房源";
        }
        //无数据时显示提示，宽度铺满屏幕
        if(houseModelList.size()==0&&position==0){
            holder.txtNoData.setText(noDataText);
            holder.txtNoData.setVisibility(View.VISIBLE);
            holder.txtNoData.getLayoutParams().width = AppUtil.getInstance(context).getDisplayWidth();
        }
        //获取房源对象
        HKHouseModel model = null;
        // Guards the get: with an empty list, position 0 is the placeholder and model stays null,
        // so nothing below touches the listing views.
        if(houseModelList.size()>position){
            model = houseModelList.get(position);
            //如果有数据且需要显示加载更多
            if(isShowLoadMore&&position==houseModelList.size()-1){
                holder.layoutLoadMore.setVisibility(View.VISIBLE);
                holder.layoutLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            // Passes null in place of a model, unlike the button clicks below,
                            // which pass the row's house.
                            listener.onItemClick(v,null);
                        }
                    }
                });

            }else{
                holder.layoutLoadMore.setVisibility(View.GONE);
            }
        }
        //填充数据
        if(model!=null){
            //房源图片
            if(!TextUtils.isEmpty(model.houseImg)) {
                GlideUtil.getInstance(context).displayHKHouse(Config.IMAGE_URL + model.houseImg, holder.imgHouse);
            }else{
                holder.imgHouse.setImageResource(R.mipmap.img_hk_house_default);
            }
            //房源名称、楼栋号、门牌号
            holder.txtHouseName.setText(model.communityName);
            if(!TextUtils.isEmpty(model.buildingNo)) {
                holder.txtHouseName.append(model.buildingNo);
            }
            if(!TextUtils.isEmpty(model.doorplateNo)) {
                holder.txtHouseName.append(model.doorplateNo);
            }
            //房源户型
            holder.txtHouseAttr.setText(TextUtils.isEmpty(model.houseType)?"-":model.houseType);
            //房源销售价格
            double sellPrices = 0;
            if(model.sellPrice>0){
                sellPrices = model.sellPrice;
            }
            holder.txtHousePrice.setText((sellPrices>0? AppUtil.getInstance(context).getNumberFormat(sellPrices)+"":"-")+"万");
            //经纪人带看人数、带看组数
            if(model.totalBroker>0&&model.totalSee>0){
                holder.txtTakLookRecord.setVisibility(View.VISIBLE);
                holder.txtTakLookRecord.setText("共有 "+model.totalBroker+" 名经纪人带看 "+ model.totalSee+" 组");
            }else{
                holder.txtTakLookRecord.setVisibility(View.GONE);
            }
            //房源来源
            if(this.houseType==1){
                holder.txtHouseSource.setVisibility(View.VISIBLE);
                // Values other than 0 and 1 leave the text unchanged, which on a recycled holder
                // is the previous row's label.
                if(model.isCompanyHouse==1){
                    holder.txtHouseSource.setText("公司房源");
                }else if(model.isCompanyHouse==0){
                    holder.txtHouseSource.setText("合作房源");
                }
                holder.btnOpenHouse.setVisibility(View.VISIBLE);
                holder.btnEditHouse.setVisibility(View.GONE);
            }else{
                holder.txtHouseSource.setVisibility(View.GONE);
                holder.btnOpenHouse.setVisibility(View.GONE);
                holder.btnEditHouse.setVisibility(View.VISIBLE);
            }
            //开/关房源门锁、查看房源信息
            holder.btnOpenHouse.setTag(model);
            // The model rides on the view's tag so the handler reports the house bound at click
            // time; all three handlers send the clicked view to the same listener, which tells
            // them apart by that view.
            holder.btnOpenHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v,(HKHouseModel)v.getTag());
                    }
                }
            });
            //查看编辑房源信息
            holder.btnEditHouse.setTag(model);
            holder.btnEditHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v,(HKHouseModel)v.getTag());
                    }
                }
            });
            //查看带看详情
            holder.txtTakLookRecord.setTag(model);
            holder.txtTakLookRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v,(HKHouseModel)v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row exists: 0 houses gives 1 row, 12
        // houses give 12 rows. Use getHouseCount for the real number.
        if(houseModelList.size()==0){
            return 1;
        }else {
            return houseModelList.size();
        }
    }

    /** 获取房源数量 */
    public int getHouseCount(){
        // Unlike getItemCount, this tolerates a null list and never counts the placeholder row.
        if(houseModelList==null){
            return 0;
        }
        return houseModelList.size();
    }

    /**
     * Fills only the fields of its own view type and leaves the rest null, so callers must know
     * the row's type before touching a field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder { //缓存

        //无房源数据
        TextView txtNoData; //无房源提示
        //房源数据
        NiceImageView imgHouse; //房源图片
        TextView txtHouseName; //房源名称
        TextView txtHouseAttr; //房源属性
        TextView txtHousePrice; //房源价格
        TextView txtTakLookRecord; //带看详情
        Button btnOpenHouse; //开关门或编辑房源信息
        Button btnEditHouse; //编辑钥匙盘的房源信息
        RelativeLayout layoutItem;
        LinearLayout layoutLoadMore; //加载更多
        TextView txtHouseSource; //房源来源标识

        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            switch (viewType){
                case VIEW_NO_DATA: //无房源数据
                    txtNoData = itemView.findViewById(R.id.txt_no_data);
                    break;

                case VIEW_HOUSE_DATA: //房源数据
                    // 布局控件
                    imgHouse = (NiceImageView) itemView.findViewById(R.id.img_house);
                    txtHouseName = (TextView) itemView.findViewById(R.id.txt_house_name);
                    txtHouseAttr = (TextView) itemView.findViewById(R.id.txt_house_attr);
                    txtHousePrice = (TextView) itemView.findViewById(R.id.txt_house_price);
                    txtTakLookRecord = (TextView) itemView.findViewById(R.id.txt_tak_look_record);
                    btnOpenHouse = (Button) itemView.findViewById(R.id.btn_open_house);
                    btnEditHouse = (Button) itemView.findViewById(R.id.btn_edit_house);
                    layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                    layoutLoadMore = (LinearLayout) itemView.findViewById(R.id.layout_load_more);
                    txtHouseSource = (TextView) itemView.findViewById(R.id.txt_house_source);
                    break;

            }
        }
    }
}
