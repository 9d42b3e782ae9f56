// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the
// members this app calls; it talks to the HomeKey devices of KeyDevice instead of a radio.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattDescriptor;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Searches find the keys of {@link KeyDevice#nearby()}; a key offers the service 0000fee7 with the
 * characteristics fec7 (write), fec8 (indicate) and fec9 (read). Replies to written frames arrive as
 * indications in 20-byte pieces. Callbacks come on the main thread, as the library delivers them.
 */
public class BluetoothClient {

    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_DEVICE_CONNECTED = 2;

    private static final UUID SERVICE = uuid("fee7");
    private static final UUID WRITE = uuid("fec7");
    private static final UUID INDICATE = uuid("fec8");
    private static final UUID READ = uuid("fec9");
    private static final UUID CCC = uuid("2902");

    private static boolean opened;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, KeyDevice> connected = new HashMap<>();
    private final Map<String, BleNotifyResponse> indications = new HashMap<>();
    private boolean searching;

    public BluetoothClient(Context context) {
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public boolean isBluetoothOpened() {
        return opened;
    }

    public boolean openBluetooth() {
        opened = true;
        return true;
    }

    /** Reports every key in range once per round, then the end of the search. */
    public void search(SearchRequest request, SearchResponse response) {
        searching = true;
        response.onSearchStarted();
        long round = Math.max(1, request.duration());
        for (int i = 0; i < Math.max(1, request.times()); i++) {
            main.postDelayed(() -> {
                if (!searching || !opened) return;
                for (KeyDevice device : KeyDevice.nearby()) {
                    response.onDeviceFounded(new SearchResult(device.name, device.mac, device.rssi));
                }
            }, round * i + round / 2);
        }
        main.postDelayed(() -> {
            if (searching) {
                searching = false;
                response.onSearchStopped();
            }
        }, round * Math.max(1, request.times()));
    }

    public void stopSearch() {
        searching = false;
    }

    /** Connects to the key of that address if it is in range; otherwise reports a failure. */
    public void connect(String mac, BleConnectResponse response) {
        KeyDevice device = opened ? KeyDevice.byMac(mac) : null;
        main.postDelayed(() -> {
            if (device == null) {
                response.onResponse(REQUEST_FAILED, new BleGattProfile(new ArrayList<>()));
                return;
            }
            connected.put(mac, device);
            List<BleGattCharacter> characters = new ArrayList<>();
            characters.add(new BleGattCharacter(WRITE, new ArrayList<>()));
            characters.add(new BleGattCharacter(INDICATE, Collections.singletonList(new BleGattDescriptor(new ParcelUuid(CCC)))));
            characters.add(new BleGattCharacter(READ, new ArrayList<>()));
            List<BleGattService> services = new ArrayList<>();
            services.add(new BleGattService(SERVICE, characters));
            response.onResponse(REQUEST_SUCCESS, new BleGattProfile(services));
        }, 300);
    }

    public void disconnect(String mac) {
        connected.remove(mac);
        indications.remove(mac);
    }

    public void indicate(String mac, UUID service, UUID character, BleNotifyResponse response) {
        boolean ok = connected.containsKey(mac) && SERVICE.equals(service) && INDICATE.equals(character);
        if (ok) indications.put(mac, response);
        main.post(() -> response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED));
    }

    /** Hands the bytes to the key; its replies come back through the indication, 20 bytes at a time. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        KeyDevice device = connected.get(mac);
        if (device == null || !SERVICE.equals(service) || !WRITE.equals(character)) {
            main.post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        List<byte[]> replies = device.receive(value);
        main.post(() -> response.onResponse(REQUEST_SUCCESS));
        long delay = 50;
        for (byte[] reply : replies) {
            for (int from = 0; from < reply.length; from += 20) {
                byte[] piece = new byte[Math.min(20, reply.length - from)];
                System.arraycopy(reply, from, piece, 0, piece.length);
                main.postDelayed(() -> {
                    BleNotifyResponse listener = indications.get(mac);
                    if (listener != null && connected.containsKey(mac)) listener.onNotify(SERVICE, INDICATE, piece);
                }, delay);
                delay += 20;
            }
        }
    }

    public int getConnectStatus(String mac) {
        return connected.containsKey(mac) ? STATUS_DEVICE_CONNECTED : STATUS_DISCONNECTED;
    }
}
