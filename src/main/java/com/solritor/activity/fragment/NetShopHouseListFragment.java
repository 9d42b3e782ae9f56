/*
 * Shows the user's houses in two tabs, for sale and for rent, each with its own pull-to-refresh
 * list and adapter. It lets the user add, edit and share a house, open its plan, and browse its
 * images, VR and videos. bindViews builds the tabs and lists, initMain attaches adapters and
 * listeners, and setUserVisibleHint starts the first load once the page is visible, the views
 * exist and the user is authorized. Every load goes through getData, which reads the shared page
 * counter and tabType when it builds the request and again when the answer arrives.
 */
package com.solritor.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.activity.AddNetShopHouseActivity;
import com.solritor.activity.NetShopHouseVideoListActivity;
import com.solritor.adapter.NetShopHouseListAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.model.NetShopHouseModel;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.CustomShareDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class NetShopHouseListFragment extends BaseFragment {

    @BindView(2131428437)
    TextView txtSetAddHouseName;
    @BindView(2131428130)
    XRecyclerView recyclerViewBuy;
    @BindView(2131428137)
    XRecyclerView recyclerViewRent;
    /**
     * Shared by both tabs; it replaces the current tab's list when that list's first page comes
     * back empty or fails.
     */
    @BindView(2131427939)
    LinearLayout layoutNoData;
    @BindView(2131427902)
    LinearLayout layoutAddHouse;

    @BindView(2131427962)
    TabLayout layoutTab;

    /**
     * Set in bindViews and used as the context everywhere after; null before then.
     */
    Activity activity;
    NetShopHouseListAdapter adapterBuy, adapterRent;
    /**
     * One counter serves both lists, so every tab change resets it to 1 before loading.
     */
    int page = 1; // 页码
    /**
     * Sent to the server as searType = tabType + 1, that is 1 for sale and 2 for rent. It also
     * picks which list a response fills.
     */
    int tabType;//0 出售  1 出租

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_net_shop_house_list;
    }

    @Override
    protected void bindViews(View view) {
        activity = getActivity();
        ButterKnife.bind(this, view);
        initXRecyclerView(recyclerViewBuy);
        initXRecyclerView(recyclerViewRent);
        // The inflated tab item has no parent, so getRootView returns that item itself, and it
        // becomes the tab's custom view. Only this first label is set to the grey colour here; the
        // listener that recolours labels is attached later, in initMain.
        TextView txtBuy = initTab("在售房源").findViewById(R.id.txt_tab_name);
        txtBuy.setTextColor(getResources().getColor(R.color.text66));
        layoutTab.addTab(layoutTab.newTab().setCustomView(txtBuy.getRootView()));

        TextView txtRent = initTab("在租房源").findViewById(R.id.txt_tab_name);
        layoutTab.addTab(layoutTab.newTab().setCustomView(txtRent.getRootView()));
        // Created last. setUserVisibleHint treats a null value as views not ready yet and skips
        // loading.
        authorizationUtils = new AuthorizationUtils(activity);
    }

    private View initTab(String title) {
        // Inflated without a parent so that it can be handed to the TabLayout as a custom view.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_customer_table, null);
        ((TextView) v.findViewById(R.id.txt_tab_name)).setText(title);
        return v;
    }

    /**
     * Called from the tab listener and from setUserVisibleHint. It shows one list, hides the
     * other, and reloads page 1 with the dialog request, which replaces the adapter's data instead
     * of appending to it.
     */
    public void updateTab(int position){
        tabType = position;
        if(position == 0) {
            txtSetAddHouseName.setText("新增在售房源");
            recyclerViewBuy.setVisibility(View.VISIBLE);
            recyclerViewRent.setVisibility(View.GONE);
        }else{
            txtSetAddHouseName.setText("新增在租房源");
            recyclerViewRent.setVisibility(View.VISIBLE);
            recyclerViewBuy.setVisibility(View.GONE);
        }
        page = 1;
        getData(true);
    }

    @Override
    protected void initMain(View view) {
        adapterBuy = new NetShopHouseListAdapter(activity);
        // This flag is the only difference between how the two adapters are set up.
        adapterBuy.setIsRent(false);
        recyclerViewBuy.setAdapter(adapterBuy);

        adapterRent = new NetShopHouseListAdapter(activity);
        adapterRent.setIsRent(true);
        recyclerViewRent.setAdapter(adapterRent);

        // Selecting a tab colours its label and reloads that tab; unselecting only restores the
        // grey colour. A tab without a custom view is ignored, so selecting it triggers no reload.
        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView1 = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    textView1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    updateTab(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView0 = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    textView0.setTextColor(getResources().getColor(R.color.text66));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置XRecyclerView上拉加载监听
        recyclerViewBuy.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Refresh resets the shared page to 1. Load-more increments it before requesting, and
            // the response goes to this list unless the tab has been switched meanwhile.
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });

        // Same paging rules as the sale list's listener, acting on the rent list and sharing the
        // same page counter.
        recyclerViewRent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });

        // Passes 0 for sale and 1 for rent, so the add screen gets the current tab's kind. A
        // successful save comes back through onActivityResult.
        layoutAddHouse.setOnClickListener((v -> {
            Intent i = new Intent(activity, AddNetShopHouseActivity.class);
            if(tabType == 0) {
                i.putExtra("intent_int", 0);
            }else{
                i.putExtra("intent_int", 1);
            }
            startActivityForResult(i, REQUEST_ADD_HOUSE_CODE);
        }));

        // Dispatches on the id of the child view clicked inside a sale row. Edit opens the add
        // screen with the model. Album, VR and video open a viewer only when the house has that
        // content, and show a toast otherwise. Buy plan opens the plan screen with the house id
        // and name, and share opens the share dialog.
        adapterBuy.setOnRecyclerViewItemClickListener((view1, model) -> {
            int id = view1.getId();
            if (id == R.id.txt_edit_house) {
                Intent i = new Intent(activity, AddNetShopHouseActivity.class);
                i.putExtra("intent_int", 0);
                i.putExtra("intent_data", model);
                startActivityForResult(i, REQUEST_ADD_HOUSE_CODE);
            } else if (id == R.id.txt_house_photo_album) {
                // Image URLs are copied in order into viewer items of type 0; for example, three
                // images give three ImageItemBean entries in the same order.
                if (model.imgList != null && model.imgList.size() > 0) {
                    List<String> images = new ArrayList<>();
                    for (NetShopHouseModel.ImageData url : model.imgList) {
                        images.add(url.url);
                    }
                    ImagePageBean imagePageBean = new ImagePageBean();
                    List<ImagePageBean.ImageItemBean> list = new ArrayList<>();
                    ImagePageBean.ImageItemBean vo;
                    for (String path : images) {
                        vo = new ImagePageBean.ImageItemBean();
                        vo.setImgurl(path);
                        vo.setImgType(0);
                        list.add(vo);
                    }
                    imagePageBean.setImgList(list);
                    ARouter.getInstance().build("/house/ImagePageDetailActivity")
                            .withSerializable("ImagePageBean", imagePageBean)
                            .navigation();
                } else {
                    ToastUtil.longToast(activity, "该房源没有相册");
                }
            } else if (id == R.id.txt_house_vr) {
                if (!TextUtils.isEmpty(model.vrUrl)) {
                    ARouter.getInstance().build("/house/HouseVRActivity")
                            .withString("VR_PATH", model.vrUrl)
                            .navigation();
                } else {
                    ToastUtil.longToast(activity, "该房源没有VR");
                }
            } else if (id == R.id.txt_house_video) {
                if (model.videoList != null && model.videoList.size() > 0) {
                    Intent i = new Intent(activity, NetShopHouseVideoListActivity.class);
                    i.putExtra("intent_data", model.videoList);
                    startActivity(i);
                } else {
                    ToastUtil.longToast(activity, "该房源没有视频");
                }
            } else if (id == R.id.txt_house_buy_plan) {
                ARouter.getInstance().build("/getnetcustomer/NetShopHouseBuyPlanActivity")
                        .withString("intent_string", model.id)
                        .withString("intent_string_2", model.communityName)
                        .navigation();
            } else if (id == R.id.layout_share_house) {
                // The friend button sends a mini-program card and the circle button sends a web
                // page. Other buttons in the dialog do nothing here.
                new CustomShareDialog(activity, (view12, iwxapi) -> {
                    int shareId = view12.getId();
                    if (shareId == R.id.txt_wechat) {
                        shareWXxcx(model.id, model.communityName);
                    } else if (shareId == R.id.txt_wechat_circle) {
                        shareWXCircle(model.id, model.communityName);
                    }
                }).show();
            }
        });

        // Rent rows handle edit, album, VR and video the same way as sale rows, but pass 1 as the
        // kind and use different toast wording. Clicks on any other child view are ignored.
        adapterRent.setOnRecyclerViewItemClickListener((view1, model) -> {
            int id = view1.getId();
            if (id == R.id.txt_edit_house) {
                Intent i = new Intent(activity, AddNetShopHouseActivity.class);
                i.putExtra("intent_int", 1);
                i.putExtra("intent_data", model);
                startActivityForResult(i, REQUEST_ADD_HOUSE_CODE);
            } else if (id == R.id.txt_house_photo_album) {
                if (model.imgList != null && model.imgList.size() > 0) {
                    List<String> images = new ArrayList<>();
                    for (NetShopHouseModel.ImageData url : model.imgList) {
                        images.add(url.url);
                    }
                    ImagePageBean imagePageBean = new ImagePageBean();
                    List<ImagePageBean.ImageItemBean> list = new ArrayList<>();
                    ImagePageBean.ImageItemBean vo;
                    for (String path : images) {
                        vo = new ImagePageBean.ImageItemBean();
                        vo.setImgurl(path);
                        vo.setImgType(0);
                        list.add(vo);
                    }
                    imagePageBean.setImgList(list);
                    ARouter.getInstance().build("/house/ImagePageDetailActivity")
                            .withSerializable("ImagePageBean", imagePageBean)
                            .navigation();
                } else {
                    ToastUtil.longToast(activity, "该房源的相册是空的");
                }
            } else if (id == R.id.txt_house_vr) {
                if (!TextUtils.isEmpty(model.vrUrl)) {
                    ARouter.getInstance().build("/house/HouseVRActivity")
                            .withString("VR_PATH", model.vrUrl)
                            .navigation();
                } else {
                    ToastUtil.longToast(activity, "该房源的VR是空的");
                }
            } else if (id == R.id.txt_house_video) {
                if (model.videoList != null && model.videoList.size() > 0) {
                    Intent i = new Intent(activity, NetShopHouseVideoListActivity.class);
                    i.putExtra("intent_data", model.videoList);
                    startActivity(i);
                } else {
                    ToastUtil.longToast(activity, "该房源的视频是空的");
                }
            }
        });
        // A visibility call made before the views existed returned early on the null
        // authorizationUtils. Calling it again now, with adapters in place, performs that pending
        // first load.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    AuthorizationUtils authorizationUtils;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug("setUserVisibleHint");
        // A pager can mark its primary page visible before the page's view is made; initMain then
        // loads it once the view is there.
        if (isVisibleToUser && authorizationUtils != null) {
            // An unauthorized user gets no request at all, and both lists keep whatever they
            // already show.
            boolean isAuth = authorizationUtils.isAuth();
            if(!isAuth)return;

            if(tabType == 0){
                // Loads only when the current tab's adapter is empty, so coming back to this page
                // does not refetch rows already shown. A first page that came back empty is
                // fetched again each time the page becomes visible.
                if(adapterBuy != null && adapterBuy.getItemCount() != 0) {

                }else{
                    updateTab(0);
                }
            }else{
                if(adapterRent != null && adapterRent.getItemCount() != 0) {

                }else{
                    updateTab(1);
                }
            }
        }
    }

    /**
     * Applied to both lists in bindViews, before initMain sets their adapters and loading
     * listeners.
     */
    protected void initXRecyclerView(XRecyclerView xRecyclerView) {
        xRecyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
        View loadMoreFooter = LayoutInflater.from(activity).inflate(R.layout.footer_more_loading, null);
        loadMoreFooter.setVisibility(View.GONE);
        // The footer is inflated without a parent, so its width is pinned to the display width so
        // that it spans the row.
        loadMoreFooter.setMinimumWidth(AppUtil.getInstance(activity).getDisplayWidth());
        xRecyclerView.setFootView(loadMoreFooter, null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
    }


    private void getData(boolean isDialog) {
        // Remembers which tab this request belongs to, so that an answer arriving after a tab
        // switch can be discarded.
        final int requestTab = tabType;
        MyOkHttpGetUtil myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_NET_SHOP_HOUSE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int tag, String result) {
                super.responseSucceed(tag, result);
                // Checked before parsing, so a discarded answer never touches the adapters or the
                // no-data view.
                if (tabSwitchedSince(requestTab)) return;
                List<NetShopHouseModel> list = JSONArray.parseArray(result, NetShopHouseModel.class);
                // Pull and load-more requests must stop their list's indicator. Dialog requests
                // come only from updateTab and onActivityResult, and they always replace the data.
                if (!isDialog) {
                    // page is read at answer time: 1 means replace, any other value means append.
                    // For example, after two load-mores page is 3, and up to 20 new rows are added
                    // after the first 40.
                    if (page == 1) {
                        if(tabType == 0) {
                            recyclerViewBuy.refreshComplete();
                            adapterBuy.setData(list);
                        }else{
                            recyclerViewRent.refreshComplete();
                            adapterRent.setData(list);
                        }
                    } else {
                        if(tabType == 0) {
                            recyclerViewBuy.loadMoreComplete();
                            adapterBuy.addData(list);
                        }else{
                            recyclerViewRent.loadMoreComplete();
                            adapterRent.addData(list);
                        }
                    }
                } else {
                    if(tabType == 0) {
                        adapterBuy.setData(list);
                    }else{
                        adapterRent.setData(list);
                    }
                }
                //空数据页面
                if (page == 1 && (list == null || list.size() <= 0)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    if(tabType == 0) {
                        recyclerViewBuy.setVisibility(View.GONE);
                    }else{
                        recyclerViewRent.setVisibility(View.GONE);
                    }
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    if(tabType == 0) {
                        recyclerViewBuy.setVisibility(View.VISIBLE);
                    }else{
                        recyclerViewRent.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void responseFail(int tag, String errorMsg) {
                super.responseFail(tag, errorMsg);
                // The error toast appears even when the answer belongs to a tab that is no longer
                // shown, because it runs before the tab check.
                ToastUtil.longToast(activity, errorMsg);
                if (tabSwitchedSince(requestTab)) return;

                // A failed first page shows the no-data view. A failed later page keeps the rows
                // already loaded visible.
                if (page == 1) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    if(tabType == 0) {
                        recyclerViewBuy.setVisibility(View.GONE);
                    }else{
                        recyclerViewRent.setVisibility(View.GONE);
                    }
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    if(tabType == 0) {
                        recyclerViewBuy.setVisibility(View.VISIBLE);
                    }else{
                        recyclerViewRent.setVisibility(View.VISIBLE);
                    }
                }

                if (!isDialog) {
                    if (page == 1) {
                        if(tabType == 0) {
                            recyclerViewBuy.refreshComplete();
                        }else{
                            recyclerViewRent.refreshComplete();
                        }
                    } else {
                        if(tabType == 0) {
                            recyclerViewBuy.loadMoreComplete();
                        }else{
                            recyclerViewRent.loadMoreComplete();
                        }
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. For example, if page 3 fails, page goes back to 2 and
                        // the next load-more requests 3.
                        page--;
                    }
                }
            }
        });
        // Requests pages of 20 rows, with pageIndex counted from 1.
        myOkHttpGetUtil.addParams("pageSize", "20");
        myOkHttpGetUtil.addParams("pageIndex", "" + page);
        myOkHttpGetUtil.addParams("searType", String.valueOf(tabType + 1));
        // Tab changes and reloads after a save use the dialog variant. Pull and load-more, which
        // show the list's own indicator, use the default request.
        if (!isDialog) {
            myOkHttpGetUtil.executeDefaultRequest(String.class);
        } else {
            myOkHttpGetUtil.executeDialogRequest(String.class);
        }
    }

    /**
     * True when the tab was switched while the request for requestTab was under way. The switch
     * reloads the tab now shown, so the answer is dropped once its own list's indicator stops.
     */
    private boolean tabSwitchedSince(int requestTab) {
        if (requestTab == tabType) return false;
        XRecyclerView origin = requestTab == 0 ? recyclerViewBuy : recyclerViewRent;
        // Both indicators are stopped because the discarded answer could be either a refresh or a
        // load-more.
        origin.refreshComplete();
        origin.loadMoreComplete();
        return true;
    }

    /**
     * Shared by the add button and both edit actions, so any successful save reloads the tab being
     * shown.
     */
    int REQUEST_ADD_HOUSE_CODE = 0x01;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add or edit, reloads page 1 of the current tab with the dialog
        // request, replacing the list.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_HOUSE_CODE) {
            page = 1;
            getData(true);
        }
    }

    /**
     * 分享朋友圈
     */
    private void shareWXCircle(String houseId, String houseName) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Fills the plan URL format from NetConstant with the house id, the literal pyq and the
        // user's account id.
        webpage.webpageUrl = String.format(NetConstant.NET_SHOP_HOUSE_BUY_PLAN_URL, houseId, "pyq", UserHelper.getInstance().getAccountId());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = houseName + "置业计划书";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.img_net_shop_house_buy_plan);
        // Passes 32000 as the size limit for the thumbnail bytes.
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(thumb, 32000);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Posts to the timeline, unlike the session scene used when sharing with a friend.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口，发送数据到微信
        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * 分享好友
     */
    private void shareWXxcx(String houseId, String houseName) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        // Fills the mini-program path with the house id as bookId and the user's account id as
        // brokerId.
        miniProgramObj.path = String.format("pages/home/home?isBook=true&bookId=%s&brokerId=%s" , houseId, UserHelper.getInstance().getAccountId());          //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = houseName + "置业计划书"; // 小程序消息title
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.img_net_shop_house_buy_plan);
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(thumb,128000);      // 小程序消息封面图片，小于128k
        //小程序Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//构造一个唯一标识
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

        //调用api接口，发送数据到微信
        BaseApplication.iwxapi.sendReq(req);
    }
}
