/*
 * Passes each message to the subclass together with a weakly held target, dropping messages that
 * arrive after the target has been collected.
 */
package com.dorvovia.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 类描述：Handler的工具类，以弱引用持有目标对象
 */
public abstract class BaseHandler<T> extends Handler {

    private WeakReference<T> reference;

    /**
     * The weak reference means messages still queued on this Handler do not keep the target alive.
     */
    public BaseHandler(T reference) {
        this.reference = new WeakReference<T>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference.get() == null) {
            return;
        }
        handleMessage(reference.get(), msg);
    }

    protected abstract void handleMessage(T reference, Message msg);
}
