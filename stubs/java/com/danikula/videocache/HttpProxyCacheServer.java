// Stand-in for danikula AndroidVideoCache (com.danikula.videocache), which no registry serves: only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

/**
 * Video cache proxy. This stand-in runs no local proxy and caches nothing; it only keeps the
 * settings made with the Builder.
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
    }

    /**
     * The address to play the given url through. Nothing is cached here, so it is the url itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
