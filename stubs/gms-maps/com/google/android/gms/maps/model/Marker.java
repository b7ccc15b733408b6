// Stand-in for Google Play services Maps: a placed pin. Equality is identity, so the app can key
// maps by marker. getPosition and hitBy are what GoogleMap uses to find a tapped pin.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * True when the screen point (px, py) lies on this pin's icon, drawn with its bottom centre at
     * (x, y). A pin without icon counts as a 48 x 48 px square; a hidden pin is never hit.
     */
    public boolean hitBy(float x, float y, float px, float py) {
        if (!visible) return false;
        int w = icon != null && icon.bitmap != null ? icon.bitmap.getWidth() : 48;
        int h = icon != null && icon.bitmap != null ? icon.bitmap.getHeight() : 48;
        return px >= x - w / 2f && px <= x + w / 2f && py >= y - h && py <= y;
    }
}
