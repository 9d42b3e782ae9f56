package com.briratro.baselibrary.utils.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * 通过此类，开发者可以将文件转发到流中，便于和第三方输入流（oss等）合作。
 */
public interface InputStreamProvider {

    /**
     * 获取一个inputstream
     *
     * @throws IOException 当流无法被取得
     */
    InputStream open() throws IOException;

    /**
     * 返回当前输入流的路径
     *
     * @return 输入流路径的字符串表示形式
     */
    String getPath();

    /**
     * Counterpart to open(); call it once the stream obtained from open() is no longer needed.
     */
    void close();
}
