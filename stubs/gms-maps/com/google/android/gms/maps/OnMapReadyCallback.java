// Stand-in for Google Play services Maps (play-services-maps before 17.0.0 is not served without AndroidX):
// the callback MapView.getMapAsync hands the map to once the view is created.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
