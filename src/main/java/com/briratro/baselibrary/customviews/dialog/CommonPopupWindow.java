/*
 * Wraps a full-screen drop-down popup that lists SingleDropBean items below an anchor view, and
 * rotates an optional arrow view to mark it open. Everything is built in the constructor, so items
 * can be given at construction or later through setDropBeans. Picking an item marks it in the
 * adapter, reports its index, title, string value and type to the PopListener, and closes the
 * popup. The dismiss listener turns the arrow back however the popup closes.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.adapter.DropSelectAdapter;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;

import java.util.List;

public class CommonPopupWindow {

    private Context context;
    private FixNPopWindow popWindow;
    private List<SingleDropBean> dropBeans;
    /**
     * Without an anchor, neither show method displays anything.
     */
    private View anchor;
    private RecyclerView recyclerView;
    private DropSelectAdapter dropSelectAdapter;
    private PopListener listener;
    private View arrow;
    private View frameClose;

    public CommonPopupWindow(@NonNull Context context) {
        this(context, null, null, null);
    }

    public CommonPopupWindow(@NonNull Context context, View anchor, View arrow) {
        this(context, null, anchor, arrow);
    }

    public CommonPopupWindow(@NonNull Context context, List<SingleDropBean> dropBeans, View anchor, View arrow) {
        this.context = context;
        this.dropBeans = dropBeans;
        this.anchor = anchor;
        this.arrow = arrow;
        initPopWindow();
    }

    public void setDropBeans(List<SingleDropBean> dropBeans) {
        this.dropBeans = dropBeans;
        if (dropSelectAdapter != null) {
            dropSelectAdapter.setNewData(this.dropBeans);
        }
    }

    public PopListener getListener() {
        return listener;
    }

    public void setListener(PopListener listener) {
        this.listener = listener;
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_sort_view, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        frameClose = view.findViewById(R.id.frame_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Tapping the close frame dismisses the popup without reporting a choice.
        frameClose.setOnClickListener(v -> popWindow.dismiss());

        dropSelectAdapter = new DropSelectAdapter();
        dropSelectAdapter.setOnItemClickListener((adapter, view2, i) -> {
            // The choice is marked before the item is read. The popup closes even when getItem
            // returns null.
            dropSelectAdapter.onChoice(i);
            SingleDropBean selectItem = dropSelectAdapter.getItem(i);
            if (selectItem != null) {
                onDropItemSelected(i, selectItem);
            }
            popWindow.dismiss();
        });
        recyclerView.setAdapter(dropSelectAdapter);


        popWindow = new FixNPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        // The popup is given a transparent background, is focusable and is outside-touchable, so
        // back presses and outside taps dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(() -> {
            // Reads the field at the moment the popup closes, so after updateView it is the newer
            // arrow that gets reset.
            if (arrow != null) {
                arrow.animate().rotation(0);
            }
        });

        if (dropBeans != null) {
            dropSelectAdapter.setNewData(dropBeans);
        }
    }

    private void onDropItemSelected(int i, SingleDropBean selectItem) {
        String title = selectItem.getTitle();
        String drop_value = selectItem.getStrValue();
        int item_type = selectItem.getType();
        if (listener != null) {
            listener.onPopSelected(i, title, drop_value, item_type);
        }
    }

    /**
     * Takes effect on the next show call.
     */
    public void updateView(View anchor, View arrow) {
        this.anchor = anchor;
        this.arrow = arrow;
    }

    public void show() {
        if (anchor != null) {
            // Padding is reset to zero so that offsets from an earlier show(left, top) call do not
            // persist.
            frameClose.setPadding(0, 0, 0, 0);
            popWindow.showAsDropDown(anchor);
            if (arrow != null) {
                arrow.animate().rotation(-180);
            }
        }
    }

    public void show(int left, int top) {
        if (anchor != null) {
            // Left and top offset the content inside the full-size close frame. For example,
            // show(40, 0) shifts it 40 pixels to the right.
            frameClose.setPadding(left, top, 0, 0);
            popWindow.showAsDropDown(anchor);
            if (arrow != null) {
                arrow.animate().rotation(-180);
            }
        }
    }

}
