/*
 * Shows a two-column grid of property videos passed in through the launching intent and, when an
 * item is tapped, opens a video player screen through ARouter. initView sets the title and grid
 * layout, initData builds the adapter from the intent's list, and initListener attaches the tap
 * handler to that adapter. initData must therefore run before initListener. Each tapped item's
 * thumbnail and video address are turned into full URLs before being passed on.
 */
package com.solritor.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.NetShopHouseVideoAdapter;
import com.solritor.model.VideoDataModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;

import java.util.ArrayList;

public class NetShopHouseVideoListActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;
    NetShopHouseVideoAdapter adapter;

    @Override
    public void initView() {
        txtTitle.setText("房源视频");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // The list arrives as a Serializable extra under "intent_data"; if that extra is absent,
        // datas is null and is handed to the adapter as it is.
        ArrayList<VideoDataModel> datas = (ArrayList<VideoDataModel>) getIntent().getSerializableExtra("intent_data");
        adapter = new NetShopHouseVideoAdapter(activity, datas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerViewItemClickListener((view, item) -> {
            String thumbs = "";
            if (!TextUtils.isEmpty(item.thumbnail)) {
                if (item.thumbnail.startsWith("http://") || item.thumbnail.startsWith("https://")) {
                    thumbs = item.thumbnail;
                } else {
                    thumbs = Config.IMAGE_URL + item.thumbnail;
                }
            }
            // The video address follows the same rule and also uses Config.IMAGE_URL as its base
            // for relative paths.
            String videoPath = "";
            if (!TextUtils.isEmpty(item.url)) {
                if (item.url.startsWith("http://") || item.url.startsWith("https://")) {
                    videoPath = item.url;
                } else {
                    videoPath = Config.IMAGE_URL + item.url;
                }
            }
            ARouter.getInstance()
                    .build("/house/HouseVideoActivity2")
                    .withString("VIDEO_PATH", videoPath)
                    .withString("VIDEO_THUMBS", thumbs)
                    .withString("VIDEO_TITLE", "房源视频")
                    .navigation();
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_house_video_list;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
