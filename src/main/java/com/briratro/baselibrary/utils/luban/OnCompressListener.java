/*
 * Callbacks for one compression run: start, the resulting file, or a failure.
 */
package com.briratro.baselibrary.utils.luban;

import java.io.File;

/**
 * 加载监听器
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
