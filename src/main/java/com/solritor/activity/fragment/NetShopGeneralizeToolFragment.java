/*
 * Shows a four-tab promotion screen with articles, posters, a moments panel holding a text list
 * and an image list, and videos, each loaded from the server page by page, and lets the user share
 * an article or video to WeChat. bindViews builds every list and adapter. initMain then attaches
 * the tab, click, search and pull listeners, and they all end in getData, which picks a loader by
 * the selected tab index. All lists share one page counter: it resets to 1 on each tab or filter
 * change and drops back by one when a load-more request fails. Sharing downloads a cover image on
 * a worker thread into a shared byte array; MyHandler then builds the WeChat request, sends it and
 * reports the share count.
 */
package com.solritor.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.activity.NetShopWxcircleImageInfoActivity;
import com.solritor.activity.essay.EssayInfoActivity;
import com.solritor.activity.poster.PosterInfoActivity;
import com.solritor.adapter.BaseTextAdapter;
import com.solritor.adapter.EssayListAdapter;
import com.solritor.adapter.NetShopPosterGridAdapter;
import com.solritor.adapter.NetShopVideoAdapter;
import com.solritor.adapter.NetShopWxcircleImageAdapter;
import com.solritor.adapter.NetShopWxcircleTextAdapter;
import com.solritor.adapter.PosterGetCustomerLabelListAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.customview.CustomRedPacketExplainDialog;
import com.solritor.model.CircleDataModel;
import com.solritor.model.EssayModel;
import com.solritor.model.PosterLabelModel;
import com.solritor.model.VideoDataModel;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.PosterModel;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.CustomShareDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 线上推广-工具
 */

public class NetShopGeneralizeToolFragment extends BaseFragment {
    /**
     * Host activity, captured in bindViews. Adapters, inflaters, requests and share helpers all
     * take it as their context, so it must be set before any of them is built.
     */
    Activity activity;

    @BindView(R2.id.layout_tab)
    TabLayout layoutTab;
    /**
     * Index of the selected tab: 0 articles, 1 posters, 2 moments panel, 3 videos, matching the
     * order in which bindViews adds the tabs; getData dispatches on it. The page field below it is
     * one-based and shared by every list, so switching tabs always restarts paging.
     */
    int tabType = 0;
    /* 文章 */
    int page;
    @BindView(R2.id.recycler_view_essay)
    XRecyclerView recyclerViewEssay;
    EssayListAdapter adapterEssay;
    /**
     * Article whose share button was pressed last. It is stored before the share dialog opens, so
     * MyHandler can still read its id and title when the cover download finishes.
     */
    private EssayModel selectedEssayModel;
    /* 视频 */
    @BindView(R2.id.recycler_view_video)
    XRecyclerView recyclerViewVideo;
    NetShopVideoAdapter adapterVideo;
    /**
     * Video whose share button was pressed last, read by MyHandler and the video share-count calls
     * in the same way as the selected article.
     */
    private VideoDataModel selectedVideoModel;
    /* 朋友圈图文 */
    @BindView(R2.id.layout_wxcircle)
    LinearLayout layoutWxcircle;
    @BindView(R2.id.recycler_view_wxcircle_type)
    RecyclerView recyclerViewWxcircleType;
    /**
     * Switcher for the moments panel. Clicking its first title shows the text list; clicking any
     * other title shows the image list.
     */
    BaseTextAdapter adapterWxcircleTitle;
    @BindView(R2.id.recycler_view_wxcircle_text)
    XRecyclerView recyclerViewWxcircleText;
    NetShopWxcircleTextAdapter adapterWxcircleText;
    @BindView(R2.id.recycler_view_wxcircle_image)
    XRecyclerView recyclerViewWxcircleImage;
    NetShopWxcircleImageAdapter adapterWxcircleImage;
    /**
     * Titles shown in the switcher. Element 0 is the one compared against each click to tell the
     * text list from the image list.
     */
    List<String> wxcircleTitleList;
    /* 海报 */
    @BindView(R2.id.layout_poster)
    LinearLayout layoutPoster;
    @BindView(R2.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R2.id.edit_houseName)
    EditText editHouseName;
    @BindView(R2.id.recycler_view_poster_type)
    RecyclerView recyclerViewPosterType;
    /**
     * Poster label list. It is filled by getPosterTypeData, and its click listener sets
     * posterType.
     */
    PosterGetCustomerLabelListAdapter adapterPosterLabel;
    @BindView(R2.id.recycler_view_poster)
    XRecyclerView recyclerViewPoster;
    NetShopPosterGridAdapter adapterPosterGrid;
    /**
     * Value of the selected poster label, sent as the type parameter of every poster request. It
     * stays 0 until the labels load or one is clicked.
     */
    int posterType;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_net_shop_generalize_tool;
    }

    @Override
    protected void bindViews(View view) {
        // Assigned first because every adapter and init helper below uses it as context.
        activity = getActivity();
        // Binding fills the @BindView fields, so no view may be touched above this line.
        ButterKnife.bind(this, view);

        initXRecyclerView(recyclerViewEssay);
        adapterEssay = new EssayListAdapter(activity);
        recyclerViewEssay.setAdapter(adapterEssay);

        initXRecyclerView(recyclerViewVideo);
        adapterVideo = new NetShopVideoAdapter(activity);
        recyclerViewVideo.setAdapter(adapterVideo);

        initRecyclerView(recyclerViewWxcircleType);
        wxcircleTitleList = new ArrayList<>();
        wxcircleTitleList.add("朋友圈配文");
        wxcircleTitleList.add("朋友圈配图");
        adapterWxcircleTitle = new BaseTextAdapter(activity);
        // Both label lists get fixed cells of 100 by 50 dp, converted to pixels through dip2px.
        adapterWxcircleTitle.setLabelSize(AppUtil.getInstance(activity).dip2px(100), AppUtil.getInstance(activity).dip2px(50));
        adapterWxcircleTitle.setData(wxcircleTitleList);
        // The text title starts highlighted.
        adapterWxcircleTitle.setSelected(wxcircleTitleList.get(0));
        recyclerViewWxcircleType.setAdapter(adapterWxcircleTitle);
        initXRecyclerView(recyclerViewWxcircleText);
        adapterWxcircleText = new NetShopWxcircleTextAdapter(activity);
        recyclerViewWxcircleText.setAdapter(adapterWxcircleText);
        // The moments image list and the poster list below are two-column grids with the same
        // decoration.
        initGridXRecyclerView(recyclerViewWxcircleImage, 2);
        recyclerViewWxcircleImage.addItemDecoration(new CommonDecoration(0, 0, 0, 5, 10, 0));
        adapterWxcircleImage = new NetShopWxcircleImageAdapter(activity);
        recyclerViewWxcircleImage.setAdapter(adapterWxcircleImage);

        initRecyclerView(recyclerViewPosterType);
        adapterPosterLabel = new PosterGetCustomerLabelListAdapter(activity);
        adapterPosterLabel.setLabelSize(AppUtil.getInstance(activity).dip2px(100), AppUtil.getInstance(activity).dip2px(50));
        recyclerViewPosterType.setAdapter(adapterPosterLabel);
        initGridXRecyclerView(recyclerViewPoster, 2);
        recyclerViewPoster.addItemDecoration(new CommonDecoration(0, 0, 0, 5, 10, 0));
        adapterPosterGrid = new NetShopPosterGridAdapter(activity);
        recyclerViewPoster.setAdapter(adapterPosterGrid);

        // Tabs are added in the order tabType indexes them. TabLayout selects the first tab added,
        // before initMain attaches its listener, so initMain starts the first article load itself.
        layoutTab.addTab(layoutTab.newTab().setCustomView(initTab("文章")));
        layoutTab.addTab(layoutTab.newTab().setCustomView(initTab("海报")));
        layoutTab.addTab(layoutTab.newTab().setCustomView(initTab("霸屏图文")));
        layoutTab.addTab(layoutTab.newTab().setCustomView(initTab("视频")));
    }

    private View initTab(String name) {
        // Each tab label is inflated without a parent and starts as 12sp gray text. The selection
        // listener turns the selected one to the primary color and the unselected one back to
        // gray.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_customer_table, null);
        ((TextView) inflate.findViewById(R.id.txt_tab_name)).setText(name);
        ((TextView) inflate.findViewById(R.id.txt_tab_name)).setTextSize(12);
        ((TextView) inflate.findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.gray_71));
        return inflate;
    }

    @Override
    protected void initMain(View rootView) {
        // A Handler built with no arguments binds to the looper of the thread that creates it, so
        // download results posted from worker threads are handled there. It must exist before any
        // share click reaches downloadImage.
        myHandler = new MyHandler();
        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    // A tab change sets tabType, restarts at page 1 and shows only the container
                    // of the new tab. It then loads with the dialog variant, which replaces the
                    // list contents.
                    tabType = tab.getPosition();
                    page = 1;
                    switch (tabType) {
                        case 0:
                            recyclerViewEssay.setVisibility(View.VISIBLE);
                            recyclerViewVideo.setVisibility(View.GONE);
                            layoutWxcircle.setVisibility(View.GONE);
                            layoutPoster.setVisibility(View.GONE);
                            break;
                        case 1:
                            recyclerViewEssay.setVisibility(View.GONE);
                            recyclerViewVideo.setVisibility(View.GONE);
                            layoutWxcircle.setVisibility(View.GONE);
                            layoutPoster.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            recyclerViewEssay.setVisibility(View.GONE);
                            recyclerViewVideo.setVisibility(View.GONE);
                            layoutWxcircle.setVisibility(View.VISIBLE);
                            layoutPoster.setVisibility(View.GONE);
                            break;
                        case 3:
                            recyclerViewEssay.setVisibility(View.GONE);
                            recyclerViewVideo.setVisibility(View.VISIBLE);
                            layoutWxcircle.setVisibility(View.GONE);
                            layoutPoster.setVisibility(View.GONE);
                            break;
                    }
                    getData(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.txt_tab_name)).setTextColor(getResources().getColor(R.color.gray_71));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapterWxcircleTitle.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String bean) {
                adapterWxcircleTitle.setSelected(bean);
                // Visibility is switched before getData, because getWxcircleData reads the image
                // list's visibility to pick both the mainType it sends and the adapter that gets
                // the reply.
                if (TextUtils.equals(wxcircleTitleList.get(0), bean)) {
                    recyclerViewWxcircleText.setVisibility(View.VISIBLE);
                    recyclerViewWxcircleImage.setVisibility(View.GONE);
                } else {
                    recyclerViewWxcircleText.setVisibility(View.GONE);
                    recyclerViewWxcircleImage.setVisibility(View.VISIBLE);
                }

                page = 1;
                getData(true);
            }
        });
        // Tapping a moments image opens its detail screen, with the image URL and id passed as
        // extras.
        adapterWxcircleImage.setOnRecyclerViewItemClickListener((view, bean) -> {
            Intent intent = new Intent(activity, NetShopWxcircleImageInfoActivity.class);
            intent.putExtra("intent_string", bean.imgUrl);
            intent.putExtra("intent_string_2", bean.id);
            startActivity(intent);
        });
        adapterEssay.setOnRecyclerViewItemClickListener((view, bean) -> {
            int id = view.getId();
            // The row body opens the article detail by id, and the share button opens the share
            // dialog. Any other view id does nothing.
            if (id == R.id.layout_item) {
                Intent intent = new Intent(activity, EssayInfoActivity.class);
                intent.putExtra("intent_string", bean.id);
                startActivity(intent);
            } else if (id == R.id.txt_share) {
                selectedEssayModel = bean;
                new CustomShareDialog(activity, (dialog, api) -> {
                    String webUrl;
                    if (bean.mainImg.startsWith("http://") || bean.mainImg.startsWith("https://")) {
                        webUrl = bean.mainImg;
                    } else {
                        webUrl = Config.IMAGE_URL + bean.mainImg;
                    }
                    int dialogID = dialog.getId();
                    // A chat share downloads with size 128000 and message code 100, and a timeline
                    // share with 32000 and code 101. MyHandler maps each code back to its share
                    // method.
                    if (dialogID == R.id.txt_wechat) {
                        downloadImage(webUrl, DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED, 128000);
                    } else if (dialogID == R.id.txt_wechat_circle) {
                        downloadImage(webUrl, DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED, 32000);
                    }
                }).show();
            }
        });
        adapterVideo.setOnRecyclerViewItemClickListener((v, videoModel) -> {
            // Player URLs use the same absolute-or-prefixed rule. An empty thumbnail or url stays
            // an empty string.
            String videoThumbs = "";
            if (!TextUtils.isEmpty(videoModel.thumbnail)) {
                videoThumbs = (videoModel.thumbnail.startsWith("http://") || videoModel.thumbnail.startsWith("https://"))
                    ? videoModel.thumbnail
                    : Config.IMAGE_URL + videoModel.thumbnail;
            }
            String videoUrl = "";
            if (!TextUtils.isEmpty(videoModel.url)) {
                videoUrl = (videoModel.url.startsWith("http://") || videoModel.url.startsWith("https://"))
                        ? videoModel.url
                        : Config.IMAGE_URL + videoModel.url;
            }
            if (v.getId() == R.id.txt_share) {
                selectedVideoModel = videoModel;
                new CustomShareDialog(activity, (dialog, api) -> {
                    String webUrl;
                    // Same absolute-or-relative rule as the player route, applied to the thumbnail
                    // for the share cover. A video without one is shared with the launcher icon.
                    if (TextUtils.isEmpty(videoModel.thumbnail) || videoModel.thumbnail.startsWith("http://") || videoModel.thumbnail.startsWith("https://")) {
                        webUrl = videoModel.thumbnail;
                    } else {
                        webUrl = Config.IMAGE_URL + videoModel.thumbnail;
                    }
                    int id = dialog.getId();
                    // Video shares mirror the article ones with codes 110 for chat and 111 for
                    // timeline.
                    if (id == R.id.txt_wechat) {
                        downloadImage(webUrl, DOWNLOAD_VIDEO_IMAGE_WX_SUCCEED, 128000);
                    } else if (id == R.id.txt_wechat_circle) {
                        downloadImage(webUrl, DOWNLOAD_VIDEO_IMAGE_WXCIRCLE_SUCCEED, 32000);
                    }
                }).show();
            } else if (v.getId() == R.id.layout_video) {
                // Tapping the video area opens the player route with the resolved video URL,
                // thumbnail URL and title.
                ARouter.getInstance().build("/house/HouseVideoActivity2")
                        .withString("VIDEO_PATH", videoUrl)
                        .withString("VIDEO_THUMBS", videoThumbs)
                        .withString("VIDEO_TITLE", videoModel.title)
                        .navigation();
            }
        });
        // Clicking a label restarts at page 1 with that label's value as the type filter and the
        // search box cleared. A null label keeps the previous type.
        adapterPosterLabel.setOnRecyclerViewItemClickListener((v, bean) -> {
            if (bean != null) {
                posterType = bean.value;
            }
            page = 1;
            editHouseName.setText("");
            getPosterData(true, "");
        });
        editHouseName.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action runs a query from page 1 with the typed name. Returning true
            // consumes it; any other action is passed on by returning false.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                getPosterData(true, editHouseName.getText().toString());
                return true;
            }
            return false;
        });
        adapterPosterGrid.setOnRecyclerViewItemClickListener((view, bean) -> {
            Intent intent = new Intent(activity, PosterInfoActivity.class);
            intent.putExtra("intent_data", bean);
            startActivity(intent);
        });
        // All five pullable lists follow one rule: refresh resets to page 1 and load-more goes to
        // the next page. Each calls getData(false), which routes by tabType.
        recyclerViewEssay.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        recyclerViewVideo.setLoadingListener(new XRecyclerView.LoadingListener() {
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


        recyclerViewWxcircleText.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        recyclerViewWxcircleImage.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        recyclerViewPoster.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        // Initial load of tab 0, which TabLayout selected before the tab listener was attached.
        page = 1;
        getData(true);
    }

        private void showRedPacketDialog (String explain){
            CustomRedPacketExplainDialog dialog = new CustomRedPacketExplainDialog(activity);
            dialog.setExplain(explain);
            dialog.show();
        }

        /* ------------------------
        初始化XRecyclerView
         ------------------------ */

        protected void initXRecyclerView (XRecyclerView recyclerView){
            // A hidden loading footer as wide as the display is installed, then a vertical linear
            // layout manager.
            recyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
            View view = LayoutInflater.from(activity).inflate(R.layout.footer_more_loading, null);
            view.setVisibility(View.GONE);
            view.setMinimumWidth(AppUtil.getInstance(activity).getDisplayWidth());
            recyclerView.setFootView(view, null);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }

        /**
         * Same footer setup as initXRecyclerView, but with a grid of the given column count; this
         * file always passes 2.
         */
        protected void initGridXRecyclerView (XRecyclerView recyclerView,int column){
            recyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
            View view = LayoutInflater.from(activity).inflate(R.layout.footer_more_loading, null);
            view.setVisibility(View.GONE);
            view.setMinimumWidth(AppUtil.getInstance(activity).getDisplayWidth());
            recyclerView.setFootView(view, null);
            GridLayoutManager manager = new GridLayoutManager(activity, column);
            recyclerView.setLayoutManager(manager);
        }

        /**
         * Plain vertical list with no footer or pull handling, used for the two label lists.
         */
        protected void initRecyclerView (RecyclerView recyclerView){
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }

        /**
         * isDialog true means a first load after a tab or filter change: it uses the blocking
         * request and replaces the list. False means a pull refresh or load-more. On the poster
         * tab a first load fetches the labels, and their reply loads page 1 of the first label; a
         * pull keeps the current label and search text.
         */
        private void getData ( boolean isDialog){
            switch (tabType) {
                case 0:
                    getEssayData(isDialog);
                    break;
                case 1:
                    if (isDialog) {
                        getPosterTypeData();
                    } else {
                        getPosterData(false, editHouseName.getText().toString());
                    }
                    break;
                case 2:
                    getWxcircleData(isDialog);
                    break;
                case 3:
                    getVideoData(isDialog);
                    break;
            }
        }

        /* ------------------------
        获取文章列表
         ------------------------ */

        private void getEssayData ( boolean isDialog){
            // On success the parsed list replaces the adapter data for a dialog load or page 1,
            // and is appended for later pages. Only pull requests call refreshComplete or
            // loadMoreComplete. If a load-more of page 3 fails, page drops back to 2, so the next
            // load-more asks for 3 again.
            MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_ARTICLE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int code, String data) {
                    List<EssayModel> list = JSONArray.parseArray(data, EssayModel.class);
                    if (isDialog) {
                        adapterEssay.setData(list);
                    } else {
                        if (page == 1) {
                            adapterEssay.setData(list);
                            recyclerViewEssay.refreshComplete();
                        } else {
                            adapterEssay.addData(list);
                            recyclerViewEssay.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void responseFail(int code, String errorMsg) {
                    ToastUtil.longToast(activity, errorMsg);
                    if (!isDialog) {
                        if (page == 1) {
                            recyclerViewEssay.refreshComplete();
                        } else {
                            recyclerViewEssay.loadMoreComplete();
                            page--;
                        }
                    }
                }
            });
            // Every list request sends the account id, the current page and a fixed page size of
            // 20.
            util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
            util.addParams("pageIndex", "" + page);
            util.addParams("pageSize", "20");
            if (isDialog) {
                // The dialog variant serves tab and filter changes, and the default variant serves
                // pulls.
                util.executeDialogRequest(String.class);
            } else {
                util.executeDefaultRequest(String.class);
            }
        }

        /* ------------------------
        获取视频列表
         ------------------------ */

        private void getVideoData ( boolean isDialog){
            // Same paging, replace-or-append and failure rollback as the article list, aimed at
            // the video adapter and list.
            MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_VIDEO_GENERALIZE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int code, String data) {
                    super.responseSucceed(code, data);
                    List<VideoDataModel> list = JSONArray.parseArray(data, VideoDataModel.class);
                    if (isDialog) {
                        adapterVideo.setData(list);
                    } else {
                        if (page == 1) {
                            adapterVideo.setData(list);
                            recyclerViewVideo.refreshComplete();
                        } else {
                            adapterVideo.addData(list);
                            recyclerViewVideo.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void responseFail(int code, String errorMsg) {
                    super.responseFail(code, errorMsg);
                    ToastUtil.longToast(activity, errorMsg);
                    if (!isDialog) {
                        if (page == 1) {
                            recyclerViewVideo.refreshComplete();
                        } else {
                            recyclerViewVideo.loadMoreComplete();
                            page--;
                        }
                    }
                }
            });
            util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
            util.addParams("pageSize", "20");
            util.addParams("pageIndex", "" + page);
            if (isDialog) {
                util.executeDialogRequest(String.class);
            } else {
                util.executeDefaultRequest(String.class);
            }
        }

        /* ------------------------
        获取朋友圈图文列表
         ------------------------ */

        private void getWxcircleData ( boolean isDialog){
            MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_CIRCLE_GENERALIZE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int code, String data) {
                    super.responseSucceed(code, data);
                    // The target adapter, the completion call and the rollback all depend on
                    // whether the image list is visible when the reply arrives. The request side
                    // uses the same check to choose mainType.
                    List<CircleDataModel> list = JSONArray.parseArray(data, CircleDataModel.class);
                    if (isDialog) {
                        if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                            adapterWxcircleImage.setData(list);
                        } else {
                            adapterWxcircleText.setData(list);
                        }
                    } else {
                        if (page == 1) {
                            if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                                recyclerViewWxcircleImage.refreshComplete();
                                adapterWxcircleImage.setData(list);
                            } else {
                                recyclerViewWxcircleText.refreshComplete();
                                adapterWxcircleText.setData(list);
                            }
                        } else {
                            if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                                recyclerViewWxcircleImage.loadMoreComplete();
                                adapterWxcircleImage.addData(list);
                            } else {
                                recyclerViewWxcircleText.loadMoreComplete();
                                adapterWxcircleText.addData(list);
                            }
                        }
                    }
                }

                @Override
                public void responseFail(int code, String errorMsg) {
                    super.responseFail(code, errorMsg);
                    ToastUtil.longToast(activity, errorMsg);
                    if (!isDialog) {
                        if (page == 1) {
                            if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                                recyclerViewWxcircleImage.refreshComplete();
                            } else {
                                recyclerViewWxcircleText.refreshComplete();
                            }
                        } else {
                            if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                                recyclerViewWxcircleImage.loadMoreComplete();
                            } else {
                                recyclerViewWxcircleText.loadMoreComplete();
                            }
                            page--;
                        }
                    }
                }
            });
            String mainType;
            // A visible image list sends mainType "5"; otherwise the text list's "3" is sent.
            if (recyclerViewWxcircleImage.getVisibility() == View.VISIBLE) {
                mainType = "5";
            } else {
                mainType = "3";
            }
            LogUtil.debug("mainType = " + mainType);
            util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
            util.addParams("mainType", mainType);
            util.addParams("pageSize", "20");
            util.addParams("pageIndex", "" + page);
            if (isDialog) {
                util.executeDialogRequest(String.class);
            } else {
                util.executeDefaultRequest(String.class);
            }
        }

        /* ------------------------
        获取海报类型
         ------------------------ */

        private void getPosterTypeData () {
            // Always a dialog request. On failure it only shows a toast and leaves the labels,
            // type and poster list unchanged, so no poster request follows.
            MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, com.dorvovia.constant.NetConstant.GET_POSTER_TYPE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int code, String data) {
                    // An empty label list still leads to a poster request, using the previous
                    // posterType.
                    List<PosterLabelModel> list = JSONObject.parseArray(data, PosterLabelModel.class);
                    adapterPosterLabel.setData(list);
                    // The first label, when there is one, becomes both the highlighted label and the
                    // type filter. The search text is cleared so the poster list starts with no name
                    // filter.
                    if (!list.isEmpty()) {
                        adapterPosterLabel.setSelectedBean(list.get(0));
                        posterType = list.get(0).value;
                    }
                    editHouseName.setText("");
                    getPosterData(true, "");
                }

                @Override
                public void responseFail(int code, String errorMsg) {
                    ToastUtil.longToast(activity, errorMsg);
                }
            });
            util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
            util.executeDialogRequest(String.class);
        }

        /* ------------------------
        获取海报列表
         ------------------------ */

        private void getPosterData ( boolean isDialog, String name){
            // name is sent as businessName. Label-driven loads send an empty string, while
            // searches and pulls send the search box text.
            MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, com.dorvovia.constant.NetConstant.GET_POSTER_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int code, String data) {
                    // Replace-or-append and failure rollback follow the article list, aimed at the
                    // poster grid.
                    List<PosterModel> list = JSONObject.parseArray(data, PosterModel.class);
                    if (isDialog) {
                        adapterPosterGrid.setData(list);
                    } else {
                        if (page == 1) {
                            adapterPosterGrid.setData(list);
                            recyclerViewPoster.refreshComplete();
                        } else {
                            adapterPosterGrid.addData(list);
                            recyclerViewPoster.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void responseFail(int code, String errorMsg) {
                    ToastUtil.longToast(activity, errorMsg);
                    if (!isDialog) {
                        if (page == 1) {
                            recyclerViewPoster.refreshComplete();
                        } else {
                            recyclerViewPoster.loadMoreComplete();
                            page--;
                        }
                    }
                }
            });
            util.addParams("mfBrokerId", UserHelper.getInstance().getAccountId());
            util.addParams("pageIndex", "" + page);
            util.addParams("pageSize", "20");
            util.addParams("type", "" + posterType);
            util.addParams("businessName", name);
            if (isDialog) {
                util.executeDialogRequest(String.class);
            } else {
                util.executeDefaultRequest(String.class);
            }
        }

        /* ===================分享===================== */

        private static final int DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED = 100;
        /**
         * Message codes for MyHandler, split by content and target: 100 article to chat, 101
         * article to timeline, 110 video to chat, 111 video to timeline.
         */
        private static final int DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED = 101;
        private static final int DOWNLOAD_VIDEO_IMAGE_WX_SUCCEED = 110;
        private static final int DOWNLOAD_VIDEO_IMAGE_WXCIRCLE_SUCCEED = 111;

        /**
         * Created in initMain and used by every download thread to hand its result back.
         */
        private MyHandler myHandler;
        /**
         * Cover bytes from the last download, written by the worker thread and read by the share
         * methods after the message arrives. When null, each share method encodes the launcher
         * icon instead.
         */
        private byte[] b;

        /**
         * 下载图片
         */
        private void downloadImage ( final String imageSrc, final int msg, final int defaultSize){
            // Cleared first so that a failed download cannot reuse the previous share's cover.
            b = null;
            // The loading dialog opened here is closed by MyHandler under each of the four codes.
            showLoadingDialog();
            new Thread() {
                @Override
                public void run() {
                    File file = GlideUtil.getInstance(activity).downloadImage(imageSrc);
                    // If GlideUtil returns no file, b stays null, but the message is still sent,
                    // so the share always goes ahead.
                    if (file != null) {
                        Bitmap bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
                        // defaultSize is passed as the size argument of Bitmap2Bytes: 128000 for
                        // chat covers and 32000 for timeline covers.
                        b = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, defaultSize);
                    }
                    // The code alone tells MyHandler which share to build, and the cover travels
                    // in b.
                    myHandler.sendEmptyMessage(msg);
                }
            }.start();
        }

        /**
         * 分享小程序
         */
        private void shareEssayWXxcx (String id, String title){
            // Builds a mini-program message for a chat session. With article id 42, user id 7 and
            // account id 9, the path becomes
            // pages/home/home?is_article=1&ygBrokerId=7&brokerId=9&articleid=42&is_type=1.
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            // 低版本的微信客户端可能无法打开分享的小程序，低版本的微信客户端无法访问分享的页面
            miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = Constant.WXXCX_USER_NAME;// 小程序原始id
            String pathStrFormat = "pages/home/home?is_article=1&ygBrokerId=%s&brokerId=%s&articleid=%s&is_type=1";
            String path = String.format(pathStrFormat, UserUtil.getInstance(activity).getUser().id,
                    UserHelper.getInstance().getAccountId(), id);
            LogUtil.debug("path = " + path);
            miniProgramObj.path = path;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;// 小程序消息title
            // Without a downloaded cover, the launcher icon is encoded with the 128000 chat size.
            if (b == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128000);
            } else {
                msg.thumbData = b;  // 小程序消息封面图片，小于128k
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
            BaseApplication.iwxapi.sendReq(req);
            // After the request is handed to the WeChat API, the share count is reported with the
            // selected article id, or null if there is none, and code 6, which both article share
            // paths use.
            AddShareCountRequestUtil.getInstance(activity).execute(selectedEssayModel != null ? selectedEssayModel.id : null, null, 6);
        }

        /**
         * 分享朋友圈
         */
        private void shareEssayWXCircle (String webPageUrl, String title){
            // Builds a webpage message for the timeline. webPageUrl arrives from MyHandler already
            // formatted, and unlike the chat shares no transaction is set.
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = webPageUrl;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            // The fallback icon here uses 32000, the limit of a downloaded timeline cover.
            if (b == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 32000);
            } else {
                msg.thumbData = b;  // 消息封面图片
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            BaseApplication.iwxapi.sendReq(req);
            // Uses the same share-count call and code 6 as the article chat share.
            AddShareCountRequestUtil.getInstance(activity).execute(selectedEssayModel != null ? selectedEssayModel.id : null, null, 6);
        }

        /**
         * 分享小程序
         */
        private void shareVideoWXxcx (String id, String title){
            // Video mini-program share. Its format puts the video id first: with video id 5, user
            // id 7 and account id 9, the path becomes
            // pages/home/home?is_video=1&videoId=5&ygBrokerId=7&brokerId=9&is_type=1.
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            // 低版本的微信客户端可能无法打开分享的小程序，低版本的微信客户端无法访问分享的页面
            miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = Constant.WXXCX_USER_NAME;// 小程序原始id
            String pathStrFormat = "pages/home/home?is_video=1&videoId=%s&ygBrokerId=%s&brokerId=%s&is_type=1";
            String path = String.format(pathStrFormat, id, UserUtil.getInstance(activity).getUser().id, UserHelper.getInstance().getAccountId());
            LogUtil.debug("path = " + path);
            miniProgramObj.path = path;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;// 小程序消息title
            // The fallback and the transaction follow the article chat share.
            if (b == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128000);
            } else {
                msg.thumbData = b;  // 小程序消息封面图片，小于128k
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
            BaseApplication.iwxapi.sendReq(req);
            // Video shares report code 11 with the selected video id.
            AddShareCountRequestUtil.getInstance(activity).execute(selectedVideoModel != null ? selectedVideoModel.id : null, null, 11);
        }

        /**
         * 分享朋友圈
         */
        private void shareVideoWXCircle (String webPageUrl, String title){
            // Timeline webpage share for a video, with the 32000 fallback size and no transaction,
            // like the article timeline share.
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = webPageUrl;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            if (b == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 32000);
            } else {
                msg.thumbData = b;  // 消息封面图片
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            BaseApplication.iwxapi.sendReq(req);
            AddShareCountRequestUtil.getInstance(activity).execute(selectedVideoModel != null ? selectedVideoModel.id : null, null, 11);
        }

        /**
         * Handles download results on the creating thread's looper. Each code closes the loading
         * dialog and shares the stored article or video; codes outside the four do nothing.
         */
        class MyHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DOWNLOAD_ESSAY_IMAGE_WX_SUCCEED:
                        hideLoadingDialog();
                        shareEssayWXxcx(selectedEssayModel.id, selectedEssayModel.title);
                        break;
                    case DOWNLOAD_ESSAY_IMAGE_WXCIRCLE_SUCCEED:
                        hideLoadingDialog();
                        // A timeline share first fills the share web URL format from NetConstant
                        // with the item id, the user id and the account id, in that order. Chat
                        // shares pass only the id and title to the mini-program builders.
                        String webUrl = String.format(NetConstant.SHARE_WEB_ESSAY_URL, selectedEssayModel.id, UserUtil.getInstance(activity).getUser().id,
                                UserHelper.getInstance().getAccountId());
                        shareEssayWXCircle(webUrl, selectedEssayModel.title);
                        break;
                    case DOWNLOAD_VIDEO_IMAGE_WX_SUCCEED:
                        hideLoadingDialog();
                        shareVideoWXxcx(selectedVideoModel.id, selectedVideoModel.title);
                        break;
                    case DOWNLOAD_VIDEO_IMAGE_WXCIRCLE_SUCCEED:
                        hideLoadingDialog();
                        // Same URL filling for videos, using the video share format.
                        String videoWebUrl = String.format(NetConstant.SHARE_WEB_VIDEO_URL, selectedVideoModel.id, UserUtil.getInstance(activity).getUser().id,
                                UserHelper.getInstance().getAccountId());
                        shareVideoWXCircle(videoWebUrl, selectedVideoModel.title);
                        break;
                }
            }
        }
    }
