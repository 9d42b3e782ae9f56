/*
 * Serves one ViewPager card per house-type model and exposes the cards through CardAdapter. mViews
 * runs parallel to mData and holds each page's card root while the page exists, and null
 * otherwise. ButterKnife binds each newly inflated page into the adapter's own fields, so those
 * fields always point at the last page created. instantiateItem therefore uses them right away,
 * before another page is inflated. The share and start-case buttons both pass the page's model to
 * the listener.
 */
package com.fenrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.dorvovia.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FitmentLinkageHomeAdapter extends PagerAdapter implements CardAdapter {

    private List<CommunityHouseTypeListModel> mData;
    private List<RelativeLayout> mViews;
    private Context context;
    /**
     * rWidth is the display width less dip2px(120); rHeight divides it by 0.949. For example, 1080
     * - 360 = 720 gives a height of 720 / 0.949 ≈ 758.7, truncated to 758.
     */
    private int rWidth;

    @BindView(R2.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R2.id.region)
    TextView region;
    @BindView(R2.id.living_room)
    TextView livingRoom;
    @BindView(R2.id.txt_price)
    TextView txtPrice;
    @BindView(R2.id.startCase)
    View startCase;
    @BindView(R2.id.txt_share)
    TextView txtShare;
    @BindView(R2.id.layout_shiliup)
    RelativeLayout layoutShiliup;

    private OnItemClickListener listener;
    private int rHeight;

    public FitmentLinkageHomeAdapter(Context context) {
        this.context = context;
        rWidth = AppUtil.getInstance(context).getDisplayWidth() - AppUtil.getInstance(context).dip2px(120);
        rHeight = (int) (this.rWidth / 0.949f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets both lists and adds one null placeholder per model so indexes line up. models must
     * not be null, because the for-each loop throws on null. No change notification is sent here.
     */
    public void setData(List<CommunityHouseTypeListModel> models) {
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

        for (CommunityHouseTypeListModel model : models) {
            mViews.add(null);
            mData.add(model);
        }
    }

    /**
     * Returns null only before setData; an index out of range throws.
     */
    public CommunityHouseTypeListModel getItemData(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public RelativeLayout getCardViewAt(int position) {
        // Null for pages that were never instantiated or have been destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_fitment_linkage_home, container, false);
        // Rebinds the adapter-level fields to this page's views, replacing the previous page's
        // references.
        ButterKnife.bind(this, view);

        layoutShiliup.getLayoutParams().width = rWidth;
        layoutShiliup.getLayoutParams().height = rHeight;

        // PagerAdapter requires the page to be added to the container; the returned view then
        // serves as its key.
        container.addView(view);

        CommunityHouseTypeListModel m = mData.get(position);

        bind(m);

        // Both buttons carry the same model; the listener tells them apart by the view it
        // receives.
        txtShare.setTag(m);
        txtShare.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, (CommunityHouseTypeListModel) v.getTag());
            }
        });
        startCase.setTag(m);
        startCase.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, (CommunityHouseTypeListModel) v.getTag());
            }
        });

        // Stores the card root so getCardViewAt can return it for this position.
        mViews.set(position, layoutItem);
        return view;
    }

    private void bind(CommunityHouseTypeListModel model) {
        region.setText("小区：" + model.village);
        livingRoom.setText("居室：" + model.doorModel + "    " + model.measuredArea + "㎡");
        txtPrice.setText(AppUtil.getInstance(context).getNumberFormatByPrice(model.totalPrice, 2) + "起");
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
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
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CommunityHouseTypeListModel model);
    }

}
