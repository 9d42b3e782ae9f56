/*
 * Shows a full-width drop-down of cities in a popup window with a transparent background and a
 * vertical RecyclerView filled by CityListAdapter. The caller fills the list with setData,
 * registers a receiver with setOnPopDropDownItemClickListener, then opens the popup with
 * showAtBottom. A tap on an item closes the popup and then passes the chosen CityModel on. A touch
 * released outside the list's bounds also closes it.
 */
package com.dorvovia.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.adapter.CityListAdapter;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.CityModel;
import com.dorvovia.util.AppUtil;

import java.util.List;

public class AreaListPopDialogView extends PopupWindow {

    @BindView(R.id.recycler_view_area)
    RecyclerView recyclerViewArea;
    Context context;
    CityListAdapter adapter;
    /**
     * Receiver for item picks; it may stay null, in which case a pick only closes the popup.
     */
    OnRecyclerViewItemClickListener<CityModel> listener;

    public AreaListPopDialogView(Context context) {
        super(context, null, R.style.pop_dialog);
        this.context = context;
        iniView();
    }

    private void iniView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getDrawable(R.color.color_transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.pop_area_list, null);
        // Must come after inflation and before any use of recyclerViewArea, which stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewArea.setLayoutManager(layoutManager);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // height holds the list's top edge. On release, a point left of left, right of
                // right, above top or below bottom dismisses the popup; with top 0 and bottom 600,
                // for example, a lift at y=700 closes it.
                int height = recyclerViewArea.getTop();
                int left = recyclerViewArea.getLeft();
                int right = recyclerViewArea.getRight();
                int bottom = recyclerViewArea.getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom || x < left || x > right) {
                        dismiss();
                    }
                }
                // Returns true for every event, so all touches on the root view are consumed, not
                // only the release.
                return true;
            }
        });

        setContentView(view);
        adapter = new CityListAdapter(context);
        recyclerViewArea.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<CityModel>() {
            @Override
            public void onItemClick(View view, CityModel data) {
                // The popup closes before the receiver is called.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(view, data);
                }
            }
        });
    }

    public void setData(List<CityModel> list) {
        adapter.setData(list);
    }

    public void setOnPopDropDownItemClickListener(OnRecyclerViewItemClickListener<CityModel> listener) {
        this.listener = listener;
    }

    public void showAtBottom(View view) {
        // Places the popup from the window's top-start corner with an x offset of 0 and a y offset
        // of 178 dp converted to pixels, whatever the given view's position.
        showAtLocation(view, Gravity.TOP | Gravity.START, 0, AppUtil.getInstance(context).dip2px(178));
    }


}
