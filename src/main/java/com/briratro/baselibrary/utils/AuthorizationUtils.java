/*
 * Runs a two-step sign-in: authUser fetches auth data through UserInfoData, then loginAuth
 * exchanges it with the server for a token stored under token in user_preferences, which isAuth
 * checks. Both steps report through an optional AuthorizationListener; without one they show
 * toasts, and a successful login also navigates to an ARouter path and finishes the context as an
 * Activity. A non-cancelable loading dialog covers the requests, and the clear methods reset
 * stored user data and other saved settings.
 */
package com.briratro.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.api.AppApi;
import com.briratro.baselibrary.bean.AuthUserInfoBean;
import com.briratro.baselibrary.customviews.dialog.GifLoadingDialog;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.network.AddCookiesInterceptor;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 授权工具类
 */
public class AuthorizationUtils {
    private static AuthorizationUtils mInstance;
    private UserInfoData userInfoData;
    private SharedPreferences sp;
    private Context context;
    private GifLoadingDialog dialog;
    /**
     * When set, it receives each success and failure in place of the default toasts and
     * navigation.
     */
    private AuthorizationListener listener;

    public AuthorizationUtils(Context context) {
        this.context = context;
        userInfoData = new UserInfoData();
        // Same preferences file that loginAuth writes the token into and isAuth reads from.
        sp = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        this.listener = listener;
    }

    private void showDialog() {
        // A new dialog each call; dismissDialog only reaches the one created most recently.
        dialog = new GifLoadingDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isAuth() {
        // Signed in means a non-empty stored token; a missing key reads as empty.
        return !TextUtils.isEmpty(sp.getString("token", ""));
    }
    public void clearOldUserData(){
        SharedPreferences.Editor edit = sp.edit();
        // User is reset to an empty JSON object rather than removed, and commit writes
        // synchronously, so a following isAuth already returns false.
        edit.putString("user", "{}");
        edit.putString("token", "");
        edit.commit();
    }

    public void clearOtherData(){
        // These settings live in a separate preferences file, not the one holding the token.
        SharedPreferences sp02 = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp02.edit();
        edit.putString("sp_wx_app_id", "");
        edit.putString("sp_wx_origin_id", "");
        edit.putBoolean("is_open_net_shop", false);
        edit.commit();
    }

    public void authUser(String activity_tag) {
        // The dialog is shown before the request and dismissed in both callbacks.
        showDialog();
        userInfoData.getAuthUserInfo(new ResponseListener<AuthUserInfoBean>() {
            @Override
            public void onResponseError(Throwable e) {
                dismissDialog();
                if (listener != null) {
                    // A null throwable is reported to the listener as an empty message.
                    listener.onFail(e != null ? e.getMessage() : "");
                } else {
                    if (e == null || TextUtils.isEmpty(e.getMessage()))
                        ToastUtils.show("授权失败。");
                    else
                        ToastUtils.show("授权失败，" + e.getMessage());
                }
            }

            @Override
            public void onResponseNext(AuthUserInfoBean authUserInfoBean) {
                dismissDialog();
                // Only a response RetrofitHelper counts as successful moves on to loginAuth, with
                // its data field as the auth value; the dialog has already been dismissed by then.
                if (RetrofitHelper.isReqSuccess(authUserInfoBean)) {
                    loginAuth(activity_tag, authUserInfoBean.getData());
                } else {
                    if (listener != null) {
                        listener.onFail(authUserInfoBean.getMsg());
                    } else {
                        if (TextUtils.isEmpty(authUserInfoBean.getMsg()))
                            ToastUtils.show("授权失败。");
                        else
                            ToastUtils.show("授权失败，" + authUserInfoBean.getMsg());
                    }
                }
            }
        });
    }

    public void loginAuth(String activity_tag, String authValue) {
        // A client built for this call alone, with 60-second timeouts and the cookie interceptor
        // created from the application context.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new AddCookiesInterceptor(BaseApplication.getInstance().getApplicationContext()));
        //只打印请求的基本信息，不打印包含令牌的响应内容
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClientBuilder.addNetworkInterceptor(logging);
        // Requests go to BASE_URL plus app/, with Gson parsing and the RxJava 2 call adapter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.dorvovia.constant.Config.BASE_URL + "app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build();

        AppApi authApi = retrofit.create(AppApi.class);

        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the
        // dialog, toasts and navigation are touched on the UI thread.
        authApi.loginAuthUser(authValue)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseListener<AuthUserInfoBean>() {
                    @Override
                    public void onResponseError(Throwable e) {
                        dismissDialog();
                        if (listener != null) {
                            listener.onFail(e != null ? e.getMessage() : "");
                        } else {
                            if (e == null || TextUtils.isEmpty(e.getMessage()))
                                ToastUtils.show("授权失败。");
                            else
                                ToastUtils.show("授权失败，" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponseNext(AuthUserInfoBean authUserInfoBean) {
                        dismissDialog();
                        // Success here is a non-null response with status code 200, a different
                        // test from the one authUser uses; the result field becomes the stored
                        // token.
                        if (authUserInfoBean != null && authUserInfoBean.getStatusCode() == 200) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("token", authUserInfoBean.getResult());
                            edit.commit();
                            if (listener != null) {
                                listener.onSuccess();
                            } else {
                                ToastUtils.show("授权成功。");
                                if (!TextUtils.isEmpty(activity_tag)) {
                                    // Without a listener and with a non-empty activity_tag, the
                                    // app navigates to that path and casts context to Activity to
                                    // finish it, so this path needs the utility built from an
                                    // Activity.
                                    ARouter.getInstance()
                                            .build(activity_tag)
                                            .navigation();

                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            // A non-200 status goes to the listener, or to a toast carrying the
                            // server message when there is one.
                            if (listener != null) {
                                listener.onFail(authUserInfoBean.getMsg());
                            } else {
                                if (TextUtils.isEmpty(authUserInfoBean.getMsg()))
                                    ToastUtils.show("授权失败。");
                                else
                                    ToastUtils.show("授权失败，" + authUserInfoBean.getMsg());
                            }
                        }

                    }
                });
    }




    /**
     * Callback for the outcome of the whole sign-in; onFail may receive an empty message when the
     * error carries none.
     */
    public interface AuthorizationListener {
        void onSuccess();

        void onFail(String message);
    }

}
