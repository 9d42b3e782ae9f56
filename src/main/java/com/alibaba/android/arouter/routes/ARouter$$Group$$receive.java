/*
 * Registers the receive group's routes. loadInto fills the supplied atlas with twenty-one
 * path-to-RouteMeta entries, and every one is an ACTIVITY route to a class from the receivelibrary
 * activities package. ARouter$$Root$$receivelibrary maps the group name "receive" to this class,
 * and each entry repeats that group name. A maintainer who adds or renames a route must keep the
 * root table, the group string and the /receive/ path prefix in step.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briratro.receivelibrary.activities.AddDownPaymentActivity;
import com.briratro.receivelibrary.activities.AddGroupPurchaseActivity;
import com.briratro.receivelibrary.activities.AddRecognitionActivity;
import com.briratro.receivelibrary.activities.AddSettlementOrderActivity;
import com.briratro.receivelibrary.activities.AddSignContractActivity;
import com.briratro.receivelibrary.activities.AddSubscribleActivity;
import com.briratro.receivelibrary.activities.DownPaymentListActivity;
import com.briratro.receivelibrary.activities.GroupPurchaseListActivity;
import com.briratro.receivelibrary.activities.InvalidClientSearchActivity;
import com.briratro.receivelibrary.activities.ReceiveClientDetailActivity;
import com.briratro.receivelibrary.activities.ReceiveMainActivity;
import com.briratro.receivelibrary.activities.ReceiveRecordActivity;
import com.briratro.receivelibrary.activities.ReceiveRecordSearchActivity;
import com.briratro.receivelibrary.activities.ReceiveTWChatConversationActivity;
import com.briratro.receivelibrary.activities.ReceiveTabMainActivity;
import com.briratro.receivelibrary.activities.RecognitionListActivity;
import com.briratro.receivelibrary.activities.ReportApplySearchActivity;
import com.briratro.receivelibrary.activities.SettlementOrderDetailInfoActivity;
import com.briratro.receivelibrary.activities.SignContractListActivity;
import com.briratro.receivelibrary.activities.SubscribeListActivity;
import com.briratro.receivelibrary.activities.VisitCustomerSearchActivity;

import java.util.Map;

public class ARouter$$Group$$receive implements IRouteGroup {
  /**
   * Writes straight into the caller's map and keeps no state of its own. Calling it twice puts the
   * same twenty-one keys again, and the new RouteMeta values replace the earlier ones.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is /receive/ followed by the target's simple class name, and the puts run in
    // alphabetical order of that name. The order has no effect on lookups, but if two puts used
    // the same key, only the later one would remain.
    atlas.put("/receive/AddDownPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, AddDownPaymentActivity.class, "/receive/adddownpaymentactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/AddGroupPurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, AddGroupPurchaseActivity.class, "/receive/addgrouppurchaseactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/AddRecognitionActivity", RouteMeta.build(RouteType.ACTIVITY, AddRecognitionActivity.class, "/receive/addrecognitionactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/AddSettlementOrderActivity", RouteMeta.build(RouteType.ACTIVITY, AddSettlementOrderActivity.class, "/receive/addsettlementorderactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/AddSignContractActivity", RouteMeta.build(RouteType.ACTIVITY, AddSignContractActivity.class, "/receive/addsigncontractactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/AddSubscribleActivity", RouteMeta.build(RouteType.ACTIVITY, AddSubscribleActivity.class, "/receive/addsubscribleactivity", "receive", null, -1, Integer.MIN_VALUE));
    // The trailing null, -1 and Integer.MIN_VALUE are the same on every entry in this group, so no
    // route here has settings that set it apart from the others.
    atlas.put("/receive/DownPaymentListActivity", RouteMeta.build(RouteType.ACTIVITY, DownPaymentListActivity.class, "/receive/downpaymentlistactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/GroupPurchaseListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupPurchaseListActivity.class, "/receive/grouppurchaselistactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/InvalidClientSearchActivity", RouteMeta.build(RouteType.ACTIVITY, InvalidClientSearchActivity.class, "/receive/invalidclientsearchactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/ReceiveClientDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveClientDetailActivity.class, "/receive/receiveclientdetailactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/ReceiveMainActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveMainActivity.class, "/receive/receivemainactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/ReceiveRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveRecordActivity.class, "/receive/receiverecordactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/ReceiveRecordSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveRecordSearchActivity.class, "/receive/receiverecordsearchactivity", "receive", null, -1, Integer.MIN_VALUE));
    // The path stored in RouteMeta is the key fully lowercased, so
    // /receive/ReceiveTWChatConversationActivity becomes
    // /receive/receivetwchatconversationactivity. The key and that stored path are therefore not
    // equal strings.
    atlas.put("/receive/ReceiveTWChatConversationActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveTWChatConversationActivity.class, "/receive/receivetwchatconversationactivity", "receive", null, -1, Integer.MIN_VALUE));
    // ReceiveMainActivity and ReceiveTabMainActivity have separate keys and separate target
    // classes, so each can be reached on its own.
    atlas.put("/receive/ReceiveTabMainActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveTabMainActivity.class, "/receive/receivetabmainactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/RecognitionListActivity", RouteMeta.build(RouteType.ACTIVITY, RecognitionListActivity.class, "/receive/recognitionlistactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/ReportApplySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ReportApplySearchActivity.class, "/receive/reportapplysearchactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/SettlementOrderDetailInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SettlementOrderDetailInfoActivity.class, "/receive/settlementorderdetailinfoactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/SignContractListActivity", RouteMeta.build(RouteType.ACTIVITY, SignContractListActivity.class, "/receive/signcontractlistactivity", "receive", null, -1, Integer.MIN_VALUE));
    atlas.put("/receive/SubscribeListActivity", RouteMeta.build(RouteType.ACTIVITY, SubscribeListActivity.class, "/receive/subscribelistactivity", "receive", null, -1, Integer.MIN_VALUE));
    // Last of the twenty-one entries. A new route for this group belongs in this method with the
    // same "receive" group argument, or it will not be among the routes this group loads.
    atlas.put("/receive/VisitCustomerSearchActivity", RouteMeta.build(RouteType.ACTIVITY, VisitCustomerSearchActivity.class, "/receive/visitcustomersearchactivity", "receive", null, -1, Integer.MIN_VALUE));
  }
}
