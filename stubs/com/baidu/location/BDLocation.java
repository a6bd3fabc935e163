// Stand-in for the location SDK's BDLocation (the SDK that holds it also holds this project's own
// com.baidu.location.indoor classes, so it is not used): the position that the smoother reads and copies.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public BDLocation(BDLocation location) {
        latitude = location.latitude;
        longitude = location.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
