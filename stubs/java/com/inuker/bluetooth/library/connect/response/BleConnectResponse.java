// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it talks to the simulated HomeKey devices of KeyDevice.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
