/*
 * Defines PlaceItem, a text record for a place whose title, snippet, description, address and url
 * all start as empty strings. It also holds two static lists, items and savedItems, which every
 * caller in the process shares.
 */
package spicy.grapes.gps.streetview.studio.Others;

import java.util.ArrayList;

public class PlaceStore {
    public static class PlaceItem {
        public static ArrayList<PlaceItem> savedItems = new ArrayList<PlaceItem>();
        public static ArrayList<PlaceItem> items = new ArrayList<PlaceItem>();
        String title = "", snippet = "", description = "", address = "", url = "";

        /**
         * Replaces the shared list reference instead of copying its entries, so later changes to
         * newItems show through items.
         */
        public static void setItems(ArrayList<PlaceItem> newItems) {
            items = newItems;
        }

        public static void setSavedItems(ArrayList<PlaceItem> newSavedItems) {
            savedItems = newSavedItems;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
