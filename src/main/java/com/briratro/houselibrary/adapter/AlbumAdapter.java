/*
 * Shows a list of image addresses as thumbnails and reports taps with the tapped position and
 * view. The adapter owns its list: addList replaces the contents and redraws, and each bind loads
 * the image at that position and sets a click handler.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * 点击回调监听
     */
    public interface OnItemClickListener {
        /**
         * position is the index in this adapter's list, and the view passed is the tapped row's
         * itemView.
         */
        void onItemClick(int position, View imageView);
    }

    private List<String> mAlbumList;
    private Context mContext;
    private AlbumAdapter.OnItemClickListener listener;

    public AlbumAdapter(Context mContext) {
        this.mContext = mContext;
        // The list starts empty, so getItemCount is 0 until addList is called.
        this.mAlbumList = new ArrayList<>();
    }

    /**
     * Replaces rather than appends: after two calls, only the second list is shown. The elements
     * are copied into the adapter's own list.
     */
    public void addList(List<String> albumList) {
        this.mAlbumList.clear();
        this.mAlbumList.addAll(albumList);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.album_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.ViewHolder holder, final int position) {

        MFQImgUtils.showImage(mContext, mAlbumList.get(position), holder.mImageView);

        /**
         * 监听
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAlbumList.size();
    }

    /**
     * Keeps the album_picture image view that onBindViewHolder loads into.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            mImageView=(ImageView)itemView.findViewById(R.id.album_picture);
        }

    }
}
