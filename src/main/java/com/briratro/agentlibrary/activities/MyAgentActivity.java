/*
 * Shows the user's agent list: a header with a search icon, a one-page ViewPager holding a single
 * MyAgentFragment, buttons that route to the add, record and invest screens, and a drop-down
 * filter that passes the chosen value to that fragment. The HeaderScrollView is given the activity
 * as its scroll container and calls getScrollableView, which returns the current page's
 * RecyclerView. A result from the add screen is forwarded to the fragment. A two-page guide is
 * laid over the screen when the launching intent carries the score flag.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyAgentFilterAdapter;
import com.briratro.agentlibrary.fragments.MyAgentFragment;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.headerScrollView.HeaderScrollHelper;
import com.briratro.baselibrary.customviews.headerScrollView.HeaderScrollView;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.integral.ScoreConfig;
import com.briratro.baselibrary.utils.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的经纪人
 */
@Deprecated
public class MyAgentActivity extends BaseTitleActivity implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {

    /**
     * Request code for the add screen; onActivityResult forwards a result to the fragment only
     * when it carries this code.
     */
    public static final int REQUEST_CODE_ADD_AGENT = 1;

    private HeaderScrollView view_hover;
    private TextView        myagent_add, myagent_invest, myagent_record, myagent_title;
    private TextView        myagent_total;
    private ViewPager       viewpager;
    private TextView        tv_filter;
    private ImageView       imv_filter;

    /**
     * Backs the pager adapter and holds exactly one entry, the same instance as fragment, so
     * scrolling and filtering reach the same fragment.
     */
    private List<MyAgentFragment> list;
    private MyAgentFragment fragment;
    private Disposable      disposable;
    private PopupWindow     popWindow;
    /**
     * Width in pixels of tv_filter, measured after layout and used to line the filter popup up
     * with the label.
     */
    private float           filterWidth;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // The search icon in the header opens the search screen through its ARouter path; the
        // header's mode and hint are set in the same chain.
        headerHelper
                .setMode(2, getString(R.string.hint_search))
                .setTitle(getString(R.string.main_tab_my_agent))
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, view -> {
                    ARouter.getInstance()
                            .build("/agent/MyAgentSearchActivity")
                            .navigation();
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_agent;
    }

    @Override
    protected void bindViews() {
        view_hover = findViewById(R.id.view_hover);

        myagent_add = findViewById(R.id.myagent_add);
        myagent_title = findViewById(R.id.myagent_title);
        myagent_invest = findViewById(R.id.myagent_invest);
        myagent_record = findViewById(R.id.myagent_record);
        myagent_total = findViewById(R.id.myagent_total);
        viewpager = findViewById(R.id.viewpager);
        tv_filter = findViewById(R.id.tv_filter);
        imv_filter = findViewById(R.id.imv_filter);

        // getWidth returns 0 before layout, so the reading is posted to run after the view is
        // measured; if the popup opens before that, filterWidth is still 0 and the offset is only
        // the fixed -180dp.
        tv_filter.post(() -> filterWidth = tv_filter.getWidth());
    }

    @Override
    protected void initMain() {

        String title;
        // Agents and agent managers get one title; every other role gets the friends title.
        if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
            title = "我的经纪人";
        } else {
            title = "我的好友";
        }

        myagent_title.setText(title);

        // initViewpage creates list and the pager before listeners are attached, and the filter
        // click handler relies on fragment existing.
        initViewpage();
        initListener();

        initGuide();
    }

    /**
     * Runs the guide only when the intent has KEY_SCORE_NEW set to true; alwaysShow(true) keeps
     * the label from limiting it to one showing.
     */
    private void initGuide(){
        Intent intent = getIntent();
        if (intent != null){
            boolean onlyForFreeAgent = intent.getBooleanExtra(ScoreConfig.KEY_SCORE_NEW,false);
            if (onlyForFreeAgent){
                NewbieGuide.with(this)
                        .setLabel(ScoreConfig.AddFreeAgent)
                        .alwaysShow(true)//总是显示
                        .addGuidePage(GuidePage.newInstance()
                                .setLayoutRes(R.layout.guide_add_free_agent_one)
                                .setOnLayoutInflatedListener((view, controller) -> {

                                    // The first page's hint text depends on the role, and a tap
                                    // anywhere on the page moves to page index 1, the second page.
                                    TextView tvHint=view.findViewById(R.id.tv_guide_hint);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER){
                                            tvHint.setText("“手动添加异业经纪人”");
                                    }else {
                                        tvHint.setText("“手动添加好友”");
                                    }

                                    view.setOnClickListener(view1 -> {
                                        controller.showPage(1);
                                    });
                                })
                        )
                        .addGuidePage(GuidePage.newInstance()
                                .setLayoutRes(R.layout.guide_add_free_agent_two)
                                .setOnLayoutInflatedListener((view, controller) -> {

                                    // The second page sets the toolbar title and hint by role, and
                                    // calls controller.remove() as soon as its layout is inflated.
                                    Toolbar toolbar=view.findViewById(R.id.toolbar);

                                    TextView tvHint=view.findViewById(R.id.tv_guide_hint);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER){
                                        tvHint.setText("“创建异业经纪人账号”");
                                        toolbar.setTitle("我的经纪人");
                                    }else {
                                        tvHint.setText("“创建好友账号”");
                                        toolbar.setTitle("我的好友");
                                    }

                                    controller.remove();
                                })
                        ).show();
            }
        }
    }

    private void initListener() {
        myagent_add.setOnClickListener(this);
        myagent_record.setOnClickListener(this);
        myagent_invest.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the add screen is started for a result, with REQUEST_CODE_ADD_AGENT, so
        // onActivityResult can pass the outcome on; the other screens are started without one.
        if (R.id.myagent_add == v.getId()) {
            ARouter.getInstance()
                    .build("/agent/AddAgentActivity")
                    .navigation(MyAgentActivity.this, REQUEST_CODE_ADD_AGENT);
        } else if (R.id.myagent_record == v.getId()) {
            ARouter.getInstance()
                    .build("/agent/AllAgentRecordActivity")
                    .navigation();
        } else if (R.id.myagent_invest == v.getId()) {
            ARouter.getInstance()
                    .build("/agent/InvestRegisterActivity")
                    .navigation();
        }else if (R.id.tv_filter == v.getId()) {
            showPopMenu();
        }
    }

    private void initViewpage() {

        // Registers this activity so the header scroll view asks getScrollableView for the view it
        // should scroll.
        view_hover.setCurrentScrollableContainer(MyAgentActivity.this);

        list = new ArrayList<>();
        fragment = new MyAgentFragment();
        list.add(fragment);

        // Adapter reads list directly; with one entry the pager has a single page at index 0.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return list.get(i);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        };
        viewpager.setAdapter(adapter);
    }

    @Override
    public View getScrollableView() {

        // Returns the RecyclerView of the fragment at the pager's current index, which is always 0
        // with the single page.
        int currentItem = viewpager.getCurrentItem();
        return list.get(currentItem).getRecyclerview();
    }

    public void setTotal(int total) {
        // Fills the count into the total_agent format string, e.g. a total of 12 is substituted
        // into that resource.
        myagent_total.setText(getString(R.string.total_agent, total));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the held subscription, if any, so it does not outlive the activity.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with the add request code reach the fragment; the null check
        // covers a result arriving before initViewpage.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE_ADD_AGENT && fragment != null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showPopMenu() {

        // The popup, its adapter and the chosen row are built once and reused, so the selection
        // stays marked between openings.
        if (null == popWindow) {

            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_agent_filter, null);
            RecyclerView recycler_view = contentView.findViewById(R.id.recycler_view);

            MyAgentFilterAdapter adapter = new MyAgentFilterAdapter();
            // A row tap marks it chosen, copies its title into tv_filter, passes its string value
            // to the fragment and closes the popup.
            adapter.setOnItemClickListener((adapter1, view, position) -> {

                adapter.onChoice(position);
                SingleDropBean singleDropBean = adapter.getItem(position);
                if (singleDropBean != null) {
                    tv_filter.setText(singleDropBean.getTitle());
                    fragment.filterSelected(singleDropBean.getStrValue());
                }
                popWindow.dismiss();
            });

            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(adapter);

            String[] stringArray = getResources().getStringArray(R.array.agent_filter);

            List<SingleDropBean> list = new ArrayList<>();
            // Three fixed rows from the agent_filter array: the first is preselected with an empty
            // value, the others carry "1" and "0"; the array must hold at least three items.
            list.add(new SingleDropBean(stringArray[0], true, "", 1));
            list.add(new SingleDropBean(stringArray[1], false, "1", 1));
            list.add(new SingleDropBean(stringArray[2], false, "0", 1));
            adapter.setNewData(list);

            popWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            // Dismissing turns the arrow back to 0 degrees, undoing the -180 rotation applied when
            // the popup is shown.
            popWindow.setOnDismissListener(() -> imv_filter.animate().rotation(0));
            popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_my_agent_bg));

            // PopupWindow.setElevation exists only from API 21.
            popWindow.setElevation(10);
        }

        // The x offset moves the popup left by 180dp and back by the label width, so a popup about
        // 180dp wide ends at the label's right edge; at density 2 with a 120px label, -360 + 120
        // gives -240px.
        popWindow.showAsDropDown(tv_filter, (int)(-DensityUtils.dp2px(180)+filterWidth), 0);
        imv_filter.animate().rotation(-180);
    }
}
