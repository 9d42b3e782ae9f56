/*
 * Shows a list of name/value choices in a vertical RecyclerView, with an optional title, and
 * forwards row taps to an OnItemSelfClickListener. Data given through setData before show becomes
 * the list the adapter is built on in onCreate. After that, setNewData hands a new list straight
 * to the adapter. The dialog does not close on a tap, so the listener decides when to dismiss it.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.adapter.decorations.DividerDecoration;
import com.briratro.baselibrary.apputils.OnItemSelfClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends Dialog {
    private RecyclerView recyclerview;
    private Context context;
    /**
     * Starts empty so the adapter always has a list, even when setData is never called.
     */
    private List<ChooseAdmin> listData = new ArrayList<ChooseAdmin>();
    private OnItemSelfClickListener onItemClickListener;
    private ChooseDialogAdapter adapter;
    private TextView choose_title;
    private String title;


    public ChooseDialog(@NonNull Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        recyclerview = findViewById(R.id.choose_recyclerview);
        choose_title = findViewById(R.id.choose_title);
        // At creation the title row is shown only for non-empty text.
        if (!TextUtils.isEmpty(title)) {
            choose_title.setVisibility(View.VISIBLE);
            choose_title.setText(title);
        }
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager chooseLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(chooseLinearLayoutManager);
        adapter = new ChooseDialogAdapter(R.layout.item_choose, listData);
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerDecoration(context, 0, 2, ContextCompat.getColor(context,R.color.text3)));
        // Taps are forwarded only when a listener is set. The listener receives the adapter, the
        // row view and the position.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(baseQuickAdapter, view, i);
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        // After onCreate the title row is made visible even for empty text.
        if (choose_title != null) {
            choose_title.setVisibility(View.VISIBLE);
            choose_title.setText(title);
        }
    }

    /**
     * Only swaps the field, so it must run before onCreate to reach the adapter. A null argument
     * keeps the current list.
     */
    public void setData(List<ChooseAdmin> listDatas) {
        if (listDatas != null) {
            listData = listDatas;
        }
    }


    public List<ChooseAdmin> getData() {
        return listData;
    }

    /**
     * Does nothing before onCreate, because the adapter is created there.
     */
    public void setNewData(List<ChooseAdmin> listDatas) {
        if (adapter != null) {
            adapter.setNewData(listDatas);
        }
    }

    public void setOnItemClickListener(OnItemSelfClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A serializable name/value pair. The adapter shows only the name.
     */
    public static class ChooseAdmin implements Serializable {
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        String value;
        public ChooseAdmin(String name, String value) {
            this.name = name;
            this.value = value;
        }


        public ChooseAdmin() {
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        String name;
    }

}
