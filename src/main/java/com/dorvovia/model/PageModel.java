/*
 * Paging info: total count, page size, page index and page count.
 */
package com.dorvovia.model;

/**
 * desc : 分页
 */

public class PageModel {

    public int totalCount;

    public int pageSize;

    public int pageIndex;

    public int pageCount;
}
