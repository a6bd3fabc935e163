package com.baidu.location.indoor;

import android.os.Handler;

import com.baidu.location.BDLocation;

/**
 * Smooths incoming locations and periodically reports the smoothed position to a listener.
 */
public class r {

    BDLocation lastLocation;
    a_2 listener;

    long interval = 450;

    private Vector target = null;
    Vector shown = null;
    private Vector previousDelta = new Vector();
    private Vector g = new Vector();
    private Vector lastDelta = new Vector();
    private Vector deltaSum = new Vector();

    long lastReportTime = -1;

    public interface a_2 {
        void a(BDLocation bdLocation);
    }

    class Vector {
        public double x = 0.0, y = 0.0;

        public Vector() {
        }

        public Vector(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public Vector(Vector other) {
            x = other.x;
            y = other.y;
        }

        public Vector times(double s) {
            return new Vector(x * s, y * s);
        }

        public Vector minus(Vector other) {
            return new Vector(x - other.x, y - other.y);
        }

        public Vector plus(Vector other) {
            return new Vector(x + other.x, y + other.y);
        }

        public boolean isTiny(double t) {
            double ax = Math.abs(x);
            double ay = Math.abs(y);
            return ax > 0 && ax < t && ay > 0 && ay < t;
        }

    }

    Vector step(Vector coords) {
        if (target == null || coords == null) return null;

        Vector delta = target.minus(coords);
        deltaSum = deltaSum.plus(delta);

        Vector deltaChange = lastDelta.minus(previousDelta);
        previousDelta = new Vector(lastDelta);
        lastDelta = new Vector(delta);

        double k1 = 0.2; // offset
        double k2 = 0.01; // velocity
        double k3 = -0.02; // acceleration

        Vector Ff = delta.times(k1);
        Vector Fv = deltaSum.times(k2);
        Vector Fa = deltaChange.times(k3);

        return Ff.plus(Fv).plus(Fa);
    }

    Handler handler = new Handler();
    Runnable tick = new s(this);

    private boolean running = false;
    public boolean c() {
        return running;
    }

    public void a() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(tick);
        b();
    }

    /** Starts reporting smoothed points to the listener every 450 ms, unless already running. */
    public void a(a_2 listener) {
        this.listener = listener;
        if (running) return;
        running = true;
        handler.post(tick);
    }

    public void a(long ms) {
        interval = ms;
    }

    public synchronized void a(BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        lastLocation = location;
        target = new Vector(lat, lng);
        if (shown == null) {
            shown = new Vector(lat, lng);
        }
    }

    public void b() {
        lastReportTime = -1;
        shown = null;
        target = null;
        previousDelta = new Vector();
        g = new Vector();
        lastDelta = new Vector();
        deltaSum = new Vector();
    }
}
