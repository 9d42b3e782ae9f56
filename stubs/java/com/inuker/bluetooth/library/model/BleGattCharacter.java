// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it talks to the simulated HomeKey devices of KeyDevice.
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattCharacter {

    private UUID uuid;
    private List<BleGattDescriptor> descriptors;

    public BleGattCharacter(UUID uuid, List<BleGattDescriptor> descriptors) {
        this.uuid = uuid;
        this.descriptors = descriptors;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<BleGattDescriptor> getDescriptors() {
        return descriptors;
    }
}
