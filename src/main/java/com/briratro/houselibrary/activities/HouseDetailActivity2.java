/*
 * Shows a housing project's detail page and acts as the view for HouseDetailPresenter. initMain
 * asks for storage read and write permission through PermissionsDispatcher, and only once it is
 * granted does the presenter receive the launching intent. From there the presenter pushes data
 * back through the view-contract callbacks: basic info, role-based buttons, tab pages, room
 * models, activity banner and poster list. init wires up the title fade, the two horizontal lists
 * and one shared click listener, and it must run before setRoomType or initHousePosterList because
 * it creates the adapters they fill. Contact rows open a dialog that either starts an IM chat,
 * after checking the contact's IM profile, or places a phone call.
 */
package com.briratro.houselibrary.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleMvpActivity;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.bean.HouseDetailDataBean;
import com.briratro.baselibrary.bean.PosterModel;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.briratro.baselibrary.customviews.auto.AutoScrollViewPager;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.NumberUtil;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.ActivityPagerAdapter;
import com.briratro.houselibrary.adapter.HouseDetailModeAdapter;
import com.briratro.houselibrary.adapter.HousePosterListAdapter;
import com.briratro.houselibrary.contracts.HouseDetailContract;
import com.briratro.houselibrary.dialogs.ContactReceiveDialog;
import com.briratro.houselibrary.helper.NoScrollNestesScrollView;
import com.briratro.houselibrary.presenter.HouseDetailPresenter;
import com.dorvovia.model.RedPacketModel;
import com.dorvovia.util.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 楼盘详情
 */
@RuntimePermissions
public class HouseDetailActivity2 extends BaseTitleMvpActivity<HouseDetailPresenter> implements HouseDetailContract.HouseDetailView {
    /**
     * Its vertical scroll offset drives the header fade that setTitleStyle installs.
     */
    private NoScrollNestesScrollView scrollView;
    private TextView housedetail_proName;
    private TextView housedetail_price;
    private TextView housedetail_price_unit;
    private TextView housedetail_address;
    private TextView housedetail_kfs;
    private TextView housedetail_wylx;
    private TextView housedetail_zxkp;
    private TextView housedetail_yjjf;
    private TextView housedetail_cqnx;
    private TextView housedetail_jzlx;
    private TextView housedetail_zxqk;
    private TextView housedetail_jzmj;
    private TextView housedetail_zdmj;
    private TextView housedetail_rjl;
    private TextView housedetail_lhl;
    private TextView housedetail_cws;
    private TextView housedetail_zhs;
    private TextView housedetail_wygs;
    private TextView housedetail_wyf;
    private TextView lpdt;
    private TextView khbhq;
    private ToggleButton housedetail_info_show;
    private TextView housedetail_introduce_content;
    private TextView housedetail_room_more;
    private RecyclerView recyclerView;
    private TextView housedetail_proxy;
    private ImageView housedetail_area_map;
    private TextView housedetail_qds;
    private Button housedetail_report;
    private GridLayout housedetail_info_gl2;
    /**
     * Hosts one fragment per TabItem given to setAdapter, with smart_tab as its tab strip.
     */
    private PagingViewPager viewPager;
    private SmartTabLayout smart_tab;
    private FrameLayout housedetail_title_ll;
    private TextView house_detail_active_more;
    private ImageView activities_empty;
    /**
     * Built anew on each setAdapter call from that call's TabItem list.
     */
    protected FragmentPagerItemAdapter pagerItemAdapter;
    private AutoScrollViewPager active_banner;
    private ConstraintLayout house_detail_active;
    private LinearLayout dot_indicator;
    /**
     * Indicator images for the activity banner: initViewFlipper appends one per activity, and
     * setDotIndex highlights one by index.
     */
    protected List<ImageView> dots = new ArrayList<>();
    private RecyclerView recycler_view_poster;
    private HousePosterListAdapter posterListAdapter;
    private LinearLayout layout_house_poster_empty;
    private TextView txt_house_video;
    private TextView txt_house_vr;
    private TextView txt_online_selected_house;
    private TextView txt_video_speak_house;
    private TextView house_commission_value;
    private TextView house_cooperation_rules_value;
    private ImageView img_share_red_packet;

    private int projectPanVideoSwitch;
    private int projectPanoramaSwitch;

    @Override
    public void setRedPacketData(RedPacketModel redPacketModel) {

    }

    private LinearLayout layout_receive_item;    //对接人

    private ConstraintLayout calcultion_and_rules;  //计算器和规则
    @Override
    protected void initHeader(HeaderHelper helper) {
        // The base class sets up the header first, so the mode, title and share icon below are
        // applied on top of it.
        super.initHeader(helper);
        // The share icon starts white to match the transparent header, and setTitleStyle swaps it
        // to the themed icon once the header is mostly opaque; tapping it hands off to
        // presenter.share.
        helper.setMode(2, "分享")
                .setTitle("")
                .setRightImg1(R.drawable.ic_share_white_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, view -> presenter.share());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_detail2;
    }

    @Override
    protected void bindViews() {
        // The fields must be bound here before initMain runs, because the permission grant leads
        // to presenter callbacks that use these views straight away.
        scrollView = findViewById(R.id.scrollView);
        housedetail_title_ll = findViewById(R.id.housedetail_title_ll);
        housedetail_proName = findViewById(R.id.housedetail_proName);
        housedetail_price = findViewById(R.id.housedetail_price);
        housedetail_price_unit = findViewById(R.id.housedetail_price_unit);
        housedetail_address = findViewById(R.id.housedetail_address);
        housedetail_kfs = findViewById(R.id.housedetail_kfs);
        housedetail_wylx = findViewById(R.id.housedetail_wylx);
        housedetail_zxkp = findViewById(R.id.housedetail_zxkp);
        housedetail_yjjf = findViewById(R.id.housedetail_yjjf);
        housedetail_info_gl2 = findViewById(R.id.housedetail_info_gl2);
        housedetail_cqnx = findViewById(R.id.housedetail_cqnx);
        housedetail_jzlx = findViewById(R.id.housedetail_jzlx);
        housedetail_zxqk = findViewById(R.id.housedetail_zxqk);
        housedetail_jzmj = findViewById(R.id.housedetail_jzmj);
        housedetail_zdmj = findViewById(R.id.housedetail_zdmj);
        housedetail_rjl = findViewById(R.id.housedetail_rjl);
        housedetail_lhl = findViewById(R.id.housedetail_lhl);
        housedetail_cws = findViewById(R.id.housedetail_cws);
        housedetail_zhs = findViewById(R.id.housedetail_zhs);
        housedetail_wygs = findViewById(R.id.housedetail_wygs);
        housedetail_wyf = findViewById(R.id.housedetail_wyf);
        lpdt = findViewById(R.id.lpdt);
        khbhq = findViewById(R.id.khbhq);
        housedetail_info_show = findViewById(R.id.housedetail_info_show);
        housedetail_introduce_content = findViewById(R.id.housedetail_introduce_content);
        housedetail_room_more = findViewById(R.id.housedetail_room_more);
        recyclerView = findViewById(R.id.housedetail_room_recyclerview);
        housedetail_proxy = findViewById(R.id.housedetail_proxy);
        housedetail_area_map = findViewById(R.id.housedetail_area_map);
        housedetail_report = findViewById(R.id.housedetail_report);
        calcultion_and_rules = findViewById(R.id.calcultion_and_rules);
        viewPager = findViewById(R.id.housedetail_container);
        smart_tab = findViewById(R.id.smart_tab);
        house_detail_active = findViewById(R.id.house_detail_active);
        house_detail_active_more = findViewById(R.id.house_detail_active_more);
        activities_empty = findViewById(R.id.activities_empty);
        active_banner = findViewById(R.id.active_banner);
        dot_indicator = findViewById(R.id.dot_indicator);
        // Keeps up to five pages on each side of the current one alive, so with the most tabs
        // setAdapter sizes for (five), no tab fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(5);
        recycler_view_poster = findViewById(R.id.recycler_view_poster);
        layout_house_poster_empty=findViewById(R.id.layout_house_poster_empty);
        txt_house_video = findViewById(R.id.txt_house_video);
        txt_house_vr = findViewById(R.id.txt_house_vr);
        txt_online_selected_house = findViewById(R.id.txt_online_selected_house);
        txt_video_speak_house = findViewById(R.id.txt_video_speak_house);
        img_share_red_packet = findViewById(R.id.img_share_red_packet);
        house_commission_value = findViewById(R.id.house_commission_value);    //佣金值
        house_cooperation_rules_value = findViewById(R.id.house_cooperation_rules_value);    //合作规则
        housedetail_qds = findViewById(R.id.housedetail_qds);    //渠道商
        layout_receive_item = findViewById(R.id.layout_receive_item);    //对接人

    }

    @Override
    protected void initMain() {
        // Created before the permission check, because the rationale, denied and never-ask
        // callbacks below all use permissionHelper and can fire during that check.
        permissionHelper = new PermissionHelper();
        // Runs afterPermissionGrant at once if storage permission is already held; otherwise it
        // asks for it, and the outcome comes back through onRequestPermissionsResult.
        HouseDetailActivity2PermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
    }

    /**
     * 标题渐变
     */
    private double multiple;

    private void setTitleStyle() {
        // The header background and title text start fully transparent; the scroll listener below
        // raises both together.
        housedetail_title_ll.getBackground().setAlpha(0);
        toolbar.setTitleTextColor(Color.argb(0, 0x0f, 0x1c, 0x3a));

        // Pixels-to-alpha factor: 255 spread over 11/15 of the screen width less 72 dp. For
        // example, with a 1080 px width and 216 px for 72 dp, 1080*11/15 = 792 and 792 - 216 =
        // 576, so the factor is about 0.443 and a scroll of 300 px gives alpha 132.
        multiple = 255.0 / ((DensityUtils.getScreenRectWidth(this) * 11 / 15 - DensityUtils.dp2px(72)));

        // The cast picks the NestedScrollView listener form, whose callback passes the current and
        // old scroll offsets.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollx, oldScrollY) ->
        {
            // Alpha grows linearly with the vertical offset only; the horizontal offset is
            // ignored.
            int alpha = (int) (multiple * scrollY);
            // Any value of 250 or more jumps to full 255. With the 0.443 factor above, that
            // happens from about 565 px of scroll.
            if (alpha >= 250) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }

            // The header helper may not exist yet, so icon swapping is skipped while it is null,
            // but the alpha still updates.
            if (headerHelper != null) {
                // Above 180 the background is dark enough that the white back and share icons are
                // replaced with themed ones. With the 0.443 factor this switch happens at about
                // 409 px of scroll, and it reverts on scrolling back.
                if (alpha > 180) {
                    headerHelper.setLeftImg(R.drawable.ic_arrow_back_theme_24dp);
                    headerHelper.setRightImg1(R.drawable.ic_share_theme_24dp);
                } else {
                    headerHelper.setLeftImg(R.drawable.ic_arrow_back_white_24dp);
                    headerHelper.setRightImg1(R.drawable.ic_share_white_24dp);

                }
            }

            // The background and the title colour always use the same clamped alpha, so the text
            // and the bar fade in together.
            housedetail_title_ll.getBackground().setAlpha(alpha);
            toolbar.setTitleTextColor(Color.argb(alpha, 0x0f, 0x1c, 0x3a));
        });
    }

    @Override
    public void setRoleType(int user_roletype, String user_rolelevel) {
        // Decides which of two mutually exclusive buttons to show: report (housedetail_report) or
        // proxy (housedetail_proxy). Any role not listed leaves both as the layout set them.
        switch (user_roletype) {
            case UserHelper.ROLE_TYPE_AGENT:
            case UserHelper.ROLE_TYPE_FREE_AGENT:
            case UserHelper.ROLE_TYPE_CHANNEL:
                housedetail_report.setVisibility(View.VISIBLE);
                housedetail_proxy.setVisibility(View.GONE);
                break;
            // For agent managers, levels 1 and 2 get the report button and level 3 the proxy
            // button. Any other level string, including null, changes nothing.
            case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                if (TextUtils.equals(user_rolelevel, "1")
                        || TextUtils.equals(user_rolelevel, "2")) {
                    housedetail_report.setVisibility(View.VISIBLE);
                    housedetail_proxy.setVisibility(View.GONE);
                } else if (TextUtils.equals(user_rolelevel, "3")) {
                    housedetail_proxy.setVisibility(View.VISIBLE);
                    housedetail_report.setVisibility(View.GONE);
                }
                break;
            // City managers never get the report button. The proxy button shows only at level 3,
            // is hidden at levels 1 and 2, and is left as it was for any other level.
            case UserHelper.ROLE_TYPE_CITY_MANAGER:
                if (TextUtils.equals(user_rolelevel, "1")
                        || TextUtils.equals(user_rolelevel, "2")) {
                    housedetail_proxy.setVisibility(View.GONE);
                } else if (TextUtils.equals(user_rolelevel, "3")) {
                    housedetail_proxy.setVisibility(View.VISIBLE);
                }
                housedetail_report.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initRecycler() {
        // Horizontal strip of room models, filled later by setRoomType.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HouseDetailModeAdapter();
        // The three Rects give CommonDecoration insets in dp converted to pixels: 12 dp start on
        // the first, 8 dp start plus 12 dp end on the second, and 8 dp start on the third, each
        // with 2 dp top and 5 dp bottom.
        recyclerView.addItemDecoration(new CommonDecoration(
                new Rect(DensityUtils.dp2px(12), DensityUtils.dp2px(2), 0, DensityUtils.dp2px(5)),
                new Rect(DensityUtils.dp2px(8), DensityUtils.dp2px(2), DensityUtils.dp2px(12), DensityUtils.dp2px(5)),
                new Rect(DensityUtils.dp2px(8), DensityUtils.dp2px(2), 0, DensityUtils.dp2px(5)))
        );
        // The adapter is bound to the RecyclerView before the empty view is set from a layout id.
        // That empty layout stays visible until setRoomType passes a non-empty list.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_house_hor);
        recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter hides the field, so the body reaches the field
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position with no data item, so the click is ignored in
            // that case.
            HouseDetailDataBean.ModelDateBean item = this.adapter.getItem(position);
            if (item != null)
                presenter.toRoomDetail(item.getModelId());

        });
        // Second horizontal strip, for posters. Its adapter gets data only in initHousePosterList,
        // and a tap passes the clicked poster to the presenter.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(HouseDetailActivity2.this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_poster.setLayoutManager(layoutManager2);
        posterListAdapter = new HousePosterListAdapter(activity);
        recycler_view_poster.setAdapter(posterListAdapter);
        posterListAdapter.setOnRecyclerViewItemClickListener((view, data) -> presenter.toPosterInfoPage((PosterModel) data));
    }


    private HouseDetailModeAdapter adapter;
    private PermissionHelper permissionHelper;

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void afterPermissionGrant() {
        // The only path shown here into presenter.initIntent, so the page loads no data until both
        // storage permissions are granted.
        presenter.initIntent(getIntent());
    }

    @Override
    public void init() {
        // Sets up the scroll fade, both lists and all click listeners. setRoomType and
        // initHousePosterList dereference the adapters created here, so this must come first.
        setTitleStyle();
        initRecycler();
        initListener();
    }

    private void initListener() {
        // Every plain tap target shares one NoDoubleClickListener, which sorts them by view id in
        // onNoDoubleClick.
        housedetail_address.setOnClickListener(onClickListener);
        housedetail_room_more.setOnClickListener(onClickListener);
        housedetail_area_map.setOnClickListener(onClickListener);
        housedetail_report.setOnClickListener(onClickListener);
        lpdt.setOnClickListener(onClickListener);
        khbhq.setOnClickListener(onClickListener);
        house_detail_active_more.setOnClickListener(onClickListener);

        // The toggle shows or hides the second info grid. It only changes visibility and reloads
        // nothing.
        housedetail_info_show.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked) {
                housedetail_info_gl2.setVisibility(View.VISIBLE);
            } else {
                housedetail_info_gl2.setVisibility(View.GONE);
            }
        });

        txt_house_video.setOnClickListener(onClickListener);
        txt_house_vr.setOnClickListener(onClickListener);
        txt_online_selected_house.setOnClickListener(onClickListener);
        txt_video_speak_house.setOnClickListener(onClickListener);
        img_share_red_packet.setOnClickListener(onClickListener);
    }

    @Override
    protected HouseDetailPresenter getPresenterInstance() {
        // The activity is passed as both constructor arguments.
        return new HouseDetailPresenter(this, this);
    }


    @Override
    public void setAdapter(List<TabItem> itemList) {
        // Sizes the tab strip at 43 dp per tab, 20 dp high, for two to five tabs. With one tab, or
        // with zero or more than five, the strip is hidden, although the pager below is still
        // built from every item.
        switch (itemList.size()) {
            //只有一种项目类型(楼盘信息)
            case 1:
                smart_tab.setVisibility(View.GONE);
                break;
            //有两种项目类型
            case 2:
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(86), DensityUtils.dp2px(20)));
                break;
            //有三种项目类型
            case 3:
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(129), DensityUtils.dp2px(20)));
                break;
            //有四种项目类型
            case 4:
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(172), DensityUtils.dp2px(20)));
                break;
            case 5:
                smart_tab.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(215), DensityUtils.dp2px(20)));
                break;
            // Also covers an empty list. The loop below then adds nothing and the pager is left
            // with no pages.
            default:
                smart_tab.setVisibility(View.GONE);
                break;
        }
        // Tabs follow the list order, and each keeps its title, fragment and bundle.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem item : itemList) {
            creator.add(item.title, item.fragment, item.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerItemAdapter);
        // Links the strip to the pager after the adapter is set, so the strip can read the page
        // titles.
        smart_tab.setViewPager(viewPager);
    }

    @Override
    public void setInfoView(HouseDetailDataBean bean) {
        //记录楼盘视频和全景的屏蔽开关
        projectPanoramaSwitch=bean.getProjectPanoramaSwitch();
        // These two switches are recorded from the bean each time setInfoView runs.
        projectPanVideoSwitch=bean.getProjectPanVideoSwitch();
        // An empty name leaves both the name view and the toolbar title as they were; the toolbar
        // title is changed only when a toolbar exists.
        if (!TextUtils.isEmpty(bean.getProjectName())) {
            String projectName = bean.getProjectName();
            housedetail_proName.setText(projectName);
            if (toolbar != null)
                toolbar.setTitle(projectName);
        }

        // Each text field falls back to a placeholder when its value is null or empty. The
        // placeholders read as price to be decided, no location, no information, to be decided,
        // time to be decided, or no introduction.
        if (!TextUtils.isEmpty(bean.getProjectAvgPrice())) {
            housedetail_price.setText(bean.getProjectAvgPrice());
        } else {
            housedetail_price.setText("价格待定");
        }
        // The address is clickable only when it has text, so a tap on it can lead to the map page
        // only when there is an address to show.
        if (!TextUtils.isEmpty(bean.getProjectAddress())) {
            housedetail_address.setClickable(true);
            housedetail_address.setText(bean.getProjectAddress());
        } else {
            housedetail_address.setClickable(false);
            housedetail_address.setText("暂未位置信息");
        }

        String commissionText = "";
        // Type 1 is a fixed amount shown with the yuan suffix. Any other type is a ratio: 0.03 is
        // multiplied by 100 and shown as 3 with a percent sign, formatted by NumberUtil.
        if (bean.getCommissionType() == 1) {
            //佣金类型 1:金额，其他为比例，比例需要乘以100，再拼接一个%显示
            commissionText = NumberUtil.getNumberFormat(bean.getCommissionValue()) + "元";
        } else {
            commissionText = NumberUtil.getNumberFormat((bean.getCommissionValue() * 100)) + "%";
        }

        // A bonus is appended only when it is non-empty and not exactly "0". For example, an
        // amount of 5000 and a bonus of "2000" give "5000元 + 2000元".
        if (!TextUtils.isEmpty(bean.getBonusValue()) && !TextUtils.equals(bean.getBonusValue(), "0")) {
            commissionText += " + " + bean.getBonusValue() + "元";
        }

        if (!TextUtils.isEmpty(commissionText)) {
            house_commission_value.setText(commissionText);
        }

        if (!TextUtils.isEmpty(bean.getCooperationRules())) {
            house_cooperation_rules_value.setText(bean.getCooperationRules());
        } else {
            house_cooperation_rules_value.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(bean.getChannelBusinessName())) {
            housedetail_qds.setText(bean.getChannelBusinessName());
        } else {
            housedetail_qds.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(bean.getDevelopName())) {
            housedetail_kfs.setText(bean.getDevelopName());
        } else {
            housedetail_kfs.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(bean.getProjectWyType()))
            housedetail_wylx.setText(bean.getProjectWyType());
        else
            housedetail_wylx.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectSaleDate()))
            housedetail_zxkp.setText(bean.getProjectSaleDate());
        else
            housedetail_zxkp.setText("时间待定");

        if (!TextUtils.isEmpty(bean.getProjectHandDate()))
            housedetail_yjjf.setText(bean.getProjectHandDate());
        else
            housedetail_yjjf.setText("时间待定");

        if (!TextUtils.isEmpty(bean.getProjectEquityAge()))
            housedetail_cqnx.setText(bean.getProjectEquityAge());
        else
            housedetail_cqnx.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectBuildType()))
            housedetail_jzlx.setText(bean.getProjectBuildType());
        else
            housedetail_jzlx.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectFitment()))
            housedetail_zxqk.setText(bean.getProjectFitment());
        else
            housedetail_zxqk.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectBuildArea()))
            housedetail_jzmj.setText(bean.getProjectBuildArea());
        else
            housedetail_jzmj.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectFootprint()))
            housedetail_zdmj.setText(bean.getProjectFootprint());
        else
            housedetail_zdmj.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectAreaRate()))
            housedetail_rjl.setText(bean.getProjectAreaRate());
        else
            housedetail_rjl.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectGreenRate()))
            housedetail_lhl.setText(bean.getProjectGreenRate());
        else
            housedetail_lhl.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectParkInfo()))
            housedetail_cws.setText(bean.getProjectParkInfo());
        else
            housedetail_cws.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectTenementCount()))
            housedetail_zhs.setText(bean.getProjectTenementCount());
        else
            housedetail_zhs.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectWyComp()))
            housedetail_wygs.setText(bean.getProjectWyComp());
        else
            housedetail_wygs.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectWyAmt()))
            housedetail_wyf.setText(bean.getProjectWyAmt());
        else
            housedetail_wyf.setText("待定");

        if (!TextUtils.isEmpty(bean.getProjectProfiles())) {
            housedetail_introduce_content.setText(bean.getProjectProfiles());
        } else {
            housedetail_introduce_content.setText("暂无简介");
        }

        // Location image order: the project's own picture when a URL exists; otherwise a static
        // map built from longitude and latitude; otherwise a toast when either coordinate is
        // empty.
        String picurl = bean.getProjectAddressPic();
        if (!TextUtils.isEmpty(picurl)) {
            MFQImgUtils.showImage(this, picurl, MFQImgUtils.defImg, housedetail_area_map);
        } else {
            // 没有区位图时按经纬度加载静态地图
            String longitude = bean.getProjectLongitude();
            String latitude = bean.getProjectLatitude();
            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                showToast("区位图加载失败，楼盘经纬度设置错误");
            } else {
                loadLocationImgFail(longitude, latitude);
            }
        }

        // 处置对接人
        if (bean.getDockerList() != null && bean.getDockerList().size() > 0) {
            // Old contact rows are cleared only when the new list is non-empty. A null or empty
            // list leaves the rows already in place.
            layout_receive_item.removeAllViews();
            for (HouseDetailDataBean.ReceiveDataBean rds : bean.getDockerList()) {
                //一个对接人
                LinearLayout linearLayout = new LinearLayout(this);
                // Each contact becomes one horizontal row: full width, 30 dp high, 10 dp top
                // margin, with its children centred vertically.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1,
                        DensityUtils.dp2px(30));
                linearLayoutParams.topMargin = DensityUtils.dp2px(10);
                linearLayout.setLayoutParams(linearLayoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                //对接人姓名
                TextView textView = new TextView(this);
                textView.setText(rds.getName());
                textView.setGravity(Gravity.CENTER);
                // Name and phone are sized to their text, fill the row height and keep 15 dp to
                // their right.
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(-2, -1);
                textViewParams.rightMargin = DensityUtils.dp2px(15);
                textView.setLayoutParams(textViewParams);
                linearLayout.addView(textView);

                //对接人电话号码
                TextView textView1 = new TextView(this);
                textView1.setText(rds.getPhone());
                textView1.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(-2, -1);
                textViewParams1.rightMargin = DensityUtils.dp2px(15);
                textView1.setLayoutParams(textViewParams1);
                linearLayout.addView(textView1);

                // Only a contact with a phone number gets the contact icon and a tap handler;
                // without one, the phone text is shown but does nothing.
                if (!TextUtils.isEmpty(rds.getPhone())) {
                    textView1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable
                            .ic_contact_receive, 0);
                    textView1.setCompoundDrawablePadding(DensityUtils.dp2px(10));
                    // The contact bean travels on the view's tag, and the handler reads it back
                    // from the tapped view rather than capturing the loop variable.
                    textView1.setTag(rds);
                    textView1.setOnClickListener(v -> {
                        HouseDetailDataBean.ReceiveDataBean rds2 = (HouseDetailDataBean.ReceiveDataBean) v.getTag();
                        ContactReceiveDialog contactReceiveDialog = new ContactReceiveDialog(activity,
                                new ContactReceiveDialog.OnTKListener() {
                                    //跳转到微聊
                                    @Override
                                    public void onWChatClick() {
                                        getTWChatUserInfo(rds2);
                                    }

                                    //直接拨打电话
                                    @Override
                                    public void onCallPhoneClick() {
                                        // Places the call at once with a tel: URI built from the
                                        // contact's phone number, without the dialer confirming
                                        // first.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + rds2
                                                .getPhone()));
                                        startActivity(intent);
                                    }
                                });
                        contactReceiveDialog.show();
                    });
                }

                layout_receive_item.addView(linearLayout);
            }
        }
    }

    /**
     * 获取对方的tim信息(如果能获取到就是开通了微聊,如果获取不到就提示)
     *
     * @param rds 聊天对象
     */
    final void getTWChatUserInfo(HouseDetailDataBean.ReceiveDataBean rds) {
        // Looks up a single profile, keyed by the contact's id.
        List<String> users = new ArrayList<>();
        users.add(rds.getId());
        // The outcome arrives asynchronously in one of the two callbacks below; this method
        // returns before either runs.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            // A failed lookup is treated as the contact having no chat account, and the same
            // message is shown as for an empty profile.
            @Override
            public void onError(int i, String s) {
                ToastUtil.longToast(activity, "对接人暂未开通微聊，请先使用其他方式与他联系。");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                //也有可能该用户ID虽然没有在im上注册账号,但也能获取到插入数据,完全没有头像和nickname是否开通微聊的
                if (profiles == null || profiles.size() == 0) {
                    // The lookup can succeed yet return no profile, or a profile with an empty
                    // nickname. The code treats both as no chat account and stops without opening
                    // a chat.
                    ToastUtil.longToast(activity, "对接人暂未开通微聊，请先使用其他方式与他联系。");
                    return;
                }
                String nickName = profiles.get(0).getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.longToast(activity, "对接人暂未开通微聊，请先使用其他方式与他联系。");
                    return;
                }
                // One-to-one conversation keyed by the contact's id. The display name is the
                // contact's name with a fixed prefix, and the chat screen is opened by ARouter
                // path with this ChatInfo as a serialized extra.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(rds.getId());
                chatInfo.setChatName("〖盘〗" + rds.getName());
                ARouter.getInstance().build("/getnetcustomer/TWChatActivity")
                        .withSerializable(IntentConfig.INTENT_DATA, chatInfo)
                        .navigation();
            }
        });
    }

    @Override
    public void initViewFlipper(List<ActivityBean> activityData) {
        // A null or empty list only shows the empty image. The banner, dots and listeners are set
        // up only when there is at least one activity.
        if (activityData != null && activityData.size() != 0) {
            activities_empty.setVisibility(View.GONE);
            ActivityPagerAdapter adapter = new ActivityPagerAdapter(this, activityData);
            active_banner.setAdapter(adapter);
            // Clears the old dot views from the layout before adding one per activity. The first
            // entry in dots then gets the selected image.
            dot_indicator.removeAllViews();
            for (int i = 0; i < activityData.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.carousel_normal);
                dots.add(imageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT,
                        ViewPager.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                // These margins are raw pixels, not dp, unlike the other sizes on this page.
                params.leftMargin = 10;
                params.rightMargin = 10;
                dot_indicator.addView(imageView, params);
            }
            if (dots.size() != 0) {
                dots.get(0).setImageResource(R.drawable.carousel_selected);
            }

            // Auto-scroll every 4000 ms and swiping are turned on only with two or more
            // activities. With one activity both are off, and the dots are made INVISIBLE so their
            // space stays in the layout.
            if (activityData.size() > 1) {
                active_banner.startAutoScroll(4000);
                active_banner.setPagingEnabled(true);
                dot_indicator.setVisibility(View.VISIBLE);
            } else {
                active_banner.stopAutoScroll();
                active_banner.setPagingEnabled(false);
                dot_indicator.setVisibility(View.INVISIBLE);
            }
            active_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps any page position onto an activity index. For example, with
                    // 3 activities page 7 highlights dot 1.
                    setDotIndex(position % activityData.size(), dots);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The banner passes click data that is cast to int and handed to the presenter to open
            // the activity web page.
            adapter.setOnBannerClickListener((view, data) -> presenter.toActivitiesWebPage((int) data));
        } else {
            activities_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化楼盘海报列表
     *
     * @param list
     */
    @Override
    public void initHousePosterList(List<PosterModel> list){
        // A non-empty list shows the poster strip with that data. A null or empty list hides the
        // strip and shows the empty-poster layout.
        if(list!=null&&list.size()>0){
            recycler_view_poster.setVisibility(View.VISIBLE);
            posterListAdapter.setData(list);
        }else{
            recycler_view_poster.setVisibility(View.GONE);
            layout_house_poster_empty.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 改变选中圆点
     *
     * @param index 传入的角标
     * @param dots  用于用于改变的数据集合
     */
    protected void setDotIndex(int index, List<ImageView> dots) {
        // Exactly one dot gets the selected image and every other dot is reset. An index outside
        // the list leaves all dots unselected.
        for (int i = 0; i < dots.size(); i++) {
            if (i == index) {
                dots.get(i).setImageResource(R.drawable.carousel_selected);
            } else {
                dots.get(i).setImageResource(R.drawable.carousel_normal);
            }
        }

    }


    @Override
    public void setRoomType(HouseDetailDataBean bean) {
        // A null or empty model list leaves the adapter as it was, so the empty layout set in
        // initRecycler stays while no rooms have been set.
        if (bean.getModelDate() != null && bean.getModelDate().size() > 0) {
            adapter.setNewData(bean.getModelDate());
        }
    }

    private void loadLocationImgFail(String longitude, String latitude) {
        // setInfoView already checks both coordinates before calling here; this check repeats it
        // with its own message.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            showToast("经纬度为空，无法获取数据");
        } else {
            // Static map request at zoom 15 and 1000*700 pixels, centred on longitude,latitude
            // (longitude first), with a large red marker labelled A at the same point.
            String url = "http://restapi.amap.com/v3/staticmap?" +
                    "location=" + longitude + "," + latitude +
                    "&zoom=15&size=1000*700&markers=large,0xFF0000,A:" + longitude + "," + latitude +
                    "&key=YOUR_AMAP_KEY";
            MFQImgUtils.showImage(this, url, housedetail_area_map);
        }
    }

    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Each branch maps one view id to one presenter navigation call; ids not listed here
            // do nothing.
            int i=v.getId();
            if (R.id.housedetail_area_map ==i
                    || R.id.housedetail_address ==i) {
                // The map image and the address text lead to the same map page, and the flag tells
                // the presenter whether the tap came from the address text.
                presenter.toMapPage(v.getId() == R.id.housedetail_address);
            } else if (R.id.housedetail_room_more ==i) {
                //户型分类列表
                presenter.toRoomList();
            } else if (R.id.house_detail_active_more ==i) {
                //活动列表
                presenter.toActivitiesPage();
            } else if (R.id.housedetail_report ==i) {
                presenter.toReportPage();
            } else if (R.id.lpdt == i) {
                presenter.toGetHouseDynamicPage();

            } else if (R.id.khbhq ==i) {
                presenter.toGetCustomerProtectionPage();

            } else if (R.id.txt_house_video ==i) {
                //房源视频
                presenter.toHouseVideoPage();

            } else if (R.id.txt_house_vr ==i) {
                //全景vr
                presenter.toHouseVRPage();

            } else if (R.id.txt_online_selected_house ==i) {
                //线上选房
                presenter.toOnlineSelectedHousePage();

            } else if (R.id.txt_video_speak_house ==i) {
                //视频解说
                presenter.toVideoSpeakHousePage();

            } else if (R.id.img_share_red_packet ==i) {
                //分享红包
                presenter.shareRedPacket();

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code that the denied and never-ask handlers pass to showNeverAsk. On
        // return from that screen the permission check runs again, so the page can still load if
        // the user granted access there.
        if (requestCode == 273) {
            HouseDetailActivity2PermissionsDispatcher
                    .afterPermissionGrantWithPermissionCheck(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the PermissionsDispatcher class for this activity, which calls
        // afterPermissionGrant, onContractsDenied or onContractsNeverAskAgain to match the grant
        // results.
        HouseDetailActivity2PermissionsDispatcher
                .onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //权限访问
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationale(final PermissionRequest request) {
        // The request is passed on so that PermissionHelper can continue or cancel it from the
        // rationale it shows.
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale, "存储"), request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onContractsDenied() {
        // After a denial the user sees the denied message and then the never-ask prompt, which is
        // tied to request code 273 and picked up again in onActivityResult.
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined, "存储"));
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "存储"),
                273);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onContractsNeverAskAgain() {
        // Once the user chose not to be asked again, only the prompt with request code 273 is
        // shown. The page stays without data unless onActivityResult finds the permissions
        // granted.
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask, "存储"),
                273);
    }
}
