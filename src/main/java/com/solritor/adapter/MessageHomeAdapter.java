package com.solritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solritor.R;
import com.solritor.R2;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 消息首页适配器
 */


public class MessageHomeAdapter extends RecyclerView.Adapter<MessageHomeAdapter.MyViewHolder> {


    Context context;
    List<Conversation> conversationList;
    OnRecyclerViewItemClickListener<Conversation> listener;
    /**
     * Read only when position 0 is bound. The setter does not notify, so a change shows at the
     * next bind of that row.
     */
    boolean isShowSystemMessage;

    public MessageHomeAdapter(Context context) {
        this.context = context;
    }

    public void setIsShowSystemMessage(boolean isShowSystemMessage) {
        this.isShowSystemMessage = isShowSystemMessage;
    }

    /**
     * Conversations are shown from position 1 onward, because position 0 is reserved for the
     * system message header.
     */
    public void setData(List<Conversation> list) {
        this.conversationList = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<Conversation> l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_home, null);
        return new MyViewHolder(view);
    }

    /**
     * Position 0 is the header row, and conversation rows map to conversationList.get(i - 1). For
     * example, position 3 shows index 2.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Both row layouts are set to the full display width on every bind.
        myViewHolder.layoutItemTitle.getLayoutParams().width = AppUtil.getInstance(context).getDisplayWidth();
        myViewHolder.layoutItem.getLayoutParams().width = AppUtil.getInstance(context).getDisplayWidth();
        if (i == 0) {
            if (isShowSystemMessage) {
                myViewHolder.layoutItemTitle.setVisibility(View.VISIBLE);
                myViewHolder.layoutItemTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The header click passes a null item; listeners read null as the
                            // system message entry.
                            listener.onItemClick(v, null);
                        }
                    }
                });
            } else {
                myViewHolder.layoutItemTitle.setVisibility(View.GONE);
            }
            // The header row hides the conversation layout and its divider even when the header
            // itself is hidden.
            myViewHolder.layoutItem.setVisibility(View.GONE);
            myViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            myViewHolder.layoutItem.setVisibility(View.VISIBLE);
            myViewHolder.viewLine.setVisibility(View.VISIBLE);
            myViewHolder.layoutItemTitle.setVisibility(View.GONE);
            // Clears the header click handler so a recycled header holder does not keep firing it
            // on a conversation row.
            myViewHolder.layoutItemTitle.setOnClickListener(null);
            final Conversation conv = conversationList.get(i - 1);
            // A badge is shown only for a positive unread count, and hidden otherwise.
            if (conv.getUnReadMsgCnt() > 0) {
                myViewHolder.txtUnreadNum.setText(String.valueOf(conv.getUnReadMsgCnt()));
                myViewHolder.txtUnreadNum.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.txtUnreadNum.setVisibility(View.GONE);
            }
            UserInfo userInfo;
            // Avatar and name are set only when the target is a UserInfo; instanceof is also false
            // for null. An empty avatar shows the default image.
            if (conv.getTargetInfo() != null && conv.getTargetInfo() instanceof UserInfo) {
                userInfo = (UserInfo) conv.getTargetInfo();
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(context).load(userInfo.getAvatar())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_default_avatar))
                            .into(myViewHolder.imgAvatar);
                } else {
                    Glide.with(context).clear(myViewHolder.imgAvatar);
                    myViewHolder.imgAvatar.setImageResource(R.mipmap.ic_default_avatar);
                }
                myViewHolder.txtName.setText(userInfo.getNickname());
            }

            // Without a latest message only the time text is cleared. Content and the click
            // handler are set only when a message exists.
            Message message = conv.getLatestMessage();
            if (message != null) {
                String date = DateUtil.getInstance(context).getStandardDate(message.getCreateTime());
                myViewHolder.txtTime.setText(date);
                if (message != null) {
                    // Text messages show their body, and image, voice, file and video show a
                    // bracketed label. Other types leave the content text unchanged.
                    switch (message.getContentType()) {
                        case text:
                            TextContent textContent = (TextContent) message.getContent();
                            myViewHolder.txtContent.setText(textContent.getText());
                            break;
                        case image:
                            myViewHolder.txtContent.setText("[图片]");
                            break;
                        case voice:
                            myViewHolder.txtContent.setText("[语音]");
                            break;
                        case file:
                            myViewHolder.txtContent.setText("[文件]");
                            break;
                        case video:
                            myViewHolder.txtContent.setText("[视频]");
                            break;
                        default:
                            break;
                    }
                }
                // The conversation is stored as a tag so the click handler passes the one
                // currently bound.
                myViewHolder.layoutItem.setTag(conv);
                myViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, (Conversation) v.getTag());
                        }
                    }
                });
            } else {
                myViewHolder.txtTime.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1 for the header row, even when the list is null or empty.
        return conversationList != null ? conversationList.size() + 1 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img_avatar)
        NiceImageView imgAvatar;
        @BindView(R2.id.txt_name)
        TextView txtName;
        @BindView(R2.id.txt_content)
        TextView txtContent;
        @BindView(R2.id.txt_time)
        TextView txtTime;
        @BindView(R2.id.layout_item)
        RelativeLayout layoutItem;
        @BindView(R2.id.layout_item_title)
        RelativeLayout layoutItemTitle;
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.txt_unread_num)
        TextView txtUnreadNum;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
