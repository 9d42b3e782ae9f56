// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

public class TIMElem {

    /** Set by each element subclass's constructor. */
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
