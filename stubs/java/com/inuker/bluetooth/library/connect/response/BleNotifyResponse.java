// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it talks to the simulated HomeKey devices of KeyDevice.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
