/*
 * Feeds a ViewPager of house cards: each data item becomes one card page, and one extra trailing
 * page shows a no-data layout with a show-more button. setData or addData fill mData and a
 * parallel list mViews of placeholders. instantiateItem inflates a fresh page, points the widget
 * fields at it through initView, fills them through bind and caches the card root in mViews for
 * getCardViewAt, while destroyItem clears that slot. Clicks on a card, its recommend or share
 * button, or the show-more button all go to the single OnItemClickListener. After
 * notifyDataSetChanged, getItemPosition reports pages as changed so the pager rebuilds them.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NumberUtil;
import com.briratro.houselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class NewHouseHomeAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Parallel to mData with one slot per item; it holds the card root of pages that are currently
     * instantiated and null for the rest, and it has no slot for the trailing extra page.
     */
    private List<RelativeLayout> mViews;
    private Context context;
    private OnItemClickListener listener;
    private List<AgentHouseList.DataPageBean.ListBean> mData;

    public NewHouseHomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents of both lists in place, adding a null view slot per item so indexes in
     * mViews match mData; it does not notify the pager itself.
     */
    public void setData(List<AgentHouseList.DataPageBean.ListBean> data) {

        if (mViews == null) {
            mViews = new ArrayList<>();
        } else {
            mViews.clear();
        }

        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        for (AgentHouseList.DataPageBean.ListBean listBean : data) {
            mViews.add(null);
            mData.add(listBean);
        }
    }

    /**
     * Appends after the current items; mViews must already exist, so setData has to run first, and
     * the notify at the end makes the pager rebuild its pages through getItemPosition.
     */
    public void addData(List<AgentHouseList.DataPageBean.ListBean> data) {

        for (AgentHouseList.DataPageBean.ListBean listBean : data) {
            mViews.add(null);
            mData.add(listBean);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null only when no data was ever set; an index outside mData still throws.
     */
    public AgentHouseList.DataPageBean.ListBean getItemData(int index) {

        if (mData == null) {
            return null;
        } else {
            return mData.get(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null for a page that is not currently instantiated.
     */
    @Override
    public RelativeLayout getCardViewAt(int position) {
        return mViews.get(position);
    }

    /**
     * One page more than there are items: with 3 items the count is 4, and position 3 is the extra
     * page.
     */
    @Override
    public int getCount() {
        if (mData != null) {
            return 1 + mData.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new page is inflated on every call, so the tag row filled in bind starts empty and
        // never accumulates views.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_new_house_home, container, false);

        // initView points the shared widget fields at this page, so everything below must use them
        // before the next page is inflated.
        initView(view);

        container.addView(view);


        // The position equal to mData.size() is the trailing page; with no data at all, only that
        // page exists.
        if (mData != null && mData.size() != position) {
            layoutNoData.setVisibility(View.GONE);
            layoutItem.setVisibility(View.VISIBLE);

            AgentHouseList.DataPageBean.ListBean itemData = mData.get(position);

            bind(itemData);

            // The item travels in the tag so the click handler reads the data bound to the clicked
            // view.
            layoutItem.setTag(itemData);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        AgentHouseList.DataPageBean.ListBean item = (AgentHouseList.DataPageBean.ListBean) view.getTag();
                        listener.onItemClick(view, item);
                    }
                }
            });

            // Only data pages are cached, because the trailing page has no slot in mViews.
            mViews.set(position, layoutHouseHomeItem);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            layoutItem.setVisibility(View.GONE);

            // The listener receives the show-more button as its view, so callers can tell this
            // click apart from card clicks by the view.
            btnShowMoreNewHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, (AgentHouseList.DataPageBean.ListBean) v.getTag());
                    }
                }
            });
        }

        return view;
    }


    /**
     * Widget references for the most recently inflated page, overwritten on each instantiateItem,
     * so they refer to the right page only during that call.
     */
    RelativeLayout layoutItem;
    ImageView imgNewHouse;
    TextView tvMatCommissionFlag;
    ImageView imgVrTag;
    TextView txtHouseName;
    TextView txtHouseCity;
    TextView txtHousePrice;
    TextView txtHouseAddress;
    LinearLayout txtHouseAttr;
    LinearLayout layoutDynamic;
    TextView txtDynamic;
    TextView txtCommission;
    LinearLayout layoutRecommendCustomer;
    Button btnShare;
    Button btnShowMoreNewHouse;
    RelativeLayout layoutNoData;
    RelativeLayout layoutHouseHomeItem;


    private void initView(View view) {
        imgNewHouse = view.findViewById(R.id.img_new_house);
        tvMatCommissionFlag = view.findViewById(R.id.tv_mat_commission_flag);
        imgVrTag = view.findViewById(R.id.img_vr_tag);
        txtHouseName = view.findViewById(R.id.txt_house_name);
        txtHouseCity = view.findViewById(R.id.txt_house_city);
        txtHousePrice = view.findViewById(R.id.txt_house_price);
        txtHouseAddress = view.findViewById(R.id.txt_house_address);
        txtHouseAttr = view.findViewById(R.id.txt_house_attr);
        layoutDynamic = view.findViewById(R.id.layout_dynamic);
        txtDynamic = view.findViewById(R.id.txt_dynamic);
        txtCommission = view.findViewById(R.id.txt_commission);
        layoutRecommendCustomer = view.findViewById(R.id.layout_recommend_customer);
        btnShare = view.findViewById(R.id.btn_share);
        layoutItem = view.findViewById(R.id.layout_item);
        btnShowMoreNewHouse = view.findViewById(R.id.btn_show_more_new_house);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        layoutHouseHomeItem = view.findViewById(R.id.layout_house_home_item);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bounds check skips the trailing page, whose position equals mViews.size(): with 3
        // items, destroying position 3 leaves mViews untouched.
        container.removeView((View) object);
        if (mViews.size() > 0 && mViews.size() > position) {
            mViews.set(position, null);
        }
    }

    /**
     * Fills the widgets of the page being built from one item, using placeholder text when the
     * price or the whole address is missing.
     */
    private void bind(AgentHouseList.DataPageBean.ListBean item) {

        MFQImgUtils.showImage(context, item.getFileName(), imgNewHouse);

        String price = "价格待定";
        if (!TextUtils.isEmpty(item.getProjectAvgPrice())) {
            price = item.getProjectAvgPrice();
        }
        txtHousePrice.setText(price);
        txtHouseName.setText(item.getProjectName());
        //城市和地址
        String city = item.getCityName();
        txtHouseCity.setText(city);
        String address;

        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(item.getProjectAddress())) { //城市地址均不空
            address = city + " " + item.getProjectAddress();
        } else if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(item.getProjectAddress())) { //城市非空，地址空
            address = city;
        } else if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(item.getProjectAddress())) { //城市空，地址非空
            address = item.getProjectAddress();
        } else { //城市地址 均为空
            address = "暂无地址";
        }
        txtHouseAddress.setText(address);
        //房类型标签
        txtHouseAttr.setVisibility(View.GONE);
        // The project type is a comma-separated list of numeric codes, each mapped to a tag label;
        // the row stays hidden when the string is empty.
        String house_type_string = item.getProjectType();
        if (!TextUtils.isEmpty(house_type_string)) {
            txtHouseAttr.setVisibility(View.VISIBLE);
            String[] house_types = house_type_string.split(",");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // All tags share this one params object, which gives each a 10 px right margin.
            lp.setMargins(0, 0, 10, 0);
            for (String house_type : house_types) {
                String houseTypeName;
                try {
                    // Entries that are not integers are skipped, so "1,x,3" yields two tags; a
                    // space around a code also makes it fail to parse.
                    houseTypeName = CsgsUtil.getProjectTipName(Integer.valueOf(house_type));
                } catch (NumberFormatException e) {
                    continue;
                }
                TextView typeTxt = new TextView(context);
                typeTxt.setText(houseTypeName);
                typeTxt.setTextSize(10);
                typeTxt.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                typeTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_agent_housetip_gray));
                typeTxt.setPadding(10, 2, 10, 2);
                typeTxt.setLayoutParams(lp);
                txtHouseAttr.addView(typeTxt);
            }
        }
        //===============楼盘动态=================
        if (!TextUtils.isEmpty(item.getLatestDynamic())) {
            layoutDynamic.setVisibility(View.VISIBLE);
            txtDynamic.setText(item.getLatestDynamic());
        } else {
            layoutDynamic.setVisibility(View.GONE);
        }
        //===============楼盘动态end=================
        //================佣金===================
        String commision;
        // Type 1 is a fixed amount; any other type treats the value as a fraction, so 0.03 is
        // multiplied to 3 before it is formatted as a percentage.
        if (item.getCommissionType() == 1) { //佣金固定金额
            commision = NumberUtil.getNumberFormat(item.getCommissionValue()) + "元";
        } else { //佣金百分比
            commision = NumberUtil.getNumberFormat(item.getCommissionValue() * 100) + "%";
        }
        // A positive bonus is appended, so a fixed 5000 with bonus 1000 shows both amounts joined
        // by a plus.
        if (item.getBonusValue() > 0) {
            commision += " + " + NumberUtil.getNumberFormat(item.getBonusValue()) + "元";
        }
        if (!TextUtils.isEmpty(commision)) {
            txtCommission.setText("(佣：" + commision + ")");
        }

        // The recommend and share buttons report the same item to the same listener, so the
        // callback must tell them apart by the view.
        layoutRecommendCustomer.setTag(item);
        layoutRecommendCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AgentHouseList.DataPageBean.ListBean item = (AgentHouseList.DataPageBean.ListBean) view.getTag();
                    listener.onItemClick(view, item);
                }
            }
        });
        btnShare.setTag(item);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AgentHouseList.DataPageBean.ListBean item = (AgentHouseList.DataPageBean.ListBean) view.getTag();
                    listener.onItemClick(view, item);
                }
            }
        });

        //vr视频标签判断
        if (!TextUtils.isEmpty(item.getProjectVrUrl())) {
            //vr标签
            imgVrTag.setVisibility(View.VISIBLE);
            // The VR badge wins even when a video link also exists, so only one badge is ever
            // shown.
            imgVrTag.setImageResource(R.drawable.house_vr_tip);
        } else if (!TextUtils.isEmpty(item.getProjectVideoUrl()))
        //视频标签
        {
            imgVrTag.setVisibility(View.VISIBLE);
            imgVrTag.setImageResource(R.drawable.house_video_tip);
        } else {
            imgVrTag.setVisibility(View.GONE);
        }
        //提前结佣标签
        if (item.getAdvanceCommissionFlag() == 1) {
            tvMatCommissionFlag.setVisibility(View.VISIBLE);
        } else {
            tvMatCommissionFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Single callback for every clickable part of a page; the view argument identifies which part
     * was clicked.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, AgentHouseList.DataPageBean.ListBean item);
    }

    /**
     * How many more getItemPosition calls are still answered with POSITION_NONE after the last
     * notify.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Set before super, because the pager queries getItemPosition for its pages during the
        // super call.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public float getBaseElevation() {
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Answers POSITION_NONE for up to getCount() calls after a notify, so the pager destroys
        // and re-inflates those pages with fresh data; later calls fall back to the default
        // answer, POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
