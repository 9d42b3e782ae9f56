/*
 * Shows a client's purchase intention as read-only text. initMain takes a serialized intention
 * object from the launching Intent and turns its comma-separated fields into display strings. The
 * budget becomes a "low-high" range in 万, with the defaults 0万 and 1000万以上. The room layout,
 * property type and area fields are lists of 1-based codes that are looked up in fixed label
 * arrays and joined with "、". initMain writes directly into the text views found by bindViews, so
 * it relies on bindViews having run first.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ReportDetailBean;
import com.briratro.baselibrary.header.HeaderHelper;

import java.io.Serializable;

/**
 * 购房意向
 *
 */
public class BuyIntentActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which the caller puts a ReportDetailBean.CustomIntentionBean;
     * initMain ignores any other value stored under this key.
     */
    public static final String KEY_BUY_INTENT = "key_buy_intent";

    private TextView tv_budget; //预算
    private TextView tv_house_type; //户型
    private TextView tv_type;//类型
    private TextView tv_area; //面积

    /**
     * Label tables indexed by 1-based codes, so code 1 maps to element 0; the getters return ""
     * for any code outside 1..length.
     */
    private String[] modelType = new String[]{"一室", "二室", "三室", "四室", "五室", "五室以上"};
    private String[] houseType = new String[]{"住宅", "别墅", "商业", "写字楼", "公寓", "底商"};
    private String[] area = new String[]{"50㎡以下", "50-70㎡", "70-90㎡", "90-110㎡", "110-130㎡", "130-150㎡", "150-200㎡", "200㎡以上"};

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle("购房意向");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_buy_intent;
    }

    @Override
    protected void bindViews() {
        tv_budget = findViewById(R.id.tv_budget);
        tv_house_type = findViewById(R.id.tv_house_type);
        tv_type = findViewById(R.id.tv_type);
        tv_area = findViewById(R.id.tv_area);
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if(intent != null) {
            Serializable customIntentionBean = intent.getSerializableExtra(KEY_BUY_INTENT);
            // instanceof is also false for null, so a missing extra leaves all four views as the
            // layout defined them.
            if(customIntentionBean instanceof ReportDetailBean.CustomIntentionBean) {
                ReportDetailBean.CustomIntentionBean bean = (ReportDetailBean.CustomIntentionBean)customIntentionBean;
                String customBudget = bean.getCustomBudget();
                if(!TextUtils.isEmpty(customBudget)) {
                    // Example: "50,200" splits into ["50","200"] and is shown as "50万-200万";
                    // ",300" gives an empty first part, so the lower bound is "0万".
                    String[] split = customBudget.split(",");
                    String lowLimit = "0万";
                    String highLimit = "1000万以上";

                    // A string made only of commas, such as ",", splits into an empty array
                    // because trailing empty strings are dropped; length 0 keeps the default "0万".
                    if(split.length == 0 || TextUtils.isEmpty(split[0])) {
                        lowLimit = "0万";
                    } else if(split[0].contains("万")) {
                        lowLimit = split[0];
                    } else {
                        lowLimit = split[0] + "万";
                    }

                    try {
                        if(split.length > 1 && !TextUtils.isEmpty(split[1])) {
                            // An upper bound that already ends in "万以上" is shown unchanged.
                            if(split[1].contains("万以上")) {
                                highLimit = split[1];
                            } else if(split[1].contains("万")){
                                // Parses the text before the last 万, so "300万" becomes 300; a
                                // value above 1000, such as "1500万", leaves the default "1000万以上".
                                int highNum = Integer.parseInt(split[1].substring(0, split[1].lastIndexOf("万")));
                                if(highNum <= 1000) {
                                    highLimit = highNum + "万";
                                }
                            } else {
                                int highNum = Integer.parseInt(split[1]);
                                if(highNum <= 1000) {
                                    highLimit = highNum + "万";
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        // A non-integer upper bound such as "3.5万" is shown raw, so the range
                        // still appears instead of falling back to the default.
                        if(split.length > 1 && !TextUtils.isEmpty(split[1])) {
                            highLimit = split[1];
                        }
                    }
                    tv_budget.setText(lowLimit + "-" + highLimit);
                }

                String modelTypeStr = bean.getModelType();
                if(!TextUtils.isEmpty(modelTypeStr)) {
                    String[] split = modelTypeStr.split(",");
                    StringBuilder tempBuilder = new StringBuilder();
                    // The try block wraps the whole loop, so the first non-numeric code stops
                    // parsing but keeps the labels already appended: "1,x,3" gives "一室".
                    try {
                        for(String type : split) {
                            int i = Integer.parseInt(type);
                            // An unknown code adds "" plus a separator: "1,9" builds "一室、、", and
                            // removing the last separator leaves "一室、".
                            String modelType = getModelType(i);
                            tempBuilder.append(modelType).append("、");
                        }
                    } catch (NumberFormatException e) {

                    }
                    if(tempBuilder.length() > 0) {
                        // Only the trailing separator is removed, so a list of one label has no
                        // separator left.
                        tempBuilder.deleteCharAt(tempBuilder.lastIndexOf("、"));
                    }
                    tv_house_type.setText(tempBuilder.toString());
                }

                String projectType = bean.getProjectType();
                if(!TextUtils.isEmpty(projectType)) {
                    String[] split = projectType.split(",");
                    StringBuilder tempBuilder = new StringBuilder();
                    // Same parse-map-join steps as the layout field, e.g. "1,4" becomes "住宅、写字楼".
                    try {
                        for(String type : split) {
                            int i = Integer.parseInt(type);
                            String houseType = getHouseType(i);
                            tempBuilder.append(houseType).append("、");
                        }
                    } catch (NumberFormatException e) {

                    }
                    if(tempBuilder.length() > 0) {
                        tempBuilder.deleteCharAt(tempBuilder.lastIndexOf("、"));
                    }
                    tv_type.setText(tempBuilder.toString());
                }

                String modelArea = bean.getModelArea();
                if(!TextUtils.isEmpty(modelArea)) {
                    String[] split = modelArea.split(",");
                    StringBuilder tempBuilder = new StringBuilder();
                    // Same steps for area codes, e.g. "2,8" becomes "50-70㎡、200㎡以上".
                    try {
                        for(String type : split) {
                            int i = Integer.parseInt(type);
                            String area = getArea(i);
                            tempBuilder.append(area).append("、");
                        }
                    } catch (NumberFormatException e) {

                    }
                    if(tempBuilder.length() > 0) {
                        tempBuilder.deleteCharAt(tempBuilder.lastIndexOf("、"));
                    }
                    tv_area.setText(tempBuilder.toString());
                }
            }
        }
    }


    /**
     * Converts a 1-based code into its label and returns "" when the code is out of range, so
     * callers never index outside the array.
     */
    private String getModelType(int index) {
        if(index >= 1 && index <= modelType.length) {
            return modelType[index-1];
        }
        return "";
    }

    private String getHouseType(int index) {
        if(index >= 1 && index <= houseType.length) {
            return houseType[index-1];
        }
        return "";
    }

    private String getArea(int index) {
        if(index >= 1 && index <= area.length) {
            return area[index-1];
        }
        return "";
    }
}
