/*
 * Lets the user view, add and remove their main communities, which are kept in the cached user
 * model. initData loads the cached user and calls showData, which draws the list as labels or
 * shows the empty state. Clicking a label opens a confirm dialog that calls deleteMainCommunity.
 * The add button opens SelectedCommunityActivity for a result, and onActivityResult passes the
 * chosen community to addMainCommunity. After each successful server call the list is changed in
 * place, saved back through UserUtil and redrawn.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.LabelsView;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKCommunityModel;
import com.dorvovia.model.UserMainCommunityFocusModel;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;

import java.util.ArrayList;

public class SetMainCommunityActivity extends BaseActivity {

    /**
     * Request code that links the startActivityForResult call in the add button's listener to the
     * check in onActivityResult.
     */
    private final int SELECTED_MAIN_COMMUNITY = 1;

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_selected_community)
    TextView txtSelectedCommunity;
    @BindView(R.id.layout_tag)
    LabelsView layoutTag;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Shared by showData, addMainCommunity and deleteMainCommunity; its mainCommunityList is
     * changed in place and saved back through UserUtil after every successful add or delete.
     */
    private UserModel userModel;

    @Override
    public void initView() {
        txtTitle.setText("设置主营楼盘");
        // Labels are not selectable here; a click only leads to the delete dialog.
        layoutTag.setEnabledSelected(false);
    }

    @Override
    public void initData() {
        userModel = UserUtil.getInstance(activity).getUser();
        // showData treats a null user the same as an empty list.
        showData();
    }

    private void showData() {
        // A null user, a null list and an empty list all take the empty-state branch, where the
        // add button stays visible. With 9 entries the button shows; with 10 or more it is hidden.
        if(userModel != null && userModel.mainCommunityList != null && userModel.mainCommunityList.size() > 0){
            // at most 10 main communities may be selected
            if(userModel.mainCommunityList.size() >= 10){
                txtSelectedCommunity.setVisibility(View.GONE);
            }else{
                txtSelectedCommunity.setVisibility(View.VISIBLE);
            }
            layoutNoData.setVisibility(View.GONE);
            layoutTag.setVisibility(View.VISIBLE);
            // Called with the whole list on every redraw, so each label's text always comes from
            // the current entry names.
            layoutTag.setLabels(userModel.mainCommunityList, new LabelsView.LabelTextProvider<UserMainCommunityFocusModel>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, UserMainCommunityFocusModel data) {
                    return data.name;
                }
            });
        }else{
            txtSelectedCommunity.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.VISIBLE);
            layoutTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        layoutTag.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The entry is read from the label's tag under R.id.tag_key_data, not from the
                // data argument.
                UserMainCommunityFocusModel focus = (UserMainCommunityFocusModel) label.getTag(R.id.tag_key_data);
                deleteMainCommunityDialog(focus);
            }
        });
        txtSelectedCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,SelectedCommunityActivity.class);
                startActivityForResult(intent,SELECTED_MAIN_COMMUNITY);
            }
        });
    }

    private void deleteMainCommunityDialog(final UserMainCommunityFocusModel focus) {
        // Nothing is deleted until the user presses confirm.
        MyDialogView dialogView = new MyDialogView(activity,false);
        dialogView.setTitleText("提示");
        dialogView.setContentText("您确定要删除该主营小区？");
        dialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                deleteMainCommunity(focus);
            }
        });
        dialogView.show();
    }

    private void deleteMainCommunity(final UserMainCommunityFocusModel focus) {
        // On success the entry is removed from the local list with List.remove(Object), the cache
        // is saved, and then the view is redrawn. On failure only the server message is shown and
        // the list stays as it was.
        MyOkHttpUtil util = new MyOkHttpUtil(activity, NetConstant.DELETE_MAIN_COMMUNITY, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String str) {
                ToastUtil.longToast(activity,"删除成功");
                userModel.mainCommunityList.remove(focus);
                UserUtil.getInstance(activity).setUser(userModel);
                showData();
            }

            @Override
            public void responseFail(int code, String str) {
                ToastUtil.longToast(activity,str);
            }
        });
        JSONObject object = new JSONObject();
        // The delete request sends the entry's recId, not its id.
        object.put("id",focus.recId);
        util.setJsonParams(object);
        util.executeDialogRequest(String.class);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_set_main_community;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is handled; the chosen community comes back as a
        // Serializable under "intent_data".
        if(resultCode == Activity.RESULT_OK && requestCode == SELECTED_MAIN_COMMUNITY){
            HKCommunityModel community = (HKCommunityModel) data.getSerializableExtra("intent_data");
            addMainCommunity(community);
        }
    }

    private void addMainCommunity(final HKCommunityModel community) {
        // Duplicates are matched by name with the null-safe TextUtils.equals. If the name is
        // already in the list, no request is sent and nothing is shown.
        boolean isHaveCommunity = false;
        if(userModel.mainCommunityList != null){
            for (UserMainCommunityFocusModel focus : userModel.mainCommunityList) {
                if (TextUtils.equals(focus.name, community.name)) {
                    isHaveCommunity = true;
                    break;
                }
            }
        }
        if(isHaveCommunity){
            return;
        }

        // The list is created only when the first add succeeds. On failure a fixed toast is shown
        // and the list is unchanged.
        MyOkHttpUtil util = new MyOkHttpUtil(activity, NetConstant.ADD_MAIN_COMMUNITY, new OnNetResponseListener<JSONArray>() {
            @Override public void responseSucceed(int code, JSONArray array) {
                ToastUtil.longToast(activity,"添加成功");
                if(userModel.mainCommunityList == null){
                    userModel.mainCommunityList = new ArrayList<>();
                }
                // The response is an array of {id, recId, name}; recId is what a delete sends. Each
                // element is appended as a new entry, and the cache is saved and the view redrawn
                // once per element.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    UserMainCommunityFocusModel focus = new UserMainCommunityFocusModel();
                    focus.id = object.getString("id");
                    focus.recId = object.getString("recId");
                    focus.name = object.getString("name");
                    userModel.mainCommunityList.add(focus);
                    UserUtil.getInstance(activity).setUser(userModel);
                    showData();
                }
            }
            @Override public void responseFail(int code, String message) {
                ToastUtil.longToast(activity,"添加失败");
            }
        });
        // The body is a JSON array with one object that holds the selected community's id.
        JSONObject object = new JSONObject();
        object.put("id",community.id);
        JSONArray array = new JSONArray();
        array.add(object);
        util.setJsonParams(array);
        util.executeDialogRequest(JSONArray.class);
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, including a back press with no changes, so the caller
        // cannot tell whether the list changed.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
