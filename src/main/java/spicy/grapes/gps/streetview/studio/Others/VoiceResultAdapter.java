/*
 * Shows speech-recognition phrases as RecyclerView rows and, when a row is tapped, opens the
 * Google Maps app searching for that phrase. Each holder reads the adapter's results list at click
 * time through getAdapterPosition, so it uses the phrase currently bound to its row.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import spicy.grapes.gps.streetview.studio.R;

public class VoiceResultAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<String> results;

    public VoiceResultAdapter(Activity activity, List<String> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VoiceResultHolder) holder, position);
    }

    public void bindHolder(VoiceResultHolder holder, int pos) {
        holder.textView.setText(results.get(pos));
    }

    /**
     * Inflating with the parent but attachToRoot false applies the row's layout params without
     * adding the row; RecyclerView attaches it itself.
     */
    public VoiceResultHolder createHolder(ViewGroup parent, int viewType) {
        return new VoiceResultHolder(LayoutInflater.from(activity).inflate(R.layout.voice_navigation_row, parent, false));
    }

    class VoiceResultHolder extends RecyclerView.ViewHolder {
        TextView textView;

        VoiceResultHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.texticon_new);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String POI = results.get(getAdapterPosition());
                    // Example: the phrase "Eiffel Tower" becomes geo:0,0?q=Eiffel%20Tower, a
                    // search query with no fixed coordinates.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(POI));
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limits the Intent to the Maps app, so resolveActivity returns null when that
                    // app is missing and nothing is started.
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
