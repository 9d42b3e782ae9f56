// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it connects to nothing.
package com.inuker.bluetooth.library;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.UUID;

/** No Bluetooth: searches find no devices and every request reports a failure. */
public class BluetoothClient {

    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_DISCONNECTED = 0;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        return false;
    }

    public boolean openBluetooth() {
        return false;
    }

    public void search(SearchRequest request, SearchResponse response) {
        response.onSearchStarted();
        response.onSearchStopped();
    }

    public void stopSearch() {
    }

    /** Reports a failure, with a profile that has no services. */
    public void connect(String mac, BleConnectResponse response) {
        response.onResponse(REQUEST_FAILED, new BleGattProfile(new ArrayList<>()));
    }

    public void disconnect(String mac) {
    }

    public void indicate(String mac, UUID service, UUID character, BleNotifyResponse response) {
        response.onResponse(REQUEST_FAILED);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        response.onResponse(REQUEST_FAILED);
    }

    public int getConnectStatus(String mac) {
        return STATUS_DISCONNECTED;
    }
}
