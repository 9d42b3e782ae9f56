// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long bussid;
    private final String token;

    /** bussid is the push certificate id of the phone maker's channel, token the maker's device token. */
    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
