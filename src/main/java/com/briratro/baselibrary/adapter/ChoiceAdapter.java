/*
 * Keeps single- or multi-choice selection for a list of Checkable items in two places: a
 * SparseBooleanArray keyed by position, and each item's own checked flag. Callers route taps
 * through onChoice, which picks single or multi handling from the flag set by setMulti. Each
 * change calls notifyItemChanged, so a subclass's convert can redraw the row from the item's
 * isChecked. A data observer rebuilds the array from the items whenever the whole data set is
 * reported changed. In single mode the array is kept at one entry, read through index 0, and a
 * placeholder entry (0,false) stands in when nothing is selected.
 */
package com.briratro.baselibrary.adapter;

import android.util.SparseBooleanArray;
import android.widget.Checkable;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单选和多选的列表
 */
public abstract class ChoiceAdapter<T extends Checkable, H extends BaseViewHolder> extends BaseQuickAdapter<T, H> {

    /**
     * Position-to-checked map. In single mode its one entry at index 0 is either the current
     * selection or the (0,false) placeholder, which is why the methods below read valueAt(0) and
     * keyAt(0) without a size check.
     */
    protected SparseBooleanArray mCheckStates = new SparseBooleanArray(1);//默认情况下单选
    private boolean isMulti;//是否是多选
    private boolean hasObserved;//设置监听标识

    public ChoiceAdapter(@LayoutRes int layout_res, @Nullable List<T> data) {
        super(layout_res, data);
        if (!hasObserved) {
            // On a full notifyDataSetChanged the map is rebuilt from each item's isChecked, so
            // checked flags set on the data before refreshing are picked up. Item-range
            // notifications do not reach this onChanged.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    mCheckStates.clear();
                    mCheckStates = new SparseBooleanArray();

                    if (mData != null) {
                        int size = mData.size();
                        for (int i = 0; i < size; i++) {
                            T t = mData.get(i);
                            if (t.isChecked()) {
                                mCheckStates.put(i, true);
                            }
                        }
                    }
                    // Restores the placeholder so valueAt(0) and keyAt(0) stay valid when no item
                    // is checked. If several items are checked, keyAt(0) is the lowest of their
                    // positions, because SparseBooleanArray keeps its keys sorted.
                    if (mCheckStates.size() == 0) {
                        mCheckStates.put(0, false);
                    }
                }
            });
            hasObserved = true;
        }
        // Seeds the placeholder before any data-changed callback, so single-choice calls can read
        // index 0 from the start.
        mCheckStates.put(0, false);
    }

    public ChoiceAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public ChoiceAdapter(@LayoutRes int layout_res) {
        this(layout_res, null);
    }

    /**
     * 设置是否是多选
     */
    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    /**
     * 判断当前位置是否被选中
     */
    public boolean isChecked(int position) {
        // Reads only the map, not the item, and gives false for positions never recorded.
        if (mCheckStates != null) {
            return mCheckStates.get(position, false);
        } else {
            return false;
        }
    }

    /**
     * 选择
     */
    public void onChoice(int position) {
        if (isMulti) {
            onMultiChoice(position);
        } else {
            onSingleChoice(position);
        }
    }

    /**
     * 单选
     */
    public void onSingleChoice(int position) {
        // Tapping the row that is already selected does nothing, so a second tap never clears a
        // single choice.
        boolean itemIsChecked = mCheckStates.get(position, false);
        if (itemIsChecked) {
            return;
        }

        // Unchecks and redraws the previous selection held at index 0. This is skipped when index
        // 0 is the (0,false) placeholder.
        if (mCheckStates.valueAt(0)) {
            int currentPos = mCheckStates.keyAt(0);
            T data = mData.get(currentPos);
            data.setChecked(false);
            notifyItemChanged(currentPos);
        }
        mCheckStates.clear();

        // Example: with 2 selected, tapping 5 unchecks and redraws item 2, the map becomes
        // {5:true}, and item 5 is checked and redrawn.
        mCheckStates = new SparseBooleanArray();
        mCheckStates.put(position, true);
        T data = mData.get(position);
        data.setChecked(true);
        notifyItemChanged(position);
    }

    /**
     * 多选
     */
    public void onMultiChoice(int position) {
        //点击的位置的数据
        boolean itemIsChecked = mCheckStates.get(position, false);
        //这里点击之后就要反选
        boolean currentItemIsChecked = !itemIsChecked;
        // The map and the item are flipped separately, so they agree after the tap only if the
        // item's flag matched the map before it.
        mCheckStates.put(position, currentItemIsChecked);
        T data = mData.get(position);
        data.toggle();
        notifyItemChanged(position);
    }

    /**
     * 清空所有
     */
    public void clear() {
        if (mData.isEmpty()) {
            return;
        }
        // Multi mode unchecks every item the map marks true, without redrawing; single mode
        // unchecks and redraws only the entry at index 0.
        if (isMulti) {
            int size = mCheckStates.size();
            for (int i = 0; i < size; i++) {
                if (mCheckStates.valueAt(i)) {
                    int currentPos = mCheckStates.keyAt(i);
                    T data = mData.get(currentPos);
                    data.setChecked(false);
                }
            }
        }else {
            if (mCheckStates.valueAt(0)){
                int currentPos = mCheckStates.keyAt(0);
                T data = mData.get(currentPos);
                data.setChecked(false);
                notifyItemChanged(currentPos);
            }
        }
        // Ends in the same placeholder state that the constructor sets up.
        mCheckStates.clear();
        mCheckStates = new SparseBooleanArray();
        mCheckStates.put(0, false);
    }

    /**
     * 统一设置某一项选中(仅对单选版)
     */
    public void setChecked(int checkedIndex, boolean checked) {
        // Acts only when checking a position that is not yet checked. Passing checked=false, or a
        // position already checked, leaves everything as it was.
        boolean itemIsChecked = mCheckStates.get(checkedIndex, false);
        if (!itemIsChecked && checked) {
            if (mCheckStates.valueAt(0)) {
                int currentPos = mCheckStates.keyAt(0);
                T data = mData.get(currentPos);
                data.setChecked(false);
                notifyItemChanged(currentPos);
            }
            mCheckStates.clear();

            // After the clear the map holds just this entry, which keeps the single-entry rule for
            // single mode.
            mCheckStates.put(checkedIndex, true);
            T data = mData.get(checkedIndex);
            data.setChecked(true);
            notifyItemChanged(checkedIndex);
        }
    }

    /**
     * 获取当前选中Index 仅对单选版使用
     */
    public int getSelectIndex() {
        if (mCheckStates != null) {
            // The placeholder also has key 0, so a result of 0 marks a real selection only when
            // isChecked(0) is true.
            return mCheckStates.keyAt(0);
        }
        return -1;
    }

    public SparseBooleanArray getAllState() {
        // Hands out a copy, so callers cannot change the adapter's state through it.
        return mCheckStates == null ? null : mCheckStates.clone();
    }


}
