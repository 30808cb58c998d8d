// Stand-in for the app's obfuscated image loader (a Glide-like chain): e_2.a(context).a(source).a(imageView).
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class e_2 {

    public static e_2 a(Context context) {
        return new e_2();
    }

    public Request a(Integer resId) {
        return new Request(resId, null);
    }

    public Request a(String url) {
        return new Request(null, url);
    }

    public static final class Request {
        private final Integer resId;
        private final String url;

        Request(Integer resId, String url) {
            this.resId = resId;
            this.url = url;
        }

        // A resource is set at once; a URL is fetched and decoded off the main thread, then set on it.
        public void a(ImageView view) {
            if (resId != null) {
                view.setImageResource(resId);
                return;
            }
            Thread thread = new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                    }
                } catch (Exception e) {
                    // a failed load leaves the view as it is
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }
}
