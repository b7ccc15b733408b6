// Stand-in for Google Play services Maps: the map behind a MapView. It draws nothing, but keeps its
// markers, camera and marker-click listener, and a tap on the view (MapView.onTouchEvent) that hits
// a pin calls the listener; if none consumes it the camera centres on that pin.
package com.google.android.gms.maps;

import android.os.Bundle;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private CameraPosition camera;

    GoogleMap(Bundle savedState) {
        camera = savedState != null && savedState.containsKey("camera.lat")
                ? new CameraPosition(new LatLng(savedState.getDouble("camera.lat"), savedState.getDouble("camera.lng")),
                        savedState.getFloat("camera.zoom"))
                : new CameraPosition(new LatLng(0, 0), 2f);
    }

    void saveState(Bundle out) {
        out.putDouble("camera.lat", camera.target.latitude);
        out.putDouble("camera.lng", camera.target.longitude);
        out.putFloat("camera.zoom", camera.zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap at (x, y) on a view of width x height px: the topmost pin hit, if any, is clicked. */
    boolean tap(float x, float y, int width, int height) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float mx = (float) (worldX(marker.getPosition()) - worldX(camera.target)) + width / 2f;
            float my = (float) (worldY(marker.getPosition()) - worldY(camera.target)) + height / 2f;
            if (marker.hitBy(mx, my, x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    camera = new CameraPosition(marker.getPosition(), camera.zoom);
                }
                return true;
            }
        }
        return false;
    }

    // Web Mercator: the world is 256 * 2^zoom px square.
    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * 256 * Math.pow(2, camera.zoom);
    }

    private double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, camera.zoom);
    }
}
