/*
 * A plain mutable pair of latitude and longitude values held in public fields.
 */
package spicy.grapes.gps.streetview.studio.Others;

public class LatLng2 {

    public double latitude,longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
