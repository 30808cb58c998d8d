/*
 * Feeds a ListView with one row per Place, showing only the place's name in the row's text view.
 * The list passed to the constructor is kept by reference, so its size drives getCount and its
 * order drives the rows.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import spicy.grapes.gps.streetview.studio.R;

public class PlaceAdapter extends BaseAdapter {
    List<Place> places;
    private LayoutInflater inflater = null;

    PlaceAdapter(Activity activity, List<Place> places) {
        this.places = places;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return places.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the Place at that position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a new row on each call and sets its text to the name of the Place at position. If
     * the text view is missing from the layout or the position is out of range, the exception is
     * caught and the row comes back without a name.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder = new PlaceViewHolder();

        convertView = inflater.inflate(R.layout.places_row_new, null);
        try {

            holder.nameView = convertView.findViewById(R.id.famustextname);
            holder.nameView.setText(places.get(position).name);
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Holds the row's text view only for the length of one getView call.
     */
    public class PlaceViewHolder {
        TextView nameView;
    }
}
