/*
 * Drives a property-project detail screen. initIntent reads the project id and starts four
 * independent requests: red-packet config, project detail, activities list and posters. Each
 * response caches its result in a field: dataBean, redPacketModel, houseActivitiesList, or the
 * picture, name and coordinate strings. The navigation and sharing methods read those fields, so
 * most of them return without acting until the matching response has arrived. Navigation goes
 * through ARouter paths with intent extras. Sharing first fetches share info, then branches on the
 * user role to a web share or a dialog that sends a WeChat mini-program message.
 */
package com.briratro.houselibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.bean.HouseActivitiesList;
import com.briratro.baselibrary.bean.HouseDetail;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.bean.PosterModel;
import com.briratro.baselibrary.bean.ShareInfo;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.share.GetShareInfo;
import com.briratro.baselibrary.share.ShareBean;
import com.briratro.baselibrary.share.ShareWebHelper;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.activities.BaseHouseRoomDetailActivity;
import com.briratro.houselibrary.activities.HouseVideoActivity2;
import com.briratro.houselibrary.contracts.HouseDetailContract;
import com.briratro.houselibrary.dialogs.HouseShareDialog;
import com.briratro.houselibrary.fragment.BannerImageFragment;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.RedPacketModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter bound to one HouseDetailView, holding the per-screen state that the callbacks fill and
 * that the click handlers consume.
 */
public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.HouseDetailView> implements HouseDetailContract.HouseDetailPre {
    /**
     * Extra key under which toRoomList passes the whole detail bean to the room list page.
     */
    public static final String DATA_BEAN = "dataBean";
    public static final String CURRENT_MODEL = "currentModel";
    /**
     * Used as the Context for network utilities and dialogs, and cast to Activity when a detail
     * request is refused, so it must be the hosting Activity.
     */
    private Context context;

    /**
     * Set once in initIntent and sent with nearly every request and navigation, so it stays null
     * if initIntent never got a non-null Intent.
     */
    private String projectId;

    /**
     * Stays null until getHouseDetailInfo gets a successful response; toRoomDetail and toRoomList
     * check it before use.
     */
    private HouseDetailDataBean dataBean;
    /**
     * Filled by getRedPacket; shareRedPacket navigates only when it is non-null.
     */
    private RedPacketModel redPacketModel;
    /**
     * Data source created in the constructor and used for both the detail and activities-list
     * requests.
     */
    private HouseDetailData houseDetailData;
    /**
     * Kept whole so toActivitiesWebPage can pick an entry by the position the user tapped.
     */
    private HouseActivitiesList houseActivitiesList;

    /**
     * Project face image from the detail response, used as the share image; share() falls back to
     * the first album entry when it is empty.
     */
    private String projectPic;
    /**
     * Copied from the detail response. toMapPage needs both coordinates and toReportPage needs
     * proName, so these act as a "detail loaded" flag.
     */
    private String latitude, longitude, proName;

    /**
     * The HouseDetailData instance is created here so requests can run as soon as initIntent is
     * called.
     */
    public HouseDetailPresenter(HouseDetailContract.HouseDetailView view, Context context) {
        super(view);
        this.context = context;
        houseDetailData = new HouseDetailData();
    }

    @Override
    public void initIntent(Intent intent) {
        // A null Intent leaves the presenter idle: no role is set, the view is not initialised and
        // no requests are sent.
        if (intent != null) {
            // The role is pushed to the view before view.init(), so init can already lay out
            // role-specific parts.
            handleRoleType(intent);
            if (view != null)
                view.init();
            projectId = intent.getStringExtra("projectId");
            // A missing or empty id sends no requests and only shows a toast.
            if (!TextUtils.isEmpty(projectId)) {
                // The four requests run concurrently and may complete in any order; each writes
                // only its own field, so no callback depends on another having finished.
                getRedPacket();
                getHouseDetailInfo(projectId);
                getHouseActivitiesList(1, 5, "", projectId);
                getHousePosterData(projectId);
            } else {
                if (view != null)
                    view.showToast("楼盘ID获取错误,请重新获取！");
            }

        }
    }

    //红包的配置
    @Override
    public void getRedPacket() {
        // Red-packet config request, typed to RedPacketModel by the class passed to
        // executeDefaultRequest below.
        MyOkHttpGetUtil okHttpGetUtil = new MyOkHttpGetUtil<RedPacketModel>(context, NetConstant.GET_RED_PACKET_DETAIL, new OnNetResponseListener<RedPacketModel>() {
            @Override
            public void responseSucceed(int what, RedPacketModel model) {
                super.responseSucceed(what, model);
                // Cached before the view is updated, so the share button can still use the model
                // later.
                redPacketModel = model;
                view.setRedPacketData(model);
            }

            @Override
            public void responseFail(int what, String errorMsg) {
                super.responseFail(what, errorMsg);
                // On failure the view receives null, signalling that no red-packet data exists.
                view.setRedPacketData(null);
            }
        });

        // The red-packet endpoint takes the project id under the parameter name "id".
        okHttpGetUtil.addParams("id", projectId);
        okHttpGetUtil.executeDefaultRequest(RedPacketModel.class);
    }

    @Override
    public void getHouseActivitiesList(int pageNumber, int pageSize, String keyword, String projectId) {
        // Only page number, page size and project id are sent; the ResponseListener also receives
        // the view and this presenter.
        houseDetailData.getHouseActivitiesList(pageNumber, pageSize, projectId, new ResponseListener<HouseActivitiesList>(view, this) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onResponseNext(HouseActivitiesList data) {
                // Non-success responses only toast their message and leave the cached list
                // unchanged.
                if (RetrofitHelper.isReqSuccess(data)) {
                    // If the view is gone, nothing is cached, so a later toActivitiesWebPage will
                    // find no list.
                    if (view == null) return;
                    // Cached before the null checks on its content, and toActivitiesWebPage
                    // repeats those checks.
                    houseActivitiesList = data;
                    // The flipper is fed the same list that is cached, so a tapped flipper index
                    // maps directly to a list position.
                    if (data.getData() != null && data.getData().getList() != null)
                        view.initViewFlipper(data.getData().getList());
                } else {
                    ToastUtils.show(data.getMsg());
                }
            }
        });
    }

    //楼盘海报
    @Override
    public void getHousePosterData(String id) {
        // The poster response is requested as a raw String and parsed here with fastjson into
        // PosterModel objects.
        MyOkHttpGetUtil okHttpGetListUtil = new MyOkHttpGetUtil<String>(context, NetConstant.GET_POSTER_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String netData) {
                List<PosterModel> list = JSONObject.parseArray(netData, PosterModel.class);
                if (view != null)
                    view.initHousePosterList(list);

            }

            @Override
            public void responseFail(int what, String errorMsg) {
                // The error text is appended only when non-empty, so a blank message still gives a
                // readable toast.
                ToastUtil.longToast(context, TextUtils.isEmpty(errorMsg) ? "海报获取失败" : "海报获取失败，" + errorMsg);
            }
        });

        // Requests the first page with up to 100 posters of type 1 for this project, so only that
        // first page is fetched.
        okHttpGetListUtil.addParams("pageIndex", "1");
        okHttpGetListUtil.addParams("pageSize", "100");
        okHttpGetListUtil.addParams("type", "1");
        okHttpGetListUtil.addParams("businessId", id);

        okHttpGetListUtil.executeDefaultRequest(String.class);
    }


    @Override
    public void toRoomDetail(String model) {
        // Room detail needs both the loaded detail and its model data; otherwise the tap is
        // ignored.
        if (dataBean == null || dataBean.getModelDate() == null)
            return;

        BaseHouseRoomDetailActivity.toRoomDetail(dataBean,model,projectId);
    }

    @Override
    public void toRoomList() {
        // Ignored until the detail has loaded, since the room list page receives the full bean.
        if (dataBean != null) {
            ARouter.getInstance().build("/house/HouseRoomActivity")
                    .withSerializable(DATA_BEAN, dataBean)
                    .withString("key_project_id", projectId).navigation();
        }
    }

    @Override
    public void toMapPage(boolean isNavigation) {
        // Both coordinates must be present; isNavigation is passed as the "Navigation" extra,
        // letting one page serve both the map and navigation entries.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) return;
        ARouter.getInstance().build("/house/LocalRimActivity")
                .withString("longitude", longitude)
                .withString("latitude", latitude)
                .withString("projectId", projectId)
                .withString("projectName", proName)
                .withBoolean("Navigation", isNavigation).navigation();
    }

    @Override
    public void toReportPage() {
        // An empty project name means the detail has not loaded, so reporting is blocked.
        if (TextUtils.isEmpty(proName)) return;
        int roleType = UserHelper.getInstance().getRoleType();
        //渠道跳转到的拓客
        if (roleType == UserHelper.ROLE_TYPE_CHANNEL) {
            ARouter.getInstance().build("/channel/AgencyReportActivity")
                    .withString("projectId", projectId)
                    .withString("proName", proName).navigation();
            return;
        }
        //如果是经纪人跳转到的拓客
        ARouter.getInstance().build("/agent/ReportClientActivity")
                .withString("projectId", projectId)
                .withString("proName", proName).navigation();
    }

    @Override
    public void toActivitiesPage() {
        // Blocked without a project id, because the activities page is keyed on it.
        if (TextUtils.isEmpty(projectId)) return;
        ARouter.getInstance().build("/house/HouseActivitiesActivity")
                .withString("projectId", projectId).navigation();
    }

    @Override
    public void toGetGuestRole() {
        ARouter.getInstance().build("/house/RuleLeadClientActivity")
                .withString("projectId", projectId).navigation();
    }

    @Override
    public void toGetHouseDynamicPage() {
        ARouter.getInstance().build("/house/HouseDynamicActivity")
                .withString("projectId", projectId)
                .navigation();
    }

    @Override
    public void toGetCustomerProtectionPage() {
        ARouter.getInstance().build("/house/CustomerProtectionActivity")
                .withSerializable(IntentConfig.KEY_HOUSE_DATA, dataBean)
                .navigation();
    }

    @Override
    public void toActivitiesWebPage(int position) {
        // Bounds check against the cached list. For example, with 3 activities, position 3 or
        // higher returns without doing anything.
        if (houseActivitiesList == null || houseActivitiesList.getData() == null || houseActivitiesList.getData().getList() == null || houseActivitiesList.getData().getList().size() <= position)
            return;
        ActivityBean activityBean = houseActivitiesList.getData().getList().get(position);
        String activityLink = activityBean.getActivityLink();
        // A link passes if either Android's WEB_URL pattern or URLUtil.isValidUrl accepts it;
        // otherwise a toast is shown.
        if (!TextUtils.isEmpty(activityLink) && (Patterns.WEB_URL.matcher(activityLink).matches() || URLUtil.isValidUrl(activityLink))) {
            controlActivity(activityBean);
        } else {
            view.showToast("当前跳转链地址无效");
        }
    }

    private void controlActivity(ActivityBean activityBean) {
        // Type 2 opens the web page; every other type opens the native detail page with the bean
        // serialized.
        if (activityBean.getActivityType() == 2) {
            // 类型 2 为 H5 活动，打开网页
            ARouter.getInstance().build("/house/ActivitiesWebActivity")
                    .withString(IntentConfig.WEB_TITLE, activityBean.getActivityTitle())
                    .withString("web_content", "")
                    .withString("web_sign_num", activityBean.getSignNum())
                    .withString(IntentConfig.WEB_URL, activityBean.getActivityLink() + "&clientType=1")
                    .withString("web_image", activityBean.getActivityCover())
                    .withString("web_activityId", activityBean.getActivityId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/house/ActivityDetailActivity")
                    .withSerializable(IntentConfig.ACTIVITY_BEAN, activityBean)
                    .navigation();
        }
    }

    @Override
    public void toPosterInfoPage(PosterModel data) {
        ARouter.getInstance().build("/getnetcustomer/PosterInfoActivity")
                .withSerializable(IntentConfig.INTENT_DATA, data)
                .navigation();
    }

    @Override
    public void toHouseVideoPage() {
        // Video path and cover come from the loaded detail; an empty path shows a toast instead of
        // opening the player.
        String videoPath = dataBean.getProjectVideoUrl();
        String videoThumbs = dataBean.getProjectVideoCoverUrl();
        if (TextUtils.isEmpty(videoPath)) {
            view.showToast("没有可播放的楼盘视频");
            return;
        }
        ARouter.getInstance().build("/house/HouseVideoActivity2")
                .withString(HouseVideoActivity2.VIDEO_PATH, videoPath)
                .withString(HouseVideoActivity2.VIDEO_THUMBS, videoThumbs)
                .withString(HouseVideoActivity2.VIDEO_TITLE, "楼盘视频")
                .navigation();
    }

    @Override
    public void toHouseVRPage() {
        // Same pattern as the video page, using the project's VR link.
        String vrpath = dataBean.getProjectVrUrl();
        if (TextUtils.isEmpty(vrpath)) {
            view.showToast("没有可播放的VR");
            return;
        }
        ARouter.getInstance().build("/house/HouseVRActivity")
                .withString("VR_PATH", vrpath)
                .navigation();
    }

    @Override
    public void toOnlineSelectedHousePage() {
        // Not implemented here; the button only shows a toast.
        view.showToast("该功能正在升级，敬请期待...");
    }

    @Override
    public void toVideoSpeakHousePage() {
        // Reuses the video player page with the speaking-video fields and a different title.
        String videoPath = dataBean.getSpeakingVideoUrl();
        String videoThumbs = dataBean.getSpeakingVideoCoverUrl();
        if (TextUtils.isEmpty(videoPath)) {
            view.showToast("没有可播放的讲盘视频");
            return;
        }
        ARouter.getInstance().build("/house/HouseVideoActivity2")
                .withString(HouseVideoActivity2.VIDEO_PATH, videoPath)
                .withString(HouseVideoActivity2.VIDEO_THUMBS, videoThumbs)
                .withString(HouseVideoActivity2.VIDEO_TITLE, "讲盘视频")
                .navigation();
    }

    @Override
    public void shareRedPacket() {
        if (redPacketModel != null) {
            ARouter.getInstance().build("/getnetcustomer/NetShopRedPacketInfoActivity")
                    .withSerializable(IntentConfig.INTENT_DATA, redPacketModel).navigation();
        }
    }

    @Override
    public void share() {
        // Share data is fetched asynchronously, and everything below runs in its success callback.
        GetShareInfo getShareInfo = new GetShareInfo(context, new GetShareInfo.GetShareInfoListener() {
            @Override
            public void getSueecss(ShareInfo shareInfo) {
                // A local copy is used so the album fallback never overwrites the cached field.
                String projectPic = HouseDetailPresenter.this.projectPic;
                if (TextUtils.isEmpty(projectPic) && dataBean != null) {
                    if (dataBean.getProAlbum() != null && !dataBean.getProAlbum().isEmpty()) {
                        projectPic = dataBean.getProAlbum().get(0).getFileAddress();
                    }
                }

                // Without share data there is no link to send, so sharing stops here.
                if (TextUtils.isEmpty(shareInfo.getData())) {
                    view.showToast("获取分享地址失败");
                    return;
                }
                int roleType = UserHelper.getInstance().getRoleType();
                // City managers and channels share a fixed web page directly. It is built from the
                // "shareInfo" query parameter of the returned link plus "&type=1"; for example,
                // data "...?shareInfo=abc" gives "shareInfo=abc&type=1".
                if (roleType == UserHelper.ROLE_TYPE_CITY_MANAGER || roleType == UserHelper.ROLE_TYPE_CHANNEL) {

                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareInfo.getTitle());
                    shareBean.setDescription(shareInfo.getContent());
                    shareBean.setImageUrl(projectPic);
                    shareBean.setUrl("https://share.house-app.example/mfapp/views/share/html/bigview2.0Minip.html?shareInfo="
                            + Uri.parse(shareInfo.getData()).getQueryParameter("shareInfo") + "&type=1");
                    ShareWebHelper shareWebHelper = new ShareWebHelper(context, shareBean);
                    shareWebHelper.share();
                } else {
                    // All other roles get a dialog that uses a fixed title and the share title as
                    // the description. Its WeChat button leads to getImage and then the
                    // mini-program share.
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle("看房●选房●1V1折扣申请");
                    shareBean.setDescription(shareInfo.getTitle());
                    shareBean.setImageUrl(projectPic);
                    shareBean.setUrl(shareInfo.getData());
                    HouseShareDialog houseShareDialog = new HouseShareDialog(context, shareBean, new HouseShareDialog.OnHouseShareListener() {
                        @Override
                        public void onShareWxClick(ShareBean bean) {
                            getImage(bean);
                        }
                    });
                    houseShareDialog.show();
                }

            }
        });

        // The project id is passed both as the first and the third argument of the share-info
        // request.
        getShareInfo.get(projectId, 1, projectId);
    }

    private void handleRoleType(Intent intent) {
        // The role comes from the logged-in user, while agencyStatus comes from the launching
        // Intent; the view receives both together.
        int roleType = UserHelper.getInstance().getRoleType();
        String agencyStatus = intent.getStringExtra("agencyStatus");
        view.setRoleType(roleType, agencyStatus);
    }

    @Override
    public void getHouseDetailInfo(final String id) {
        // Detail is requested for this project and the current account id.
        houseDetailData.getHouseDetail(id, UserHelper.getInstance().getAccountId(), new ResponseListener<HouseDetail>(view, this) {
            @Override
            public void onResponseNext(HouseDetail data) {
                if (RetrofitHelper.isReqSuccess(data)) {
                    dataBean = data.getData();
                    // A success flag with no data body leaves all cached fields unchanged.
                    if (dataBean == null) return;
                    // These copies drive the later guards in toMapPage, toReportPage and share().
                    projectPic = dataBean.getProjectFacepath();
                    proName = dataBean.getProjectName();
                    longitude = dataBean.getProjectLongitude();
                    latitude = dataBean.getProjectLatitude();
                    // The top banner tab is built before the info and room-type views are filled.
                    initTopView(dataBean);
                    if (view != null) {
                        view.setInfoView(dataBean);
                        view.setRoomType(dataBean);
                    }
                } else {
                    // Operation flag "4004" shows a dialog whose only button finishes the hosting
                    // Activity; any other failure just toasts the message.
                    if (TextUtils.equals(data.getOperFlag(), "4004")) {
                        AlertDialog.Builder alertDia = new AlertDialog.Builder(context);
                        alertDia.setMessage("您无权查看这个项目。");
                        alertDia.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) context).finish();
                            }
                        });
                        alertDia.create().show();
                    } else
                        ToastUtils.show(data.getMsg());
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        });

    }

    /**
     * Builds one "图片" tab backed by BannerImageFragment. Items are ordered VR first, video second,
     * then album. For example, with VR, video and 3 album photos, the list has 5 items with VR at
     * index 0.
     */
    private void initTopView(HouseDetailDataBean data) {
        List<TabItem> items = new ArrayList<>();
        ImagePageBean imagePageBean;
        Bundle imageBundle = new Bundle();
        imagePageBean = new ImagePageBean();
        List<ImagePageBean.ImageItemBean> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getProjectVrUrl())) {
            // The "VR_" and "Video_" prefixes on the second argument mark these items apart from
            // album entries, which carry their plain content text.
            imgList.add(new ImagePageBean.ImageItemBean(data.getProjectVrCoverUrl(), "VR_" + data.getProjectVrUrl()));
        }
        if (!TextUtils.isEmpty(data.getProjectVideoUrl())) {
            imgList.add(new ImagePageBean.ImageItemBean(data.getProjectVideoCoverUrl(), "Video_" + data.getProjectVideoUrl()));
        }
        // Album images are added only when the detail response carries an album list.
        if (data.getProAlbum() != null)
        for (HouseDetailDataBean.ProAlbumBean b : data.getProAlbum()) {
            imgList.add(new ImagePageBean.ImageItemBean(b.getFileAddress(), b.getContent()));
        }
        imagePageBean.setImgList(imgList);
        imageBundle.putSerializable(BannerImageFragment.KEY_IMAGE, imagePageBean);
        // The fragment also receives the project id and type 1 in its bundle.
        imageBundle.putSerializable("projectId", data.getProjectId());
        imageBundle.putInt("type", 1);
        items.add(new TabItem("图片", BannerImageFragment.class, imageBundle));
        if (view != null)
            view.setAdapter(items);
    }

    //楼盘分享
    final void getImage(ShareBean shareBean) {
        // Decodes the local file at the bean's image path and passes the bitmap straight to the
        // mini-program share.
        Bitmap bm = BitmapFactory.decodeFile(shareBean.getImagePath());
        shareWXxcx(bm, shareBean);
    }

    private void shareWXxcx(final Bitmap bitmap, final ShareBean shareBean) {
        // A release-type mini-program card; webpageUrl is the site link set in Config.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;

        String url = shareBean.getUrl();

        // Takes the query string after the first '?'. For example, "page?shareInfo=abc" yields
        // "shareInfo=abc", which then gets the broker, project-name and account parameters
        // appended.
        String str = url.split("\\?")[1];
        miniProgramObj.path = String.format("pages/home/home?%s", str + "&isloupan=true&ygBrokerId=" + UserUtil.getInstance(context).getUser().id
                + "&projectName=" + shareBean.title + "&xinBrokerId=" + UserHelper.getInstance().getAccountId());

        LogUtil.debug("path = " + miniProgramObj.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareBean.getTitle();                // 小程序消息title
        // The bitmap is converted to thumbnail bytes by FormatUtil with a size argument of 128000.
        msg.thumbData = FormatUtil.getInstance(context).Bitmap2Bytes(bitmap, 128000);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag identifying this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Sent to a chat session, which is the only scene this code uses.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话

        BaseApplication.iwxapi.sendReq(req);
        // After the request is handed to WeChat, the project's share count is reported with type
        // 2.
        AddShareCountRequestUtil.getInstance(context).execute(projectId, null, 2);
    }

    //小程序没有传bitmap进来，因此需要认为构建bitmap
    private void getImageBitmap(final ShareBean bean) {
        MFQImgUtils.getBitmapFromUrl(context, bean.getImageUrl(), R.drawable.xiaochengxu, new MFQImgUtils.onResListener<Bitmap>() {
            @Override
            public void onResReady(Bitmap resource) {
                shareWXxcx(resource, bean);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.xiaochengxu);
                shareWXxcx(logo, bean);
            }
        });
    }
}
