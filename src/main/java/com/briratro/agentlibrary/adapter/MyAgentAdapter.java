/*
 * Binds a paged list of agents to rows showing avatar, name, phone, report count, contribution
 * score, an online-state icon and a row of label chips. The labels go into a nested RecyclerView
 * driven by MyAgentTagAdapter and a ChipsLayoutManager. At most two labels are shown, followed by
 * a "..." chip when there are more. The phone text and the phone tip are child-click targets for
 * the hosting screen.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.bean.MyAgentTagBean;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.utils.MFQImgUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAgentAdapter extends BaseQuickAdapter<MyAgent.DataPageBean.ListBean, BaseViewHolder> {

    public MyAgentAdapter() {
        super(R.layout.item_myagent);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAgent.DataPageBean.ListBean item) {

        ImageView header = holder.getView(R.id.myagent_header);
        MFQImgUtils.showCircleImage(header.getContext(), item.getHeadImg(), R.drawable.default_user_portrait, header);

        String loginState = item.getLoginState();

        ImageView imageView = holder.getView(R.id.login_state);
        // The icon is shown only when loginState is exactly "0"; null or any other value hides it.
        if(TextUtils.equals("0", loginState)){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }


        RecyclerView tagRecyclerView = holder.getView(R.id.recycler_tag);
        List<String> tagList = item.getIndependentBrokerLabels();
        // A null or empty label list hides the nested list; visibility is set in both branches
        // because rows are recycled.
        if(tagList != null && !tagList.isEmpty()) {
            List<MyAgentTagBean> myAgentTagBeans = new ArrayList<>();
            tagRecyclerView.setVisibility(View.VISIBLE);

            // Truncation example: five labels give chips for labels 0 and 1 plus a "..." chip,
            // three chips in all, while two labels give just those two chips.
            if(tagList.size() > 2){
                for(int i = 0; i < 2; i++){
                    myAgentTagBeans.add(new MyAgentTagBean("", tagList.get(i), "1", 2));
                }

                myAgentTagBeans.add(new MyAgentTagBean("", "...", "1", 1));
            }else {
                for(String s : tagList){
                    myAgentTagBeans.add(new MyAgentTagBean("", s, "1", 2));
                }
            }

            initRecyclerView(tagRecyclerView, myAgentTagBeans);
        }else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        holder.setText(R.id.myagent_name, item.getIndependentName());
        holder.setText(R.id.myagent_phone, item.getIndependentMobilephone());
        holder.setText(R.id.myagent_report_num, item.getReportCount());
        holder.setText(R.id.myagent_coin_num, item.getContributeScore());

        holder.addOnClickListener(R.id.myagent_phone);
        holder.addOnClickListener(R.id.myagent_phone_tip);

    }

    /**
     * Builds a new tag adapter and a non-scrolling chips layout, with up to 10 chips per row, each
     * time a row binds.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<MyAgentTagBean> tagBeans) {
        MyAgentTagAdapter tagAdapter = new MyAgentTagAdapter(tagBeans);
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(mContext)
                //设置每行最多显示的数量
                .setMaxViewsInRow(10)
                //设置是否可滑动
                .setScrollingEnabled(false)
                //设置方向
                .setOrientation(1)
                .build();
        recyclerView.setAdapter(tagAdapter);
        recyclerView.setLayoutManager(layoutManager);
        tagAdapter.setNewData(tagBeans);
    }
}
