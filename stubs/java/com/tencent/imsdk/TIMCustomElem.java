// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    // Starts empty rather than null: callers decode it with new String(getData()).
    private byte[] data = new byte[0];
    private String desc = "";
    private byte[] ext;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** Null until set. */
    public byte[] getExt() {
        return ext;
    }

}
