// Stand-in for the inuker BluetoothKit library (the door-lock key device), which can't be had here: only the members this app calls; it connects to nothing.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private int duration;
    private int times;

    private SearchRequest(Builder builder) {
        this.duration = builder.duration;
        this.times = builder.times;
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
