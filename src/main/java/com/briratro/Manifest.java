/*
 * Holds two custom permission name strings as constants nested under Manifest.permission.
 */
package com.briratro;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.briratro.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.briratro.permission.MIPUSH_RECEIVE";
    }
}
