package com.briratro.baselibrary.utils.luban;

/**
 * on rename listener.
 */
public interface OnRenameListener {

    /**
     * call when rename the image
     *
     * @param filePath 文件路径
     * @return 重命名后的文件名
     */
    String rename(String filePath);
}
