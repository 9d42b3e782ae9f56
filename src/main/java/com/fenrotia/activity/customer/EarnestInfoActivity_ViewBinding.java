/*
 * Connects an EarnestInfoActivity to its views. The constructor searches a root view for each id
 * and assigns the result straight into the matching activity field. Calling unbind later clears
 * those fields and marks the binder as spent. Each of the 60 fields declared with @BindView in the
 * activity is set once in the constructor and nulled once in unbind, in the same order. So an
 * instance goes through a fixed life: construct once, then unbind at most once.
 */
package com.fenrotia.activity.customer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

/**
 * Holds the activity until unbind, which lets the same object both fill and later clear its
 * fields.
 */
public class EarnestInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared,
   * and unbind checks for exactly that.
   */
  private EarnestInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's window
   * can be found. The content layout must already be set, or the first lookup fails.
   */
  public EarnestInfoActivity_ViewBinding(EarnestInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so each view must be one of its descendants or
   * source itself.
   */
  public EarnestInfoActivity_ViewBinding(EarnestInfoActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the views found
    // so far stay assigned and the later fields stay null.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source, and the quoted
    // field description names the field in that message. findRequiredViewAsType also checks that
    // the view can be cast to the given class, so a TextView id pointing at another widget type
    // fails here rather than later.
    target.orderNoTitle = Utils.findRequiredViewAsType(source, R.id.order_no_title, "field 'orderNoTitle'", TextView.class);
    target.orderNoContent = Utils.findRequiredViewAsType(source, R.id.order_no_content, "field 'orderNoContent'", TextView.class);
    target.layoutOrderNo = Utils.findRequiredViewAsType(source, R.id.layout_order_no, "field 'layoutOrderNo'", ConstraintLayout.class);
    // Divider lines use findRequiredView, which returns an untyped View, because the fields are
    // declared as View and no cast is needed.
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    target.villageTitle = Utils.findRequiredViewAsType(source, R.id.village_title, "field 'villageTitle'", TextView.class);
    target.villageContent = Utils.findRequiredViewAsType(source, R.id.village_content, "field 'villageContent'", TextView.class);
    target.layoutVillage = Utils.findRequiredViewAsType(source, R.id.layout_village, "field 'layoutVillage'", ConstraintLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    target.customerContent = Utils.findRequiredViewAsType(source, R.id.customer_content, "field 'customerContent'", TextView.class);
    target.layoutCustomer = Utils.findRequiredViewAsType(source, R.id.layout_customer, "field 'layoutCustomer'", ConstraintLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.roomSizeTitle = Utils.findRequiredViewAsType(source, R.id.room_size_title, "field 'roomSizeTitle'", TextView.class);
    target.roomSizeContent = Utils.findRequiredViewAsType(source, R.id.room_size_content, "field 'roomSizeContent'", TextView.class);
    target.layoutRoomSize = Utils.findRequiredViewAsType(source, R.id.layout_room_size, "field 'layoutRoomSize'", ConstraintLayout.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
    target.measureAreaTitle = Utils.findRequiredViewAsType(source, R.id.measure_area_title, "field 'measureAreaTitle'", TextView.class);
    target.measureAreaContent = Utils.findRequiredViewAsType(source, R.id.measure_area_content, "field 'measureAreaContent'", TextView.class);
    target.layoutMeasureArea = Utils.findRequiredViewAsType(source, R.id.layout_measure_area, "field 'layoutMeasureArea'", ConstraintLayout.class);
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
    target.customerPhoneTitle = Utils.findRequiredViewAsType(source, R.id.customer_phone_title, "field 'customerPhoneTitle'", TextView.class);
    target.customerPhoneContent = Utils.findRequiredViewAsType(source, R.id.customer_phone_content, "field 'customerPhoneContent'", TextView.class);
    target.layoutCustomerPhone = Utils.findRequiredViewAsType(source, R.id.layout_customer_phone, "field 'layoutCustomerPhone'", ConstraintLayout.class);
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line_5, "field 'viewLine5'");
    target.customerCardNoTitle = Utils.findRequiredViewAsType(source, R.id.customer_card_no_title, "field 'customerCardNoTitle'", TextView.class);
    target.customerCardNoContent = Utils.findRequiredViewAsType(source, R.id.customer_card_no_content, "field 'customerCardNoContent'", TextView.class);
    target.layoutCustomerCardNo = Utils.findRequiredViewAsType(source, R.id.layout_customer_card_no, "field 'layoutCustomerCardNo'", ConstraintLayout.class);
    target.earnestPriceTitle = Utils.findRequiredViewAsType(source, R.id.earnest_price_title, "field 'earnestPriceTitle'", TextView.class);
    target.earnestPriceContent = Utils.findRequiredViewAsType(source, R.id.earnest_price_content, "field 'earnestPriceContent'", TextView.class);
    target.layoutEarnestPrice = Utils.findRequiredViewAsType(source, R.id.layout_earnest_price, "field 'layoutEarnestPrice'", ConstraintLayout.class);
    // The lookups run in layout order, not field-name order, so viewLine12 comes here. The lookups
    // are independent, so reordering them changes only which failure is reported first.
    target.viewLine12 = Utils.findRequiredView(source, R.id.view_line_12, "field 'viewLine12'");
    target.payEarnestDateTitle = Utils.findRequiredViewAsType(source, R.id.pay_earnest_date_title, "field 'payEarnestDateTitle'", TextView.class);
    target.payEarnestDateContent = Utils.findRequiredViewAsType(source, R.id.pay_earnest_date_content, "field 'payEarnestDateContent'", TextView.class);
    target.layoutPayEarnestDate = Utils.findRequiredViewAsType(source, R.id.layout_pay_earnest_date, "field 'layoutPayEarnestDate'", ConstraintLayout.class);
    target.customerFromTitle = Utils.findRequiredViewAsType(source, R.id.customer_from_title, "field 'customerFromTitle'", TextView.class);
    target.customerFromContent = Utils.findRequiredViewAsType(source, R.id.customer_from_content, "field 'customerFromContent'", TextView.class);
    target.layoutCustomerFrom = Utils.findRequiredViewAsType(source, R.id.layout_customer_from, "field 'layoutCustomerFrom'", ConstraintLayout.class);
    // agentInfo has no row container or paired content view, so only the TextView itself is looked
    // up.
    target.agentInfo = Utils.findRequiredViewAsType(source, R.id.agent_info, "field 'agentInfo'", TextView.class);
    target.viewLine6 = Utils.findRequiredView(source, R.id.view_line_6, "field 'viewLine6'");
    target.agentCompanyTitle = Utils.findRequiredViewAsType(source, R.id.agent_company_title, "field 'agentCompanyTitle'", TextView.class);
    target.agentCompanyContent = Utils.findRequiredViewAsType(source, R.id.agent_company_content, "field 'agentCompanyContent'", TextView.class);
    target.layoutAgentCompany = Utils.findRequiredViewAsType(source, R.id.layout_agent_company, "field 'layoutAgentCompany'", ConstraintLayout.class);
    target.viewLine7 = Utils.findRequiredView(source, R.id.view_line_7, "field 'viewLine7'");
    target.agentNameTitle = Utils.findRequiredViewAsType(source, R.id.agent_name_title, "field 'agentNameTitle'", TextView.class);
    target.agentNameContent = Utils.findRequiredViewAsType(source, R.id.agent_name_content, "field 'agentNameContent'", TextView.class);
    target.layoutAgentName = Utils.findRequiredViewAsType(source, R.id.layout_agent_name, "field 'layoutAgentName'", ConstraintLayout.class);
    target.viewLine8 = Utils.findRequiredView(source, R.id.view_line_8, "field 'viewLine8'");
    target.agentPhoneTitle = Utils.findRequiredViewAsType(source, R.id.agent_phone_title, "field 'agentPhoneTitle'", TextView.class);
    target.agentPhoneContent = Utils.findRequiredViewAsType(source, R.id.agent_phone_content, "field 'agentPhoneContent'", TextView.class);
    target.layoutAgentPhone = Utils.findRequiredViewAsType(source, R.id.layout_agent_phone, "field 'layoutAgentPhone'", ConstraintLayout.class);
    target.viewLine9 = Utils.findRequiredView(source, R.id.view_line_9, "field 'viewLine9'");
    // receiveInfo is bound the same way as agentInfo: one TextView with no surrounding row layout.
    target.receiveInfo = Utils.findRequiredViewAsType(source, R.id.receive_info, "field 'receiveInfo'", TextView.class);
    target.viewLine10 = Utils.findRequiredView(source, R.id.view_line_10, "field 'viewLine10'");
    target.receiveNameTitle = Utils.findRequiredViewAsType(source, R.id.receive_name_title, "field 'receiveNameTitle'", TextView.class);
    target.receiveNameContent = Utils.findRequiredViewAsType(source, R.id.receive_name_content, "field 'receiveNameContent'", TextView.class);
    target.layoutReceiveName = Utils.findRequiredViewAsType(source, R.id.layout_receive_name, "field 'layoutReceiveName'", ConstraintLayout.class);
    target.viewLine11 = Utils.findRequiredView(source, R.id.view_line_11, "field 'viewLine11'");
    target.receivePhoneTitle = Utils.findRequiredViewAsType(source, R.id.receive_phone_title, "field 'receivePhoneTitle'", TextView.class);
    target.receivePhoneContent = Utils.findRequiredViewAsType(source, R.id.receive_phone_content, "field 'receivePhoneContent'", TextView.class);
    // This is the last assignment. Any @BindView field added to the activity needs a matching
    // lookup here, or it stays null.
    target.layoutReceivePhone = Utils.findRequiredViewAsType(source, R.id.layout_receive_phone, "field 'layoutReceivePhone'", ConstraintLayout.class);
  }

  /**
   * The reference is copied to a local and cleared before the fields are touched, so the binder is
   * marked spent even while the clearing below runs.
   */
  @Override
  public void unbind() {
    EarnestInfoActivity target = this.target;
    // Guards against a second call. The first unbind sets this.target to null, so a repeated
    // unbind finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, and any later access to
    // these fields gets null. This list must match the constructor's assignments; a field assigned
    // there but left out here would keep its view after unbind.
    target.orderNoTitle = null;
    target.orderNoContent = null;
    target.layoutOrderNo = null;
    target.viewLine0 = null;
    target.villageTitle = null;
    target.villageContent = null;
    target.layoutVillage = null;
    target.viewLine1 = null;
    target.customerTitle = null;
    target.customerContent = null;
    target.layoutCustomer = null;
    target.viewLine2 = null;
    target.roomSizeTitle = null;
    target.roomSizeContent = null;
    target.layoutRoomSize = null;
    target.viewLine3 = null;
    target.measureAreaTitle = null;
    target.measureAreaContent = null;
    target.layoutMeasureArea = null;
    target.viewLine4 = null;
    target.customerPhoneTitle = null;
    target.customerPhoneContent = null;
    target.layoutCustomerPhone = null;
    target.viewLine5 = null;
    target.customerCardNoTitle = null;
    target.customerCardNoContent = null;
    target.layoutCustomerCardNo = null;
    target.earnestPriceTitle = null;
    target.earnestPriceContent = null;
    target.layoutEarnestPrice = null;
    target.viewLine12 = null;
    target.payEarnestDateTitle = null;
    target.payEarnestDateContent = null;
    target.layoutPayEarnestDate = null;
    target.customerFromTitle = null;
    target.customerFromContent = null;
    target.layoutCustomerFrom = null;
    target.agentInfo = null;
    target.viewLine6 = null;
    target.agentCompanyTitle = null;
    target.agentCompanyContent = null;
    target.layoutAgentCompany = null;
    target.viewLine7 = null;
    target.agentNameTitle = null;
    target.agentNameContent = null;
    target.layoutAgentName = null;
    target.viewLine8 = null;
    target.agentPhoneTitle = null;
    target.agentPhoneContent = null;
    target.layoutAgentPhone = null;
    target.viewLine9 = null;
    target.receiveInfo = null;
    target.viewLine10 = null;
    target.receiveNameTitle = null;
    target.receiveNameContent = null;
    target.layoutReceiveName = null;
    target.viewLine11 = null;
    target.receivePhoneTitle = null;
    target.receivePhoneContent = null;
    target.layoutReceivePhone = null;
  }
}
