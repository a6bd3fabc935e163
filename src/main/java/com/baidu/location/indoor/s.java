package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

/**
 * Runs every 450 ms to step the shown point toward the latest fix and hand the point to the
 * listener when it has moved enough.
 */
class s implements Runnable {

    final r a;

    s(r _owner) {
        this.a = _owner;
    }

    @Override
    public void run() {
        r.b ff = this.a.a(this.a.e);
        if (ff == null || this.a.a == null) {
            this.a.l.postDelayed(this.a.m, 450);
            return;
        }
        this.a.e = this.a.e.b(ff);
        long curTime = System.currentTimeMillis();
        long elapsed = curTime - this.a.j;
        // Reports only when the step is not tiny in both axes and the set interval has passed.
        if (!ff.b(0.000002) && elapsed > this.a.b) {
            BDLocation location = new BDLocation(this.a.c);
            location.setLatitude(this.a.e.a);
            location.setLongitude(this.a.e.b);
            this.a.a.a(location);
            this.a.j = curTime;
        }
        this.a.l.postDelayed(this.a.m, 450);
    }
}
