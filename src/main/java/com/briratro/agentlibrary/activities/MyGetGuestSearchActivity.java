/*
 * Shows a searchable, paged list of guest records fetched through MyGetGuestData, and reloads it
 * from a fresh result whenever a search is submitted. The search icon and the keyboard's search
 * action both call search(), which stores the typed text in likeName and triggers the refresh
 * layout. Its refresh and load-more callbacks call getData with 1 or 2, and getData passes
 * currentPage, a page size of 20 and likeName to myGetGuest along with the single
 * responseListener. That listener, built in initResponse, replaces or appends adapter rows
 * depending on type, and keeps the request's Disposable so onDestroy can cancel it.
 */
package com.briratro.agentlibrary.activities;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyGetGuestAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.MyGetGuestBean;
import com.briratro.baselibrary.data.MyGetGuestData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyGetGuestSearchActivity extends BaseListActivity implements View.OnClickListener {

  public static final String KEY_CUSTOM_TYPE = "key_custom_type";

  private Toolbar toolbar;
  private EditText et_content;
  private MyGetGuestAdapter myGetGuestAdapter;
  /**
   * Backing list handed to the adapter when it is built in initRecyclerView.
   */
  private List<MyGetGuestBean.DataPageBean.ListBean> data = new ArrayList<>();
  private MyGetGuestData myGetGuestData;
  private String likeName;
  private Disposable disposable;

  /**
   * Sent with every request and compared with "2" on row click; nothing in this class reassigns
   * it, so that comparison is false here.
   */
  private String stage = "50";
  private String timeStage;
  private String projectId;

  private ResponseListener<MyGetGuestBean> responseListener;

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_common_search;
  }

  @Override
  protected void bindViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    et_content = (EditText) findViewById(R.id.et_content);
    refresh_layout = (SmartRefreshLayout)findViewById(R.id.refresh_layout);
    recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
    ImageView imv_search = findViewById(R.id.imv_search);

    imv_search.setOnClickListener(this);
  }

  @Override
  protected void initDataSource() {
    myGetGuestData = new MyGetGuestData();
  }

  @Override
  protected void initRefresh() {
    refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
  protected void getData(int type) {
    super.getData(type);
    // likeName carries the text from the last search(); the listener decides from type whether the
    // result replaces or extends the list.
    myGetGuestData.myGetGuest(currentPage, 20, stage, timeStage, projectId, likeName, responseListener);
  }

  private void search() {
    likeName = et_content.getText().toString();
    if (TextUtils.isEmpty(likeName)) {
      likeName = "";
    }
    // autoRefresh fires onRefresh, which calls getData(1), so every search replaces the shown rows
    // instead of appending to them.
    KeyBoardUtil.closeKeyboard(et_content);
    refresh_layout.autoRefresh();
  }

  @Override
  protected void initRecyclerView() {
    myGetGuestAdapter = new MyGetGuestAdapter(data);
    myGetGuestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int id = view.getId();
      // Both report buttons open the report screen with no extras, unlike a row click, which
      // passes the record id.
      if (id == R.id.tv_register_report || id == R.id.tv_push_report) {
        ARouter.getInstance().build("/agent/ReportClientActivity").navigation();
      } else if (id == R.id.tv_push_guest_tel || id == R.id.tv_register_guest_tel) {
        MyGetGuestBean.DataPageBean.ListBean item = myGetGuestAdapter.getItem(position);
        // Skips the call when the adapter has no item at that position.
        if (item != null) {
          PhoneUtils.makePhoneCall(MyGetGuestSearchActivity.this, item.getCustomMobilephone());
        }
      }
    });

    myGetGuestAdapter.setOnItemClickListener((adapter, view, position) -> {
      MyGetGuestBean.DataPageBean.ListBean item = myGetGuestAdapter.getItem(position);
      if (item != null) {
        ARouter.getInstance().build("/agent/ReportClientActivity")
            .withString(ReportClientActivity.KEY_RECORD_ID, item.getCustomRecordId())
            .withBoolean(ReportClientActivity.KEY_IS_FREE_AGENT, stage.equals("2"))
            .navigation();
      }
    });

    recycler_view.setLayoutManager(new LinearLayoutManager(this));
    recycler_view.setAdapter(myGetGuestAdapter);
    // Insets of 11dp left and right and 5dp top and bottom.
    recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11),
        DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
  }

  @Override
  protected void initResponse() {
    responseListener = new RecyclerResponseListener<MyGetGuestBean>(this,myGetGuestAdapter) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Only the most recent subscription is kept; each new request overwrites it, and onDestroy
        // disposes just that one.
        MyGetGuestSearchActivity.this.disposable = d;
      }

      @Override
      public void onResponseError(Throwable e) {
        onResponseErr();
      }

      @Override
      public void onResponseNext(MyGetGuestBean bean) {
        // Called before the status check, so it also runs when the server reports a failure.
        onResponseSuccess();
        if (RetrofitHelper.isReqSuccess(bean)) {
          MyGetGuestBean.DataPageBean dataPage = bean.getDataPage();
          if (dataPage != null) {
            List<MyGetGuestBean.DataPageBean.ListBean> list = dataPage.getList();

            // A refresh replaces the rows outright, even with a null list.
            if(type == 1){
              myGetGuestAdapter.setNewData(list);
            }else{
              // Appends only while the adapter holds fewer rows than the server total, counted
              // before adding. For example, with 40 rows shown and a total of 40, the page is
              // dropped and currentPage is decremented. With 30 shown and a total of 45, a full
              // page of 20 is still appended.
              if(list != null && myGetGuestAdapter.getData().size() < dataPage.getTotal()){
                myGetGuestAdapter.addData(list);
              }else {
                --currentPage;
              }
            }
          } else {
            // No data page at all: a refresh clears the list, and a load-more steps currentPage
            // back by one.
            if(type == 1){
              myGetGuestAdapter.setNewData(null);
            }else {
              --currentPage;
            }
          }
        } else {
          // Failed status: only a load-more steps the page back. A failed refresh leaves the
          // existing rows, and the server message is shown if it is not empty.
          if(type == 2){
            --currentPage;
          }
          if(bean != null){
            String msg = bean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
              showToast(msg);
            }
          }
        }
      }
    };
  }

  @Override
  protected void init() {
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setHomeButtonEnabled(true);
    }

    et_content.setOnEditorActionListener((v, actionId, event) -> {
      // Returning true consumes the search action; other actions return false and keep their
      // default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        search();
        return true;
      } else {
        return false;
      }
    });
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.imv_search) {
      search();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(disposable != null){
      disposable.dispose();
      disposable = null;
    }
  }
}
