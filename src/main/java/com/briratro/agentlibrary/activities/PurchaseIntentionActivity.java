/*
 * Lets the user pick a budget range on a RangeSeekBar and tick boxes in three groups, then returns
 * these choices as this screen's activity result. selectMin and selectMax hold the budget in 万 and
 * are shared by three steps: the range listener writes them, handleBudget writes them when
 * prefilling, and checkSubmit reads them. initMain first gathers the bound CheckBoxes into arrays
 * in a fixed order, so that array index i stands for code i+1. It then prefills the screen from a
 * CustomIntentionBean extra. On save, each group is stored as comma-joined codes in a map, for
 * example "1,3".
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.header.HeaderHelper;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.io.Serializable;
import java.util.HashMap;

public class PurchaseIntentionActivity extends BaseTitleActivity {
    public static final String KEY_INTENTION = "key_intention";
    private RangeSeekBar purchase_ys_seekbar;
    /**
     * Default budget range in 万. The listener, handleBudget and checkSubmit all overwrite these
     * values, and checkSubmit reads whatever was written last.
     */
    private int selectMin=200;
    private int selectMax=600;
    private TextView purchase_save,purchase_ys_cost;
    private CheckBox hx_item_room1,hx_item_room2,hx_item_room3,hx_item_room4,hx_item_room5,hx_item_roommore;
    private CheckBox lx_item_1,lx_item_2,lx_item_3,lx_item_4,lx_item_5,lx_item_6;
    private CheckBox size_item_1,size_item_2,size_item_3,size_item_4,size_item_5,size_item_6,size_item_7,size_item_8;

    /**
     * The order of these arrays is the code contract: slot i is saved as i+1 and restored from
     * code i+1. Reordering the assignments in initMain changes what saved codes mean.
     */
    private CheckBox[] checkBoxes_hx = new CheckBox[6];
    private CheckBox[] checkBoxes_lx = new CheckBox[6];
    private CheckBox[] checkBoxes_size = new CheckBox[8];

    /**
     * The same map is reused on every save, and each save overwrites the same four keys:
     * customBudget, modelType, projectType and modelArea.
     */
    private HashMap<String,String> purchaseIntent = new HashMap<>();

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("购房意向");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_purchase_intention;
    }

    @Override
    protected void bindViews() {
        purchase_ys_cost = findViewById(R.id.purchase_ys_cost);
        purchase_ys_seekbar = findViewById(R.id.purchase_ys_seekbar);

        hx_item_room1 = findViewById(R.id.hx_item_room1);
        hx_item_room2 = findViewById(R.id.hx_item_room2);
        hx_item_room3 = findViewById(R.id.hx_item_room3);
        hx_item_room4 = findViewById(R.id.hx_item_room4);
        hx_item_room5 = findViewById(R.id.hx_item_room5);
        hx_item_roommore = findViewById(R.id.hx_item_roommore);

        lx_item_1 = findViewById(R.id.lx_item_1);
        lx_item_2 = findViewById(R.id.lx_item_2);
        lx_item_3 = findViewById(R.id.lx_item_3);
        lx_item_4 = findViewById(R.id.lx_item_4);
        lx_item_5 = findViewById(R.id.lx_item_5);
        lx_item_6 = findViewById(R.id.lx_item_6);

        size_item_1 = findViewById(R.id.size_item_1);
        size_item_2 = findViewById(R.id.size_item_2);
        size_item_3 = findViewById(R.id.size_item_3);
        size_item_4 = findViewById(R.id.size_item_4);
        size_item_5 = findViewById(R.id.size_item_5);
        size_item_6 = findViewById(R.id.size_item_6);
        size_item_7 = findViewById(R.id.size_item_7);
        size_item_8 = findViewById(R.id.size_item_8);

        purchase_save = findViewById(R.id.purchase_save);
    }

    @Override
    protected void initMain() {
        // The arrays are filled here and not in bindViews, so the views must already be bound
        // before this point.
        checkBoxes_hx[0] = hx_item_room1;
        checkBoxes_hx[1] = hx_item_room2;
        checkBoxes_hx[2] = hx_item_room3;
        checkBoxes_hx[3] = hx_item_room4;
        checkBoxes_hx[4] = hx_item_room5;
        checkBoxes_hx[5] = hx_item_roommore;

        checkBoxes_lx[0] = lx_item_1;
        checkBoxes_lx[1] = lx_item_2;
        checkBoxes_lx[2] = lx_item_3;
        checkBoxes_lx[3] = lx_item_4;
        checkBoxes_lx[4] = lx_item_5;
        checkBoxes_lx[5] = lx_item_6;

        checkBoxes_size[0] = size_item_1;
        checkBoxes_size[1] = size_item_2;
        checkBoxes_size[2] = size_item_3;
        checkBoxes_size[3] = size_item_4;
        checkBoxes_size[4] = size_item_5;
        checkBoxes_size[5] = size_item_6;
        checkBoxes_size[6] = size_item_7;
        checkBoxes_size[7] = size_item_8;

        purchase_ys_seekbar.setIndicatorTextDecimalFormat("10");
        purchase_ys_seekbar.setValue(selectMin,selectMax);
        purchase_ys_cost.setText(selectMin+"万~"+selectMax+"万");
        purchase_ys_seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The cast applies before the division, so the value is cut down to a multiple of
                // 10. For example, 237.8 becomes 237, then 23, then 230.
                selectMin=(int) leftValue/10*10;
                selectMax=(int) rightValue/10*10;

                // Any lower value under 50 snaps to 0. For example, 40 becomes "0万~…".
                if (selectMin<50){
                    selectMin=0;
                    purchase_ys_cost.setText(selectMin+"万~"+selectMax+"万");
                }
                // The label is chosen from the raw right value: up to 1000 it shows the exact
                // value; above 1000 and below 1050 it is capped at "1000万"; from 1050 up it reads
                // "1000万以上", meaning open-ended.
                if (rightValue<=1000){
                    purchase_ys_cost.setText(selectMin+"万~"+selectMax+"万");
                }else if (rightValue>1000&&rightValue<1050){
                    purchase_ys_cost.setText(selectMin+"万~1000万");
                }else {
                    purchase_ys_cost.setText(selectMin+"万~1000万以上");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        purchase_save.setOnClickListener(v -> checkSubmit());

        // Prefill runs after the listener is attached, so restored values must also write
        // selectMin and selectMax directly (handleBudget does this). Otherwise saving without
        // touching the bar would submit the defaults.
        Intent intent = getIntent();
        if (intent!=null){
            Serializable serializable = intent.getSerializableExtra(KEY_INTENTION);
            if (serializable instanceof ReportDraftBean.DataBean.CustomIntentionBean){
                ReportDraftBean.DataBean.CustomIntentionBean bean = (ReportDraftBean.DataBean.CustomIntentionBean)serializable;
                //客户预算回显
                String budget = bean.getCustomBudget();
                handleBudget(budget);

                //户型 预留6种
                String modelType = bean.getModelType();
                // Codes are 1-based, so "2,4" checks array slots 1 and 3. The catch sits outside
                // the loop, so a non-numeric entry stops the rest of that group: "1,x,3" checks
                // only the first box.
                if (!TextUtils.isEmpty(modelType)){
                    String[] modelTypeSplit = modelType.split(",");
                    if (modelTypeSplit.length>0){
                        try {
                            for (String s : modelTypeSplit) {
                                int index = Integer.parseInt(s);
                                checkBoxes_hx[index-1].setChecked(true);
                            }
                        }catch (NumberFormatException exception){
                            //不处理
                        }
                    }
                }

                // Same 1-based restore as above, applied to the checkBoxes_lx group.
                String projectType = bean.getProjectType();
                if (!TextUtils.isEmpty(projectType)){
                    String[] projectTypeSplit = projectType.split(",");
                    if (projectTypeSplit.length>0){
                        try {
                            for (String s : projectTypeSplit) {
                                int index = Integer.parseInt(s);
                                checkBoxes_lx[index-1].setChecked(true);
                            }
                        }catch (NumberFormatException exception){
                            //不处理
                        }
                    }
                }

                // Same 1-based restore as above, applied to the eight checkBoxes_size boxes.
                String modelArea = bean.getModelArea();
                if (!TextUtils.isEmpty(modelArea)){
                    String[] areaTypeSplit = modelArea.split(",");
                    if (areaTypeSplit.length>0){
                        try {
                            for (String s : areaTypeSplit) {
                                int index = Integer.parseInt(s);
                                checkBoxes_size[index-1].setChecked(true);
                            }
                        }catch (NumberFormatException exception){
                            //不处理
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses a "min,max" budget string, with or without 万 suffixes, back into the bar, the label
     * and selectMin/selectMax. Any exception ends the work silently, including a missing second
     * part. If it fails after setValue, the bar may already show the new range while the label and
     * the fields keep their old values.
     */
    private void handleBudget(String budget) {
        if (!TextUtils.isEmpty(budget)){
            String[] split = budget.split(",");
            try {
                String minValue;
                String maxValue;
                // An empty min part means 0. "200万" is trimmed to "200" by cutting at the last 万.
                if (!TextUtils.isEmpty(split[0])) {
                    if (split[0].contains("万")) {
                        minValue = split[0].substring(0, split[0].lastIndexOf("万"));
                    } else {
                        minValue = split[0];
                    }
                } else {
                    minValue = "0";
                }

                // 1100 is used as the open-top value: it is beyond 1050, so checkSubmit later
                // encodes it as "1000万以上". For example, "300,1200" gives 300 to 1100, and "0万,"
                // gives 0 to 1100.
                if (!TextUtils.isEmpty(split[1])) {
                    if (split[1].contains("万以上")) {
                        maxValue = "1100";
                    } else {
                        if (split[1].contains("万")) {
                            String split1 = split[1].substring(0, split[1].lastIndexOf("万"));
                            if (Float.parseFloat(split1) > 1000) {
                                maxValue = "1100";
                            } else {
                                maxValue = split1;
                            }
                        } else {
                            String split1 = split[1];
                            if (Float.parseFloat(split1) > 1000) {
                                maxValue = "1100";
                            } else {
                                maxValue = split1;
                            }
                        }
                    }
                } else {
                    maxValue = "1100";
                }

                purchase_ys_seekbar.setValue(Float.parseFloat(minValue), Float.parseFloat(maxValue));
                // The label prints "1000万以上" instead of 1100, which matches the listener's wording
                // for the open top.
                if (maxValue.equals("1100")) {
                    purchase_ys_cost.setText(minValue + "万~" + "1000" + "万以上");
                } else {
                    purchase_ys_cost.setText(minValue + "万~" + maxValue + "万");
                }

                // These are parsed as ints, so a decimal such as "200.5" throws here. The bar and
                // the label were already updated above, but the fields keep their previous values.
                selectMin = Integer.parseInt(minValue);
                selectMax = Integer.parseInt(maxValue);
            }catch (Exception e){
            }
        }
    }

    /**
     * Builds the result map from the current fields and boxes, returns it under
     * "purchase_intention" with RESULT_OK, and closes the screen.
     */
    private void checkSubmit(){
        String budget;
        // The budget is encoded in three bands that match the listener's label. Values from the
        // listener are multiples of 10, so the middle band covers 1010 to 1040 and saves as
        // "1000万". A value of 1100 saves as "200万,1000万以上".
        if (selectMax<=1000){
            budget = selectMin+"万,"+selectMax+"万";
        }else if (selectMax>1000&&selectMax<1050){
            budget = selectMin+"万,1000万";
            purchase_ys_cost.setText(selectMin+"万~1000万");
        }else {
            budget = selectMin+"万"+","+"1000万以上";
        }
        purchaseIntent.put("customBudget",budget);

        // Joins the 1-based codes of the ticked boxes with a trailing comma, then trims it.
        // Ticking boxes 1 and 3 gives "1,3". With none ticked, the value stays "" and the
        // substring step is skipped.
        StringBuilder hx_string = new StringBuilder();
        for (int i = 0; i < checkBoxes_hx.length; i++) {
            if (checkBoxes_hx[i].isChecked()) {
                hx_string.append(i + 1);
                hx_string.append(",");
            }
        }
        String modelType = hx_string.toString();
        if (!TextUtils.isEmpty(modelType)) {
            modelType = modelType.substring(0, modelType.length() - 1);
        }
        purchaseIntent.put("modelType",modelType);

        // Same encoding for checkBoxes_lx, stored under projectType.
        StringBuilder projectType_string = new StringBuilder();
        for (int i = 0; i < checkBoxes_lx.length; i++) {
            if (checkBoxes_lx[i].isChecked()) {
                projectType_string.append(i + 1);
                projectType_string.append(",");
            }
        }
        String projectType = projectType_string.toString();
        if (!TextUtils.isEmpty(projectType)) {
            projectType = projectType.substring(0, projectType.length() - 1);
        }
        purchaseIntent.put("projectType",projectType);

        // Same encoding for the eight checkBoxes_size boxes, stored under modelArea.
        StringBuilder modelArea_string = new StringBuilder();
        for (int i = 0; i < checkBoxes_size.length; i++) {
            if (checkBoxes_size[i].isChecked()) {
                modelArea_string.append(i + 1);
                modelArea_string.append(",");
            }
        }
        String modelArea = modelArea_string.toString();
        if (!TextUtils.isEmpty(modelArea)) {
            modelArea = modelArea.substring(0, modelArea.length() - 1);
        }
        purchaseIntent.put("modelArea",modelArea);

        Intent intent = new Intent();
        intent.putExtra("purchase_intention",purchaseIntent);
        setResult(RESULT_OK,intent);
        finish();
    }
}
