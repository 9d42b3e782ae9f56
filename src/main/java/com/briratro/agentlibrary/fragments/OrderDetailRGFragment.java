/*
 * Builds the grouped label/value rows for one tab of a subscription order detail (pageType 2, from
 * an OrderDetailRG) or a signing order detail (pageType 3, from an OrderDetailQY), showing order
 * information for position 0 and room information for position 1. initMain reads those selectors
 * and the serialized beans from the arguments, then initRGData sends control to exactly one of
 * four builders. Each builder clears the shared list, fills local child lists through createChild,
 * and appends only the non-empty ones as DataBean groups in a fixed order. The filled list is then
 * handed to an OrderDetailAdapter on a vertical RecyclerView.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.OrderDetailAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.bean.OrderDetailQY;
import com.briratro.baselibrary.bean.OrderDetailRG;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 认购、签约订单详情
 */
public class OrderDetailRGFragment extends BaseFragment {

    /**
     * Looked up in bindViews and used in initMain, so bindViews must have run before initMain.
     */
    private RecyclerView recyclerview;
    /**
     * Read from the "key_type" and "position" arguments; together they pick which builder
     * initRGData runs.
     */
    private int pageType;
    private int position;
    /**
     * Only the bean that matches pageType is read; the other one is not used and may be null.
     */
    private OrderDetailRG orderDetailRG;
    private OrderDetailQY orderDetailQY;
    /**
     * Shared by the builders and the adapter; each builder clears it and then appends one DataBean
     * per non-empty group.
     */
    private List<OrderDetailHelper.DataBean> list;
    private OrderDetailAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_order_detail_rg;
    }

    @Override
    protected void bindViews(View inflate) {
        recyclerview = inflate.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initMain(View main) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so missing "key_type" gives pageType 0,
            // which matches no builder, and the list stays empty.
            pageType = bundle.getInt("key_type");
            position = bundle.getInt("position");
            orderDetailRG = (OrderDetailRG) bundle.getSerializable("OrderDetailRG");
            orderDetailQY = (OrderDetailQY) bundle.getSerializable("OrderDetailQY");
            // Created only when arguments exist, and just before initRGData fills it.
            list = new ArrayList<>();
            initRGData();
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Vertical and not reversed, so groups appear top to bottom in the order the builders
            // appended them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            // Three Rect spacings are built from 10dp, converted to pixels with
            // DensityUtils.dp2px.
            recyclerview.addItemDecoration(new CommonDecoration(
                    new Rect(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10)),
                    new Rect(0, 0, 0, DensityUtils.dp2px(10)),
                    new Rect(0, 0, 0, DensityUtils.dp2px(10))));
            // Receives the same list instance that initRGData has already filled, with
            // item_orderdetail as the row layout.
            adapter = new OrderDetailAdapter(R.layout.item_orderdetail, list,activity);
        }
        recyclerview.setAdapter(adapter);
    }

    // pageType 2: 认购, 3: 签约; position 0: 订单信息, 1: 房源信息
    private void initRGData() {
        // Any other pageType or position, or a null bean for the chosen type, leaves the list
        // empty; for example, pageType 3 with position 1 runs initRQYataHouse.
        if (2 == pageType) {
            if (orderDetailRG != null) {
                if (position == 0) {
                    initRGDataOrder();
                } else if (1 == position) {
                    initRGDataHouse();
                }
            }
        } else if (3 == pageType) {
            if (orderDetailQY != null) {
                if (position == 0) {
                    initQYDataOrder();
                } else if (1 == position) {
                    initRQYataHouse();
                }
            }
        }
    }

    /**
     * Builds up to five groups in order: order and customer identity, amount and date, customer
     * source, broker, and project contact.
     */
    private void initRGDataOrder() {
        // Clearing first keeps a repeated call from appending the same groups twice.
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList2 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList3 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList4 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList5 = new ArrayList<>();
        // With no customer order info, the first three groups stay empty and are dropped below.
        if (orderDetailRG.getCustomerProOrderInfo() != null) {
            createChild("认购书编号", orderDetailRG.getCustomerProOrderInfo().getSubscribeNo(), childList1);
            createChild("项目名称", orderDetailRG.getCustomerProOrderInfo().getProjectName(), childList1);
            createChild("客户姓名", orderDetailRG.getCustomerProOrderInfo().getCustomName(), childList1);
            createChild("客户手机号", orderDetailRG.getCustomerProOrderInfo().getCustomMobilephone(), childList1);
            createChild("客户身份证号", orderDetailRG.getCustomerProOrderInfo().getCustomIdentityId(), childList1);

            createChild("认购金额", orderDetailRG.getCustomerProOrderInfo().getSubscribeAmount(), childList2);
            createChild("认购日期", orderDetailRG.getCustomerProOrderInfo().getSubscribeTime(), childList2);

            // Only source codes 1, 2 and 3 add rows; any other value leaves childList3 empty, so
            // that group is omitted.
            switch (orderDetailRG.getCustomerProOrderInfo().getCustomSource()) {
                case 1:
                    createChild("客户来源", "经纪人报备", childList3);
                    break;
                case 2:
                    createChild("客户来源", "线上注册", childList3);
                    break;
                case 3:
                    createChild("客户来源", "异业经纪人推送", childList3);
                    // For source 3, the cross-industry broker's phone and name are added only when
                    // that info object is present.
                    if (orderDetailRG.getIndependentBrokerInfo() != null) {
                        createChild("异业经纪人手机号", orderDetailRG.getIndependentBrokerInfo().getIndependentMobilephone(), childList3);
                        createChild("异业经纪人姓名", orderDetailRG.getIndependentBrokerInfo().getIndependentName(), childList3);
                    }
                    break;
            }
        }

        if (orderDetailRG.getBrokerInfo() != null) {
            // The first row of this group has an empty title and the group label as its value.
            createChild("", "经纪人信息", childList4);
            createChild("经纪人公司名称", orderDetailRG.getBrokerInfo().getBrokerGroupName(), childList4);
            createChild("经纪人姓名", orderDetailRG.getBrokerInfo().getBrokerName(), childList4);
            createChild("经纪人手机号", orderDetailRG.getBrokerInfo().getBrokerMobilephone(), childList4);
        }

        if (orderDetailRG.getDockerInfo() != null) {
            createChild("", "项目对接人", childList5);
            createChild("对接人姓名", orderDetailRG.getDockerInfo().getDockerName(), childList5);
            createChild("对接人手机号", orderDetailRG.getDockerInfo().getDockerMobilephone(), childList5);
        }

        // Empty groups are skipped. For example, with customer info present but no broker or
        // contact info, the list ends with three groups.
        if (childList1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList1));
        }

        if (childList2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList2));
        }

        if (childList3.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList3));
        }

        if (childList4.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList4));
        }

        if (childList5.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList5));
        }
    }

    /**
     * Builds two groups from the room source: price and payment terms first, then building, unit,
     * room, areas and original prices.
     */
    private void initRGDataHouse() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList2 = new ArrayList<>();

        if (orderDetailRG.getRoomSource() != null) {
            createChild("认购单价", orderDetailRG.getRoomSource().getCustomSubscripUnitPrice(), childList1);
            createChild("认购总价", orderDetailRG.getRoomSource().getCustomSubscripTotalPrice(), childList1);
            createChild("折扣", orderDetailRG.getRoomSource().getDiscount(), childList1);
            createChild("付款方式", orderDetailRG.getRoomSource().getPayTypeName(), childList1);
            createChild("首付比例", orderDetailRG.getRoomSource().getDownPaymentScale(), childList1);
            // Appending "" turns the count into a String for createChild; for example, 2 becomes
            // "2".
            createChild("购房次数", orderDetailRG.getRoomSource().getBuyCount() + "", childList1);


            createChild("楼栋号", orderDetailRG.getRoomSource().getBuildingNo(), childList2);
            createChild("单元号", orderDetailRG.getRoomSource().getUnitNo(), childList2);
            createChild("房间号", orderDetailRG.getRoomSource().getHouseNo(), childList2);
            createChild("建筑面积", orderDetailRG.getRoomSource().getBuildArea(), childList2);
            createChild("套内面积", orderDetailRG.getRoomSource().getHouseArea(), childList2);
            createChild("原单价", orderDetailRG.getRoomSource().getOldUnitPrice(), childList2);
            createChild("原总价", orderDetailRG.getRoomSource().getOldTotalPrice(), childList2);
        }

        // When the room source is null, both groups are empty and the list stays empty.
        if (childList1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList1));
        }

        if (childList2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList2));
        }
    }


    /**
     * Has the same five-group layout as initRGDataOrder, but reads the signing bean: contract
     * number, commission and signing time take the place of the subscription fields.
     */
    private void initQYDataOrder() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList2 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList3 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList4 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList5 = new ArrayList<>();
        if (orderDetailQY.getCustomerProOrderInfo() != null) {
            createChild("合同编号", orderDetailQY.getCustomerProOrderInfo().getCustomSignNo(), childList1);
            createChild("项目名称", orderDetailQY.getCustomerProOrderInfo().getProjectName(), childList1);
            createChild("客户姓名", orderDetailQY.getCustomerProOrderInfo().getCustomName(), childList1);
            createChild("客户手机号", orderDetailQY.getCustomerProOrderInfo().getCustomMobilephone(), childList1);
            createChild("客户身份证号", orderDetailQY.getCustomerProOrderInfo().getCustomIdentityId(), childList1);

            createChild("成交佣金", orderDetailQY.getCustomerProOrderInfo().getCommissionPrice(), childList2);
            createChild("成交日期", orderDetailQY.getCustomerProOrderInfo().getCustomSignTime(), childList2);

            switch (orderDetailQY.getCustomerProOrderInfo().getCustomSource()) {
                case 1:
                    createChild("客户来源", "经纪人报备", childList3);
                    break;
                case 2:
                    createChild("客户来源", "线上注册", childList3);
                    break;
                case 3:
                    createChild("客户来源", "异业经纪人推送", childList3);
                    if (orderDetailQY.getIndependentBrokerInfo() != null) {
                        createChild("异业经纪人手机号", orderDetailQY.getIndependentBrokerInfo().getIndependentMobilephone(), childList3);
                        createChild("异业经纪人姓名", orderDetailQY.getIndependentBrokerInfo().getIndependentName(), childList3);
                    }
                    break;
            }
        }

        if (orderDetailQY.getBrokerInfo() != null) {
            childList4 = new ArrayList<>();
            createChild("", "经纪人信息", childList4);
            createChild("经纪人公司名称", orderDetailQY.getBrokerInfo().getBrokerGroupName(), childList4);
            createChild("经纪人姓名", orderDetailQY.getBrokerInfo().getBrokerName(), childList4);
            createChild("经纪人手机号", orderDetailQY.getBrokerInfo().getBrokerMobilephone(), childList4);

        }

        if (orderDetailQY.getDockerInfo() != null) {
            createChild("", "项目对接人", childList5);
            createChild("对接人姓名", orderDetailQY.getDockerInfo().getDockerName(), childList5);
            createChild("对接人手机号", orderDetailQY.getDockerInfo().getDockerMobilephone(), childList5);
        }

        if (childList1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList1));
        }

        if (childList2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList2));
        }

        if (childList3.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList3));
        }

        if (childList4.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList4));
        }

        if (childList5.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList5));
        }
    }

    /**
     * Has the same two-group layout as initRGDataHouse, with signing unit and total prices in
     * place of subscription prices.
     */
    private void initRQYataHouse() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> childList2 = new ArrayList<>();

        if (orderDetailQY.getRoomSource() != null) {
            createChild("签约单价", orderDetailQY.getRoomSource().getCustomSignUnitPrice(), childList1);
            createChild("签约总价", orderDetailQY.getRoomSource().getCustomSignTotalPrice(), childList1);
            createChild("折扣", orderDetailQY.getRoomSource().getDiscount(), childList1);
            createChild("付款方式", orderDetailQY.getRoomSource().getPayTypeName(), childList1);
            createChild("首付比例", orderDetailQY.getRoomSource().getDownPaymentScale(), childList1);
            createChild("购房次数", orderDetailQY.getRoomSource().getBuyCount() + "", childList1);


            createChild("楼栋号", orderDetailQY.getRoomSource().getBuildingNo(), childList2);
            createChild("单元号", orderDetailQY.getRoomSource().getUnitNo(), childList2);
            createChild("房间号", orderDetailQY.getRoomSource().getHouseNo(), childList2);
            createChild("建筑面积", orderDetailQY.getRoomSource().getBuildArea(), childList2);
            createChild("套内面积", orderDetailQY.getRoomSource().getHouseArea(), childList2);
            createChild("原单价", orderDetailQY.getRoomSource().getOldUnitPrice(), childList2);
            createChild("原总价", orderDetailQY.getRoomSource().getOldTotalPrice(), childList2);
        }

        if (childList1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList1));
        }

        if (childList2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(childList2));
        }
    }

    /**
     * Appends one row to the given group, so the order of calls sets the order of rows within a
     * group; the value is stored as passed.
     */
    public void createChild(String title, String value, List<OrderDetailHelper.DataBean.OrderDetailChild> childList) {
        childList.add(new OrderDetailHelper.DataBean.OrderDetailChild(title, value));
    }
}
