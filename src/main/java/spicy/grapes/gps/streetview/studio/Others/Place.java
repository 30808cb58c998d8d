/*
 * Holds a place name and its coordinates; the package-private fields are read by PlaceAdapter and
 * Street_View_Places_Activity.
 */
package spicy.grapes.gps.streetview.studio.Others;

public class Place {
    String name;
    double latitude;
    double longitude;

    Place(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
