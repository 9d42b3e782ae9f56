/*
 * Adds three headers to every outgoing OkHttp request: a location value, a device string and an
 * identity string. The device and identity strings are built on first use and cached in fields.
 * Later requests reuse them until updateHeaderInfo rebuilds both from current data.
 */
package com.briratro.baselibrary.network;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.briratro.baselibrary.apputils.AppUtils;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.LoginDataBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  "description：添加请求头 "
 */

public class AddCookiesInterceptor implements Interceptor {
    private Context context;
    private String scope = "";
    private String mobileInfo;
    private String identifyInfo;

    public AddCookiesInterceptor(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        // Only a null or empty cache is refilled here, so account changes made after the first
        // request are not picked up by this method.
        if (TextUtils.isEmpty(mobileInfo)) {
            mobileInfo = getMobileInfo(context);
        }
        if (TextUtils.isEmpty(identifyInfo)) {
            identifyInfo = getIdentifyInfo();
        }
        // The location header is read fresh from UserHelper on each request, unlike the two cached
        // values.
        builder.addHeader(headerInter.LATLNG, UserHelper.headLocation)  //位置信息
                .addHeader(headerInter.MOBILE_INFO, mobileInfo)  //手机信息
                .addHeader(headerInter.IDENT_INFO, identifyInfo); //身份信息
        try {
            return chain.proceed(builder.build());
        } catch (Exception e) {
            throw e;
        }
    }


    private static String getMac() {
        String mac = null;
        String str = String.valueOf(System.currentTimeMillis());
        int sum = 0;

        try {
            int j;
            for (int i = 0, len = str.length(); i < len - 2; i = j + 1) {
                j = i + 2;
                int parseInt = Integer.parseInt(str.substring(i, j));
                sum += parseInt;
            }

            int right = Integer.parseInt(str.substring(str.length() - 2));
            sum += right;
            mac = str + "," + sum;
        } catch (NumberFormatException e) {
            mac = str + "," + sum;
        }
        return mac;
    }

    /**
     * Joins with "###" a fixed "1", the telephony device ID, brand and model separated by a space,
     * the app version name, a fixed "99" and the Android release. The device ID is empty when no
     * TelephonyManager is available or reading it throws SecurityException, giving "1######brand
     * model###...".
     */
    private String getMobileInfo(Context context) {
        // 格式: 1###设备ID###品牌 型号###版本名称###99###Android版本号
        StringBuilder sb = new StringBuilder();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String cid;
        try {
            cid = telephonyManager != null ? telephonyManager.getDeviceId() : "";
        } catch (SecurityException e) {
            cid = "";
        }
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String versionRelease = Build.VERSION.RELEASE;

        String versionName = AppUtils.getVersionName(context);
        sb.append("1").append("###")
                .append(cid).append("###")
                .append(brand + " " + model).append("###")
                .append(versionName).append("###")
                .append("99").append("###")
                .append(versionRelease);
        return sb.toString();
    }




    /**
     * Returns the scope of the first station in the user info, or "" when there is no user info,
     * no station list, an empty list or an empty scope.
     */
    private String getScopeInfo() {
        if (UserHelper.getInstance().getUserInfo() != null) {
            LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
            if (userInfo.getStationInfo() != null && userInfo.getStationInfo().size() > 0 && !TextUtils.isEmpty(userInfo.getStationInfo().get(0).getScope())) {
                return userInfo.getStationInfo().get(0).getScope();
            }else {
                return "";
            }
        }else {
            return "";
        }
    }

    /**
     * Joins account ID, station ID, group ID, role type and scope with "###". Role type becomes a
     * string by concatenation, and a null ID appears as the text "null".
     */
    private String getIdentifyInfo () {
        String userId = UserHelper.getInstance().getAccountId();
        String compId = UserHelper.getInstance().getStationId();
        String roleId = UserHelper.getInstance().getGroupId();
        String roleType = UserHelper.getInstance().getRoleType() +"";
        String scope = getScopeInfo();
        return  userId + "###" +compId + "###" + roleId + "###" + roleType + "###" + scope;
    }

    /**
     * Rebuilds both cached header values unconditionally and logs them to Logcat.
     */
    public void updateHeaderInfo(){
        mobileInfo = getMobileInfo(context);
        identifyInfo = getIdentifyInfo();
        Log.d("hfyg","mobileInfo = "+ mobileInfo +", identifyInfo = " + identifyInfo);
    }

    private interface headerInter {
        String LATLNG = "latlng";
        String COMP_INFO = "compInfo";
        String MOBILE_INFO = "mobileInfo";
        String IDENT_INFO = "identInfo";
        String SCOPE = "scope";
    }

}
