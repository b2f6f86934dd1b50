// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from this app's
// callers: one location fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();
}
