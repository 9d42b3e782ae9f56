/*
 * Declares an earnest-info screen on top of BaseTitleActivity. It supplies the
 * activity_earnest_info layout, sets up the shared header, and holds Butter Knife references to
 * the layout's rows. Each row is a ConstraintLayout container with a title TextView and a content
 * TextView, and most rows also have a divider View. EarnestInfoActivity_ViewBinding, in the same
 * package, looks up each id and writes the field directly. The bindViews and initMain hooks are
 * empty here, so this class writes no text into the content views itself.
 */
package com.fenrotia.activity.customer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;

public class EarnestInfoActivity extends BaseTitleActivity {

    /**
     * Bound fields are package-private, not private, because the binding class assigns and clears
     * them directly. The annotations name R2 ids, while the binding class looks up the matching
     * R.id values.
     */
    @BindView(R2.id.customer_card_no_content)
    TextView customerCardNoContent;
    @BindView(R2.id.pay_earnest_date_title)
    TextView payEarnestDateTitle;
    @BindView(R2.id.room_size_content)
    TextView roomSizeContent;
    @BindView(R2.id.layout_agent_phone)
    ConstraintLayout layoutAgentPhone;

    /**
     * Divider fields are typed as plain View, so the binding finds them without a type check.
     * Their numbers do not follow row order: in the binding, viewLine12 sits between the earnest
     * price row and the payment date row.
     */
    @BindView(R2.id.view_line_0)
    View viewLine0;
    @BindView(R2.id.village_title)
    TextView villageTitle;
    @BindView(R2.id.order_no_title)
    TextView orderNoTitle;
    @BindView(R2.id.customer_title)
    TextView customerTitle;
    @BindView(R2.id.village_content)
    TextView villageContent;
    @BindView(R2.id.customer_content)
    TextView customerContent;
    @BindView(R2.id.view_line_1)
    View viewLine1;
    @BindView(R2.id.order_no_content)
    TextView orderNoContent;
    @BindView(R2.id.room_size_title)
    TextView roomSizeTitle;
    @BindView(R2.id.view_line_2)
    View viewLine2;
    @BindView(R2.id.layout_order_no)
    ConstraintLayout layoutOrderNo;
    @BindView(R2.id.customer_phone_title)
    TextView customerPhoneTitle;
    @BindView(R2.id.measure_area_title)
    TextView measureAreaTitle;
    @BindView(R2.id.view_line_3)
    View viewLine3;
    @BindView(R2.id.layout_village)
    ConstraintLayout layoutVillage;
    @BindView(R2.id.customer_phone_content)
    TextView customerPhoneContent;
    @BindView(R2.id.measure_area_content)
    TextView measureAreaContent;
    @BindView(R2.id.view_line_4)
    View viewLine4;
    @BindView(R2.id.layout_customer)
    ConstraintLayout layoutCustomer;
    @BindView(R2.id.customer_card_no_title)
    TextView customerCardNoTitle;
    @BindView(R2.id.view_line_5)
    View viewLine5;
    @BindView(R2.id.layout_room_size)
    ConstraintLayout layoutRoomSize;
    @BindView(R2.id.layout_customer_phone)
    ConstraintLayout layoutCustomerPhone;
    @BindView(R2.id.earnest_price_title)
    TextView earnestPriceTitle;
    @BindView(R2.id.earnest_price_content)
    TextView earnestPriceContent;
    @BindView(R2.id.view_line_6)
    View viewLine6;
    @BindView(R2.id.layout_measure_area)
    ConstraintLayout layoutMeasureArea;
    @BindView(R2.id.layout_customer_from)
    ConstraintLayout layoutCustomerFrom;
    @BindView(R2.id.agent_company_title)
    TextView agentCompanyTitle;
    /**
     * agentInfo and receiveInfo are standalone TextViews with no row container, unlike the title
     * and content pairs bound around them.
     */
    @BindView(R2.id.agent_info)
    TextView agentInfo;
    @BindView(R2.id.view_line_7)
    View viewLine7;
    @BindView(R2.id.pay_earnest_date_content)
    TextView payEarnestDateContent;
    @BindView(R2.id.layout_customer_card_no)
    ConstraintLayout layoutCustomerCardNo;
    @BindView(R2.id.customer_from_content)
    TextView customerFromContent;
    @BindView(R2.id.view_line_8)
    View viewLine8;
    @BindView(R2.id.agent_company_content)
    TextView agentCompanyContent;
    @BindView(R2.id.view_line_9)
    View viewLine9;
    @BindView(R2.id.agent_name_title)
    TextView agentNameTitle;
    @BindView(R2.id.receive_info)
    TextView receiveInfo;
    @BindView(R2.id.layout_agent_company)
    ConstraintLayout layoutAgentCompany;
    @BindView(R2.id.view_line_10)
    View viewLine10;
    @BindView(R2.id.agent_name_content)
    TextView agentNameContent;
    @BindView(R2.id.receive_name_title)
    TextView receiveNameTitle;
    @BindView(R2.id.view_line_11)
    View viewLine11;
    @BindView(R2.id.layout_agent_name)
    ConstraintLayout layoutAgentName;
    @BindView(R2.id.receive_name_content)
    TextView receiveNameContent;
    @BindView(R2.id.receive_phone_title)
    TextView receivePhoneTitle;
    @BindView(R2.id.agent_phone_title)
    TextView agentPhoneTitle;
    @BindView(R2.id.receive_phone_content)
    TextView receivePhoneContent;
    @BindView(R2.id.agent_phone_content)
    TextView agentPhoneContent;
    @BindView(R2.id.view_line_12)
    View viewLine12;
    @BindView(R2.id.customer_from_title)
    TextView customerFromTitle;
    @BindView(R2.id.layout_earnest_price)
    ConstraintLayout layoutEarnestPrice;
    @BindView(R2.id.layout_pay_earnest_date)
    ConstraintLayout layoutPayEarnestDate;
    @BindView(R2.id.layout_receive_name)
    ConstraintLayout layoutReceiveName;
    @BindView(R2.id.layout_receive_phone)
    ConstraintLayout layoutReceivePhone;

    /**
     * Calls super first so the base header setup runs before this screen changes it. setMode
     * returns the helper, which lets setTitle chain onto it, and the title is a fixed Chinese
     * string rather than a resource.
     */
    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("定金详情");
    }

    /**
     * The base class uses whichever layout id is returned here. Every id bound above must exist in
     * this layout with a matching view type, or binding throws.
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_earnest_info;
    }

    /**
     * Empty, so this hook looks up no views itself; the annotated fields depend on the binding
     * class instead.
     */
    @Override
    protected void bindViews() {

    }

    /**
     * Empty, so nothing is loaded or shown from here, and the content views keep only what the
     * layout declares.
     */
    @Override
    protected void initMain() {

    }
}
