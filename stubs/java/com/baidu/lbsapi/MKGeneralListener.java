// Stand-in for Baidu Map SDK (BMapManager), a map service that can't be had here: only the members this app calls; it connects to nothing.
package com.baidu.lbsapi;

public interface MKGeneralListener {

    void onGetPermissionState(int iError);
}
