/*
 * Sends account profile, identity verification and session requests, each through RetrofitHelper,
 * and the result goes to the given listener. Calls with plain values forward their arguments
 * unchanged. The upload calls first turn local file paths into multipart parts. updateUserInfo is
 * overloaded: one form sends nickname, signature, sex and birthday as plain values, and the other
 * sends a text nickname together with an optional head image. Certification uploads attach only
 * the images whose paths are non-empty, plus the account id as a text field.
 */
package com.briratro.baselibrary.data;

import android.text.TextUtils;

import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.AuthUserInfoBean;
import com.briratro.baselibrary.bean.BankCardIdentifyBean;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.UpdateCertification;
import com.briratro.baselibrary.bean.ZfbCertification;
import com.briratro.baselibrary.bean.ZfbCertificationInfo;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoData {

    /**
     * 修改用户信息
     * @param nickName
     * @param signature
     * @param sex
     * @param birthday
     * @param retrofitListener
     */
    public void updateUserInfo(final String nickName,final String signature,final String sex,final String birthday, final ResponseListener<InfoBean> retrofitListener) {
        // All four values are forwarded unchanged in the order nickName, signature, sex, birthday.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().updateUserInfo(nickName,signature,sex,birthday)).subscribe(retrofitListener);
    }

    /**
     * 修改用户信息
     * @param headImgImgPath
     * @param retrofitListener
     */
    public void updateUserInfo(final String nickName,final String headImgImgPath, final ResponseListener<InfoBean> retrofitListener) {
        // part stays null when the path is null or empty, and that null is passed on to the remote
        // call, so the request is built with no head image.
        MultipartBody.Part part = null;
        if (!TextUtils.isEmpty(headImgImgPath)) {
            File file = new File(headImgImgPath);
            RequestBody imgFileSrc = RequestBody.create(MediaType.parse("image"), file);
            // The image goes out under the headImg field with the file's own name.
            part= MultipartBody.Part.createFormData("headImg", file.getName(), imgFileSrc);
        }

        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The nickname is always put in the map as text/plain, whether or not an image part was
        // built.
        bodyMap.put("nickName", RequestBody.create(MediaType.parse("text/plain"),nickName));

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().updateUserInfo(bodyMap,part)).subscribe(retrofitListener);
    }

    /**
     * 实名认证信息上传
     * @param accountId 新商户post 数据给我司后台返回的账户id
     * @param IdCardFrontImgPath
     * @param IdCardBackImgPath
     * @param faceImgPath
     * @param listener
     */
    public void updateCertification(String accountId, String IdCardFrontImgPath, String IdCardBackImgPath, String faceImgPath, ResponseListener<UpdateCertification> listener){

        // Each image is optional, because a blank path adds no part. With only a face path, the
        // list holds a single faceImg part. Parts are added in the order front, back, face.
        List<MultipartBody.Part> parts = new ArrayList<>();
        Map<String, RequestBody> bodyMap = new HashMap<>();
        if(TextUtils.isEmpty(IdCardFrontImgPath)) {
        }else {
            File file =  new File(IdCardFrontImgPath);
            RequestBody imgFileSrc = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("idCardFrontImg", file.getName(), imgFileSrc));
        }
        if(TextUtils.isEmpty(IdCardBackImgPath)) {
        }else {
            File file =  new File(IdCardBackImgPath);
            RequestBody imgFileSrc = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("idCardBackImg", file.getName(), imgFileSrc));
        }
        if(TextUtils.isEmpty(faceImgPath)) {
        }else {
            File file =  new File(faceImgPath);
            RequestBody imgFileSrc = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("faceImg", file.getName(), imgFileSrc));
        }

        // accountId always goes in the text map beside the image list, however many images were
        // added, including none.
        bodyMap.put("accountId",RequestBody.create(null,accountId));
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().updateCertification(bodyMap, parts)).subscribe(listener);
    }

    /**
     * 实名认证：银行卡识别
     * @param img
     * @param listener
     */
    public void bankCardIdentify(String img, ResponseListener<BankCardIdentifyBean> listener){
        List<MultipartBody.Part> parts = new ArrayList<>();

        // img is used with no empty check, unlike the certification paths, so callers must pass a
        // real file path.
        File file = new File(img);
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part httpbody = MultipartBody.Part.createFormData("bankCardImg",file.getName(),image);

        // The part list always holds exactly one entry, the bank card image.
        parts.add(httpbody);

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().bankCardIdentify(parts)).subscribe(listener);
    }

    /**
     * 认证：生成支付宝认证 二维码链接
     * @param identifyName 姓名
     * @param identifyNumber 身份证号
     * @param listener
     */
    public void zfbCertification(final String identifyName,final String identifyNumber,ResponseListener<ZfbCertification> listener){

        // The name and identity number are forwarded unchanged, and the reply arrives as a
        // ZfbCertification.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().zfbCertification(identifyName,identifyNumber)).subscribe(listener);
    }

    /**
     * 查询认证状态
     * @param merchantOrderNo  商户认证标识码(唯一)
     * @param listener
     */
    public void zfbCertifyInfo(final String merchantOrderNo,ResponseListener<ZfbCertificationInfo> listener){

        // The status is looked up by merchantOrderNo alone and comes back as a
        // ZfbCertificationInfo.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().zfbCertifyInfo(merchantOrderNo)).subscribe(listener);
    }

    /**
     * 更新用户信息
     */
    public void refreshUserInfo(final ResponseListener<AccountLoginBean> listener) {

        // This takes no arguments, and the refreshed account data arrives as an AccountLoginBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().refreshUserInfo()).subscribe(listener);
    }

    /**
     * 判断是否实名认证
     */
    public void getAuthUserInfo(final ResponseListener<AuthUserInfoBean> listener) {

        // This takes no arguments, and the verification state arrives as an AuthUserInfoBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getAuthUserInfo()).subscribe(listener);
    }


    /**
     * 注销
     */
    public void zhuxiao(final ResponseListener<BaseBean> listener) {
        // This takes no arguments, and the listener receives only a BaseBean with no data payload.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().zhuxiao()).subscribe(listener);
    }


}
