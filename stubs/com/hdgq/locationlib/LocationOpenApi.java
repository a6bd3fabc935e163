// Stand-in for the location-reporting SDK's LocationOpenApi, whose platform can't be had here: init
// has nothing to set up.
package com.hdgq.locationlib;

import android.app.Application;

public class LocationOpenApi {

    public static void init(Application application) {
    }
}
