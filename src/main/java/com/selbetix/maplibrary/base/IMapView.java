/*
 * Declares six lifecycle callbacks, named like the Activity ones, for a host to pass on to a map
 * view.
 */
package com.selbetix.maplibrary.base;

import android.os.Bundle;

public interface IMapView {
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onSaveInstanceState(Bundle outState);
    void onDestroy();
    void onStop();

}
