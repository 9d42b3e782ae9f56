/*
 * A list fragment with up to three filter buttons above a refreshable list. Setup runs beforeInit,
 * then shows, hides and titles the buttons from showCount and dropTitles, then hands over to the
 * list setup. A tap fetches that button's options through an overridable getter and shows them in
 * one shared popup. Picking an option writes its title onto the button, reports it through
 * onDropItemSelected and starts a pull-down refresh that reaches getData(1).
 */
package com.briratro.baselibrary.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDropFragment extends BaseListFragment {

    private int showCount = 3;//显示几个筛选按钮，包括1-3个
    private String[] dropTitles;
    /**
     * Subclasses may fill these before the first tap. getFirstData and getThirdData build a list
     * only while the field is null.
     */
    protected List<SingleDropBean> firstData;
    protected List<SingleDropBean> secondData;
    protected List<SingleDropBean> thirdData;

    private ConstraintLayout cons_spinner_first;
    private TextView spinner_first;
    private ImageView spinner_first_arrow;
    private ConstraintLayout cons_spinner_second;
    private TextView spinner_second;
    private ImageView spinner_second_arrow;
    private ConstraintLayout cons_spinner_third;
    private TextView spinner_third;
    private ImageView spinner_third_arrow;
    private TextView record_total;


    /**
     * One popup serves all three buttons. It is created on the first tap, and its data and anchor
     * are replaced on every show.
     */
    private CommonPopupWindow popWindow;


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_base_drop;
    }

    @Override
    protected void bindViews(View view) {
        cons_spinner_first = view.findViewById(R.id.cons_spinner_date);
        spinner_first = view.findViewById(R.id.spinner_date);
        spinner_first_arrow = view.findViewById(R.id.spinner_date_arrow);

        cons_spinner_second = view.findViewById(R.id.cons_spinner_project);
        spinner_second = view.findViewById(R.id.spinner_project);
        spinner_second_arrow = view.findViewById(R.id.spinner_project_arrow);

        cons_spinner_third = view.findViewById(R.id.cons_spinner_state);
        spinner_third = view.findViewById(R.id.spinner_state);
        spinner_third_arrow = view.findViewById(R.id.spinner_state_arrow);

        record_total = view.findViewById(R.id.record_total);

        refresh_layout = view.findViewById(R.id.refresh_layout);
        recycler_view = view.findViewById(R.id.recycler_view);


        // The getter runs on each tap, not once here, so subclass overrides and data that arrives
        // later are picked up.
        cons_spinner_first.setOnClickListener((v) -> showPopWindow(getFirstData(), cons_spinner_first, spinner_first_arrow, spinner_first));
        cons_spinner_second.setOnClickListener((v) -> showPopWindow(getSecondData(), cons_spinner_second, spinner_second_arrow, spinner_second));
        cons_spinner_third.setOnClickListener((v) -> showPopWindow(getThirdData(), cons_spinner_third, spinner_third_arrow, spinner_third));

    }

    @Override
    protected void initMain(View view) {
        // beforeInit comes first because a subclass calls setDropTitle there and initDropShow
        // reads what it stores. It runs before super.initMain, so values read in initArguments are
        // not set yet.
        beforeInit();
        initDropShow();
        super.initMain(view);

    }

    /**
     * Empty hook; override it to call setDropTitle or fill the option lists.
     */
    protected void beforeInit() {

    }

    protected void setDropTitle(int showCount, String... dropTitles) {
        //传参要注意，showcount和dropTitles的个数要匹配
        this.showCount = showCount;
        this.dropTitles = dropTitles;
    }


    protected void setSecondData(List<SingleDropBean> secondData) {
        // A non-empty list here stops getSecondData from loading projects.
        this.secondData = secondData;
    }

    /**
     * Any showCount outside 1 to 3 hides every button. Unused buttons become INVISIBLE, keeping
     * their space, and are disabled. Titles are set only when the array has at least showCount
     * entries; showCount 2 with one title sets neither, and the layout's own texts stay.
     */
    private void initDropShow() {
        switch (this.showCount) {
            case 1:
                if (dropTitles != null && dropTitles.length > 0) {
                    spinner_first.setText(dropTitles[0]);
                }
                cons_spinner_first.setVisibility(View.VISIBLE);
                cons_spinner_second.setVisibility(View.INVISIBLE);
                cons_spinner_third.setVisibility(View.INVISIBLE);

                cons_spinner_first.setEnabled(true);
                cons_spinner_second.setEnabled(false);
                cons_spinner_third.setEnabled(false);

                break;
            case 2:
                if (dropTitles != null && dropTitles.length > 1) {
                    spinner_first.setText(dropTitles[0]);
                    spinner_second.setText(dropTitles[1]);
                }
                cons_spinner_first.setVisibility(View.VISIBLE);
                cons_spinner_second.setVisibility(View.VISIBLE);
                cons_spinner_third.setVisibility(View.INVISIBLE);

                cons_spinner_first.setEnabled(true);
                cons_spinner_second.setEnabled(true);
                cons_spinner_third.setEnabled(false);
                break;
            case 3:
                if (dropTitles != null && dropTitles.length > 2) {
                    spinner_first.setText(dropTitles[0]);
                    spinner_second.setText(dropTitles[1]);
                    spinner_third.setText(dropTitles[2]);
                }
                cons_spinner_first.setVisibility(View.VISIBLE);
                cons_spinner_second.setVisibility(View.VISIBLE);
                cons_spinner_third.setVisibility(View.VISIBLE);

                cons_spinner_first.setEnabled(true);
                cons_spinner_second.setEnabled(true);
                cons_spinner_third.setEnabled(true);
                break;
            default:
                cons_spinner_first.setVisibility(View.INVISIBLE);
                cons_spinner_second.setVisibility(View.INVISIBLE);
                cons_spinner_third.setVisibility(View.INVISIBLE);
                cons_spinner_first.setEnabled(false);
                cons_spinner_second.setEnabled(false);
                cons_spinner_third.setEnabled(false);
        }
    }

    /**
     * Needs bindViews to have run, since spinner_first is set only there.
     */
    public void setFirstTitle(String title) {
        spinner_first.setText(title);
    }

    @Override
    protected void initRefresh() {
        // Pull-down restarts at page 1 through getData(1); load-more asks for the next page with
        // getData(2).
        if (refresh_layout != null) {
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getData(2);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getData(1);
                }
            });
        }
    }

    /**
     * Holds the text view of the button that opened the popup. The popup's listener is made only
     * once, so it reads this field at selection time to update the button tapped last.
     */
    private TextView titleShow;

    private void showPopWindow(List<SingleDropBean> datas, View popupLayout, View imgView, TextView titleShow) {
        // Taps are ignored while a request is in flight.
        if (isRequesting) {
            return;
        }

        // An empty list, such as project data not loaded yet, shows a toast instead of an empty
        // popup.
        if (datas == null || datas.isEmpty()) {
            showToast("获取数据失败");
            return;
        }
        this.titleShow = titleShow;
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(getContext());
            popWindow.setListener((position1, title1, id1, type1) -> {
                this.titleShow.setText(title1);

                // The subclass hears of the choice before autoRefresh, so it can store the new
                // filter before the reload starts.
                onDropItemSelected(title1, id1, type1);

                refresh_layout.autoRefresh();
            });
        }
        popWindow.setDropBeans(datas);
        popWindow.updateView(popupLayout, imgView);
        popWindow.show();
    }


    /**
     * Built once from the drop_date string array. Item i gets id i as text and type 1, and only
     * item 0 is selected; three strings give ids "0", "1" and "2".
     */
    protected List<SingleDropBean> getFirstData() {
        if (firstData == null) {
            firstData = new ArrayList<>();
            String[] strings = getResources().getStringArray(R.array.drop_date);
            for (int i = 0; i < strings.length; i++) {
                firstData.add(new SingleDropBean(strings[i], i == 0, i + "", 1));
            }
        }
        return firstData;
    }


    protected List<SingleDropBean> getSecondData() {
        // Cached after the first call. getProjectData runs only while the field is null or empty.
        if (secondData == null || secondData.isEmpty()) {
            secondData = getProjectData();
        }
        return secondData;
    }

    /**
     * Returns the list at once and fills it only when the getHouseData callback runs;
     * getSecondData keeps this same reference, so entries added later show up. A host that is not
     * a BaseDropActivity, or a null house list, leaves it empty, and the next tap asks again.
     */
    protected List<SingleDropBean> getProjectData() {
        List<SingleDropBean> datas = new ArrayList<>();
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseDropActivity) {
            ((BaseDropActivity) activity).getHouseData((houseList) -> {
                if (houseList != null) {
                    // The leading entry has an empty id and is the selected one. Each project
                    // after it carries its project id, and every entry uses type 2.
                    datas.add(new SingleDropBean("全部楼盘", true, "", 2));
                    for (int i = 0; i < houseList.size(); i++) {
                        HouseListBean.DataBean dataBean = houseList.get(i);
                        if (i == 0) {
                            datas.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 2));
                        } else {
                            datas.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 2));
                        }
                    }
                }
            });
        }
        return datas;
    }

    /**
     * Built like getFirstData, but from drop_state with type 3. The item at index 1 is the one
     * selected, so a one-item array has none selected.
     */
    protected List<SingleDropBean> getThirdData() {
        if (thirdData == null) {
            thirdData = new ArrayList<>();
            String[] strings = getResources().getStringArray(R.array.drop_state);
            for (int i = 0; i < strings.length; i++) {
                thirdData.add(new SingleDropBean(strings[i], i == 1, i + "", 3));
            }
        }
        return thirdData;
    }


    protected void setTotal(String total) {
        record_total.setText(total);
    }


    /**
     * Gets the chosen title, id and type. For the lists built in this class, type 1, 2 or 3 means
     * the first, second or third button.
     */
    protected abstract void onDropItemSelected(String title, String id, int type);

}
