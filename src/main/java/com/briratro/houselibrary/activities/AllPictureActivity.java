/*
 * Lists every album as a title with its image URLs, using the AtlasBean passed in under TAB_DATA.
 * When the adapter reports a click with a tab and page index, those go back as a RESULT_OK intent
 * and the screen finishes.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.AllPictureBean;
import com.briratro.baselibrary.bean.AtlasBean;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.AllPictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllPictureActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which AlbumActivity passes its AtlasBean.
     */
    public static final String TAB_DATA = "tab_data";

    private RecyclerView mAllRecycler;
    private AllPictureAdapter mPictureAdapter;
    private List<AllPictureBean> mPictures;
    private AtlasBean mAtlasBean;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setTitle("全部图片").setMode(1);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_all_picture;
    }

    @Override
    protected void bindViews() {
        mAllRecycler = findViewById(R.id.all_picture_recycler);
        mAllRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initMain() {
        mPictureAdapter = new AllPictureAdapter(this);
        mAllRecycler.setAdapter(mPictureAdapter);

        // If the extra is missing, mAtlasBean is null and the list stays empty.
        mAtlasBean = (AtlasBean)getIntent().getSerializableExtra(TAB_DATA);
        mPictures = new ArrayList<>();
        initAlbumData();
        // The pictures are built before being handed to the adapter.
        mPictureAdapter.setNewData(mPictures);

        // The tab and page indexes are returned under AlbumActivity's keys, where its
        // onActivityResult uses them to reposition the gallery.
        mPictureAdapter.setPageClickListener((selectTab, selectPage) -> {
            Intent intent = new Intent();
            intent.putExtra(AlbumActivity.SELECTED_TAB,selectTab);
            intent.putExtra(AlbumActivity.SELECTED_PAGE,selectPage);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    /**
     * Makes one AllPictureBean per album, in the same order as AlbumActivity's tabs, so a tab
     * index means the same album on both screens.
     */
    private void initAlbumData() {
        if(mAtlasBean != null && mAtlasBean.getData() != null && mAtlasBean.getData().size() > 0){
            List<AtlasBean.DataBean> dataBeans = mAtlasBean.getData();
            for (int i = 0;i < dataBeans.size();i++){
                AllPictureBean pictureBean = new AllPictureBean();
                pictureBean.setTitle(dataBeans.get(i).getAlbumName());
                List<String> strings = new ArrayList<>();

                List<AtlasBean.DataBean.AlbumDetailsListBean> albumDetailsLists = dataBeans.get(i).getAlbumDetailsList();
                // An empty album still gets an entry with its title and an empty URL list.
                if (!albumDetailsLists.isEmpty()){
                    for (int j = 0;j < albumDetailsLists.size();j++){
                        strings.add(albumDetailsLists.get(j).getImgUrl());
                    }
                }
                pictureBean.setImages(strings);

                mPictures.add(pictureBean);
            }
        }
    }

}
