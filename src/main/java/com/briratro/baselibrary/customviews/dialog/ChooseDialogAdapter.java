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
        // An empty or null name clears the text, so a recycled row does not keep the name
        // from a previous item.
        if (!TextUtils.isEmpty(offerPriceModel.getName())) {
            helper.setText(R.id.admin_name, offerPriceModel.getName());
        } else {
            helper.setText(R.id.admin_name, "");
        }
    }
}
