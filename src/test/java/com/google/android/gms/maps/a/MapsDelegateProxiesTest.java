/*
 * Tests binder proxies with one- and two-letter names by pairing each with a Remote binder that
 * answers as the far side of the call. A proxy call writes a transaction; Remote checks its
 * descriptor, records the code and the decoded arguments, and writes a scripted reply. The test
 * then compares that record with an expected list. Before each call a test sets Remote.args to
 * match the expected arguments and Remote.reply to the answer, and take() clears the record
 * between checks. The last test also checks the static factories that turn an IBinder into an
 * interface object.
 */
package com.google.android.gms.maps.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.a.c;
import com.google.android.gms.maps.model.a.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MapsDelegateProxiesTest {
    /**
     * Prefix of the model descriptors; each Remote must get the exact descriptor its proxy writes,
     * or enforceInterface throws.
     */
    private static final String MODEL = "com.google.android.gms.maps.model.internal.";

    /**
     * Reads one call's arguments out of the parcel and adds the decoded values to the log in the
     * order they were written.
     */
    interface Args {
        void read(Parcel data, List<Object> log);
    }

    /** The remote side: checks the descriptor, logs the code and arguments, writes the reply. */
    private static final class Remote extends Binder {
        final String descriptor;
        final List<Object> log = new ArrayList<>();
        /**
         * The default reads nothing, so a call that carries arguments fails the unread-arguments
         * check until a test sets a matching reader.
         */
        Args args = (data, log) -> { };
        /**
         * The default writes nothing after the no-exception header, which fits calls that return
         * no value.
         */
        Consumer<Parcel> reply = p -> { };

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface reads the descriptor token first and throws on a mismatch, so a
            // call on the wrong interface fails before anything is logged.
            data.enforceInterface(descriptor);
            log.add(code);
            args.read(data, log);
            // Every argument must be consumed, so an extra argument the test did not expect leaves
            // bytes behind and fails here.
            assertEquals("unread arguments", 0, data.dataAvail());
            // The no-exception header must come before the scripted result, because the calling
            // side reads the exception status first.
            reply.writeNoException();
            this.reply.accept(reply);
            return true;
        }

        /**
         * Returns a copy of the log and empties it, so each assertEquals sees only the calls made
         * since the previous take.
         */
        List<Object> take() {
            List<Object> taken = new ArrayList<>(log);
            log.clear();
            return taken;
        }
    }

    /**
     * Gives a new anonymous instance on each call, so first, second and view are distinct objects
     * whose binders the logs tell apart.
     */
    private static com.google.android.gms.a.a wrapper() {
        return new com.google.android.gms.a.a.a_2() { };
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    /** A flagged Parcelable as bhc writes it; a Bundle's "k" or the options' position. */
    private static Object readFlagged(Parcel data, boolean options) {
        // The int before a Parcelable is 0 for null and nonzero when the object's fields follow;
        // only the one field the tests compare is kept.
        if (data.readInt() == 0) {
            return null;
        }
        return options ? StreetViewPanoramaOptions.CREATOR.createFromParcel(data).getPosition()
                : Bundle.CREATOR.createFromParcel(data).getString("k");
    }

    @Test
    public void uiSettingsSettersSendTheirCodeAndFlag() {
        Remote remote = new Remote("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        // Each setter is expected to send exactly one int: its flag.
        remote.args = (data, log) -> log.add(data.readInt());
        y proxy = new y(remote);
        List<BiConsumer<y, Boolean>> setters = Arrays.asList(y::a, y::b, y::c, y::d, y::e, y::f, y::g, y::h);
        // Codes pair with the setters by index; the eighth expects 18 rather than 8.
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 18};
        for (int i = 0; i < codes.length; i++) {
            // Flags alternate, true for even i, so a proxy that ignored its argument would fail on
            // half the calls.
            boolean on = i % 2 == 0;
            setters.get(i).accept(proxy, on);
            assertEquals(Arrays.asList(codes[i], on ? 1 : 0), remote.take());
        }
    }

    @Test
    public void panoramaDelegateCallsAndReplies() {
        Remote remote = new Remote("com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
        x proxy = new x(remote);
        com.google.android.gms.a.a first = wrapper();
        com.google.android.gms.a.a second = wrapper();
        LatLng point = new LatLng(48.85, 2.29);

        // Reads, in order, a strong binder, flagged options and a flagged bundle; the expected log
        // is code 2, first's binder, the options' position, then "created".
        remote.args = (data, log) -> {
            log.add(data.readStrongBinder());
            log.add(readFlagged(data, true));
            log.add(readFlagged(data, false));
        };
        proxy.a(first, new StreetViewPanoramaOptions().position(point), bundle("created"));
        assertEquals(Arrays.asList(2, first.asBinder(), point, "created"), remote.take());

        remote.args = (data, log) -> log.add(readFlagged(data, false));
        proxy.a(bundle("state"));
        assertEquals(Arrays.asList(3, "state"), remote.take());

        com.google.android.gms.a.a view = wrapper();
        remote.args = (data, log) -> {
            log.add(data.readStrongBinder());
            log.add(data.readStrongBinder());
            log.add(readFlagged(data, false));
        };
        remote.reply = reply -> reply.writeStrongBinder(view.asBinder());
        // The reply carries view's binder, and assertSame requires view itself back, not a new
        // wrapper; the null third argument is expected to go out as a 0 flag, which is logged as
        // null.
        assertSame(view, proxy.a(first, second, null));
        assertEquals(Arrays.asList(4, first.asBinder(), second.asBinder(), null), remote.take());

        remote.args = (data, log) -> { };
        remote.reply = reply -> { };
        // Five no-argument calls are expected, in this order, to use codes 5 to 9.
        List<Runnable> plain = Arrays.asList(proxy::a, proxy::b, proxy::c, proxy::d, proxy::e);
        for (int i = 0; i < plain.size(); i++) {
            plain.get(i).run();
            assertEquals(Arrays.asList(5 + i), remote.take());
        }

        remote.args = (data, log) -> log.add(readFlagged(data, false));
        // The reply is a flag of 1 followed by a Bundle; the test expects it read back into the
        // Bundle passed in, so out goes from "old" to "saved" while "old" is what was sent.
        remote.reply = reply -> {
            reply.writeInt(1);
            bundle("saved").writeToParcel(reply, 0);
        };
        Bundle out = bundle("old");
        proxy.b(out);
        assertEquals(Arrays.asList(10, "old"), remote.take());
        assertEquals("saved", out.getString("k"));

        IBinder callback = new Binder();
        remote.args = (data, log) -> log.add(data.readStrongBinder());
        remote.reply = reply -> { };
        // The lambda is cast to u; only the binder it returns is expected on the wire, with code
        // 12.
        proxy.a((u) () -> callback);
        assertEquals(Arrays.asList(12, callback), remote.take());
    }

    @Test
    public void modelDelegateProxiesAndFactories() {
        Remote marker = new Remote(MODEL + "IMarkerDelegate");
        com.google.android.gms.maps.model.a.e markerProxy = com.google.android.gms.maps.model.a.f.a(marker);
        marker.reply = reply -> reply.writeInt(7);
        // Code 17 with no arguments; the 7 in the reply must come back as the return value.
        assertEquals(7, markerProxy.a());
        assertEquals(Arrays.asList(17), marker.take());
        marker.args = (data, log) -> log.add(data.readStrongBinder());
        marker.reply = reply -> reply.writeInt(1);
        assertTrue(markerProxy.a(markerProxy));
        // The argument is markerProxy's own binder, which is the Remote itself, so the log holds
        // marker; a reply of 1 reads as true.
        assertEquals(Arrays.asList(16, marker), marker.take());

        Remote polyline = new Remote(MODEL + "IPolylineDelegate");
        com.google.android.gms.maps.model.a.a polylineProxy = com.google.android.gms.maps.model.a.a.a_2.a(polyline);
        polyline.reply = reply -> reply.writeInt(3);
        assertEquals(3, polylineProxy.a());
        assertEquals(Arrays.asList(16), polyline.take());
        polyline.args = (data, log) -> log.add(data.readStrongBinder());
        polyline.reply = reply -> reply.writeInt(0);
        // Same pattern on another interface with codes 16 and 15; here a reply of 0 reads as
        // false.
        assertFalse(polylineProxy.a(polylineProxy));
        assertEquals(Arrays.asList(15, polyline), polyline.take());

        Remote factory = new Remote(MODEL + "IBitmapDescriptorFactoryDelegate");
        com.google.android.gms.a.a icon = wrapper();
        factory.args = (data, log) -> log.add(data.readInt());
        factory.reply = reply -> reply.writeStrongBinder(icon.asBinder());
        // 42 goes out as a plain int with code 1, and the binder in the reply must come back as
        // icon itself.
        assertSame(icon, c.a(factory).a(42));
        assertEquals(Arrays.asList(1, 42), factory.take());
        factory.reply = reply -> reply.writeStrongBinder(null);
        // A null binder in the reply must yield null, not an object wrapping nothing.
        assertNull(c.a(factory).a(43));

        // Factories: null for null, the local object for a local binder, else the proxy.
        assertNull(com.google.android.gms.maps.model.a.a.a_2.a((IBinder) null));
        assertNull(c.a((IBinder) null));
        assertNull(com.google.android.gms.maps.model.a.f.a((IBinder) null));
        assertNull(com.google.android.gms.a.a.a_2.a((IBinder) null));
        // The object the factory built from the foreign Remote binder is expected to be an h.
        assertTrue(polylineProxy instanceof h);
        // A plain Binder has no local interface attached, so the non-null result here is a wrapper
        // around it.
        assertNotNull(com.google.android.gms.a.a.a_2.a(new Binder()));
        com.google.android.gms.maps.model.a.a.a_2 localPolyline = new com.google.android.gms.maps.model.a.a.a_2() {
            public int a() {
                return 0;
            }

            public boolean a(com.google.android.gms.maps.model.a.a other) {
                return false;
            }
        };
        // attachInterface with the matching descriptor lets queryLocalInterface find the object,
        // and the factory must then return it as is; the same holds for the next two cases.
        localPolyline.attachInterface(localPolyline, MODEL + "IPolylineDelegate");
        assertSame(localPolyline, com.google.android.gms.maps.model.a.a.a_2.a((IBinder) localPolyline));
        c localFactory = new c() {
            public com.google.android.gms.a.a a(int resourceId) {
                return null;
            }
        };
        localFactory.attachInterface(localFactory, MODEL + "IBitmapDescriptorFactoryDelegate");
        assertSame(localFactory, c.a((IBinder) localFactory));
        com.google.android.gms.maps.model.a.f localMarker = new com.google.android.gms.maps.model.a.f() {
            public int a() {
                return 0;
            }

            public boolean a(com.google.android.gms.maps.model.a.e other) {
                return false;
            }
        };
        localMarker.attachInterface(localMarker, MODEL + "IMarkerDelegate");
        assertSame(localMarker, com.google.android.gms.maps.model.a.f.a((IBinder) localMarker));
    }
}
