package com.briratro.baselibrary.twchat.thirdpush;

import android.text.TextUtils;
import android.util.Log;

import com.briratro.baselibrary.utils.PrivateConstants;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

/**
 * 厂商离线推送 token 管理
 * <p>
 * Keeps the token the phone maker's push service handed out and reports it to the IM service, so
 * offline chat messages arrive through that maker's channel. The business id that goes with the
 * token comes from PrivateConstants and depends on the phone brand; on brands without a channel
 * nothing is reported.
 */
public class ThirdPushTokenMgr {

    private static final String TAG = "腾讯微聊";

    private static ThirdPushTokenMgr instance;

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.mThirdPushToken = token;
    }

    /**
     * 上报厂商推送 token 到 IM
     * <p>
     * Does nothing while no token is held, so it can be called before the push service answers
     * and again once the token arrives.
     */
    public void setPushTokenToTIM() {
        String token = mThirdPushToken;
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        long businessId;
        if (IMFunc.isBrandXiaoMi()) {
            businessId = PrivateConstants.XM_PUSH_BUZID;
        } else if (IMFunc.isBrandHuawei()) {
            businessId = PrivateConstants.HW_PUSH_BUZID;
        } else if (IMFunc.isBrandMeizu()) {
            businessId = PrivateConstants.MZ_PUSH_BUZID;
        } else if (IMFunc.isBrandOppo()) {
            businessId = PrivateConstants.OPPO_PUSH_BUZID;
        } else if (IMFunc.isBrandVivo()) {
            businessId = PrivateConstants.VIVO_PUSH_BUZID;
        } else {
            Log.i(TAG, "setPushTokenToTIM no vendor push channel for this brand");
            return;
        }
        TIMOfflinePushToken param = new TIMOfflinePushToken(businessId, token);
        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "setOfflinePushToken err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "setOfflinePushToken success");
            }
        });
    }
}
