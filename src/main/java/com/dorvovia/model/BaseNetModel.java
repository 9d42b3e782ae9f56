/*
 * Generic response envelope: a status code, a typed result, an error message and paging data.
 */
package com.dorvovia.model;

/**
 * desc : 接口返回的数据解析 -> 不要处理可能出现错误的具体数值
 */

public class BaseNetModel<T> {

    public int statusCode;

    public T result;

    public String errMsg;

    public PageModel page;

}
