// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it talks to the simulated HomeKey devices of KeyDevice.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private int duration;
    private int times;

    private SearchRequest(Builder builder) {
        this.duration = builder.duration;
        this.times = builder.times;
    }

    public int duration() {
        return duration;
    }

    public int times() {
        return times;
    }

    public static class Builder {

        private int duration;
        private int times;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(this);
        }
    }
}
