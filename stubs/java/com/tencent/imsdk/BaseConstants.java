// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

public class BaseConstants {

    /** The SDK was never initialized, which here is always the case for calls that need the service. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;

    /** Nobody is logged in to the IM. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    public static final int ERR_INVALID_PARAMETERS = 6017;
}
