package com.fenrotia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one ViewPager card per community model, plus one trailing placeholder page that setData
 * always appends. bind treats a model with a null id as that placeholder. It hides the card, shows
 * the no-data layout, and passes a null model to the listener when the show-more button is
 * pressed. Real cards send their model to the listener from either the whole card or its
 * share-customer area. As in the house-type pager, ButterKnife binds each inflated page into the
 * adapter's own fields, and mViews holds each live page's card root by position.
 */
public class FitmentLinkageHomeAdapter2 extends PagerAdapter implements CardAdapter {

    private List<FitmentLinkageCommunityModel> mData;
    private List<RelativeLayout> mViews;
    private Context context;
    private int rWidth;
    private OnItemClickListener listener;
    private int rHeight;

    @BindView(R2.id.img_community)
    ImageView imgCommunity;
    @BindView(R2.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R2.id.txt_community_city)
    TextView txtCommunityCity;
    @BindView(R2.id.txt_house_type_num)
    TextView txtHouseTypeNum;
    @BindView(R2.id.txt_commission)
    TextView txtCommission;
    @BindView(R2.id.txt_fitment_price)
    TextView txtFitmentPrice;
    @BindView(R2.id.layout_share_customer)
    LinearLayout layoutShareCustomer;
    @BindView(R2.id.layout_item)
    RelativeLayout layoutItem;

    @BindView(R2.id.txt_no_data_1)
    TextView txtNoData1;
    @BindView(R2.id.txt_no_data_2)
    TextView txtNoData2;
    @BindView(R2.id.btn_show_more)
    Button btnShowMore;
    @BindView(R2.id.layout_no_data)
    RelativeLayout layoutNoData;
    @BindView(R2.id.img_no_data)
    ImageView imgNoData;
    @BindView(R2.id.layout_house_home_item)
    RelativeLayout layoutHouseHomeItem;

    public FitmentLinkageHomeAdapter2(Context context) {
        this.context = context;
        rWidth = AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(100);
        // Only rHeight is applied, as the community image height. It is rWidth / 1.424, where
        // rWidth is the display width less dip2px(100); for example, 1080 - 300 = 780 gives 780 /
        // 1.424 ≈ 547.8, truncated to 547.
        rHeight = (int) (rWidth / 1.424f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * models must not be null. The count is always models.size() + 1, so 3 models give 4 pages and
     * an empty list gives a single placeholder page.
     */
    public void setData(List<FitmentLinkageCommunityModel> models) {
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

        for (FitmentLinkageCommunityModel model : models) {
            mViews.add(null);
            mData.add(model);
        }
        mViews.add(null);
        // bind checks this model's id to decide whether to draw the placeholder page.
        mData.add(new FitmentLinkageCommunityModel());
    }

    /**
     * Returns null only before setData. At the last position it returns the placeholder model.
     */
    public FitmentLinkageCommunityModel getItemData(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public RelativeLayout getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_fitment_linkage_home2, container, false);
        ButterKnife.bind(this, view);
        // Only the height is set; the width comes from the layout.
        imgCommunity.getLayoutParams().height = rHeight;
        container.addView(view);
        FitmentLinkageCommunityModel model = mData.get(position);
        bind(model);
        // Also recorded for the placeholder page, where this card root has just been set to GONE.
        mViews.set(position, layoutItem);
        return view;
    }

    private void bind(FitmentLinkageCommunityModel model) {
        // Any model whose id is null takes this branch, not only the appended placeholder.
        if (model.id == null) {
            layoutItem.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            btnShowMore.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener must accept a null model for the show-more button.
                    listener.onItemClick(v, null);
                }
            });
        } else {
            GlideUtil.getInstance(context).displayImage(model.villageImg, imgCommunity);
            txtCommunityName.setText(model.village);
            txtCommunityCity.setText(model.provinceName + "  " + model.cityName);
            txtHouseTypeNum.setText(Html.fromHtml("共有<font color='#d22d31'>" + model.houseCount + "</font>个户型，<font color='#d22d31'>" + model.schemeCount + "</font>套装修方案"));
            txtFitmentPrice.setText(AppUtil.getInstance(context).getNumberFormatByPrice(model.manualPrice, 2) + "元起");
            // The model rides in the tag, so the click handlers read it from the clicked view.
            layoutItem.setTag(model);
            layoutItem.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, (FitmentLinkageCommunityModel) v.getTag());
                }
            });
            layoutShareCustomer.setTag(model);
            // The card and the share area report the same model; the view argument tells them
            // apart.
            layoutShareCustomer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, (FitmentLinkageCommunityModel) v.getTag());
                }
            });
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The size check stops set from throwing when setData has shortened mViews after this page
        // was created.
        if (mViews.size() > 0 && mViews.size() > position) {
            mViews.set(position, null);
        }
    }

    @Override
    public float getBaseElevation() {
        // Base elevation is 0 for every card.
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, FitmentLinkageCommunityModel model);
    }

}
