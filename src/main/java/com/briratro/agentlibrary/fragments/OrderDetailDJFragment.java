/*
 * Shows the details of one order as cards of label/value rows, for a single tab of an order
 * screen. The arguments give the order kind (key_type 0 or 1, each with its own serialized order
 * object, or 21), the tab (position 0 for order data, 1 for house data) and the order objects.
 * initMain reads these arguments, sets the order-number label for the kind, and calls one builder
 * that clears list and fills it. Only after that does it attach an adapter to that list. Each card
 * is an OrderDetailHelper.DataBean that wraps a list of OrderDetailChild rows made by createChild.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.OrderDetailAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.OrderDetailDJ;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.bean.OrderDetailRC;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDJFragment extends BaseFragment {
    private OrderDetailAdapter adapter;
    private RecyclerView recyclerview;
    /**
     * Argument key for the order kind: 0, 1 or 21.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Backing list of cards for the adapter; each builder clears it before adding cards. It is
     * created only when arguments exist.
     */
    private List<OrderDetailHelper.DataBean> list;
    private int pageType;
    /**
     * Label for the first row of the order card; it stays null for kinds other than 0, 1 and 21.
     */
    private String orderNumHint;
    /**
     * Tab index from the "position" argument: 0 builds the order card set, 1 builds the house
     * card.
     */
    private int position;
    private OrderDetailDJ orderDetailDJ;
    private OrderDetailRC orderDetailRC;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_order_detail_dj;
    }

    @Override
    protected void bindViews(View view) {
        recyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initMain(View view) {
        if (getArguments() != null) {
            pageType = getArguments().getInt(KEY_TYPE);
            position = getArguments().getInt("position");
            // Both objects are read whatever the kind is; only the one that matches pageType is
            // used later.
            orderDetailDJ = (OrderDetailDJ) getArguments().getSerializable("orderDetailDJ");
            orderDetailRC = (OrderDetailRC) getArguments().getSerializable("orderDetailRC");
            list = new ArrayList<>();
            switch (pageType) {
                case 0:
                    orderNumHint = getString(R.string.order_number_dj);
                    break;
                case 1:
                    orderNumHint = getString(R.string.order_number_rc);
                    break;
                case 21:
                    // group-buy order
                    orderNumHint = "团购费票据号：";
                    break;
            }
            // Must run after the switch above, because the order builders use orderNumHint as the
            // title of their first row.
            initDJData();
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        // Three spacing Rects: the first has 12dp top and bottom, the other two have 12dp bottom
        // only.
        recyclerview.addItemDecoration(new CommonDecoration(new Rect(0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12)),
                new Rect(0, 0, 0, DensityUtils.dp2px(12)),
                new Rect(0, 0, 0, DensityUtils.dp2px(12))));
        // The adapter gets list after the builders have filled it, so the first layout already
        // shows all cards.
        adapter = new OrderDetailAdapter(R.layout.item_orderdetail, list, getContext());
        recyclerview.setAdapter(adapter);
    }

    private void initDJData() {
        // Kinds 0 and 1 build cards only when their order object is non-null. Kind 21 needs no
        // object. A position other than 0 or 1 adds nothing and leaves list empty.
        if (pageType == 0) {
            if (orderDetailDJ != null) {
                if (0 == position) {
                    initDJDataOrder();
                } else if (1 == position) {
                    initDJDataHouse();
                }
            }
        } else if (1 == pageType) {
            if (orderDetailRC != null) {
                if (0 == position) {
                    initRCDataOrder();
                } else if (1 == position) {
                    initRCDataHouse();
                }
            }
        } else if (21 == pageType) {
            if (0 == position) {
                initTGDataOrder();
            } else if (1 == position) {
                initTGDataHouse();
            }
        }
    }

    /**
     * Sorts rows into up to five cards: order identity, amount and date, customer source, broker,
     * and project contact. Each card is added only if it received rows, so no empty card is shown.
     * For example, with no customer info and only broker info, list holds a single broker card.
     */
    private void initDJDataOrder() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children2 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children3 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children4 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children5 = new ArrayList<>();
        // If this block is null, the first three cards stay empty and are skipped.
        if (orderDetailDJ.getCustomerProOrderInfo() != null) {
            createChild(orderNumHint, orderDetailDJ.getCustomerProOrderInfo().getDepositId() + "", children1);
            createChild("项目名称", orderDetailDJ.getCustomerProOrderInfo().getProjectName(), children1);
            createChild("客户姓名", orderDetailDJ.getCustomerProOrderInfo().getCustomName(), children1);
            createChild("客户手机号", orderDetailDJ.getCustomerProOrderInfo().getCustomMobilephone(), children1);
            createChild("客户身份证号", orderDetailDJ.getCustomerProOrderInfo().getCustomIdentityId(), children1);
            createChild("定金金额", orderDetailDJ.getCustomerProOrderInfo().getDepositAmount(), children2);
            createChild("预订日期", orderDetailDJ.getCustomerProOrderInfo().getReserveTime(), children2);
            // Source codes 1, 2 and 3 each add one source row; any other code leaves the source
            // card empty, so it is dropped.
            switch (orderDetailDJ.getCustomerProOrderInfo().getCustomSource()) {
                case 1:
                    createChild("客户来源", "经纪人报备", children3);
                    break;
                case 2:
                    createChild("客户来源", "线上注册", children3);
                    break;
                case 3:
                    createChild("客户来源", "异业经纪人推送", children3);
                    // Code 3 adds the outside broker's phone and name only when that info is
                    // present; otherwise the card has just the source row.
                    if (orderDetailDJ.getIndependentBrokerInfo() != null) {
                        createChild("异业经纪人手机号", orderDetailDJ.getIndependentBrokerInfo().getIndependentMobilephone(), children3);
                        createChild("异业经纪人姓名", orderDetailDJ.getIndependentBrokerInfo().getIndependentName(), children3);
                    }
                    break;
            }
        }
        if (orderDetailDJ.getBrokerInfo() != null) {
            // A row with an empty title and the section name as content acts as the card's
            // heading.
            createChild("", "经纪人信息", children4);
            createChild("经纪人公司名称", orderDetailDJ.getBrokerInfo().getBrokerGroupName(), children4);
            createChild("经纪人姓名", orderDetailDJ.getBrokerInfo().getBrokerName(), children4);
            createChild("经纪人手机号", orderDetailDJ.getBrokerInfo().getBrokerMobilephone(), children4);
        }
        if (orderDetailDJ.getDockerInfo() != null) {
            createChild("", "项目对接人", children5);
            createChild("对接人姓名", orderDetailDJ.getDockerInfo().getDockerName(), children5);
            createChild("对接人手机号", orderDetailDJ.getDockerInfo().getDockerMobilephone(), children5);
        }
        // The cards are added in a fixed order, so the screen always lists identity first and the
        // contact card last.
        if (children1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children1));
        }
        if (children2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children2));
        }
        if (children3.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children3));
        }
        if (children4.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children4));
        }
        if (children5.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children5));
        }
    }

    /**
     * Builds one card of seven room rows (building, unit, room, two areas, old unit price, old
     * total price), or no card when the room data is null.
     */
    private void initDJDataHouse() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children1 = new ArrayList<>();
        if (orderDetailDJ.getRoomSource() != null) {
            createChild("楼栋号", orderDetailDJ.getRoomSource().getBuildingNo(), children1);
            createChild("单元号", orderDetailDJ.getRoomSource().getUnitNo(), children1);
            createChild("房间号", orderDetailDJ.getRoomSource().getHouseNo(), children1);
            createChild("建筑面积", orderDetailDJ.getRoomSource().getBuildArea(), children1);
            createChild("套内面积", orderDetailDJ.getRoomSource().getHouseArea(), children1);
            createChild("原单价", orderDetailDJ.getRoomSource().getOldUnitPrice(), children1);
            createChild("原总价", orderDetailDJ.getRoomSource().getOldTotalPrice(), children1);
        }
        if (children1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children1));
        }
    }

    /**
     * Same card layout as the kind-0 order builder, but with the RC order's recognition id, amount
     * and date in place of the deposit fields.
     */
    private void initRCDataOrder() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children1 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children2 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children3 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children4 = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children5 = new ArrayList<>();
        if (orderDetailRC.getCustomerProOrderInfo() != null) {
            createChild(orderNumHint, orderDetailRC.getCustomerProOrderInfo().getRecognitionId() + "", children1);
            createChild("项目名称", orderDetailRC.getCustomerProOrderInfo().getProjectName(), children1);
            createChild("客户姓名", orderDetailRC.getCustomerProOrderInfo().getCustomName(), children1);
            createChild("客户手机号", orderDetailRC.getCustomerProOrderInfo().getCustomMobilephone(), children1);
            createChild("客户身份证号", orderDetailRC.getCustomerProOrderInfo().getCustomIdentityId(), children1);
            createChild("认筹金额", orderDetailRC.getCustomerProOrderInfo().getRecognitionAmount(), children2);
            createChild("认筹日期", orderDetailRC.getCustomerProOrderInfo().getRecognitionTime(), children2);
            switch (orderDetailRC.getCustomerProOrderInfo().getCustomSource()) {
                case 1:
                    createChild("客户来源", "经纪人报备", children3);
                    break;
                case 2:
                    createChild("客户来源", "线上注册", children3);
                    break;
                case 3:
                    createChild("客户来源", "异业经纪人推送", children3);
                    if (orderDetailRC.getIndependentBrokerInfo() != null) {
                        createChild("异业经纪人手机号", orderDetailRC.getIndependentBrokerInfo().getIndependentMobilephone(), children3);
                        createChild("异业经纪人姓名", orderDetailRC.getIndependentBrokerInfo().getIndependentName(), children3);
                    }
                    break;
            }
        }
        if (orderDetailRC.getBrokerInfo() != null) {
            createChild("", "经纪人信息", children4);
            createChild("经纪人公司名称", orderDetailRC.getBrokerInfo().getBrokerGroupName(), children4);
            createChild("经纪人姓名", orderDetailRC.getBrokerInfo().getBrokerName(), children4);
            createChild("经纪人手机号", orderDetailRC.getBrokerInfo().getBrokerMobilephone(), children4);
        }
        if (orderDetailRC.getDockerInfo() != null) {
            createChild("", "项目对接人", children5);
            createChild("对接人姓名", orderDetailRC.getDockerInfo().getDockerName(), children5);
            createChild("对接人手机号", orderDetailRC.getDockerInfo().getDockerMobilephone(), children5);
        }
        if (children1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children1));
        }
        if (children2.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children2));
        }
        if (children3.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children3));
        }
        if (children4.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children4));
        }
        if (children5.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children5));
        }
    }

    /**
     * Same as the kind-0 house builder, but reads the room data from the RC order.
     */
    private void initRCDataHouse() {
        list.clear();
        List<OrderDetailHelper.DataBean.OrderDetailChild> children1 = new ArrayList<>();
        if (orderDetailRC.getRoomSource() != null) {
            createChild("楼栋号", orderDetailRC.getRoomSource().getBuildingNo(), children1);
            createChild("单元号", orderDetailRC.getRoomSource().getUnitNo(), children1);
            createChild("房间号", orderDetailRC.getRoomSource().getHouseNo(), children1);
            createChild("建筑面积", orderDetailRC.getRoomSource().getBuildArea(), children1);
            createChild("套内面积", orderDetailRC.getRoomSource().getHouseArea(), children1);
            createChild("原单价", orderDetailRC.getRoomSource().getOldUnitPrice(), children1);
            createChild("原总价", orderDetailRC.getRoomSource().getOldTotalPrice(), children1);
        }
        if (children1.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(children1));
        }
    }

    private void initTGDataOrder() {
    }

    private void initTGDataHouse() {
    }

    /**
     * Appends one title/content row to the given card list; the parameter hides the field of the
     * same name, so the field itself is never touched here.
     */
    public void createChild(String title, String content, List<OrderDetailHelper.DataBean.OrderDetailChild> list) {
        list.add(new OrderDetailHelper.DataBean.OrderDetailChild(title, content));
    }
}
