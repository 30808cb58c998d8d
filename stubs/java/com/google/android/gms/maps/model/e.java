// Stand-in for Google Maps' MapStyleOptions (a JSON map style, letter name as the app calls it).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class e {
    public final String json;

    private e(String json) {
        this.json = json;
    }

    public static e a(Context context, int rawResId) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return new e(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new Resources.NotFoundException("Failed to read resource " + rawResId + ": " + ex);
        }
    }
}
