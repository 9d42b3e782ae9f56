package com.briratro.baselibrary.network;

import android.content.Context;
import android.text.TextUtils;

import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.api.AppApi;
import com.briratro.baselibrary.bean.BaseBean;
import com.dorvovia.constant.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 入口：持有 AppApi 服务、请求线程切换与成功判断
 * <p>
 * One client for the whole app, built on first use with the application context. Its base URL is
 * Config.BASE_URL. Every request carries the location, phone and identity headers added by
 * AddCookiesInterceptor; the identity part is cached there, so it has to be refreshed through
 * updateInterceptor after login, account switch or logout.
 */
public class RetrofitHelper {

    /**
     * The server's "success" value of operFlag; ResponseListener uses the same rule.
     */
    private static final String SUCCESS_FLAG = "1000";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile RetrofitHelper instance;

    private final AddCookiesInterceptor addCookiesInterceptor;
    private final AppApi appApi;

    private RetrofitHelper() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        addCookiesInterceptor = new AddCookiesInterceptor(context);
        // Only the request line and response status are logged, not headers or bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(addCookiesInterceptor)
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addNetworkInterceptor(logging)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        appApi = retrofit.create(AppApi.class);
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取接口服务
     */
    public static AppApi getAppManger() {
        return getInstance().appApi;
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     * <p>
     * Disposing also unsubscribes on the io scheduler, so cancelling never blocks the main
     * thread.
     *
     * @param observable AppApi 返回的请求
     * @return 切换线程后的请求，订阅后才会发出
     */
    public <T> Observable<T> observe(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求是否成功：operFlag 为 "1000"
     *
     * @param bean 返回数据，null 视为失败
     */
    public static boolean isReqSuccess(BaseBean bean) {
        return bean != null && TextUtils.equals(SUCCESS_FLAG, bean.getOperFlag());
    }

    /**
     * 重新生成请求头中的手机信息和身份信息（登录、切换账号、退出后调用）
     */
    public void updateInterceptor() {
        addCookiesInterceptor.updateHeaderInfo();
    }
}
