/*
 * Shows the user's agent list with one MyAgentFragment added into a frame, buttons that route to
 * the add, record and invest screens, and two filters whose choices are passed to the fragment.
 * The state filter uses a CommonPopupWindow with three fixed rows; the tag filter uses a
 * full-screen FixNPopWindow of chips loaded from AgentMainData and cached in tagBeans. Tag states
 * are snapshotted each time the tag popup opens, so closing it without confirming restores them,
 * while confirming joins the chosen values with "##" for the fragment. The cache is cleared after
 * a successful add and on resume when MyAgentFragment.isNeedRefresh is set, so the next opening
 * reloads labels. Label subscriptions are collected in compositeDisposable and disposed in
 * onDestroy.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.MyAgentFragment;
import com.briratro.baselibrary.adapter.ClientTagAdapter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.ClientTagBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.integral.ScoreConfig;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.utils.NoDoubleClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的经纪人
 */
public class MyAgentActivity2 extends BaseTitleActivity {

    /**
     * Request code for the add screen; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_CODE_ADD_AGENT = 1;

    private TextView tv_filter;
    private TextView tv_filter_tag;
    private ImageView       imv_filter;
    private ImageView       imv_filter_tag;

    private TextView        myagent_add, myagent_invest, myagent_record;
    private TextView        myagent_total;

    /**
     * Created in initMain and holding each label request's subscription, so onDestroy can dispose
     * any still running.
     */
    private CompositeDisposable compositeDisposable;
    private ClientTagAdapter tagAdapter;
    private CommonPopupWindow statePopWindow;
    private FixNPopWindow     tagPopWindow;

    private MyAgentFragment fragment;
    /**
     * Snapshot of tag states taken each time the tag popup opens; the dismiss listener copies it
     * back into tagBeans.
     */
    private List<BaseTagBean> tagBeansTmp;
    /**
     * Cached tags with their chosen flags, shared with the chip adapter; null or empty means the
     * next tap on the tag label fetches them again.
     */
    private List<BaseTagBean> tagBeans;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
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
        return R.layout.activity_my_agent2;
    }

    @Override
    protected void bindViews() {

        myagent_add = findViewById(R.id.myagent_add);
        myagent_invest = findViewById(R.id.myagent_invest);
        myagent_record = findViewById(R.id.myagent_record);
        myagent_total = findViewById(R.id.myagent_total);
        tv_filter = findViewById(R.id.tv_filter);
        imv_filter = findViewById(R.id.imv_filter);
        tv_filter_tag = findViewById(R.id.tv_filter_tag);
        imv_filter_tag = findViewById(R.id.imv_filter_tag);
    }

    @Override
    protected void initMain() {

        // Must exist before any click, since the label request adds its subscription to it.
        compositeDisposable = new CompositeDisposable();

        // The fragment is created first because both filter callbacks call into it.
        initFragment();
        initListener();
        initGuide();
    }

    private void initGuide() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean onlyForFreeAgent = intent.getBooleanExtra(ScoreConfig.KEY_SCORE_NEW, false);
            if (onlyForFreeAgent) {
                NewbieGuide.with(this)
                        .setLabel(ScoreConfig.AddFreeAgent)
                        .alwaysShow(true)//总是显示
                        .addGuidePage(GuidePage.newInstance()
                                .setLayoutRes(R.layout.guide_add_free_agent_one)
                                .setOnLayoutInflatedListener((view, controller) -> {

                                    TextView tvHint = view.findViewById(R.id.tv_guide_hint);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
                                        tvHint.setText("“手动添加异业经纪人”");
                                    } else {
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

                                    Toolbar toolbar = view.findViewById(R.id.toolbar);

                                    TextView tvHint = view.findViewById(R.id.tv_guide_hint);
                                    if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
                                        tvHint.setText("“创建异业经纪人账号”");
                                        toolbar.setTitle("我的经纪人");
                                    } else {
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
        myagent_add.setOnClickListener(onClickListener);
        myagent_record.setOnClickListener(onClickListener);
        myagent_invest.setOnClickListener(onClickListener);
        tv_filter.setOnClickListener(onClickListener);
        tv_filter_tag.setOnClickListener(onClickListener);
    }

    /**
     * One debounced listener serves the page buttons and the tag popup's reset and confirm
     * buttons, dispatching by view id.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (R.id.myagent_add == v.getId()) {
                ARouter.getInstance()
                        .build("/agent/AddAgentActivity")
                        .navigation(MyAgentActivity2.this, REQUEST_CODE_ADD_AGENT);
            } else if (R.id.myagent_record == v.getId()) {
                ARouter.getInstance()
                        .build("/agent/AllAgentRecordActivity")
                        .navigation();
            } else if (R.id.myagent_invest == v.getId()) {
                ARouter.getInstance()
                        .build("/agent/InvestRegisterActivity")
                        .navigation();
            } else if (R.id.tv_filter == v.getId()) {
                showStatePopWindow();
            } else if (R.id.tv_filter_tag == v.getId()) {
                // Opens straight from the cache when it holds tags; otherwise requests labels and
                // opens the popup in the response callback.
                if (tagBeans != null && !tagBeans.isEmpty()) {
                    showTagPopWindow(tagBeans);
                } else {
                    AgentMainData dataAccess = new AgentMainData();
                    dataAccess.getLables("1", 1, 1000, new ResponseListener<ClientTagBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            // Adding the subscription lets onDestroy cancel a request still in
                            // flight.
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onResponseNext(ClientTagBean data) {
                            // Each label string becomes a new BaseTagBean in a fresh cache list;
                            // an empty label list opens an empty popup and leaves the cache empty,
                            // so the next tap requests again.
                            List<String> tags = data.getAccountLables();
                            tagBeans = new ArrayList<>();
                            for (String item : tags) {
                                tagBeans.add(new BaseTagBean("", item, "0"));
                            }
                            showTagPopWindow(tagBeans);
                        }

                        // On error nothing happens: the popup stays closed and tagBeans keeps its
                        // old value.
                        @Override
                        public void onResponseError(Throwable e) {
                        }
                    });
                }
            } else if (R.id.tv_reset == v.getId()) {//标签重置
                // Reset clears every tag's flag to "0" in the cache and redraws the chips; the
                // fragment filter only changes on confirm.
                for (BaseTagBean tagBean : tagBeans) {
                    tagBean.setChooseFlag("0");
                }
                tagAdapter.setNewData(tagBeans);
            } else if (R.id.tv_confirm == v.getId()) {//标签确认
                // Setting the snapshot to the live list makes the dismiss listener that follows
                // keep the confirmed choice instead of restoring the old one.
                tagBeansTmp = tagBeans;
                // Joins the trans values of tags flagged "1": with chosen values A and B the
                // builder holds "A##B##", and removing the last two characters leaves "A##B"; with
                // none chosen it stays empty.
                StringBuilder filterValueStr = new StringBuilder();
                for (BaseTagBean tagBean : tagBeans) {
                    String selected = tagBean.getChooseFlag();
                    if ("1".equals(selected)) {
                        filterValueStr.append(tagBean.getTransValue()).append("##");
                    }
                }
                // 去掉末尾多余的分隔符
                if (filterValueStr.length()>0) {
                    filterValueStr.delete(filterValueStr.length()-2, filterValueStr.length());
                }
                // The tag label shows as selected only while at least one tag is applied.
                tv_filter_tag.setSelected(filterValueStr.length() != 0);
                fragment.filterTag(filterValueStr.toString());
                tagPopWindow.dismiss();
            }
        }
    };


    private void showStatePopWindow() {

        // The state popup and its rows are built once and reused.
        if (null == statePopWindow) {
            statePopWindow = new CommonPopupWindow(this);
            statePopWindow.setListener((position, filterValue, valueKey, flag) -> {
                // Choosing the row whose text equals agent_filter_all clears the label's selected
                // state; any other row marks it selected.
                if (getString(R.string.agent_filter_all).equals(filterValue)) {
                    tv_filter.setSelected(false);
                } else {
                    tv_filter.setSelected(true);
                }
                tv_filter.setText(filterValue);
                fragment.filterSelected(valueKey);
            });
            String[] stringArray = getResources().getStringArray(R.array.agent_filter);
            List<SingleDropBean> stateFilter = new ArrayList<>();
            // Same three fixed rows: the first preselected with an empty value, the others "1" and
            // "0"; agent_filter needs at least three items.
            stateFilter.add(new SingleDropBean(stringArray[0], true, "", 1));
            stateFilter.add(new SingleDropBean(stringArray[1], false, "1", 1));
            stateFilter.add(new SingleDropBean(stringArray[2], false, "0", 1));
            statePopWindow.setDropBeans(stateFilter);
        }

        // The anchor label and arrow are passed before every show.
        statePopWindow.updateView(tv_filter, imv_filter);
        statePopWindow.show();
    }


    private void showTagPopWindow(List<BaseTagBean> tags) {
        // The popup and tagAdapter are created here on first use; reset and confirm can be clicked
        // only after this, so tagAdapter and tagPopWindow are set by then.
        if (null == tagPopWindow) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_free_agent_tag, null);
            RecyclerView recycler_view = contentView.findViewById(R.id.recycler_view);
            TextView tv_reset = contentView.findViewById(R.id.tv_reset);
            TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);

            FrameLayout frame_close = contentView.findViewById(R.id.frame_close);
            frame_close.setOnClickListener(v -> tagPopWindow.dismiss());

            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                    .setMaxViewsInRow(10)//每行最多显示数
                    .setScrollingEnabled(false)
                    .setOrientation(LinearLayout.VERTICAL)
                    .build();

            tagAdapter = new ClientTagAdapter(true, true, true);
            tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            });
            recycler_view.setAdapter(tagAdapter);
            recycler_view.setLayoutManager(chipsLayoutManager);

            tv_reset.setOnClickListener(onClickListener);
            tv_confirm.setOnClickListener(onClickListener);

            // Fills the screen with a transparent background; with setOutsideTouchable(true),
            // touches outside its content dismiss it.
            tagPopWindow = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tagPopWindow.setFocusable(true);
            tagPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            tagPopWindow.setOutsideTouchable(true);
            // 未确认时关闭，恢复打开前的选择状态
            tagPopWindow.setOnDismissListener(() -> {
                tagBeans = tagBeansTmp;
                imv_filter_tag.animate().rotation(0);
            });
        }

        // Builds new BaseTagBean objects from each tag, so flag changes made through the adapter
        // on the live objects leave the snapshot objects untouched.
        tagBeansTmp = new ArrayList<>();
        for (BaseTagBean baseTagBean : tags) {
            tagBeansTmp.add(new BaseTagBean(baseTagBean));
        }
        // The adapter gets the live list, so its flag changes land in tagBeans.
        tagAdapter.setNewData(tags);
        // The tag popup is anchored below tv_filter and the tag arrow turns to -180 degrees while
        // it is open.
        tagPopWindow.showAsDropDown(tv_filter);
        imv_filter_tag.animate().rotation(-180);
    }

    private void initFragment() {
        // Adds the fragment to frame_fragment in a single transaction; commit runs asynchronously,
        // so the fragment's views are not ready right after this returns.
        fragment = new MyAgentFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame_fragment, fragment);
        transaction.commit();
    }

    public void setTotal(int total) {
        // Fills the count into the total_agent format string, e.g. a total of 7 is substituted
        // into that resource.
        myagent_total.setText(getString(R.string.total_agent, total));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every collected subscription and drops the container.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNeedRefresh is a static flag on MyAgentFragment; when set, the tag cache is dropped so
        // the next tag popup reloads labels.
        if (MyAgentFragment.isNeedRefresh) {
            tagBeans = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add the result goes to the fragment and the tag cache is cleared, so
        // the next opening fetches labels again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_AGENT) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            tagBeans = null;
        }
    }

}
