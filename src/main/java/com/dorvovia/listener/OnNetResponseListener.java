/*
 * Receives network results; each hook has an empty body, so subclasses override only the cases
 * they handle.
 */
package com.dorvovia.listener;

import com.dorvovia.model.PageModel;

// 性 质 : 返回的数据信息
public abstract class OnNetResponseListener<T> {

    public void responseSucceed(int statusCode, T object) {
    }

    public void responseFail(int statusCode, String errMsg) {
    }

    public void responsePage(PageModel pageModel) {
    }
}
