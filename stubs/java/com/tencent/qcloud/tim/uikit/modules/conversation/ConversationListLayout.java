// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** A list of conversations, one title row each. */
public class ConversationListLayout extends RecyclerView {

    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * These four sizes and the unread-dot flag are only stored; no row in this stub reads them,
     * unlike TUIKit, whose list applies them to its item views.
     */
    private int mItemTopTextSize;
    private int mItemBottomTextSize;
    private int mItemDateTextSize;
    private int mItemAvatarRadius;
    private boolean mItemUnreadDotDisabled;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        mItemTopTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        mItemBottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        mItemDateTextSize = size;
    }

    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
    }

    public void disableItemUnreadDot(boolean flag) {
        mItemUnreadDotDisabled = flag;
    }

    void setConversations(List<ConversationInfo> conversations) {
        mConversations.clear();
        mConversations.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    void removeConversation(ConversationInfo conversation) {
        if (mConversations.remove(conversation)) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    /** One text row (the title) per conversation. */
    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView holding the title only, unlike TUIKit's rows, which also
            // show an avatar, the last message, its time and an unread count.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ConversationInfo info = mConversations.get(position);
            ((TextView) holder.itemView).setText(info.getTitle());
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
