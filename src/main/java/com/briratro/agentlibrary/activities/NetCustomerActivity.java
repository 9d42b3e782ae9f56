/*
 * Shows two paged client lists for the signed-in broker, one per tab, each with its own refresh
 * layout, RecyclerView and adapter. bindViews builds both tabs and points the inherited
 * refresh_layout at the visitor layout. Selecting a tab sets tabType, swaps which layout is
 * visible, re-points refresh_layout, resets currentPage to 1 and auto-refreshes. Both layouts'
 * refresh and load-more callbacks call getData with 1 or 2, and getData uses tabType to pick the
 * endpoint and adapter, sending broker id, page index and a page size of 20. Each request's own
 * listener parses the body as a JSON array, replaces or appends rows, shows empty or error views,
 * and steps currentPage back when a load-more brings nothing.
 */
package com.briratro.agentlibrary.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MakeAppointmentClientAdapter;
import com.briratro.agentlibrary.adapter.MyVisitorClientAdapter;
import com.briratro.agentlibrary.constant.NetConstant;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.NewHouseMakeAppointmentModel;
import com.briratro.baselibrary.bean.NewHouseVisitorModel;
import com.briratro.baselibrary.customviews.EmptyViewHelper;
import com.briratro.baselibrary.data.MyClientData;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NetCustomerActivity extends BaseListActivity {

  private ImageView title_back;
  private TabLayout layout_tab;

  /**
   * Tab index 0 pairs with the visitor_ views and index 1 with the make_appointment_ views.
   */
  private RecyclerView visitor_recycler_view, make_appointment_recycler_view;
  private SmartRefreshLayout visitor_refresh_layout, make_appointment_refresh_layout;

  private int tabType = 0;//0 访问客户 1 预约客户
  /**
   * Created in init and used by both lists' listeners to swap in empty or error views.
   */
  private EmptyViewHelper emptyViewHelper;
  private MyClientData myClientData;


  private MyVisitorClientAdapter visitorClientAdapter;
  private MakeAppointmentClientAdapter makeAppointmentClientAdapter;

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_net_customer;
  }

  @Override
  protected void bindViews() {
    title_back = findViewById(R.id.title_back);
    title_back.setOnClickListener(view -> {
      finish();
    });

    layout_tab = findViewById(R.id.layout_tab);
    visitor_recycler_view = findViewById(R.id.visitor_recycler_view);
    make_appointment_recycler_view = findViewById(R.id.make_appointment_recycler_view);
    visitor_refresh_layout = findViewById(R.id.visitor_refresh_layout);
    make_appointment_refresh_layout = findViewById(R.id.make_appointment_refresh_layout);

    //默认第一个
    refresh_layout = visitor_refresh_layout;

    View view = initTab("访问客户");
    TextView customer_table_text = view.findViewById(R.id.txt_tab_name);
    // The selection listener is attached only after both tabs are added, so it does not fire for
    // the first tab's initial selection; its highlight color is set here by hand instead.
    customer_table_text.setTextColor(getResources().getColor(R.color.customer_table_text));
    layout_tab.addTab(layout_tab.newTab().setCustomView(view));

    View view1 = initTab("预约客户");
    layout_tab.addTab(layout_tab.newTab().setCustomView(view1));

    layout_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view is ignored entirely, tabType included; both tabs built here
        // have one.
        if (tab.getCustomView() != null) {
          TextView txt_tab_name = tab.getCustomView().findViewById(R.id.txt_tab_name);
          txt_tab_name.setTextColor(getResources().getColor(R.color.color_primary));
          tabType = tab.getPosition();
          if(tabType == 0){
            visitor_refresh_layout.setVisibility(View.VISIBLE);
            make_appointment_refresh_layout.setVisibility(View.GONE);
            // Keeps the inherited refresh_layout on the layout that is now shown.
            refresh_layout = visitor_refresh_layout;
            // currentPage is shared by both lists, so it is reset before loading; otherwise the
            // new tab would request the page reached on the other tab.
            currentPage = 1;
            visitor_refresh_layout.autoRefresh();
          }else{
            visitor_refresh_layout.setVisibility(View.GONE);
            make_appointment_refresh_layout.setVisibility(View.VISIBLE);
            refresh_layout = make_appointment_refresh_layout;
            currentPage = 1;
            make_appointment_refresh_layout.autoRefresh();
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
          TextView txt_tab_name =  tab.getCustomView().findViewById(R.id.txt_tab_name);
          txt_tab_name.setTextColor(getResources().getColor(R.color.color_main_text));
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  private View initTab(String name) {
    // Inflated with no parent because the TabLayout attaches it as the tab's custom view.
    View layout = LayoutInflater.from(activity).inflate(com.dorvovia.R.layout.item_customer_table, null);
    TextView txt_table_name = layout.findViewById(com.dorvovia.R.id.txt_tab_name);
    txt_table_name.setText(name);
    return layout;
  }

  @Override
  protected void initDataSource() {
    myClientData = new MyClientData();
  }

  @Override
  protected void initRefresh() {
    // Both layouts route to the same getData, and tabType decides which list loads. onTabSelected
    // keeps tabType in step with the visible layout.
    visitor_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getData(2);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
      }
    });

    make_appointment_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getData(2);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
      }
    });
  }

  @Override
  protected void initRecyclerView() {
    // Each RecyclerView gets its own LayoutManager, since one instance cannot be attached to two
    // views.
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    visitor_recycler_view.setLayoutManager(linearLayoutManager1);
    visitorClientAdapter = new MyVisitorClientAdapter();
    visitor_recycler_view.setAdapter(visitorClientAdapter);

    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    make_appointment_recycler_view.setLayoutManager(linearLayoutManager2);
    makeAppointmentClientAdapter = new MakeAppointmentClientAdapter();
    make_appointment_recycler_view.setAdapter(makeAppointmentClientAdapter);
  }

  /**
   * Left empty because each request in getData builds its own listener.
   */
  @Override
  protected void initResponse() {

  }

  @Override
  protected void init() {
    // Starts the first load on the visitor list, which bindViews made the current refresh_layout.
    refresh_layout.autoRefresh();
    emptyViewHelper = new EmptyViewHelper();
  }

  @Override
  protected void getData(final int type) {
    super.getData(type);

    if (tabType == 0) {
      // The listener captures the final type, so each response is handled as a refresh or a
      // load-more according to the call that sent it.
      final MyOkHttpGetUtil<String> getUtil = new MyOkHttpGetUtil<String>(activity, NetConstant.GET_VISITOR_LIST, new OnNetResponseListener<String>() {
        @Override
        public void responseSucceed(int code, String result) {
          onResponseSuccess();
          // fastjson parses the whole response body as an array of NewHouseVisitorModel.
          List<NewHouseVisitorModel> list = JSONArray.parseArray(result, NewHouseVisitorModel.class);
          if (type == 1) {
            visitorClientAdapter.setNewData(list);
          } else {
            // A load-more that returns a null or empty list appends nothing and steps currentPage
            // back by one.
            if (list != null && list.size() != 0) {
              visitorClientAdapter.addData(list);
            } else {
              currentPage--;
            }
          }

          if (type == 1) {
            // The empty view is shown only after a refresh, never after an empty load-more.
            if (list == null || list.size() <= 0) {
              emptyViewHelper.setEmptyView(activity, visitorClientAdapter);
            }
          }
        }

        @Override
        public void responseFail(int code, String msg) {
          onResponseErr();
          ToastUtil.longToast(activity, msg);
          // The error view is used only when the list is empty, so rows already loaded stay
          // visible after a failed load-more.
          if (visitorClientAdapter.getItemCount() == 0) {
            emptyViewHelper.setErrorView(activity, visitorClientAdapter);
          }
        }
      });
      // pageIndex is currentPage at send time, for example "1" right after a tab switch.
      getUtil.addParams("mfBrokerId", "" + UserHelper.getInstance().getAccountId());
      getUtil.addParams("pageIndex", currentPage + "");
      getUtil.addParams("pageSize", "20");
      getUtil.executeDefaultRequest(String.class);
    } else {
      // Same flow as the visitor branch, but against the appointment endpoint and adapter.
      final MyOkHttpGetUtil<String> getUtil = new MyOkHttpGetUtil<String>(activity, NetConstant.GET_MAKE_APPOINTMENT_LIST, new OnNetResponseListener<String>() {
        @Override
        public void responseSucceed(int code, String result) {
          onResponseSuccess();
          List<NewHouseMakeAppointmentModel> list = JSONArray.parseArray(result, NewHouseMakeAppointmentModel.class);
          if (type == 1) {
            makeAppointmentClientAdapter.setNewData(list);
          } else {
            if (list != null && list.size() != 0) {
              makeAppointmentClientAdapter.addData(list);
            } else {
              currentPage--;
            }
          }

          if (type == 1) {
            if (list == null || list.size() <= 0) {
              emptyViewHelper.setEmptyView(activity, makeAppointmentClientAdapter);
            }
          }
        }

        @Override
        public void responseFail(int code, String msg) {
          onResponseErr();
          ToastUtil.longToast(activity, msg);
          if (makeAppointmentClientAdapter.getItemCount() == 0) {
            emptyViewHelper.setErrorView(activity, makeAppointmentClientAdapter);
          }
        }
      });
      getUtil.addParams("mfBrokerId", "" + UserHelper.getInstance().getAccountId());
      getUtil.addParams("pageIndex", currentPage + "");
      getUtil.addParams("pageSize", "20");
      getUtil.executeDefaultRequest(String.class);
    }
  }


}
