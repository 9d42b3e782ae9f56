// Stand-in for Baidu Location SDK, a location service that can't be had here: only the members this app calls; it connects to nothing.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
