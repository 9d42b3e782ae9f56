/*
 * Builds and sends upload requests for posters and for custom web pages, and fetches a saved page
 * by its template id. Each upload method turns local file paths or File objects into multipart
 * parts before handing them to a remote call through RetrofitHelper, and the listener receives the
 * result. A poster goes out as one file part plus a map of text fields. Saving and editing a page
 * both build one ordered list of parts: title, type, one describe[] part per description, then one
 * picture part per picture entry. Editing also sends the template id and the content ids, and adds
 * a cover only when a cover path is given.
 */
package com.briratro.baselibrary.data;

import android.text.TextUtils;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CustomWebSave;
import com.briratro.baselibrary.bean.GetCustomWebBean;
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

public class UploadFileData {

    /**
     * 上传海报
     *
     * @param file
     * @param onSuccess
     */
    public void uploadPoster(final String projectId,String poster, final File file, final ResponseListener<BaseBean> onSuccess) {
        // The whole file becomes the body of the posterImg part, which carries the file's own
        // name.
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part httpbody = MultipartBody.Part.createFormData("posterImg", file.getName(), image);

        Map<String, RequestBody> map = new HashMap<>();
        // With a null media type the title and the project id go as untyped text bodies, sent
        // beside the file part.
        map.put("posterTitle", RequestBody.create(null, poster));
        map.put("projectId", RequestBody.create(null, projectId));

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().uploadPoster(map, httpbody))
                .subscribe(onSuccess);
    }

    /**
     * 保存定制化网页
     *
     *
     * @param type
     * @param description
     * @param picturepath
     * @param covertPaths
     * @param listener
     */
    public void saveCustomWeb(int type , String title ,File covertPaths,ArrayList<String> description,List<String> picturepath
            , final ResponseListener<CustomWebSave> listener){

        List<MultipartBody.Part> parts = new ArrayList<>();

        // The type is turned into text by concatenation, so 3 is sent as "3".
        MultipartBody.Part titles = MultipartBody.Part.createFormData("title",title);
        MultipartBody.Part types = MultipartBody.Part.createFormData("type",type+"");

        parts.add(titles);
        parts.add(types);

        // Each description becomes its own describe[] part, in list order. Three strings give
        // three parts with the same name, and an empty list adds none.
        for(String content :  description){
            MultipartBody.Part describePart = MultipartBody.Part.createFormData("describe[]",content);
            parts.add(describePart);
        }

        // Every entry yields exactly one picture part, so positions stay aligned. A blank entry
        // sends an empty part with an empty file name instead of being skipped, so ["a.jpg", "",
        // "b.jpg"] sends three picture parts with the middle one empty.
        for(String picture : picturepath){
            if(!TextUtils.isEmpty(picture)){
                File pictureFile = new File(picture);
                RequestBody picimage = RequestBody.create(MediaType.parse("multipart/form-data"), pictureFile);
                MultipartBody.Part picpart = MultipartBody.Part.createFormData("picture",pictureFile.getName(),picimage);
                parts.add(picpart);
            }else{
                parts.add(MultipartBody.Part.createFormData("picture","",RequestBody.create(MediaType.parse("multipart/form-data"),"")));
            }
        }

        // Here the cover is a File and is always attached, while editCustomWeb adds a cover only
        // for a non-empty path.
        RequestBody covertimage = RequestBody.create(MediaType.parse("multipart/form-data"),covertPaths);
        parts.add(MultipartBody.Part.createFormData("cover",covertPaths.getName(),covertimage));

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().saveCustomWeb(parts)).subscribe(listener);

    }

    /**
     * 编辑定制化网页
     * @param templateId 模版id
     * @param type 模版类型
     * @param description 描述
     * @param pictures 图片
     * @param covertPaths 封面
     * @param templateContentIds 描述内容对应的id
     * @param listener
     */
    public void editCustomWeb(String templateId, int type, String title , String covertPaths, ArrayList<String> description
            , List<String> pictures, ArrayList<String> templateContentIds
            , final ResponseListener<CustomWebSave> listener){

        List<MultipartBody.Part> parts = new ArrayList<>();

       //增加模版id
       parts.add(MultipartBody.Part.createFormData("templateId",templateId));
        // templateId is added first, and title and type follow in the same layout saveCustomWeb
        // uses.
        MultipartBody.Part titles = MultipartBody.Part.createFormData("title",title);
        MultipartBody.Part types = MultipartBody.Part.createFormData("type",type+"");

        parts.add(titles);
        parts.add(types);

        for(String content :  description){
            MultipartBody.Part describePart = MultipartBody.Part.createFormData("describe[]",content);
            parts.add(describePart);
        }

        // One templateContentId[] part per id, in list order, is added after all describe[] parts.
        // The doc comment pairs these ids with the descriptions by position.
        for(String id : templateContentIds){
            parts.add(MultipartBody.Part.createFormData("templateContentId[]",id));
        }

        // This follows the same placeholder rule as saveCustomWeb: a blank path still adds one
        // empty picture part, which keeps the positions aligned.
        for(String picture : pictures){
            if(!TextUtils.isEmpty(picture)){
                File pictureFile = new File(picture);
                RequestBody picimage = RequestBody.create(MediaType.parse("multipart/form-data"), pictureFile);
                MultipartBody.Part picpart = MultipartBody.Part.createFormData("picture",pictureFile.getName(),picimage);
                parts.add(picpart);
            }else{
                parts.add(MultipartBody.Part.createFormData("picture","",RequestBody.create(MediaType.parse("multipart/form-data"),"")));
            }
        }

            // covertPaths is a path string here. A null or empty value adds no cover part, so the
            // request then carries no cover field.
            if(!TextUtils.isEmpty(covertPaths)){
                File cover = new File(covertPaths);
                RequestBody covertimage = RequestBody.create(MediaType.parse("multipart/form-data"),cover);
                parts.add(MultipartBody.Part.createFormData("cover",cover.getName(),covertimage ));
            }

        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().editCustomWeb(parts)).subscribe(listener);
    }

    /**
     * 获取定制化网页
     * @param templateId
     * @param listener
     */
    public void getCustomWeb(final String templateId,final ResponseListener<GetCustomWebBean> listener){
        // Only the templateId is sent, and the page comes back to the listener as a
        // GetCustomWebBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCustomWeb(templateId)).subscribe(listener);
    }



}
