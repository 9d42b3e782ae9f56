/*
 * Builds the room-detail screen from the Intent that opened it: a serialized HouseDetailDataBean,
 * a project id, an optional activity bean and the id of the model to show. initIntent splits the
 * bean's model list into the selected model and the rest. It pushes the selected model's info and
 * a single image tab to the view, and the rest to the view's recycler. toMoreRoom and toRoomDetail
 * reuse the stored bean and ids, so they depend on initIntent having run first.
 */
package com.briratro.houselibrary.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.HouseActivitiesList;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.houselibrary.activities.BaseHouseRoomDetailActivity;
import com.briratro.houselibrary.contracts.HouseRoomDetailContract;
import com.briratro.houselibrary.fragment.BannerImageFragment;

import java.util.ArrayList;
import java.util.List;

public class HouseRoomDetailPresenter extends BasePresenter<HouseRoomDetailContract.View> implements HouseRoomDetailContract.Presenter {
    /**
     * Public so the screens that start this one can put the project id and the activity bean under
     * the same keys that initIntent reads.
     */
    public static final String KEY_PROJECT_ID = "key_project_id";
    public static final String KEY_ACTIVITY = "key_activity";
    private static final String TOP_TYPE = "top_type";
    private Context context;
    private HouseDetailDataBean dataBean;
    private HouseDetailDataBean.ModelDateBean currentModel;
    /**
     * Holds every model except the selected one. It is reused across initIntent calls and cleared
     * before each refill, so it never mixes two intents' models.
     */
    private List<HouseDetailDataBean.ModelDateBean> currentModelOthers =  new ArrayList<>();

    private String projectId;
    private String proName;
    private String currentModelId;

    private HouseActivitiesList.DataBean activityBean;

    public HouseRoomDetailPresenter(HouseRoomDetailContract.View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void initIntent(Intent intent) {
        // A null Intent leaves all earlier state untouched. Otherwise currentModel is reset first,
        // so a missing match cannot keep the previous model.
        if (intent != null) {
            currentModel = null;
            projectId = intent.getStringExtra(KEY_PROJECT_ID);
            dataBean = (HouseDetailDataBean) intent
                    .getSerializableExtra("dataBean");
            activityBean = (HouseActivitiesList.DataBean) intent.getSerializableExtra(KEY_ACTIVITY);
            proName = dataBean != null ? dataBean.getProjectName() : null;
            currentModelId = intent.getStringExtra("currentModel");

            List<HouseDetailDataBean.ModelDateBean> dateBeans = dataBean != null ? dataBean.getModelDate() : null;
            if (dataBean != null && dateBeans != null && !dateBeans.isEmpty()) {

                currentModelOthers.clear();
                for (HouseDetailDataBean.ModelDateBean modelDateBean : dateBeans) {
                    // TextUtils.equals treats two nulls as equal. For example, with models A, B
                    // and C and currentModelId "B", currentModel becomes B and the others list
                    // becomes [A, C]. If no id matches, currentModel stays null and all three go
                    // to the list.
                    if (TextUtils.equals(currentModelId, modelDateBean.getModelId())) {
                        currentModel = modelDateBean;
                    } else {
                        currentModelOthers.add(modelDateBean);
                    }
                }

                // Room info and the image header are only set up when a model matched. The
                // recycler below is filled either way.
                if (currentModel != null && view != null) {
                    view.setRoomInfo(currentModel);
                    initTopView(currentModel);
                }

                if (view != null) {
                    view.initRecycler(currentModelOthers);
                }
            }
        }
    }

    @Override
    public void share() {
        ToastUtils.show("分享");
    }

    private void initTopView(HouseDetailDataBean.ModelDateBean currentModel) {
        List<TabItem> tabItems = new ArrayList<>();
        Bundle args;

        //图片
        args = new Bundle();
        ImagePageBean imgBanners = new ImagePageBean();
        List<ImagePageBean.ImageItemBean> dataBeans = new ArrayList<>();
        // Each model image becomes one banner item made from its file address and content text, in
        // the model's order.
        for (HouseDetailDataBean.ModelDateBean.ModelImgsBean img : currentModel.getModelImgs()) {
            dataBeans.add(new ImagePageBean.ImageItemBean(img.getFileAddress(), img.getContent()));
        }
        imgBanners.setImgList(dataBeans);
        // The fragment receives this int under "type" alongside the banner list through its
        // arguments Bundle.
        args.putInt("type", 2);
        args.putSerializable(BannerImageFragment.KEY_IMAGE, imgBanners);
        tabItems.add(new TabItem("图片", BannerImageFragment.class, args));

        if (view != null) {
            view.setHeadAdapter(tabItems);
        }
    }

    @Override
    public void toMoreRoom() {
        // With no bean or no selected model, the tap does nothing, so no route is opened with
        // missing data.
        if (dataBean == null || currentModel == null) {
            return;
        }
        // Forwards the whole bean and the selected id so the target screen gets the same inputs
        // this presenter reads in initIntent.
        ARouter.getInstance()
                .build("/house/HouseRoomActivity")
                .withSerializable("dataBean", dataBean)
                .withString("currentModel", currentModelId)
                .navigation();
    }

    @Override
    public void toRoomDetail(String modelId) {
        // The stored bean and project id are passed as they are, together with the tapped model's
        // id.
        BaseHouseRoomDetailActivity.toRoomDetail(dataBean, modelId, projectId);
    }
}
