/*
 * Lets the user edit their nickname and save it through UserInfoData. bindViews fills the field
 * from the cached login info and initMain creates the data object. Tapping the header's right-hand
 * text starts the save: an empty field shows a reusable warning dialog, and any other text goes to
 * saveUserName. A successful reply that carries data updates the cached user info, posts an
 * InfoBean on the default EventBus and closes the screen. The request's Disposable and the dialog
 * are kept in fields so that onDestroy can release them.
 */
package com.briratro.minelibrary.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.minelibrary.R;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseTitleActivity {

    private EditText et_name;

    private UserInfoData userInfoData;

    private Disposable disposable;

    private AlertDialog alertDialog;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);

        helper.setMode(4, getString(R.string.hint_save))
                .setTitle("更改姓名")
                .setRightText("保存")
                .addEventListener(HeaderHelper.RIGHT_TEXT, data -> {
                    // TextUtils.isEmpty only rejects null or zero-length text, so a name made only
                    // of spaces is still sent to the server.
                    String name = et_name.getText().toString();
                    if(TextUtils.isEmpty(name)){
                        showDialog();
                    }else {
                        saveUserName(name);
                    }
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void bindViews() {
        et_name = findViewById(R.id.et_name);
        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
        // Without cached login info the field simply starts empty.
        if(userInfo != null){
            et_name.setText(userInfo.getNickName());
        }
    }

    @Override
    protected void initMain() {
        userInfoData = new UserInfoData();
    }

    private void showDialog() {
        // The dialog is built on first need and reused afterwards, so repeated empty saves show
        // the same dialog instead of creating new ones.
        if (alertDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_name, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);

            tv_content.setText("您没有填写姓名，请重新填写");
            tv_confirm.setText("确定");

            // The lambda reads the field only when clicked, and by then the field has been
            // assigned below.
            tv_confirm.setOnClickListener(v -> alertDialog.dismiss());


            // The dialog is not cancelable, so only the confirm button closes it.
            alertDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false)
                    .create();
        }
        alertDialog.show();
    }

    private void saveUserName(String name) {
        // Sends the new name with null as the second argument. userInfoData comes from initMain,
        // so initMain must have run before the header button is tapped.
        userInfoData.updateUserInfo(name, null, new ResponseListener<InfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so that onDestroy can dispose of the request if the screen closes while it
                // is still pending.
                disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("修改失败");
            }

            @Override
            public void onResponseNext(InfoBean infoBean) {
                if(infoBean != null){
                    if(RetrofitHelper.isReqSuccess(infoBean)){
                        showToast("修改成功");
                        LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
                        InfoBean.DataBean data = infoBean.getData();
                        // A successful reply without data shows the success toast but leaves the
                        // cache unchanged and the screen open.
                        if(data != null){
                            // The cache takes the values the server returned, not the text the
                            // user typed.
                            userInfo.setNickName(data.getNickName());
                            userInfo.setHeadImg(data.getHeadImg());
                            UserHelper.getInstance().saveUserInfo(userInfo);
                            UserHelper.getInstance().setUserPortrait(data.getHeadImg());
                            UserHelper.getInstance().setUserName(data.getNickName());
                            // Posts a freshly constructed InfoBean as a signal; it carries none of
                            // the reply's data.
                            EventBus.getDefault().post(new InfoBean());

                            finish();
                        }
                    }else {
                        // A failed request shows the server's message when there is one and
                        // otherwise shows nothing.
                        String msg = infoBean.getMsg();
                        if(!TextUtils.isEmpty(msg)){
                            showToast(msg);
                        }
                    }
                }else {
                    showToast("修改失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }

        if(alertDialog != null){
            // Dismissing the dialog while the activity is destroyed keeps a showing dialog from
            // leaking its window.
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
