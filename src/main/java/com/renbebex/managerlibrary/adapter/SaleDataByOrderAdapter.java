/*
 * Feeds a RecyclerView with one summary row followed by one row per shop, and each shop row holds
 * a nested list of per-broker rows. Position 0 always uses the head layout and shows the four
 * totals from headData. Every later position p shows list element p - 1 and inflates one child
 * view per broker entry into a LinearLayout. setHeadData, setData and addData replace or extend
 * this shared state and then trigger a full rebind. getItemCount always counts the head row, even
 * when no list has been set.
 */
package com.renbebex.managerlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.bean.ManagerSaleStatisticalBean;
import com.briratro.baselibrary.customviews.outline.OLConstraintLayout;
import com.briratro.baselibrary.utils.DensityUtils;
import com.renbebex.managerlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SaleDataByOrderAdapter extends RecyclerView.Adapter<SaleDataByOrderAdapter.MyViewHolder> {


    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * MyViewHolder. They only need to differ from each other.
     */
    private final int VIEW_TYPE_HEAD = 1;

    private final int VIEW_TYPE_BODY = 2;

    private Context context;

    private ManagerSaleBean headData;
    /**
     * Shop rows. The field can stay null until setData or addData runs; getItemCount and addData
     * both allow for that.
     */
    private List<ManagerSaleStatisticalBean.DataBean.ListBean> list;


    public SaleDataByOrderAdapter(Context context) {
        this.context = context;
    }

    public void setHeadData(ManagerSaleBean headData) {
        this.headData = headData;
        notifyDataSetChanged();
    }

    public void setData(List<ManagerSaleStatisticalBean.DataBean.ListBean> list) {
        // Stores the given reference as is. Passing null leaves only the head row.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<ManagerSaleStatisticalBean.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        // Creates the backing list on first use, so paging can begin with addData. Later pages are
        // appended to whichever list is stored.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = null;
        // The view type comes from getItemViewType, so only position 0 gets the head layout.
        if (viewType == VIEW_TYPE_HEAD) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_sale_data_head_by_order, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_sale_data_body_by_order, null);
        }

        return new MyViewHolder(itemView, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Position 0 is the head row. MyViewHolder looked up only head views for it, so the body
        // fields are null here, and the reverse holds in the else branch.
        if (position == 0) {
            //1. 总的Head部分View
            if (headData != null) {

                // Sets the card width on every bind to the window width minus 22dp, converted to
                // pixels.
                holder.consSaleData.getLayoutParams().width = DensityUtils.getWindowSize(context).widthPixels - DensityUtils.dp2px(22);

                // Each total is written only when it is non-empty, so a blank value keeps whatever
                // text the view already shows.
                if (!TextUtils.isEmpty(headData.getDepositCustomerCount())) {
                    holder.txtTotalDjNum.setText(headData.getDepositCustomerCount());
                }
                if (!TextUtils.isEmpty(headData.getRecognitionCustomerCount())) {
                    holder.txtTotalRcNum.setText(headData.getRecognitionCustomerCount());
                }
                if (!TextUtils.isEmpty(headData.getSubscribeCustomerCount())) {
                    holder.txtTotalRgNum.setText(headData.getSubscribeCustomerCount());
                }
                if (!TextUtils.isEmpty(headData.getSigncontractoCustomerCount())) {
                    holder.txtTotalQyNum.setText(headData.getSigncontractoCustomerCount());
                }
            }
        } else {
            //2. 分店和每个代理商的数据-----------------
            holder.consSaleDataByShop.getLayoutParams().width = DensityUtils.getWindowSize(context).widthPixels - DensityUtils.dp2px(22);

            // Body positions are shifted by the head row. With three shops getItemCount is 4, and
            // position 3 reads list index 2.
            ManagerSaleStatisticalBean.DataBean.ListBean listBean = list.get(position - 1);
            // The name is cleared explicitly because holders are reused. Without the else branch,
            // a shop with no name would show the previous shop's name.
            if (!TextUtils.isEmpty(listBean.getBrokerStoreName())) {
                holder.txtShopName.setText(listBean.getBrokerStoreName());
            } else {
                holder.txtShopName.setText("");
            }
            // 分店的数据汇总（4个）
            holder.txtShopDjNum.setText("定金：" + listBean.getDepositCustomerCount());
            holder.txtShopRcNum.setText("认筹：" + listBean.getRecognitionCustomerCount());
            holder.txtShopRgNum.setText("认购：" + listBean.getSubscribeCustomerCount());
            holder.txtShopQyNum.setText("签约：" + listBean.getSigncontractoCustomerCount());

            // 具体中介的数据fill----------------------------------------------------
            holder.layoutAgentOrderItem.removeAllViews();  // 清空view

            // The agent container is emptied just above because holders are recycled. Without
            // that, a rebound holder would keep the previous shop's broker rows and add the new
            // ones after them. A null broker list leaves the container empty.
            if (listBean.getBrokerStatisList() != null) {

                List<ManagerSaleStatisticalBean.DataBean.ListBean.BrokerStaticListBean> listData = listBean.getBrokerStatisList();

                for (ManagerSaleStatisticalBean.DataBean.ListBean.BrokerStaticListBean itemData : listData) {

                    // A new child view is inflated for every broker on every bind. A shop with
                    // five brokers adds five views each time it is bound.
                    View agentItemView = LayoutInflater.from(context).inflate(R.layout.item_sale_data_body_by_order_agent, null);

                    // 内部子view赋值----------
                    TextView txtAgentName = agentItemView.findViewById(R.id.txt_agent_name);
                    TextView txtAgentDjNum = agentItemView.findViewById(R.id.txt_agent_dj_num);
                    TextView txtAgentRcNum = agentItemView.findViewById(R.id.txt_agent_rc_num);
                    TextView txtAgentRgNum = agentItemView.findViewById(R.id.txt_agent_rg_num);
                    TextView txtAgentQyNum = agentItemView.findViewById(R.id.txt_agent_qy_num);

                    // 代理商，定金认筹认购签约4个
                    if (!TextUtils.isEmpty(itemData.getBrokerName())) {
                        txtAgentName.setText(itemData.getBrokerName());
                    } else {
                        txtAgentName.setText("");
                    }
                    txtAgentDjNum.setText(String.valueOf(itemData.getDepositCustomerCount()));
                    txtAgentRcNum.setText(String.valueOf(itemData.getRecognitionCustomerCount()));
                    txtAgentRgNum.setText(String.valueOf(itemData.getSubscribeCustomerCount()));
                    txtAgentQyNum.setText(String.valueOf(itemData.getSigncontractoCustomerCount()));


                    holder.layoutAgentOrderItem.addView(agentItemView);
                }
            }
        }

    }

    @Override
    public int getItemCount() {

        // The extra slot is the head row, so the adapter shows at least the head even with no shop
        // data.
        if (list != null) {
            return list.size() + 1;   // 总的数据 + 1
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first position is a head; every other position is a shop row.
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        }
        return VIEW_TYPE_BODY;
    }

    /**
     * An inner, non-static class, so it can read the adapter's instance view-type constants.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // Head部分
        TextView txtTotalDjNum;
        TextView txtTotalRcNum;
        TextView txtTotalRgNum;
        TextView txtTotalQyNum;
        OLConstraintLayout consSaleData;

        // body部分
        OLConstraintLayout consSaleDataByShop; // outline布局
        TextView txtShopName;
        TextView txtShopDjNum;
        TextView txtShopRcNum;
        TextView txtShopRgNum;
        TextView txtShopQyNum;

        LinearLayout layoutAgentOrderItem;     // 联动的inner item 布局


        /**
         * Looks up only the views of its own layout, so the fields of the other type stay null.
         * onBindViewHolder relies on this by branching on position in step with getItemViewType.
         */
        public MyViewHolder(View view, int viewType) {
            super(view);

            if (viewType == VIEW_TYPE_HEAD) {         // Head
                txtTotalDjNum = view.findViewById(R.id.txt_total_dj_num);
                txtTotalRcNum = view.findViewById(R.id.txt_total_rc_num);
                txtTotalRgNum = view.findViewById(R.id.txt_total_rg_num);
                txtTotalQyNum = view.findViewById(R.id.txt_total_qy_num);
                consSaleData = view.findViewById(R.id.cons_sale_data);
            } else if (viewType == VIEW_TYPE_BODY) {  // body
                consSaleDataByShop = view.findViewById(R.id.cons_sale_data_by_shop);
                txtShopName = view.findViewById(R.id.txt_shop_name);
                txtShopDjNum = view.findViewById(R.id.txt_shop_dj_num);
                txtShopRcNum = view.findViewById(R.id.txt_shop_rc_num);
                txtShopRgNum = view.findViewById(R.id.txt_shop_rg_num);
                txtShopQyNum = view.findViewById(R.id.txt_shop_qy_num);

                layoutAgentOrderItem = view.findViewById(R.id.layout_agent_order_item);
            }


        }

    }


}
