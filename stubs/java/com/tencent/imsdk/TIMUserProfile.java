// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMUserProfile implements Serializable {

    private String nickName = "";

    public String getNickName() {
        return nickName;
    }
}
