/*
 * Shows customer statistics as a list whose first row is a totals header and whose other rows are
 * per-store entries, each holding one nested row per broker. Position 0 maps to headData and
 * position n maps to list item n - 1. The item count is therefore always one more than the list
 * size, and the header row exists even with no list. setHeadData, setData and addData each store
 * their data and redraw the whole list with notifyDataSetChanged. Holders look up only the views
 * of their own type, which onBindViewHolder picks by position in the same way getItemViewType
 * does.
 */
package com.renbebex.managerlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.bean.ManagerCustomerStatisticalBean;
import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.customviews.outline.OLConstraintLayout;
import com.briratro.baselibrary.utils.DensityUtils;
import com.renbebex.managerlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SaleDataByCustomerAdapter extends RecyclerView.Adapter<SaleDataByCustomerAdapter.MyViewHolder> {
    private Context context;
    private List<ManagerCustomerStatisticalBean.DataBean.ListBean> list;
    /**
     * Totals for the header row; when null, the header content is hidden.
     */
    private ManagerSaleBean headData;

    /**
     * Position 0 uses the head type and every other position uses the body type.
     */
    private final int VIEW_TYPE_HEAD = 1;
    private final int VIEW_TYPE_BODY = 2;

    public SaleDataByCustomerAdapter(Context context) {
        this.context = context;
    }

    public void setHeadData(ManagerSaleBean headData){
        this.headData = headData;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself, so later addData calls add to that same list.
     */
    public void setData(List<ManagerCustomerStatisticalBean.DataBean.ListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored; when there is no list yet, a new ArrayList is created first.
     */
    public void addData(List<ManagerCustomerStatisticalBean.DataBean.ListBean> newList){
        if(newList == null){
            return;
        }
        if(list == null){
            list = new ArrayList<>();
        }
        list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if(viewType == VIEW_TYPE_HEAD){
            // Both layouts are inflated without a parent, so the root's layout_ attributes from
            // XML are not applied; the bind step sets the card widths in code.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_sale_data_head_by_customer, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_sale_data_body_by_customer, null);
        }
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(position == 0){
            if(headData != null) {
                holder.consSaleData.setVisibility(View.VISIBLE);
                // The card width is the window width minus 22dp. For example, a 1080 px window
                // where dp2px(22) gives 66 px yields 1014 px.
                holder.consSaleData.getLayoutParams().width = DensityUtils.getWindowSize(context).widthPixels - DensityUtils.dp2px(22);
                // Counts arrive as strings; an empty one leaves whatever text the view already
                // shows.
                if (!TextUtils.isEmpty(headData.getRegistrationCustomerCount())) {
                    holder.txtTotalAddCustomerNum.setText(headData.getRegistrationCustomerCount());
                }
                if (!TextUtils.isEmpty(headData.getReportCustomerCount())) {
                    holder.txtTotalReportNum.setText(headData.getReportCustomerCount());
                }
                if (!TextUtils.isEmpty(headData.getVisitCustomerCount())) {
                    holder.txtTotalVisitNum.setText(headData.getVisitCustomerCount());
                }
            } else {
                holder.consSaleData.setVisibility(View.GONE);
            }
        } else {
            holder.consSaleDataByShop.getLayoutParams().width = DensityUtils.getWindowSize(context).widthPixels - DensityUtils.dp2px(22);
            // Shifts by one to skip the header: position 1 reads list item 0.
            ManagerCustomerStatisticalBean.DataBean.ListBean item = list.get(position - 1);
            if(!TextUtils.isEmpty(item.getBrokerStoreName())){
                holder.txtShopName.setText(item.getBrokerStoreName());
            } else {
                holder.txtShopName.setText("");
            }
            // Store counts get label prefixes, while the broker counts below are shown as bare
            // values.
            holder.txtShopAddCustomerNum.setText("登记：" + item.getRegistrationCustomerCount());
            holder.txtShopReportNum.setText("报备：" + item.getReportCustomerCount());
            holder.txtShopVisitNum.setText("到访：" + item.getVisitCustomerCount());

            // Holders are reused, so broker rows added for an earlier store are removed before
            // this store's rows are added.
            holder.layoutAgentCustomerItem.removeAllViews();
            List<ManagerCustomerStatisticalBean.DataBean.ListBean.BrokerStaticListBean> agentList = item.getBrokerStatisList();
            if(agentList != null){
                for (ManagerCustomerStatisticalBean.DataBean.ListBean.BrokerStaticListBean agent : agentList) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_sale_data_body_by_customer_agent, null);
                    TextView txtAgentName = view.findViewById(R.id.txt_agent_name);
                    TextView txtAgentAddCustomerNum = view.findViewById(R.id.txt_agent_add_customer_num);
                    TextView txtAgentReportNum = view.findViewById(R.id.txt_agent_report_num);
                    TextView txtAgentVisitNum = view.findViewById(R.id.txt_agent_visit_num);
                    txtAgentName.setText(agent.getBrokerName());
                    // String.valueOf turns each count into text; a bare int passed to setText
                    // would be read as a resource id.
                    txtAgentAddCustomerNum.setText(String.valueOf(agent.getRegistrationCustomerCount()));
                    txtAgentReportNum.setText(String.valueOf(agent.getReportCustomerCount()));
                    txtAgentVisitNum.setText(String.valueOf(agent.getVisitCustomerCount()));
                    holder.layoutAgentCustomerItem.addView(view);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives just the header row; a list of 3 stores gives 4 rows.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEAD : VIEW_TYPE_BODY;
    }

    /**
     * In each holder, the fields of the other view type stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        // 头item
        TextView txtTotalAddCustomerNum;
        TextView txtTotalReportNum;
        TextView txtTotalVisitNum;
        OLConstraintLayout consSaleData;

        //体item
        OLConstraintLayout consSaleDataByShop;
        TextView txtShopName;
        TextView txtShopAddCustomerNum;
        TextView txtShopReportNum;
        TextView txtShopVisitNum;
        LinearLayout layoutAgentCustomerItem;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            if(viewType == VIEW_TYPE_HEAD){
                txtTotalAddCustomerNum=itemView.findViewById(R.id.txt_total_add_customer_num);
                txtTotalReportNum=itemView.findViewById(R.id.txt_total_report_num);
                txtTotalVisitNum=itemView.findViewById(R.id.txt_total_visit_num);
                consSaleData = itemView.findViewById(R.id.cons_sale_data);
            } else if(viewType == VIEW_TYPE_BODY){
                consSaleDataByShop = itemView.findViewById(R.id.cons_sale_data_by_shop);
                txtShopName = itemView.findViewById(R.id.txt_shop_name);
                txtShopAddCustomerNum = itemView.findViewById(R.id.txt_shop_add_customer_num);
                txtShopReportNum = itemView.findViewById(R.id.txt_shop_report_num);
                txtShopVisitNum = itemView.findViewById(R.id.txt_shop_visit_num);
                layoutAgentCustomerItem = itemView.findViewById(R.id.layout_agent_customer_item);
            }
        }
    }
}
