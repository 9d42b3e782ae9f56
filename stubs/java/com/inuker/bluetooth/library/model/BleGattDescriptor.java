// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it talks to the simulated HomeKey devices of KeyDevice.
package com.inuker.bluetooth.library.model;

import android.os.ParcelUuid;

public class BleGattDescriptor {

    private ParcelUuid mUuid;

    public BleGattDescriptor(ParcelUuid uuid) {
        this.mUuid = uuid;
    }

    public ParcelUuid getmUuid() {
        return mUuid;
    }
}
