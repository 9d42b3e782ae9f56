package com.briratro.baselibrary.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 无界面 Fragment 的生命周期分发
 * <p>
 * Held by LifeCycleFragment and SupportLifeCycleFragment, which call onStart, onStop and onDestroy
 * from their own callbacks. A listener added after the host has started or been destroyed is told
 * the current state at once. Listeners are held strongly: a LifeCycleRequest is often referenced
 * by nothing else, and it must live until the host is destroyed.
 */
public class FragmentLifeCycle implements Lifecycle {

    private final Set<LifecycleListener> listeners = new LinkedHashSet<>();
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onStart() {
        isStarted = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    public void onStop() {
        isStarted = false;
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
    }

    /**
     * A copy, so a listener may remove itself while being notified.
     */
    private LifecycleListener[] snapshot() {
        return listeners.toArray(new LifecycleListener[0]);
    }
}
