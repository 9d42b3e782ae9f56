package com.briratro.baselibrary.config;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 腾讯微聊（TIM）配置：应用id与用户签名
 * <p>
 * genTestUserSig computes the login signature (UserSig) on the phone with the app's secret key, as
 * Tencent's test-signature scheme describes. That exposes the key inside the app, so it suits
 * development only; a released app should fetch the signature from its own server.
 */
public class TWChatConfig {

    private static final String TAG = "腾讯微聊";

    /**
     * 腾讯云 IM 应用 SDKAppID；must equal the id AppApplication passes to TUIKit.init.
     */
    private static final int SDKAPPID = 1400345772;

    /**
     * 签名有效期，单位秒（7天）
     */
    private static final int EXPIRETIME = 604800;

    /**
     * 计算签名用的密钥，从腾讯云 IM 控制台获取
     */
    private static final String SECRETKEY = "YOUR_TIM_SECRET_KEY";

    /**
     * 生成用户签名
     *
     * @param userId 用户id（账号id）
     * @return UserSig，生成失败时返回空字符串
     */
    public static String genTestUserSig(String userId) {
        return genTLSSignature(SDKAPPID, userId, EXPIRETIME, SECRETKEY);
    }

    /**
     * The signature is an HMAC-SHA256 over the identifier, app id, issue time and lifetime. It is
     * put in a JSON document with those fields, which is then deflated and encoded in a URL-safe
     * Base64 variant ('+' to '*', '/' to '-', '=' to '_').
     */
    private static String genTLSSignature(long sdkAppId, String userId, long expire, String secretKey) {
        long currTime = System.currentTimeMillis() / 1000;
        JSONObject sigDoc = new JSONObject(true);
        sigDoc.put("TLS.ver", "2.0");
        sigDoc.put("TLS.identifier", userId);
        sigDoc.put("TLS.sdkappid", sdkAppId);
        sigDoc.put("TLS.expire", expire);
        sigDoc.put("TLS.time", currTime);

        String sig = hmacsha256(sdkAppId, userId, currTime, expire, secretKey);
        if (sig.length() == 0) {
            return "";
        }
        sigDoc.put("TLS.sig", sig);

        Deflater compressor = new Deflater();
        compressor.setInput(sigDoc.toJSONString().getBytes(StandardCharsets.UTF_8));
        compressor.finish();
        byte[] compressedBytes = new byte[2048];
        int compressedBytesLength = compressor.deflate(compressedBytes);
        compressor.end();
        return base64EncodeUrl(Arrays.copyOfRange(compressedBytes, 0, compressedBytesLength));
    }

    private static String hmacsha256(long sdkAppId, String identifier, long currTime, long expire, String secretKey) {
        String contentToBeSigned = "TLS.identifier:" + identifier + "\n"
                + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + currTime + "\n"
                + "TLS.expire:" + expire + "\n";
        try {
            byte[] byteKey = secretKey.getBytes(StandardCharsets.UTF_8);
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(byteKey, "HmacSHA256"));
            byte[] byteSig = hmac.doFinal(contentToBeSigned.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(byteSig, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.d(TAG, "genTestUserSig failed: " + e.getMessage());
            return "";
        }
    }

    private static String base64EncodeUrl(byte[] input) {
        String base64 = Base64.encodeToString(input, Base64.NO_WRAP);
        return base64.replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
