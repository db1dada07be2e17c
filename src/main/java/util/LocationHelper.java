package util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known location of the first enabled provider that has one, as text; "0" where none
 * is known.
 */
public final class LocationHelper {
    private Location location = null;

    public LocationHelper(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            location = manager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
    }

    public final String getLongitude() {
        return location == null ? "0" : String.valueOf(location.getLongitude());
    }

    public final String getLatitude() {
        return location == null ? "0" : String.valueOf(location.getLatitude());
    }
}
