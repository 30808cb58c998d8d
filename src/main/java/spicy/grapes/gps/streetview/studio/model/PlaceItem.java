package spicy.grapes.gps.streetview.studio.model;

/**
 * One nearby-place category: its icon, its place-type key and the name shown and searched for.
 */
public class PlaceItem {
    public int iconResId;
    public String type;
    public String name;

    /**
     * Stores the values as given, with no null checks. The fields stay public and mutable.
     */
    public PlaceItem(int iconResId, String type, String name) {
        this.iconResId = iconResId;
        this.type = type;
        this.name = name;
    }
}
