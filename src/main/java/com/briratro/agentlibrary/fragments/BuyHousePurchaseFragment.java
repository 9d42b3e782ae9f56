/*
 * Shows a client's purchase preferences as labelled rows in a vertical list. bindViews finds the
 * RecyclerView, initMain gives it a layout manager, spacing and a BuyHousePurchaseAdapter, and
 * update turns one client detail record into rows and hands them to that adapter. update uses the
 * adapter created in initMain, so it has to be called after initMain has run. The coded fields
 * hold comma-separated numeric codes, and each code is mapped to a Chinese label.
 */
package com.briratro.agentlibrary.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.BuyHousePurchaseAdapter;
import com.briratro.agentlibrary.bean.BuyHousePurchaseBean;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.MyClientDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 客户详情
 */
public class BuyHousePurchaseFragment extends BaseFragment {
    /**
     * Bound in bindViews and then set up in initMain.
     */
    private RecyclerView recycler_view;
    /**
     * Stays null until initMain assigns it, so update cannot run before that.
     */
    private BuyHousePurchaseAdapter adapter;
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_buy_house_purchase;
    }

    @Override
    protected void bindViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initMain(View view) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new CommonDecoration(25,0,0,0,10,10));
        adapter = new BuyHousePurchaseAdapter();
        recycler_view.setAdapter(adapter);
    }

    /**
     * Always builds exactly five rows in a fixed order: budget, room type, property type, area,
     * then note. Each coded field falls back to its own placeholder when it is null or empty,
     * because TextUtils.isEmpty treats both the same way. Each call rebuilds the list from
     * scratch.
     */
    public void update(MyClientDetailBean.DataBean data) {
        List<BuyHousePurchaseBean> listData = new ArrayList<>();
        String customBudget = data.getCustomBudget();
        if (!TextUtils.isEmpty(customBudget)){
            // The budget range is shown with a tilde between its parts, so "100,200" becomes
            // "100~200".
            customBudget = customBudget.replace(",","~");
            BuyHousePurchaseBean bean = new BuyHousePurchaseBean("预算",customBudget);
            listData.add(bean);
        }else {
            listData.add(new BuyHousePurchaseBean("预算","暂无预算"));
        }
        String modelType = data.getModelType();
        if (!TextUtils.isEmpty(modelType)){
            // The codes are comma-separated, and each one maps to a label with a trailing space,
            // e.g. "1,3" gives "一室 三室 ". An unknown code appends "待定 " instead of being skipped.
            // Empty middle pieces, as in "1,,3", also hit the default.
            List<String> stringList = Arrays.asList(modelType.split(","));
            // Labels are joined by plain concatenation, so the result keeps a trailing space.
            String modelTypeZhn = "";
            for (int i = 0; i < stringList.size(); i++) {
                switch (stringList.get(i)) {
                    case "1":
                        modelTypeZhn +="一室 ";
                        break;
                    case "2":
                        modelTypeZhn +="二室 ";
                        break;
                    case "3":
                        modelTypeZhn +="三室 ";
                        break;
                    case "4":
                        modelTypeZhn +="四室 ";
                        break;
                    case "5":
                        modelTypeZhn +="五室 ";
                        break;
                    case "6":
                        modelTypeZhn +="五室以上 ";
                        break;
                    default:
                        modelTypeZhn +="待定 ";
                        break;
                }
            }
            BuyHousePurchaseBean bean = new BuyHousePurchaseBean("房型",modelTypeZhn);
            listData.add(bean);
        }else {
            listData.add(new BuyHousePurchaseBean("房型","待定"));
        }

        String projectType = data.getProjectType();
        if (!TextUtils.isEmpty(projectType)){
            // Uses the same parsing as room types, with a separate code table. For example, "1,4"
            // gives "住宅 写字楼 ". String.split drops trailing empty pieces, so "1," yields one label.
            // A leading comma, as in ",1", yields an empty piece, which appends "待定 ".
            List<String> stringList = Arrays.asList(projectType.split(","));
            String projectTypeZhn = "";
            for (int i = 0; i < stringList.size(); i++) {
                switch (stringList.get(i)) {
                    case "1":
                        projectTypeZhn +="住宅 ";
                        break;
                    case "2":
                        projectTypeZhn +="别墅 ";
                        break;
                    case "3":
                        projectTypeZhn +="商业 ";
                        break;
                    case "4":
                        projectTypeZhn +="写字楼 ";
                        break;
                    case "5":
                        projectTypeZhn +="底商 ";
                        break;
                    case "6":
                        projectTypeZhn +="公寓 ";
                        break;
                    default:
                        projectTypeZhn +="待定 ";
                        break;
                }
            }
            BuyHousePurchaseBean bean = new BuyHousePurchaseBean("类型",projectTypeZhn);
            listData.add(bean);
        }else {
            listData.add(new BuyHousePurchaseBean("类型","待定"));
        }

        String modelArea = data.getModelArea();
        if (!TextUtils.isEmpty(modelArea)){
            // Area has eight codes instead of six. For example, "2,8" gives "50-70㎡ 200㎡以上 ". Any
            // other value appends "待定 ".
            List<String> stringList = Arrays.asList(modelArea.split(","));
            String modelAreaZhn = "";
            for (int i = 0; i < stringList.size(); i++) {
                switch (stringList.get(i)) {
                    case "1":
                        modelAreaZhn +="50㎡以下 ";
                        break;
                    case "2":
                        modelAreaZhn +="50-70㎡ ";
                        break;
                    case "3":
                        modelAreaZhn +="70-90㎡ ";
                        break;
                    case "4":
                        modelAreaZhn +="90-110㎡ ";
                        break;
                    case "5":
                        modelAreaZhn +="110-130㎡ ";
                        break;
                    case "6":
                        modelAreaZhn +="130-150㎡ ";
                        break;
                    case "7":
                        modelAreaZhn +="150-200㎡ ";
                        break;
                    case "8":
                        modelAreaZhn +="200㎡以上 ";
                        break;
                    default:
                        modelAreaZhn +="待定 ";
                        break;
                }
            }
            BuyHousePurchaseBean bean = new BuyHousePurchaseBean("面积",modelAreaZhn);
            listData.add(bean);
        }else {
            listData.add(new BuyHousePurchaseBean("面积","待定"));
        }

        // The note row is added as-is, with no emptiness check and no placeholder, unlike the
        // other four rows.
        listData.add(new BuyHousePurchaseBean("备注",data.getNote()));
        // Replaces the adapter's whole data set with the five rows built above.
        adapter.setNewData(listData);
    }
}
