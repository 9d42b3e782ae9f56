/*
 * Lets a user request lock cylinders. initData reads the stored user into userInfo and prefills
 * the company-store label, contact name and phone. On submit, submit() checks the label and the
 * three inputs, then posts them as JSON. The right-hand title link opens ApplyLockListActivity. A
 * successful submission also opens it and then finishes this screen.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;

public class ApplyLockActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.txt_company_shop)
    TextView txtCompanyShop;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds the user read from UserUtil. When it is null, initData leaves every field as the
     * layout set it.
     */
    UserModel userInfo;

    @Override
    public void initView() {
        txtTitle.setText("申请智能锁芯");
        txtRight.setText("申请列表");
        txtRight.setVisibility(View.VISIBLE);

        //按2.142857的宽高比设置横幅图片的高度
        int imgHeight = (int) (AppUtil.getInstance(activity).getDisplayWidth() / 2.142857);
        imgBanner.getLayoutParams().height = imgHeight;
    }

    @Override
    public void initData() {
        userInfo = UserUtil.getInstance(activity).getUser();
        if (userInfo != null) {

            // The label shows companyName-storeName only when both parts are non-empty. Otherwise
            // it is set to empty text, and submit() then refuses to send.
            txtCompanyShop.setText(TextUtils.isEmpty(userInfo.companyName) || TextUtils.isEmpty(userInfo.storeName) ? "" : userInfo.companyName+"-"+userInfo.storeName);
            editName.setText(TextUtils.isEmpty(userInfo.name) ? "" : userInfo.name);
            editPhone.setText(TextUtils.isEmpty(userInfo.phone) ? "" : userInfo.phone);

        }

    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_apply_lock;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_right:
                //跳转到申请列表
                startActivity(new Intent(activity, ApplyLockListActivity.class));
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in the order the fields appear and stop at the first empty one, so one tap
        // shows one toast. Text made only of spaces passes, because isEmpty does not trim.
        if(txtCompanyShop.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity,"公司门店信息为空。");
            return;
        }else if(editName.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity,"请输入联系人");
            return;
        }else if(editPhone.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity,"请输入联系电话");
            return;
        }else if(editNumber.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity,"请输入需要锁芯的数量");
            return;
        }

        // On failure the callback only shows the failure text, so the form keeps what was typed
        // and can be sent again.
        MyOkHttpUtil util = new MyOkHttpUtil<>(activity, NetConstant.APPLY_LOCK, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String call) {
                ToastUtil.longToast(activity,"申请成功");
                final Intent intent = new Intent(activity, ApplyLockListActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void responseFail(int what, String result) {
                ToastUtil.longToast(activity,result);

            }
        });
        // Only contacts, phone and num are sent; the company-store label is checked but not
        // included. num is the raw text of editNumber, with no numeric check here.
        JSONObject json = new JSONObject();
        json.put("contacts",editName.getText().toString());
        json.put("phone",editPhone.getText().toString());
        json.put("num",editNumber.getText().toString());
        util.setJsonParams(json);
        util.executeDialogRequest(String.class);
    }

    @Override
    public Activity getContext() {
        return ApplyLockActivity.this;
    }
}
