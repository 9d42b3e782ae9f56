package com.briratro.baselibrary.utils.luban;

/**
 * 判断图像是否需要压缩。
 */
public interface CompressionPredicate {

    /**
     * @param path 图像路径
     * @return 需要压缩时返回true，否则返回false。
     */
    boolean apply(String path);

}
