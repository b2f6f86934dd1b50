// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from this app's
// callers. There is no location service here: each fix is read from the Java system properties
// location.latitude, location.longitude and location.city (defaults 22.5431, 114.0579, 深圳市). The
// first fix is posted to the main looper at once, then one every request interval.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Starts the fixes for listener, replacing an earlier request of the same listener. Returns 0.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new Fix(), TencentLocation.ERROR_OK, "OK");
                handler.postDelayed(this, request.getInterval());
            }
        };
        Runnable old = updates.put(listener, update);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        handler.post(update);
        return 0;
    }

    private static class Fix implements TencentLocation {
        private final double latitude = Double.parseDouble(System.getProperty("location.latitude", "22.5431"));
        private final double longitude = Double.parseDouble(System.getProperty("location.longitude", "114.0579"));
        private final String city = System.getProperty("location.city", "深圳市");

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }
    }
}
