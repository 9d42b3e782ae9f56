package com.briratro.baselibrary.customviews.dialog;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.R;

import java.util.List;

public class ChooseDialogAdapter extends BaseQuickAdapter<ChooseDialog.ChooseAdmin, BaseViewHolder> {
    public ChooseDialogAdapter(int layoutResId, @Nullable List<ChooseDialog.ChooseAdmin> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDialog.ChooseAdmin offerPriceModel) {
        // An empty or null name skips setText, so the row keeps its previous text, which is the
        // layout default or the name from a recycled row.
        if (!TextUtils.isEmpty(offerPriceModel.getName())) {
            helper.setText(R.id.admin_name, offerPriceModel.getName());
        }
    }
}
