/*
 * Lists photo albums, each row showing "title (count)" above a nested four-column grid driven by
 * its own AlbumAdapter. A tap in a nested grid becomes an album index plus a position counted
 * across all albums. That pair goes to the OnAlbumClickListener set through setPageClickListener.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.AllPictureBean;
import com.briratro.houselibrary.R;

public class AllPictureAdapter extends BaseQuickAdapter<AllPictureBean, BaseViewHolder> {
    private Context context;
    private AllPictureAdapter.OnAlbumClickListener mPageListener;

    public AllPictureAdapter(Context c) {
        super(R.layout.all_picture_layout);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPictureBean item) {
        helper.setText(R.id.album_title, item.getTitle() + " (" + item.getImages().size() + ")");
        RecyclerView recyclerView = helper.getView(R.id.album_picture);
        // The album's row index is captured at bind time and is used both as the tab reported and
        // as the number of earlier albums to sum.
        final int tabposition = helper.getAdapterPosition();
        // A new AlbumAdapter and GridLayoutManager are created on every bind, replacing whatever
        // the recycled nested RecyclerView held.
        AlbumAdapter mAlbumAdapter = new AlbumAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAlbumAdapter);
        mAlbumAdapter.addList(item.getImages());
        mAlbumAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View imageView) {
                if (mPageListener != null) {
                    int count = 0;  //某一组的 position 其实是 0
                    // Sums the image counts of all earlier albums to turn the tapped image's
                    // position into a flat index. For example, with albums of 5 and 3 images,
                    // tapping the third image (position 2) of album 1 gives count 5 and a flat
                    // index of 7.
                    for (int i = 0; i < tabposition; i++) {
                        count += getData().get(i).getImages().size();
                    }
                    mPageListener.onPageClick(tabposition,count + position);
                }
            }
        });
    }

    public void setPageClickListener(AllPictureAdapter.OnAlbumClickListener listener) {
        this.mPageListener = listener;
    }

    public interface OnAlbumClickListener {
        /**
         * tab is the album index and position is the flat index over the images of all albums in
         * order.
         */
        void onPageClick(int tab, int position);
    }
}
