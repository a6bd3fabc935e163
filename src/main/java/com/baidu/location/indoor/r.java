package com.baidu.location.indoor;

import android.os.Handler;

import com.baidu.location.BDLocation;

/**
 * Smooths incoming locations and periodically reports the smoothed position to a listener.
 */
public class r {

    BDLocation c;
    a_2 a;

    long b = 450;

    private b d = null;
    b e = null;
    private b f = new b();
    private b g = new b();
    private b h = new b();
    private b i = new b();

    long j = -1;

    public interface a_2 {
        void a(BDLocation bdLocation);
    }

    class b {
        public double a = 0.0, b = 0.0;

        public b() {
        }

        public b(double _x, double _y) {
            a = _x;
            b = _y;
        }

        public b(b other) {
            a = other.a;
            b = other.b;
        }

        public b a(double s) {
            return new b(a * s, b * s);
        }

        public b a(b other) {
            return new b(a - other.a, b - other.b);
        }

        public b b(b other) {
            return new b(a + other.a, b + other.b);
        }

        public boolean b(double t) {
            double ax = Math.abs(a);
            double ay = Math.abs(b);
            return ax > 0 && ax < t && ay > 0 && ay < t;
        }

    }

    b a(b coords) {
        if (d == null || coords == null) return null;

        b delta = d.a(coords);
        i = i.b(delta);

        b dd = h.a(f);
        f = new b(h);
        h = new b(delta);

        double k1 = 0.2; // offset
        double k2 = 0.01; // velocity
        double k3 = -0.02; // acceleration

        b Ff = delta.a(k1);
        b Fv = i.a(k2);
        b Fa = dd.a(k3);

        return Ff.b(Fv).b(Fa);
    }

    Handler l = new Handler();
    Runnable m = new s(this);

    private boolean k = false;
    public boolean c() {
        return k;
    }

    public void a() {
        if (!k) return;
        k = false;
        l.removeCallbacks(m);
        b();
    }

    /** Starts reporting smoothed points to the listener every 450 ms, unless already running. */
    public void a(a_2 listener) {
        a = listener;
        if (k) return;
        k = true;
        l.post(m);
    }

    public void a(long ms) {
        b = ms;
    }

    public synchronized void a(BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        c = location;
        d = new b(lat, lng);
        if (e == null) {
            e = new b(lat, lng);
        }
    }

    public void b() {
        j = -1;
        e = null;
        d = null;
        f = new b();
        g = new b();
        h = new b();
        i = new b();
    }
}
