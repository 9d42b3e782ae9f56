/*
 * Presenter for the head-image upload. uploadHeader puts the file at the given path into a
 * multipart form body under the field name "headImg".
 */
package com.briratro.minelibrary.presenter;

import android.text.TextUtils;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.minelibrary.contract.HeaderContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HeaderPresenter extends BasePresenter<HeaderContract.HeaderView>
    implements HeaderContract.HeaderPres {

  public HeaderPresenter(HeaderContract.HeaderView view) {
    super(view);
  }

  @Override public void uploadHeader(final String path) {

    MultipartBody.Builder builer = new MultipartBody.Builder().setType(MultipartBody.FORM);
    // A null or empty path gives an empty-named File and an empty filename instead of null, so
    // RequestBody.create always gets a File object.
    File upFile = TextUtils.isEmpty(path) ? new File("") : new File(path);
    String filename = TextUtils.isEmpty(path) ? "" : upFile.getName();
    String contentType = "multipart/form-data";
    builer.addFormDataPart("headImg", filename, RequestBody.create(MediaType.parse(contentType), upFile));
  }

}
