/*
 * Builds and sends a multipart feedback request: one image part per file, plus two text fields for
 * the problem type and the description. The listener is subscribed to the service's reply.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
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

/**
 * 意见反馈
 */
public class FeedBackData {

    /**
     * 意见反馈
     *
     * @param type
     * @param desc
     * @param imgPaths
     * @param listener
     */
    public void feedbackSubmit(int type, String desc,List<File> imgPaths, ResponseListener<BaseBean> listener) {

        // imgPaths must not be null, because size() is called on it; an empty list sends no file
        // parts.
        List<MultipartBody.Part> paths = new ArrayList<MultipartBody.Part>(imgPaths.size());
        Map<String, RequestBody> params = new HashMap<>();
        for (File file : imgPaths) {
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every image uses the same part name "file", so several images go out as repeated
            // parts under one name.
            final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), photo);
            paths.add(body);
        }

        // type becomes text by concatenation, so 3 becomes "3". Both text parts carry no media
        // type.
        params.put("problemType", RequestBody.create(null,type+""));
        params.put("feedbackDescribe", RequestBody.create(null,desc));
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().feedback(params,paths))
                .subscribe(listener);


    }
}
