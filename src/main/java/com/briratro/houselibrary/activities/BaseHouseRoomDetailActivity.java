/*
 * Abstract room-type detail screen built on an MVP presenter. HouseRoomDetailPresenter reads the
 * launching intent in initMain and again in onNewIntent. It then calls back into the view:
 * setHeadAdapter builds the picture pager and tab strip, initRecycler lists the project's room
 * types horizontally, and setRoomInfo fills in the text fields. User actions (more rooms, picking
 * another room type) are passed to the presenter. The static toRoomDetail opens the routed detail
 * screen with a data bean, model id and project id.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.BannerPagerAdapter;
import com.briratro.houselibrary.adapter.HouseDetailModeAdapter;
import com.briratro.houselibrary.contracts.HouseRoomDetailContract;
import com.briratro.houselibrary.helper.NoScrollNestesScrollView;
import com.briratro.houselibrary.presenter.HouseRoomDetailPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 户型详情
 */
public abstract class BaseHouseRoomDetailActivity extends BaseTitleMvpActivity<HouseRoomDetailPresenter> implements HouseRoomDetailContract.View {

    private TextView room_name;
    private TextView room_type;
    private TextView room_price;
    private TextView room_size;
    private TextView room_wytype;
    private TextView room_orientation;
    private TextView room_hxtype;
    private TextView room_more;
    private RecyclerView recyclerView;
    private PagingViewPager viewPager;

    /**
     * Created on the first setHeadAdapter call and reused by later calls, which only replace its
     * data.
     */
    protected BannerPagerAdapter pagerItemAdapter;


    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("户型详情");
    }

    @Override
    protected HouseRoomDetailPresenter getPresenterInstance() {
        return new HouseRoomDetailPresenter(this, this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_room_detail;
    }

    @Override
    protected void bindViews() {
        room_name = findViewById(R.id.room_name);
        room_type = findViewById(R.id.room_type);
        room_price = findViewById(R.id.room_price);
        room_size = findViewById(R.id.room_size);
        room_wytype = findViewById(R.id.room_wytype);
        room_orientation = findViewById(R.id.room_orientation);
        room_hxtype = findViewById(R.id.room_hxtype);
        room_more = findViewById(R.id.room_more);
        recyclerView = findViewById(R.id.room_recyclerview);
        viewPager = findViewById(R.id.housedetail_container);

        smart_tab = findViewById(R.id.smart_tab);
        scrollView = findViewById(R.id.scrollView);
        include_toolbar = findViewById(R.id.include_toolbar);

        // Set here, before setHeadAdapter attaches any adapter.
        viewPager.setOffscreenPageLimit(5);
    }

    private SmartTabLayout smart_tab;
    private NoScrollNestesScrollView scrollView;
    private View include_toolbar;

    @Override
    protected void initMain() {

        presenter.initIntent(getIntent());

        // The view only forwards the tap; the presenter decides where to navigate.
        room_more.setOnClickListener(view -> presenter.toMoreRoom());

    }

    @Override
    public void setHeadAdapter(List<TabItem> tabItems) {
        int itemSize = tabItems.size();

        // The tab strip is 43dp wide per tab: 2 tabs give 86dp, 3 give 129dp and 4 give 172dp. It
        // is hidden for a single tab and for any count outside 1 to 4.
        switch (itemSize) {
            case 1:
                smart_tab.setVisibility(View.GONE);
                break;
            case 2:
                smart_tab.setVisibility(View.VISIBLE);
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(86f), DensityUtils.dp2px(20f)));
                break;
            case 3:
                smart_tab.setVisibility(View.VISIBLE);
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(129f), DensityUtils.dp2px(20f)));
                break;
            case 4:
                smart_tab.setVisibility(View.VISIBLE);
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(172f), DensityUtils.dp2px(20f)));
                break;
            default:
                smart_tab.setVisibility(View.GONE);
                break;
        }

        // Maps each tab title to its bundle. A duplicate title keeps only the later bundle.
        Map<String, Bundle> imageInfo = new HashMap<>();

        FragmentPagerItems.Creator pageCreator = FragmentPagerItems.with(this);
        for (TabItem tabItem : tabItems) {
            pageCreator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
            imageInfo.put(tabItem.title, tabItem.bundle);
        }
        // A new adapter is made only on the first call. Later calls give the existing adapter the
        // image info and new pages without resetting the pager's adapter.
        if (pagerItemAdapter == null) {
            pagerItemAdapter = new BannerPagerAdapter(getSupportFragmentManager(), pageCreator.create());
            viewPager.setAdapter(pagerItemAdapter);
        } else {
            pagerItemAdapter.setImageInfo(imageInfo);
            pagerItemAdapter.setData(pageCreator.create());
        }
        // Rebound on every call so the tabs match the current page set.
        smart_tab.setViewPager(viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //每次设置新的意图
        presenter.initIntent(intent);
    }

    @Override
    public void initRecycler(List<HouseDetailDataBean.ModelDateBean> data) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        HouseDetailModeAdapter adapter = new HouseDetailModeAdapter(data);
        // initRecycler can run more than once. Adding the decoration only when none exists stops
        // the item offsets from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CommonDecoration(
                    new Rect(DensityUtils.dp2px(12), DensityUtils.dp2px(2), 0, DensityUtils.dp2px(5)),
                    new Rect(DensityUtils.dp2px(8), DensityUtils.dp2px(2), DensityUtils.dp2px(12), DensityUtils.dp2px(5)),
                    new Rect(DensityUtils.dp2px(8), DensityUtils.dp2px(2), 0, DensityUtils.dp2px(5))));
        }
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(BaseHouseRoomDetailActivity.this).inflate(R.layout.empty_house_hor, null));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The item can be null, so only a present model starts navigation to its detail.
            HouseDetailDataBean.ModelDateBean modelDateBean = adapter.getItem(position);
            if (modelDateBean != null) {
                presenter.toRoomDetail(modelDateBean.getModelId());
            }
        });
    }

    /**
     * Opens "/house/HouseRoomDetailActivity" with the serialized data bean under "dataBean", the
     * chosen model id under "currentModel" and the project id under KEY_PROJECT_ID.
     */
    public static void toRoomDetail(HouseDetailDataBean dataBean, String modelId, String projectId) {
        ARouter.getInstance()
                .build("/house/HouseRoomDetailActivity")
                .withSerializable("dataBean", dataBean)
                .withString("currentModel", modelId)
                .withString(HouseRoomDetailPresenter.KEY_PROJECT_ID, projectId)
                .navigation();
    }

    @Override
    public void setRoomInfo(HouseDetailDataBean.ModelDateBean modelDateBean) {
        // The name and format keep whatever text the layout holds when empty. The other fields
        // show "价格待定" or "暂无信息" instead.
        if (!TextUtils.isEmpty(modelDateBean.getModelName())) {
            room_name.setText(modelDateBean.getModelName() + "户型");
        }
        if (!TextUtils.isEmpty(modelDateBean.getModelFormat())) {
            room_type.setText(modelDateBean.getModelFormat());
        }
        if (!TextUtils.isEmpty(modelDateBean.getModelAveragePrice())) {
            room_price.setText(modelDateBean.getModelAveragePrice());
        } else {
            room_price.setText("价格待定");
        }
        if (!TextUtils.isEmpty(modelDateBean.getModelArea())) {
            room_size.setText(modelDateBean.getModelArea());
        } else {
            room_size.setText("暂无信息");
        }
        // A value of 0 is treated as no property type. Any other value is turned into a label by
        // CsgsUtil.
        if (modelDateBean.getModelWyType() != 0) {
            room_wytype.setText(CsgsUtil.getProjectTipName(modelDateBean.getModelWyType()));
        } else {
            room_wytype.setText("暂无信息");
        }
        String modelDirection = modelDateBean.getModelDirection();
        if (!TextUtils.isEmpty(modelDirection)) {
            // Each digit becomes a compass direction (1 east, 2 south, 3 west, 4 north), and other
            // characters stay as they are. For example, "24" becomes "南北".
            modelDirection = modelDirection.replace("1", "东").replace("2", "南").replace("3", "西").replace("4", "北");
            room_orientation.setText(modelDirection);
        } else {
            room_orientation.setText("暂无信息");
        }
        if (modelDateBean.getModelType() != 0) {
            room_hxtype.setText(CsgsUtil.getRoomTipName(modelDateBean.getModelType()));
        } else {
            room_hxtype.setText("暂无信息");
        }
    }


}
