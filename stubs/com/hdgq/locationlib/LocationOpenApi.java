// Stand-in for the location-reporting SDK's LocationOpenApi, whose platform can't be had here: init
// keeps the application.
package com.hdgq.locationlib;

import android.app.Application;

public class LocationOpenApi {

    private static Application application;

    public static void init(Application application) {
        LocationOpenApi.application = application;
    }
}
