// Stand-in for vivo Push, a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
